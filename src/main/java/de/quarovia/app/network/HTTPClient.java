/*
 * Holds one shared asynchronous HTTP client and one blocking HTTP client. The static block sets
 * both up once with a custom TLS trust manager, basic authentication, timeouts and fixed headers.
 * Request classes call async_get, async_post or sync_post with a path relative to
 * Config.BASE_URL_REQUEST. Headers live on the shared clients, so a value set by one call stays
 * for later calls until it is overwritten.
 */
package de.quarovia.app.network;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import de.quarovia.app.utils.Config;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HTTPClient {

	private static final SyncHttpClient SYNC_HTTP_CLIENT = new SyncHttpClient();
	// The library runs every request in one shared context, so requests that ran at once overwrote
	// each other's authentication state (sent without credentials, or failed on the answer). Each
	// request gets its own context on top of the shared one.
	private static final AsyncHttpClient ASYNC_HTTP_CLIENT = new AsyncHttpClient() {
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
					responseHandler, context);
		}
	};

	static {

		SSLSocketFactory socketFactory;

		// Trust comes only from the certificates that SSLHelper supplies. A
		// GeneralSecurityException is rethrown unchecked, so the class fails to initialise and no
		// request can be sent.
		try {
			InputStream trustedCert = SSLHelper
					.trustedCertificatesInputStream();
			X509TrustManager trustManager = SSLHelper
					.trustManagerForCertificates(trustedCert);

			// Create an SSLContext that uses our TrustManager
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, new TrustManager[] { trustManager }, null);
			socketFactory = new SSLSocketFactory(sc);

		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
		ASYNC_HTTP_CLIENT.setSSLSocketFactory(socketFactory);
		SYNC_HTTP_CLIENT.setSSLSocketFactory(socketFactory);

		ASYNC_HTTP_CLIENT.setLoggingEnabled(true);
		// Timeouts are given in milliseconds, so both clients wait 10 seconds.
		ASYNC_HTTP_CLIENT.setTimeout(10 * 1000);
		SYNC_HTTP_CLIENT.setTimeout(10 * 1000);
		ASYNC_HTTP_CLIENT.setBasicAuth(Config.login, Config.pass);
		SYNC_HTTP_CLIENT.setBasicAuth(Config.login, Config.pass);
		// Preemptive mode sends the basic credentials with the first request instead of waiting
		// for a challenge from the server.
		ASYNC_HTTP_CLIENT.setAuthenticationPreemptive(true);
		SYNC_HTTP_CLIENT.setAuthenticationPreemptive(true);


		// Only "de" and "en" are passed on; any other default language, such as "fr", falls back
		// to "de".
		String currentLang = Locale.getDefault().getLanguage();
		if (!"de".equals(currentLang) && !"en".equals(currentLang))
			currentLang = "de";
		ASYNC_HTTP_CLIENT.addHeader("appLanguage", currentLang);
		SYNC_HTTP_CLIENT.addHeader("appLanguage", currentLang);
		ASYNC_HTTP_CLIENT.addHeader("appLocationCode", "DE");
		SYNC_HTTP_CLIENT.addHeader("appLocationCode", "DE");

		ASYNC_HTTP_CLIENT.addHeader("X-Application-Token", Config.X_Application_Token);
		SYNC_HTTP_CLIENT.addHeader("X-Application-Token", Config.X_Application_Token);
		
		// Debug Konfiguration
		if (Config.IS_DEMO) {
			ASYNC_HTTP_CLIENT.addHeader("forceDisplayDraftItems", "1");
			SYNC_HTTP_CLIENT.addHeader("forceDisplayDraftItems", "1");
		}
		
	}

	public static void async_get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		// Each request reads the token from Config again, so a token scanned later is sent. The header
		// is replaced, not removed first: requests already running read the client's headers.
		ASYNC_HTTP_CLIENT.addHeader("X-Application-Token", Config.X_Application_Token);
		if (url == null)
			ASYNC_HTTP_CLIENT.get(getAbsoluteUrl(url), params, responseHandler);
		
			
		// A GenericRequest that carries its own token replaces the Config token on the shared
		// client. The override stays until the next async_get or async_post writes the Config
		// value back.
		if (responseHandler instanceof GenericRequest) {
			GenericRequest genericRequest = (GenericRequest) responseHandler;
			if (genericRequest.getApplicationToken() != null) {
				ASYNC_HTTP_CLIENT.removeHeader("X-Application-Token");
				ASYNC_HTTP_CLIENT.addHeader("X-Application-Token", genericRequest.getApplicationToken());
			}
		}
		
		ASYNC_HTTP_CLIENT.get(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * Always sends the Config token, so it also clears any per-request token left by async_get.
	 */
	public static void async_post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		ASYNC_HTTP_CLIENT.addHeader("X-Application-Token", Config.X_Application_Token);
		ASYNC_HTTP_CLIENT.post(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void sync_post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		// The blocking client handles the answer on the calling thread, so this call belongs off
		// the Android main thread.
		SYNC_HTTP_CLIENT.addHeader("X-Application-Token", Config.X_Application_Token);
		SYNC_HTTP_CLIENT.post(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * Plain concatenation: "/stores" is appended directly to Config.BASE_URL_REQUEST, with no
	 * separator added.
	 */
	private static String getAbsoluteUrl(String relativeUrl) {
		return Config.BASE_URL_REQUEST + relativeUrl;
	}
}
