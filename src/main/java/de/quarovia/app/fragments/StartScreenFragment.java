/*
 * Shows the start screen: a background image chosen by screen orientation, and a pager of up to
 * six latest-news pages that advances on a timer. loadData sends a GetStartScreen request, and
 * handleHttpCallbackSuccess stores the returned StartScreen, draws the image, colors and fills the
 * pager and starts the slideshow. The StartScreen is saved in and restored from the instance-state
 * bundle. A touch on the pager skips one slideshow step, and a single tap opens the current news
 * item.
 */
package de.quarovia.app.fragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import angtrim.com.fivestarslibrary.NegativeReviewListener;
import angtrim.com.fivestarslibrary.ReviewListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.activity.NewsDetailActivity;
import de.quarovia.app.adapters.PageAdapter;
import de.quarovia.app.adapters.StartScreenNewsPage;
import de.quarovia.app.models.News;
import de.quarovia.app.models.StartScreen;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetStartScreen;
import de.quarovia.app.utils.Prefs;
import de.quarovia.app.utils.SmoothViewPager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class StartScreenFragment extends ModuleFragment implements NegativeReviewListener, ReviewListener {

    /**
     * Created only when the response has news; the slideshow runnable reads its page count.
     */
    PageAdapter adapter;

    @BindView(R.id.newsPager)
    SmoothViewPager newsPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * Filled by a response or restored from the saved bundle; stays null until one of these
     * happens.
     */
    private StartScreen startScreen = null;

    BaseActivity context;

    private Handler slideshowHandler = new Handler();
    /**
     * Cleared by any touch on the pager and set again by the slideshow runnable, so a touch delays
     * the next automatic page change by one period.
     */
    private boolean autoSlideshow = true;

    public StartScreenFragment(){
        Log.d("INIT STARTSCREEN", "CONSTRUCTOR CALLED");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(savedInstanceState == null) {
            Log.d("STARTSCREEN", "BUNDLE NULL");
        }

        setHideToolbarLogo(false);

        View rootView = inflater.inflate(R.layout.fragment_drawer_start_screen, container, false);

        context = (BaseActivity) rootView.getContext();

        ButterKnife.bind(this, rootView);
        autoSlideshow = true;


        // A restored StartScreen is only kept here. Within this class the image is drawn only from
        // onConfigurationChanged and handleHttpCallbackSuccess.
        if(savedInstanceState != null && savedInstanceState.containsKey("startscreen")){
            Log.d("STARTSCREEN", "FRAGMENT RESTORED");
            startScreen = savedInstanceState.getParcelable("startscreen");

        }
        else {
            if(savedInstanceState != null && !savedInstanceState.containsKey("startscreen")) {
                Log.d("STARTSCREEN", "BUNDLE KEY NOT FOUND");
            }

            Log.d("STARTSCREEN", "FIRST TIME");
        }

        return rootView;
    }

    /**
     * Does nothing until a StartScreen exists. A null or empty image name for the given
     * orientation leaves the current image in place.
     */
    private void initBackgroundImage(int orientation) {
        if (startScreen == null) {
            return;
        }

        // Only the landscape branch applies fitCenter.
        RequestOptions options = new RequestOptions().fitCenter();

        // Any other orientation leaves the image unchanged.
        switch (orientation) {

            /**
            * Portrait
            */

            case Configuration.ORIENTATION_PORTRAIT:
                // Portrait loads the smartphone image with a cross-fade and no extra scaling.
                if (startScreen.getSmartphoneStartScreenImageName() != null && !startScreen.getSmartphoneStartScreenImageName().isEmpty()) {
                    Glide.with(context)
                            .load(startScreen.getSmartphoneStartScreenImageName())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);
                }
                break;

            /**
            * Landscape
            */

            case Configuration.ORIENTATION_LANDSCAPE:
                // Landscape loads the tablet image, fitted to the view's center.
                if (startScreen.getTabletStartScreenImageName() != null && !startScreen.getTabletStartScreenImageName().isEmpty()) {
                    Glide.with(context)
                            .load(startScreen.getTabletStartScreenImageName())
                            .apply(options)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redraws the background for the new orientation without a new request.
        initBackgroundImage(newConfig.orientation);
    }

    /**
     * Posted on the main-thread handler; each run that continues reposts itself after 6000
     * milliseconds.
     */
    private Runnable slideshowRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // After a touch, this run skips the page change and only re-arms the flag and the
            // timer.
            if(!autoSlideshow) {
                autoSlideshow = true;
                slideshowHandler.postDelayed(this, 6000);
                return;
            }
            // With zero or one page, the runnable does not repost, so the slideshow ends until a
            // new response restarts it.
            if (adapter.getCount() > 1) {
                int position = newsPager.getCurrentItem();
                position++;
                // Wraps around: with three pages, moving from item 2 gives 3, which is reset to 0.
                if (position >= adapter.getCount()) {
                    position = 0;
                }
                newsPager.setCurrentItem(position, true);
                slideshowHandler.postDelayed(this, 6000);
            }
        }

    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d("STARTSCREEN","SAVED INSTANCE STATE");

        // Stored even when null, so the key is present on restore; the value read back is then
        // null.
        outState.putParcelable("startscreen", startScreen);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest resultRequest) {
        // An answer that arrives after another entry replaced this fragment, or after its activity
        // was recreated, has no screen left to fill.
        if(!isAdded()) return;
        // The cast assumes the only request this fragment sends is GetStartScreen.
        GetStartScreen startScreenRequest = (GetStartScreen) resultRequest;
        StartScreen startscreenResult = (StartScreen) startScreenRequest.getResponseModel();

        // A null response model leaves the screen unchanged and does not mark content as loaded.
        if(startscreenResult != null) {
            startScreen = startscreenResult;


            initBackgroundImage(context.getResources().getConfiguration().orientation);

            String primaryCol = Prefs.getString(context, "PRIMARY_COLOR");
            // Inserts an alpha component ahead of the color digits, so "#112233" becomes
            // "#DD112233" for Color.parseColor.
            primaryCol = primaryCol.replace("#","#DD");
            newsPager.setBackgroundColor(Color.parseColor(primaryCol));

            final ArrayList<News> list = startscreenResult.getLatestNews();
            if(!list.isEmpty()) {
                ArrayList<PageParentFragment> fragments = new ArrayList<>();
                // Indices 0 to 5 are kept, so a list of eight news items gives six pages.
                for (int i = 0; i < list.size(); i++) {
                    // at most six news pages
                    if (i <= 5) {
                        fragments.add(StartScreenNewsPage.newInstance(list.get(i)));
                    }
                }

                if (getChildFragmentManager() != null) {
                    adapter = new PageAdapter(getChildFragmentManager(), fragments);
                    newsPager.setAdapter(adapter);
                    indicator.setViewPager(newsPager);
                    newsPager.setVisibility(View.VISIBLE);

                    // Reads the same list the pages were built from; the current item is at most
                    // 5, so the index stays within the list.
                    GestureDetector tapGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            News item = list.get(StartScreenFragment.this.newsPager.getCurrentItem());
                            NewsDetailActivity.navigate((BaseActivity) StartScreenFragment.this.getActivity(), StartScreenFragment.this, item);
                            return false;
                        }
                    });

                    newsPager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning false lets the pager still handle swipes; the detector
                            // only watches the events to recognize a single tap.
                            autoSlideshow = false;
                            tapGestureDetector.onTouchEvent(event);
                            return false;
                        }
                    });

                    // Without the removal, every reload would add another runnable, and the pages
                    // would advance faster.
                    if(autoSlideshow) {
                        // Every reload arrives here; the running slideshow is stopped first, so only one runs.
                        slideshowHandler.removeCallbacks(slideshowRunnable);
                        slideshowHandler.postDelayed(slideshowRunnable, 6000);
                    }

                    setToolBarLogo();
                }
            }

            // Reached for every non-null result, including one whose news list is empty.
            setLoadedContentFirstTime(true);
        }
    }

    @Override
    protected void loadData() {
        GetStartScreen startScreenRequest = new GetStartScreen(this);
        startScreenRequest.send();
    }

    @Override
    public void onNegativeReview(int rating) {

    }

    @Override
    public void onReview(int rating) {

    }
}
