// Stand-in for agency.tango.materialintroscreen's IViewTranslation (not served by Maven Central): applies a swipe progress to a view.
package agency.tango.materialintroscreen.animations;

import android.view.View;

public interface IViewTranslation {
    /** percentage runs from 0 to 1 while the user swipes. */
    void translate(View view, float percentage);
}
