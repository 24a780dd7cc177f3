package de.quarovia.app.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import de.quarovia.app.models.enums.CouponType;
import de.quarovia.app.models.enums.FacebookAttachmentType;
import de.quarovia.app.network.GetMenuItems;
import de.quarovia.app.network.GetShopList;
import de.quarovia.app.utils.Prefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The parsing rules the screens rest on: required and optional keys, bad entries, parcels. */
@RunWith(RobolectricTestRunner.class)
public class ModelParsingTest {

    private static <T extends Parcelable> T throughParcel(T model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void menuKeepsEnabledKnownModulesInOrderAndSkipsBadEntries() {
        Prefs.putString(RuntimeEnvironment.getApplication(), "MENU_ITEM_CACHE", "{\"logo\":\"l\",\"color\":\"#112233\",\"data\":["
                + "{\"enabled\":1,\"menuitem_id\":1,\"name\":\"Start\",\"id\":\"newmenu.startscreen\",\"badge\":0},"
                + "{\"enabled\":1,\"menuitem_id\":2,\"id\":\"newmenu.faq\",\"badge\":0},"
                + "{\"enabled\":0,\"menuitem_id\":3,\"name\":\"Off\",\"id\":\"newmenu.faq\",\"badge\":0},"
                + "{\"enabled\":1,\"menuitem_id\":4,\"name\":\"Unknown\",\"id\":\"newmenu.nothing\",\"badge\":0},"
                + "{\"enabled\":1,\"menuitem_id\":5,\"name\":\"FAQ\",\"id\":\"NEWMENU.FAQ\",\"badge\":0}]}");

        ArrayList<ItemMenu> menu = GetMenuItems.getMenuFromCache(RuntimeEnvironment.getApplication());

        assertEquals(2, menu.size());
        assertEquals("Start", menu.get(0).getTitle());
        assertEquals(ModuleType.FAQ, menu.get(1).getModuleType());
        assertEquals(5, menu.get(1).getId().intValue());
    }

    @Test
    public void storesDefaultOptionalKeysAndStopAtAMissingRequiredOne() throws Exception {
        ArrayList<Shop> shops = GetShopList.parseResult(new JSONObject("{\"data\":["
                + "{\"id\":1,\"name\":\"Mitte\",\"city\":\"Bonn\",\"zipcode\":53111,\"latitude\":50.7,\"longitude\":7.1},"
                + "{\"id\":2,\"name\":\"Nord\",\"zipcode\":53119,\"latitude\":50.7,\"longitude\":7.1},"
                + "{\"id\":3,\"name\":\"Süd\",\"city\":\"Bonn\",\"zipcode\":53113,\"latitude\":50.7,\"longitude\":7.1}]}"));

        assertEquals(1, shops.size());
        Shop shop = shops.get(0);
        assertEquals("", shop.getPhone());
        assertEquals("", shop.getEmail());
        assertEquals("", shop.getWebsite());
        assertEquals(53111, shop.getZipCode());
        assertEquals(50.7, shop.getPosition().latitude, 0.001);
    }

    @Test
    public void newsAndCouponsSurviveAParcel() throws Exception {
        News news = new News();
        news.setJsonResponse(new JSONObject("{\"id\":7,\"title\":\"Sieg\",\"preview_text\":\"kurz\",\"category_name\":null,"
                + "\"created_at\":\"2026-01-02 10:00:00\",\"published_at\":\"2026-01-02 11:00:00\",\"type\":\"html\","
                + "\"filename\":\"http://x/n.png\",\"blogurl\":\"\"}"));
        News copy = throughParcel(news, News.CREATOR);
        assertEquals(7, copy.getId());
        assertEquals("Sieg", copy.getTitle());
        assertNull(copy.getCategory());
        assertEquals(news.getPublishDate(), copy.getPublishDate());

        Coupon coupon = new Coupon();
        coupon.setJsonResponse(new JSONObject("{\"id\":3,\"name\":\"10 %\",\"description\":\"<b>x</b>\",\"image\":\"http://x/c.png\","
                + "\"image_code\":\"http://x/q.png\",\"valid_until\":\"2027-05-01 00:00:00\",\"type\":\"qr_code\"}"));
        Coupon couponCopy = throughParcel(coupon, Coupon.CREATOR);
        assertEquals("10 %", couponCopy.getName());
        assertEquals(CouponType.QR_Code, couponCopy.getType());
        assertEquals(2027, couponCopy.getValidUntil().getYear());
    }

    @Test
    public void facebookPostsKeepOptionalMessageAndStopAtABadEntry() throws Exception {
        FacebookNewsFeedItemList list = new FacebookNewsFeedItemList();
        list.setJsonResponse(new JSONObject("{\"data\":["
                + "{\"id\":1,\"created_time\":\"2026-01-02 10:00:00\",\"type\":\"video\","
                + "\"attachments\":[{\"media\":\"http://x/v.png\",\"url\":\"http://v\",\"type\":\"video_inline\"}]},"
                + "{\"id\":2,\"created_time\":\"2026-01-01 10:00:00\",\"message\":\"Hallo\",\"type\":\"status\",\"attachments\":[]},"
                + "\"kein Objekt\","
                + "{\"id\":3,\"created_time\":\"2025-12-31 10:00:00\",\"message\":\"weg\",\"type\":\"status\",\"attachments\":[]}]}"));

        ArrayList<FacebookNewsFeedItem> items = list.getFacebookNewsFeedItems();
        assertEquals(2, items.size());
        assertNull(items.get(0).getMessage());
        assertEquals(FacebookAttachmentType.VideoInline, items.get(0).getAttachments().get(0).getAttachmentType());
        assertEquals("Hallo", items.get(1).getMessage());
        assertTrue(items.get(1).getAttachments().isEmpty());
    }

    @Test
    public void newsWithoutPublishDateOrLaterKeysKeepTheCreationDateAndShowNoImage() throws Exception {
        NewsList list = new NewsList();
        list.setJsonResponse(new JSONObject("{\"data\":["
                + "{\"id\":1,\"title\":\"A\",\"preview_text\":\"a\",\"created_at\":\"2026-01-02 10:00:00\",\"published_at\":null,"
                + "\"type\":\"simple\",\"filename\":\"\",\"blogurl\":\"\"},"
                + "{\"id\":2,\"title\":\"B\",\"preview_text\":\"b\",\"created_at\":\"2026-01-03 10:00:00\"}]}"));

        ArrayList<News> news = list.getNewsList();
        assertEquals(2, news.size());
        assertEquals(2, news.get(0).getPublishDate().getDayOfMonth());
        assertEquals(3, news.get(1).getPublishDate().getDayOfMonth());
        assertEquals("", news.get(1).getImage_name());
        assertEquals("", news.get(1).getBlog_url());
    }
}
