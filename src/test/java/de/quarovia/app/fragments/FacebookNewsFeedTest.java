/*
 * Opens the Facebook module and checks the feed's paging, taps on its media, and reloads. The
 * adapter count traces the paging: 19 rows after the first page, 29 after the second, still 29
 * after asking for the empty third page. A second drawer tap and a swipe refresh must each bring
 * it back to 19. assertUnique reads the fragment's fbNewsFeedItems directly and fails if its size
 * differs from the expected count or if two items share a createdAt value, as happens when a page
 * is added twice.
 */
package de.quarovia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.activity.MainActivity;
import de.quarovia.app.models.FacebookNewsFeedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** The Facebook feed: 30 posts, 20 a page; post 1019 has neither text nor attachments. */
@RunWith(RobolectricTestRunner.class)
public class FacebookNewsFeedTest {

    @Test
    public void pagesOnScrollingAndLoadsAnewOnRefreshAndDrawerCloseWithoutDoubles() throws Exception {
        MainActivity main = LocalBackend.startMain().get();
        LocalBackend.openModule(main, "Facebook");
        FacebookNewsFeedFragment feed = (FacebookNewsFeedFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        RecyclerView list = main.findViewById(R.id.facebook_news_recycler_view);
        LocalBackend.idleUntil(() -> list.getAdapter().getItemCount() == 19);
        LocalBackend.idle(1000);
        assertEquals("Heute Abend Heimspiel! Tip-off 19:30 Uhr. (#30)", ((TextView) list.getChildAt(0).findViewById(R.id.tvText)).getText().toString());
        // The time-since-post label only has to be non-empty, because its wording depends on when
        // the test runs.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvFacebookNewsTimeSincePost)).getText().length() > 0);
        list.getChildAt(0).findViewById(R.id.ivMainImage).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The image dialog is dismissed so that the video tap below is checked on its own.
        ShadowDialog.getLatestDialog().dismiss();
        list.scrollToPosition(5);
        LocalBackend.idle(500);
        // A holder for position 5 exists only after the scroll has been laid out, which is what
        // the idle is for.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(5);
        row.itemView.findViewById(R.id.ivMainImage).performClick(); // post 1025: only a video
        // A video-only post starts no dialog. It starts an ACTION_VIEW intent whose data is the
        // video's URL.
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", video.getDataString());
        // its row, bound again to a post without attachments (1029), shows no play icon
        ImageView icon = row.itemView.findViewById(R.id.ivIconOverImage);
        // Rebinding to position 1 waits until position 5's icon has a drawable, so the GONE check
        // follows that earlier binding.
        LocalBackend.idleUntil(() -> icon.getDrawable() != null);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, 1);
        assertEquals(View.GONE, icon.getVisibility());

        list.scrollToPosition(18);
        // Scrolling to 18, near the end of the first 19 rows, must load the second page and bring
        // the count to 29.
        LocalBackend.idleUntil(() -> list.getAdapter().getItemCount() == 29);
        list.scrollToPosition(28); // asks for page 3, which is empty
        // The empty third page gets time to arrive. The list must still have 29 items with no time
        // repeated.
        LocalBackend.idle(3000);
        assertUnique(feed, 29);

        LocalBackend.openModule(main, "Facebook"); // tapped again: the drawer's close reloads
        // Waiting for the count to leave 29 and then checking for 19 unique items shows that the
        // reload replaced the list instead of adding to it.
        LocalBackend.idleUntil(() -> list.getAdapter().getItemCount() != 29);
        LocalBackend.idle(1000);
        assertUnique(feed, 19);
        list.scrollToPosition(18);
        LocalBackend.idleUntil(() -> list.getAdapter().getItemCount() == 29);

        // SwipeRefreshLayout keeps its listener in the private field mListener. Reflection fetches
        // it so onRefresh can be called the way a swipe would call it. Renaming that field in the
        // library breaks this line.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        LocalBackend.idleUntil(() -> list.getAdapter().getItemCount() != 29);
        LocalBackend.idle(1000);
        assertUnique(feed, 19);
    }

    /**
     * createdAt serves as the identity of a post, so two different posts with the same time would
     * also fail this check.
     */
    private static void assertUnique(FacebookNewsFeedFragment feed, int count) {
        Set<Object> times = new HashSet<>();
        for (FacebookNewsFeedItem item : feed.fbNewsFeedItems) {
            times.add(item.getCreatedAt());
        }
        assertEquals(count, feed.fbNewsFeedItems.size());
        assertEquals(count, times.size());
    }
}
