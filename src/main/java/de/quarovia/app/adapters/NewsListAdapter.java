/*
 * Shows news items as rows with a title and an optional image, and offers static helpers for
 * sharing, dp conversion and color lookup. Each getView call inflates a new row and binds the
 * title and image views into this adapter's fields through ButterKnife. It then sets the title and
 * either starts a Picasso load or hides the image.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.quarovia.app.R;
import de.quarovia.app.interfaces.NewsOnClickListeners;
import de.quarovia.app.models.News;
import de.quarovia.app.utils.BitmapTransform;
import de.quarovia.app.utils.Fonts;

import java.util.ArrayList;

public class NewsListAdapter extends ArrayAdapter<News> {

    private ArrayList<News> news = new ArrayList<News>();
    Context context;
    LayoutInflater inflater;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivMainImage)
    ImageView ivMainImage;

    private static final int MAX_WIDTH = 256;
    private static final int MAX_HEIGHT = 256;

    /**
     * With both limits at 256, sqrt(256 × 256) is exactly 256, so the image is resized to a 256 px
     * square.
     */
    int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));

    private NewsOnClickListeners onClickListeners;

    public NewsListAdapter(Context context, int textViewResourceId, ArrayList<News> news, NewsOnClickListeners onClickListeners) {
        super(context, textViewResourceId);
        this.context = context;
        this.news = news;
        this.onClickListeners = onClickListeners;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public News getItem(int position) {
        return news.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = inflater.inflate(R.layout.list_item_news, parent, false);

        ButterKnife.bind(this, listItem);

        News newsItem = news.get(position);

        tvTitle.setTypeface(Fonts.getRegular(listItem.getContext()));
        tvTitle.setText(newsItem.getTitle());
        // getImage_name() must not be null here. An empty name, or one containing "no-image",
        // hides the image instead of loading it.
        if (!newsItem.getImage_name().isEmpty() && !newsItem.getImage_name().contains("no-image")) {
            Picasso.get()
                    .load(newsItem.getImage_name())
                    .transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
                    .resize(size, size)
                    .centerInside()
                    .into(ivMainImage);
        } else {
            // Each call inflates a fresh row, so a hidden image never has to be made visible
            // again.
            ivMainImage.setVisibility(View.GONE);
        }

        return listItem;
    }


    public void shareNews(Context context, News newsItem) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, newsItem.getTitle());
        // The title goes as the subject and leads the shared text, followed by the teaser text.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, newsItem.getTitle() + "\n" + newsItem.getTeaserText());

        // The chooser, titled "News share", lets the user pick the target app each time; the
        // passed context starts it, not the adapter's field.
        context.startActivity(Intent.createChooser(sharingIntent, "News share"));
    }


    public static int convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline and truncates toward zero; for example,
        // 10 dp at 480 dpi gives 10 × 3 = 30 px.
        return (int) ((dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT)));
    }


    public static final int getColor(Context context, int id) {
        // From API 23 the color is read through ContextCompat; older versions use the Resources
        // lookup directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }
}
