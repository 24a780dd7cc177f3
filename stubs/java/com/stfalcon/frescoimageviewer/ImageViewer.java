// Stand-in for com.stfalcon.frescoimageviewer's ImageViewer (not served by Maven Central): a full-screen Dialog with a ViewPager of the images, loaded with Glide.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer. Each item is turned into an image address with String.valueOf and
 * shown on its own page; the pager opens at the start position. Back closes the viewer.
 */
public final class ImageViewer {

    private ImageViewer() {
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private int startPosition;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = new ArrayList<>(images);
        }

        public Builder<T> setStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        public void show() {
            // This plain dialog has no swipe-to-dismiss gesture, which the library's viewer has.
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ViewPager pager = new ViewPager(dialog.getContext());
            pager.setId(View.generateViewId());
            pager.setBackgroundColor(Color.BLACK);
            pager.setAdapter(new ImagesAdapter(images));
            if (startPosition >= 0 && startPosition < images.size()) {
                pager.setCurrentItem(startPosition, false);
            }
            dialog.setContentView(pager, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.show();
        }
    }

    private static final class ImagesAdapter extends PagerAdapter {
        private final List<?> images;

        ImagesAdapter(List<?> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a plain ImageView, so pinch-to-zoom is not available here, unlike the
            // library's zoomable Fresco pages.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(container.getContext()).load(String.valueOf(images.get(position))).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
