/*
 * Shows one coupon passed in the launching Intent. The screen has its name, an HTML description
 * with tappable links, and an optional image that opens in an ImageViewer. A button opens a
 * non-cancelable dialog holding the coupon's code image. navigate builds the Intent, onCreate
 * reads the coupon back and fills the bound views, and showCouponCode builds the dialog on each
 * tap. The toolbar title comes from the drawer menu item for the Coupons module.
 */
package de.quarovia.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.custom_views.ConnectionLostView;
import de.quarovia.app.models.Coupon;
import de.quarovia.app.models.ItemMenu;
import de.quarovia.app.models.ModuleType;
import de.quarovia.app.utils.DrawerUtils;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

public class CouponDetailActivity extends BaseActivity {
    /**
     * Key under which navigate stores the Parcelable coupon and under which onCreate reads it
     * back.
     */
    private static final String EXTRA_COUPON = "extraCoupon";
    private static final int MAX_HEIGHT = 2048;
    private static final int MAX_WIDTH = 2048;
    @BindView(R.id.btnOpenCouponCode)
    Button btnOpenCouponCode;
    @BindView(R.id.vConnectionLost)
    ConnectionLostView connectionLostView;
    private Context context;
    @BindView(R.id.image)
    ImageView couponImage;
    private Coupon coupon = null;
    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicatorView;
    /**
     * Works out to ceil(sqrt(2048 × 2048)) = 2048.
     */
    int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.description)
    TextView tvDescription;
    @BindView(R.id.couponName)
    TextView tvName;

    /**
     * When fragment is non-null the fragment starts the activity; otherwise the given context
     * does.
     */
    public static void navigate(Context context, Fragment fragment, Coupon coupon) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra(EXTRA_COUPON, coupon);
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        ButterKnife.bind(this);
        ItemMenu drawerMenuItem = DrawerUtils.getMenuItemByModuleType(ModuleType.Coupons);
        this.context = getBaseContext();
        // The coupon must arrive under EXTRA_COUPON, as navigate puts it, because every later step
        // in onCreate reads from it.
        this.coupon = getIntent().getParcelableExtra(EXTRA_COUPON);
        this.loadingIndicatorView.hide();
        this.toolbar.setTitle(drawerMenuItem.getTitle());
        this.toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_black_24);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponDetailActivity.this.finish();
            }
        });
        this.tvName.setTypeface(Fonts.getBold(this));
        this.tvName.setText(this.coupon.getName());
        this.tvDescription.setTypeface(Fonts.getLight(this));
        this.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns the description markup into styled text, and the LinkMovementMethod
        // set just above makes its links tappable.
        this.tvDescription.setText(Html.fromHtml(this.coupon.getDescription()));
        final String imagePath = this.coupon.getImage();
        // An empty path, or one containing "no-image", counts as no picture and hides the image
        // view. Otherwise Glide loads the image centred inside the view with a cross-fade and
        // makes it clickable.
        if (!imagePath.isEmpty() && !imagePath.contains("no-image")) {
            RequestOptions requestOptions = new RequestOptions().centerInside();
            Glide.with(this).load(imagePath).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(this.couponImage);
            this.couponImage.setClickable(true);
            this.couponImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The viewer takes a list, so the single path is wrapped in a one-item list
                    // and opened at position 0.
                    ArrayList<String> imagePaths = new ArrayList<>();
                    imagePaths.add(imagePath);
                    new ImageViewer.Builder<>(CouponDetailActivity.this, imagePaths).setStartPosition(0).show();
                }
            });
        } else {
            this.couponImage.setVisibility(View.GONE);
        }
        this.btnOpenCouponCode.setClickable(true);
        this.btnOpenCouponCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponDetailActivity.this.showCouponCode();
            }
        });
    }

    /**
     * A new Dialog is built on every tap. Because setCancelable(false) stops back presses from
     * closing it, the close button is the way out.
     */
    public void showCouponCode() {
        final Dialog dialog = new Dialog(this);
        // The feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_coupon_code);
        TextView dialogHeader = (TextView) dialog.findViewById(R.id.tvDialogHeader);
        // The header and the close button both use the app's primary colour as background, with
        // the primary header text colour for their text.
        dialogHeader.setBackgroundColor(Utils.getPrimaryColor(this));
        dialogHeader.setTypeface(Fonts.getRegular(this.context));
        dialogHeader.setTextColor(getResources().getColor(R.color.primary_header_text));
        ImageView couponCodeImage = (ImageView) dialog.findViewById(R.id.ivCouponCode);
        // The code image follows the same empty and "no-image" rule as the main image. When the
        // rule fails, the code ImageView stays empty but the dialog still shows.
        if (!this.coupon.getImageCode().isEmpty() && !this.coupon.getImageCode().contains("no-image")) {
            RequestOptions requestOptions = new RequestOptions().centerInside();
            Glide.with(this).load(this.coupon.getImageCode()).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(couponCodeImage);
        }
        Button button = (Button) dialog.findViewById(R.id.btnCloseDialog);
        button.setBackgroundColor(Utils.getPrimaryColor(this));
        button.setTextColor(getResources().getColor(R.color.primary_header_text));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Any NullPointerException raised while dispatching a touch is caught, and the event is
     * reported as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (NullPointerException e) {
            return false;
        }
    }
}
