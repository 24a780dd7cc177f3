/*
 * Builds an X509 trust manager from PEM certificates. trustedCertificatesInputStream exposes the
 * embedded PEM text as ASCII bytes. trustManagerForCertificates parses every certificate in a
 * stream, stores each one in a fresh in-memory key store, and has the platform's default
 * TrustManagerFactory produce a manager backed only by that store. Passing the first method's
 * stream to the second gives a manager whose only anchors are the embedded certificates. Failures
 * in parsing, store setup or manager lookup surface as GeneralSecurityException.
 */
package de.quarovia.app.network;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The certificates the app trusts, and a trust manager that trusts exactly those.
 */
public class SSLHelper {

	/**
	 * The backend's certificate (CN=localhost, SAN localhost and 127.0.0.1) in PEM form.
	 */
	private static final String TRUSTED_CERTIFICATES =
			"-----BEGIN CERTIFICATE-----\n" +
			"MIIC6jCCAdKgAwIBAgIJANYnAmBzYuYVMA0GCSqGSIb3DQEBCwUAMBQxEjAQBgNV\n" +
			"BAMTCWxvY2FsaG9zdDAgFw0yNjEyMTcxMzE0MzVaGA8yMTI2MTEyMzEzMTQzNVow\n" +
			"FDESMBAGA1UEAxMJbG9jYWxob3N0MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIB\n" +
			"CgKCAQEA16DO8fP/6rYbCKM7yfpE9+E4aLcKFwaD82cxkit7akyAVM80VcM0UW3T\n" +
			"UzAjLb68wP+NpUtNP/rOLPlag1W8ihdlHvrrUXJul/AhIYip6V+ID9IXZ0AG2Dbh\n" +
			"/gjHbT+h9YRB8260TQxupdrKc7gKSEfH45r/8Zwj4Vsru2ZSvhqr6K27TSZxZgje\n" +
			"HbKNTUYrgEo6+udpJ/4iwOKH/7ZxRVF1xm8LKVYXcBWmSQbnTSqwIuuVqsE3koT0\n" +
			"RzkJGeIbI/o/QhCIcAeu3Io0XiLp23+UQ3eH11QPqTpc2TkNU3vd7A0AdN/chZGF\n" +
			"d2n4D2icJYT1xpmGpIfZCbQfWkuCPQIDAQABoz0wOzAdBgNVHQ4EFgQUEJ1gJK/b\n" +
			"4mmTnI/84tnIilaPcLMwGgYDVR0RBBMwEYIJbG9jYWxob3N0hwR/AAABMA0GCSqG\n" +
			"SIb3DQEBCwUAA4IBAQCoQhGUQ1e9DIPxXMCVUHg9BVkpOzrd6DZpNcldHHkzGk6F\n" +
			"3h8rIxDyKVwLtVkIzRGNvycANsmw7mlYJkWmZjizOI29dC3YG0Wy7xc/4oin4lJP\n" +
			"oQT2fD5WN4LCEfoES5b4j1hUJT+l0A/+biV+cQzZ1gU848imKI77JahyVJJSgwPt\n" +
			"Ma5fIRBIWe7kHeOmam0noLUFOjQ9gFJWyklToHESUxaek4td8Od083C7/fmAhJ4N\n" +
			"Ojy+AzUoFD4nH9CXp91dA7kQy+PA2LeGi+fv4AvKEhooNkyy5/8AzvEcRT30n0db\n" +
			"k/FRFY6ZIsE7jKRC/dWEAZCNSRPGfVmNRnZR8UzS\n" +
			"-----END CERTIFICATE-----\n";

	public static InputStream trustedCertificatesInputStream() {
		// PEM is plain ASCII text, so these are the exact bytes the certificate parser reads; each
		// call returns a new stream, so every caller consumes its own.
		return new ByteArrayInputStream(TRUSTED_CERTIFICATES.getBytes(Charset.forName("US-ASCII")));
	}

	/**
	 * Reads every certificate in the stream into an empty key store and returns the X509 trust
	 * manager built from it.
	 */
	public static X509TrustManager trustManagerForCertificates(InputStream in)
			throws GeneralSecurityException {
		CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
		// Reads every certificate in the stream, not just the first, so each PEM block added to
		// the string adds one more entry.
		Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(in);

		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		try {
			keyStore.load(null, null);
		} catch (IOException e) {
			// A null stream creates an empty store without reading anything.
			throw new GeneralSecurityException(e);
		}
		int index = 0;
		for (Certificate certificate : certificates) {
			// The aliases are running indices "0", "1" and so on; they only need to be unique
			// within this store.
			keyStore.setCertificateEntry(Integer.toString(index++), certificate);
		}

		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
				TrustManagerFactory.getDefaultAlgorithm());
		// Initialising the factory with this store makes its managers accept only chains that end
		// in these certificates, not in the system CAs.
		trustManagerFactory.init(keyStore);
		// getTrustManagers may return several managers; the first X509 one is returned.
		for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
			if (trustManager instanceof X509TrustManager) {
				return (X509TrustManager) trustManager;
			}
		}
		throw new GeneralSecurityException("no X509TrustManager");
	}
}
