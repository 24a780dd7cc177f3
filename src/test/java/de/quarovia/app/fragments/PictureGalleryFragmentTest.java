/*
 * Drives the gallery module against LocalBackend: the list of galleries, how a recycled row is
 * rebound, a tapped gallery's pictures in PictureGalleryDetailActivity, and the viewer dialog
 * paged to the tapped picture. On a large screen the pictures appear in a child pane beside the
 * list; pane and pictures find it through the list fragment's child fragment manager. The
 * large-screen test makes a pane load fail and then recover through the pane's retry button.
 * LocalBackend.start() runs again after each test, because that test changes
 * Config.BASE_URL_REQUEST.
 */
package de.quarovia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.quarovia.app.LocalBackend;
import de.quarovia.app.R;
import de.quarovia.app.activity.MainActivity;
import de.quarovia.app.activity.PictureGalleryDetailActivity;
import de.quarovia.app.utils.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The gallery module: the list, a gallery's pictures and the viewer; the two-pane form on a large screen. */
@RunWith(RobolectricTestRunner.class)
public class PictureGalleryFragmentTest {

    @After
    public void backendBack() {
        LocalBackend.start();
    }

    @Test
    public void listOpensAGalleryWhosePictureOpensTheViewerThere() {
        MainActivity main = LocalBackend.startMain().get();
        LocalBackend.openModule(main, "Galerie");
        RecyclerView list = main.findViewById(R.id.picture_gallery_recycler_view);
        // Four galleries are served, and the last one, Archiv, has no preview picture.
        LocalBackend.idleUntil(() -> list.getChildCount() == 4);
        assertEquals("Heimspiel gegen Hagen", text(list.getChildAt(0), R.id.tvGalleryTitle));
        assertEquals("4 Bilder", text(list.getChildAt(0), R.id.tvNumberPictures));
        assertEquals("Archiv", text(list.getChildAt(3), R.id.tvGalleryTitle));

        // A row recycled from the gallery without preview (Archiv) shows the next gallery's preview
        // and its title as inflated, without the margins set for the missing preview.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) list.getAdapter();
        // A fresh holder bound first to position 3 and then to position 1 imitates recycling
        // without any scrolling.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 3);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.ivPreviewPicture).getVisibility());
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ivPreviewPicture).getVisibility());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) row.itemView.findViewById(R.id.tvGalleryTitle).getLayoutParams()).topMargin);

        list.getChildAt(0).performClick();
        PictureGalleryDetailActivity detail = Robolectric.buildActivity(PictureGalleryDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView pictures = detail.findViewById(R.id.rvPictures);
        LocalBackend.idleUntil(() -> pictures.getChildCount() == 4);
        // On a normal screen the picture grid has two columns.
        assertEquals(2, ((GridLayoutManager) pictures.getLayoutManager()).getSpanCount());
        // Tapping the third picture must open the viewer at index 2. The ViewPager is read as the
        // first child of the dialog's content view.
        pictures.getChildAt(2).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals(2, ((ViewPager) content.getChildAt(0)).getCurrentItem());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "large")
    public void largeScreenShowsThePicturesBesideTheListAndRetries() {
        MainActivity main = LocalBackend.startMain().get();
        LocalBackend.openModule(main, "Galerie");
        Fragment galleries = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // On a large screen the first gallery's four pictures load into the pane without a tap.
        LocalBackend.idleUntil(() -> pictures(galleries).getChildCount() == 4);

        // start() returns the running backend, and the test expects every request under its
        // /offline path to fail, so the next pane load shows the connection-lost view.
        Config.BASE_URL_REQUEST = LocalBackend.start().baseUrl() + "/offline";
        RecyclerView list = main.findViewById(R.id.picture_gallery_recycler_view);
        list.getChildAt(1).performClick();
        LocalBackend.idleUntil(() -> pane(galleries).findViewById(R.id.vConnectionLost).isShown());
        View connectionLost = pane(galleries).findViewById(R.id.vConnectionLost);
        // The pane handles the tap itself, so no detail activity is started on a large screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // After this call the retry is expected to reach the backend and load the second gallery's
        // two pictures.
        LocalBackend.start();
        connectionLost.findViewById(R.id.retryButton).performClick();
        LocalBackend.idleUntil(() -> pictures(galleries).getChildCount() == 2);
        // After a successful retry, the connection-lost view hides and the picture grid shows.
        assertFalse(connectionLost.isShown());
        assertTrue(pictures(galleries).isShown());
    }

    private static View pane(Fragment galleries) {
        return galleries.getChildFragmentManager().findFragmentById(R.id.pictureGalleryDetailFragment).getView();
    }

    private static RecyclerView pictures(Fragment galleries) {
        return pane(galleries).findViewById(R.id.rvPictures);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
