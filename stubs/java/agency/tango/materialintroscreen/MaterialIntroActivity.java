// Stand-in for agency.tango.materialintroscreen's MaterialIntroActivity (not served by Maven Central): an AppCompatActivity paging through slides with back and next buttons.
package agency.tango.materialintroscreen;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import agency.tango.materialintroscreen.animations.ViewTranslationWrapper;

/**
 * Intro screen. Subclasses add slides in onCreate after super.onCreate. The pager shows them in
 * order; "back" (content description "back") goes one slide back, "next" (content description
 * "next") one forward and finishes the activity on the last slide. A slide added with a
 * MessageButtonBehaviour shows a message button above the navigation while it is the current one.
 */
public class MaterialIntroActivity extends AppCompatActivity {

    /** Fixed id, so slide fragments restored after recreation find their pager again. */
    private static final int PAGER_ID = 0x00FAB001;

    private final List<SlideFragment> slides = new ArrayList<>();
    private final List<MessageButtonBehaviour> messageBehaviours = new ArrayList<>();

    private ViewPager viewPager;
    private SlidesAdapter adapter;
    private Button backButton;
    private Button nextButton;
    private Button messageButton;
    private TextView pageIndicator;
    private ViewTranslationWrapper backButtonTranslationWrapper;
    private boolean lastSlideAlphaExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent());
        backButtonTranslationWrapper = new ViewTranslationWrapper(backButton);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updatePage(viewPager.getCurrentItem());
        backButtonTranslationWrapper.enterTranslate(viewPager.getCurrentItem() > 0 ? 1f : 0f);
    }

    private View buildContent() {
        float dp = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.DKGRAY);

        viewPager = new ViewPager(this);
        viewPager.setId(PAGER_ID);
        adapter = new SlidesAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                backButtonTranslationWrapper.enterTranslate(position == 0 ? positionOffset : 1f);
            }

            @Override
            public void onPageSelected(int position) {
                updatePage(position);
            }
        });
        root.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * dp);
        bottom.setPadding(pad, pad, pad, pad);

        messageButton = new Button(this);
        messageButton.setTextColor(Color.WHITE);
        messageButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.bottomMargin = pad;
        bottom.addView(messageButton, messageParams);

        LinearLayout navigation = new LinearLayout(this);
        navigation.setOrientation(LinearLayout.HORIZONTAL);
        navigation.setGravity(Gravity.CENTER_VERTICAL);
        backButton = navigationButton("\u2190", "back");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
                }
            }
        });
        nextButton = navigationButton("\u2192", "next");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the library, the next button first asks the current slide's canMoveFurther
                // and, when it returns false, shows the slide's error message instead of moving
                // on; it also asks for any permissions the slide still needs. This stub does
                // neither and always moves on, or finishes on the last slide.
                int current = viewPager.getCurrentItem();
                if (current < adapter.getCount() - 1) {
                    viewPager.setCurrentItem(current + 1, false);
                } else {
                    finishIntro();
                }
            }
        });
        pageIndicator = new TextView(this);
        pageIndicator.setTextColor(Color.WHITE);
        pageIndicator.setGravity(Gravity.CENTER);
        navigation.addView(backButton);
        navigation.addView(pageIndicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        navigation.addView(nextButton);
        bottom.addView(navigation, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(bottom, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private Button navigationButton(String text, String description) {
        Button button = new Button(this);
        button.setText(text);
        button.setContentDescription(description);
        button.setTextColor(Color.WHITE);
        return button;
    }

    private void updatePage(int position) {
        int count = adapter.getCount();
        pageIndicator.setText(count == 0 ? "" : (position + 1) + " / " + count);
        nextButton.setText(position >= count - 1 ? "\u2713" : "\u2192");
        if (position < 0 || position >= count) {
            messageButton.setVisibility(View.GONE);
            return;
        }
        int colorRes = slides.get(position).buttonsColor();
        if (colorRes != 0) {
            int color = ContextCompat.getColor(this, colorRes);
            backButton.setBackgroundColor(color);
            nextButton.setBackgroundColor(color);
            messageButton.setBackgroundColor(color);
        }
        final MessageButtonBehaviour behaviour = messageBehaviours.get(position);
        if (behaviour == null) {
            messageButton.setVisibility(View.GONE);
            messageButton.setOnClickListener(null);
        } else {
            messageButton.setText(behaviour.messageButtonText);
            messageButton.setOnClickListener(behaviour.clickListener);
            messageButton.setVisibility(View.VISIBLE);
        }
    }

    private void finishIntro() {
        finish();
        if (lastSlideAlphaExit) {
            overridePendingTransition(0, android.R.anim.fade_out);
        }
    }

    /** When true, leaving the intro from the last slide fades the screen out. */
    public void enableLastSlideAlphaExitTransition(boolean enable) {
        lastSlideAlphaExit = enable;
    }

    public ViewTranslationWrapper getBackButtonTranslationWrapper() {
        return backButtonTranslationWrapper;
    }

    public void addSlide(SlideFragment slideFragment) {
        addSlide(slideFragment, null);
    }

    public void addSlide(SlideFragment slideFragment, MessageButtonBehaviour messageButtonBehaviour) {
        slides.add(slideFragment);
        messageBehaviours.add(messageButtonBehaviour);
        adapter.notifyDataSetChanged();
        updatePage(viewPager.getCurrentItem());
    }

    /** Shows a short message to the user. */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private final class SlidesAdapter extends FragmentPagerAdapter {
        SlidesAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return slides.get(position);
        }

        @Override
        public int getCount() {
            return slides.size();
        }
    }
}
