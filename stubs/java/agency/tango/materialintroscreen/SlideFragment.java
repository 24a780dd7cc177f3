// Stand-in for agency.tango.materialintroscreen's SlideFragment (not served by Maven Central): one intro slide with background colour, image, title and description.
package agency.tango.materialintroscreen;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Slide built by SlideFragmentBuilder; its content lives in the arguments, so it survives recreation. */
public class SlideFragment extends Fragment {

    static final String BACKGROUND_COLOR = "background_color";
    static final String BUTTONS_COLOR = "buttons_color";
    static final String IMAGE = "image";
    static final String TITLE = "title";
    static final String DESCRIPTION = "description";

    /**
     * The library's SlideFragment also offers canMoveFurther and cantMoveFurtherErrorMessage for
     * custom slides and can ask for permissions set on its builder. This stub has none of these,
     * so every slide can be passed.
     */
    public SlideFragment() {
    }

    private Bundle args() {
        return getArguments() != null ? getArguments() : new Bundle();
    }

    /** Colour resource of the slide background, 0 when none was given. */
    int backgroundColor() {
        return args().getInt(BACKGROUND_COLOR);
    }

    /** Colour resource of the navigation buttons, 0 when none was given. */
    int buttonsColor() {
        return args().getInt(BUTTONS_COLOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (24 * dp);
        root.setPadding(pad, pad, pad, (int) (120 * dp));
        if (backgroundColor() != 0) {
            root.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor()));
        }

        int image = args().getInt(IMAGE);
        if (image != 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(image);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f);
            lp.bottomMargin = pad;
            root.addView(imageView, lp);
        }

        TextView title = new TextView(getContext());
        title.setText(args().getString(TITLE));
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView description = new TextView(getContext());
        description.setText(args().getString(DESCRIPTION));
        description.setTextColor(Color.WHITE);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        description.setGravity(Gravity.CENTER);
        description.setPadding(0, (int) (12 * dp), 0, 0);
        root.addView(description);
        return root;
    }
}
