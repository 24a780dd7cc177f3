package de.quarovia.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.AppSettings;
import de.quarovia.app.models.FacebookNewsFeedItemList;
import de.quarovia.app.models.News;
import de.quarovia.app.models.NewsCategory;
import de.quarovia.app.models.Product;
import de.quarovia.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The app's own request classes against the running backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest implements HTTPRequestCallBack {

    private BaseRequest answered;
    private int errorCode;
    private int answers;
    private int errors;

    @Before
    public void startBackend() {
        LocalBackend.start();
    }

    @Override
    public void httpCallbackSuccess(BaseRequest request) {
        answered = request;
        answers++;
    }

    @Override
    public void httpCallbackError(BaseRequest request, int statusCode, Throwable throwable) {
        answered = request;
        errorCode = statusCode;
        errors++;
    }

    private <T extends BaseRequest> T await(T request) {
        answered = null;
        LocalBackend.idleUntil(() -> answered == request);
        return request;
    }

    @Test
    public void itemsAreLookedUpById() {
        GetProductDetailRequest product = new GetProductDetailRequest("103", this);
        product.send();
        assertEquals("Auswärtstrikot 2026", ((Product) await(product).getResponseModel()).getName());

        GetStoreDetail store = new GetStoreDetail(this);
        store.send("2");
        assertTrue(await(store).getResult().getName().length() > 0);
        assertEquals(0, errorCode);
    }

    @Test
    public void newsAreFilteredByCategoryIds() {
        GetNewsListRequest filtered = new GetNewsListRequest(this,
                new ArrayList<>(Arrays.asList(new NewsCategory(1, "Verein"), new NewsCategory(3, "Jugend"))));
        filtered.send();
        ArrayList<News> news = await(filtered).getResponseModel().getNewsList();
        assertEquals(5, news.size());
        for (News item : news) {
            assertTrue(item.getCategory(), item.getCategory().equals("Verein") || item.getCategory().equals("Jugend"));
        }

        GetNewsListRequest all = new GetNewsListRequest(this, new ArrayList<>(Arrays.asList(new NewsCategory(-1, "Alle"))));
        all.send();
        assertEquals(9, await(all).getResponseModel().getNewsList().size());
    }

    @Test
    public void theFacebookFeedIsPaged() {
        GetFacebookNewsFeedListRequest first = new GetFacebookNewsFeedListRequest(1, 20, this);
        first.send();
        GetFacebookNewsFeedListRequest second = new GetFacebookNewsFeedListRequest(2, 20, this);
        await(first);
        second.send();
        assertEquals(20, ((FacebookNewsFeedItemList) first.getResponseModel()).getFacebookNewsFeedItems().size());
        assertEquals(10, ((FacebookNewsFeedItemList) await(second).getResponseModel()).getFacebookNewsFeedItems().size());
    }

    @Test
    public void anUnknownIdEndsInTheErrorCallback() {
        GetProductDetailRequest request = new GetProductDetailRequest("999", this);
        request.send();
        await(request);
        assertEquals(404, errorCode);
    }

    @Test
    public void requestsSentAtOnceAllArriveWithTheirCredentials() {
        // As on a push or at the start: several requests leave together through the one shared client.
        Backend backend = LocalBackend.start();
        for (int i = 0; i < 150; i++) {
            new PostPushRead(this).send("at-once-" + i);
            new GetNewsDetail(this, 2).send();
        }
        // PostPushRead reports failures only; its successes show as read marks in the backend.
        LocalBackend.idleUntil(() -> errors > 0
                || answers == 150 && backend.readPushIds().stream().filter(id -> id.startsWith("at-once-")).count() == 150);
        assertEquals(0, errors);
    }

    @Test
    public void aRequestWithItsOwnTokenLeavesTheDefaultForTheNextGetAndPost() {
        Backend backend = LocalBackend.start();
        GetAppSettings settings = new GetAppSettings(this, "demo-token-2");
        settings.send();
        assertEquals("HSG Fuldatal Handball", ((AppSettings) await(settings).getResponseModel()).getName());
        GetProductDetailRequest product = new GetProductDetailRequest("103", this);
        product.send();
        assertEquals("Auswärtstrikot 2026", ((Product) await(product).getResponseModel()).getName());

        settings = new GetAppSettings(this, "demo-token-2");
        settings.send();
        await(settings);
        PostRegisterGCM register = new PostRegisterGCM(this);
        register.send("after-settings", RuntimeEnvironment.getApplication(), false);
        await(register);
        assertEquals("demo-token-1", withValue(backend.pushRegistrations(), "token", "after-settings").get("app"));
    }

    @Test
    public void deviceDetailsArriveAsTheyAre() {
        Backend backend = LocalBackend.start();
        ShadowBuild.setManufacturer("HMD Global");
        new PostAppInstallation(this).send(RuntimeEnvironment.getApplication(), "as-is", false);
        PostRegisterGCM register = new PostRegisterGCM(this);
        register.send("as-is", RuntimeEnvironment.getApplication(), false);
        await(register);
        LocalBackend.idleUntil(() -> backend.devices().stream().anyMatch(d -> "as-is".equals(d.get("udid"))));

        Map<String, String> registration = withValue(backend.pushRegistrations(), "token", "as-is");
        assertEquals("Uni Baskets", registration.get("app_name"));
        assertEquals("HMD Global", registration.get("device_name"));
        assertEquals("HMD Global", withValue(backend.devices(), "udid", "as-is").get("device_name"));
    }

    private static Map<String, String> withValue(List<Map<String, String>> posted, String key, String value) {
        return posted.stream().filter(m -> value.equals(m.get(key))).findFirst().get();
    }
}
