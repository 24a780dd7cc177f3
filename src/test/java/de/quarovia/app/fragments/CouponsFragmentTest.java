/*
 * Opens the Gutscheine module and follows one coupon from the list to CouponDetailActivity, then
 * to its code dialog and its image viewer. The started intent is taken from the main activity and
 * used to build the detail screen by hand. Both dialogs are checked through
 * ShadowDialog.getLatestDialog, so the order of the taps below matters.
 */
package de.quarovia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.activity.CouponDetailActivity;
import de.quarovia.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The coupons module: the backend's coupons, a coupon's detail, its code dialog and image viewer. */
@RunWith(RobolectricTestRunner.class)
public class CouponsFragmentTest {

    @Test
    public void listOpensTheTappedCouponWithItsCodeDialogAndViewer() {
        MainActivity main = LocalBackend.startMain().get();
        LocalBackend.openModule(main, "Gutscheine");
        RecyclerView list = main.findViewById(R.id.coupons_recycler_view);
        // Rows 0 and 1 are read, so at least two must be attached. The count of 3 comes from the
        // adapter, because a third row need not be laid out.
        LocalBackend.idleUntil(() -> list.getChildCount() >= 2);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("10 % im Fanshop", title(list, 0, R.id.tvTitle));
        assertEquals("Gratis Getränk", title(list, 1, R.id.tvTitle));
        // The validity text is passed as the message, so a failure shows what the row actually
        // rendered.
        assertTrue(title(list, 1, R.id.tvCouponValidity), title(list, 1, R.id.tvCouponValidity).contains("1 week"));

        list.getChildAt(1).performClick();
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Gutscheine", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Gratis Getränk", ((TextView) detail.findViewById(R.id.couponName)).getText().toString());
        // The description must be a Spanned with at least one URLSpan. If it has none, links[0]
        // throws instead of failing an assertion.
        Spanned description = (Spanned) ((TextView) detail.findViewById(R.id.description)).getText();
        URLSpan[] links = description.getSpans(0, description.length(), URLSpan.class);
        assertEquals("https://example.org/heimspiele", links[0].getURL());

        detail.findViewById(R.id.btnOpenCouponCode).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        assertTrue(code.findViewById(R.id.ivCouponCode).isShown());
        code.findViewById(R.id.btnCloseDialog).performClick();
        assertFalse(code.isShowing());

        // The code dialog is closed first, so the latest dialog after this tap can only be one the
        // image opened.
        detail.findViewById(R.id.image).performClick();
        // assertNotSame proves the image tap opened a new dialog rather than showing the code
        // dialog again.
        assertNotSame(code, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Reads any TextView in the given attached row by its id, so it also serves the validity
     * field.
     */
    private static String title(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
