// Stand-in for agency.tango.materialintroscreen's ViewTranslationWrapper (not served by Maven Central): the translation a view follows while leaving the first slide.
package agency.tango.materialintroscreen.animations;

import android.view.View;

/**
 * Holds the enter translation of one view of the intro screen. The activity calls it with the
 * swipe progress from the first slide to the second (0 on the first slide, 1 from the second on).
 */
public class ViewTranslationWrapper {

    private final View view;
    private IViewTranslation enterTranslation;

    public ViewTranslationWrapper(View view) {
        this.view = view;
    }

    public ViewTranslationWrapper setEnterTranslation(IViewTranslation enterTranslation) {
        this.enterTranslation = enterTranslation;
        return this;
    }

    /** Applies the enter translation, if one is set, with the given progress. */
    public void enterTranslate(float percentage) {
        if (enterTranslation != null) {
            enterTranslation.translate(view, percentage);
        }
    }
}
