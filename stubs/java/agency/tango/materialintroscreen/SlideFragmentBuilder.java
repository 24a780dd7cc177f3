// Stand-in for agency.tango.materialintroscreen's SlideFragmentBuilder (not served by Maven Central): collects a slide's colours, image and texts.
package agency.tango.materialintroscreen;

import android.os.Bundle;

/** Colours and image are resource ids (colour resources and a drawable resource). */
public class SlideFragmentBuilder {

    private final Bundle args = new Bundle();

    public SlideFragmentBuilder backgroundColor(int colorRes) {
        args.putInt(SlideFragment.BACKGROUND_COLOR, colorRes);
        return this;
    }

    public SlideFragmentBuilder buttonsColor(int colorRes) {
        args.putInt(SlideFragment.BUTTONS_COLOR, colorRes);
        return this;
    }

    public SlideFragmentBuilder image(int drawableRes) {
        args.putInt(SlideFragment.IMAGE, drawableRes);
        return this;
    }

    public SlideFragmentBuilder title(String title) {
        args.putString(SlideFragment.TITLE, title);
        return this;
    }

    public SlideFragmentBuilder description(String description) {
        args.putString(SlideFragment.DESCRIPTION, description);
        return this;
    }

    public SlideFragment build() {
        SlideFragment fragment = new SlideFragment();
        fragment.setArguments(new Bundle(args));
        return fragment;
    }
}
