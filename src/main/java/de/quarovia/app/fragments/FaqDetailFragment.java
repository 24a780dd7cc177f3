/*
 * Shows one FAQ entry. It reads a Faq parcelable from the fragment arguments and puts the question
 * in a text view with the regular font. The answer goes to HtmlHelper, which loads it into the web
 * view.
 */
package de.quarovia.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.custom_views.ConnectionLostView;
import de.quarovia.app.models.Faq;
import de.quarovia.app.utils.FixedScrollingWebView;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.HtmlHelper;

public class FaqDetailFragment extends Fragment {

    /**
     * The argument key; callers must store the Faq parcelable under this key.
     */
    private static final String EXTRA_FAQ = "extraFaq";
    private BaseActivity context;

    @BindView(R.id.tvQuestion) TextView tvQuestion;
    @BindView(R.id.wvAnswer) FixedScrollingWebView wvAnswer;
    @BindView(R.id.loadingIndicator) AVLoadingIndicatorView loadingIndicatorView;
    @BindView(R.id.vConnectionLost) ConnectionLostView connectionLostView;

    private Faq faq = null;


    public FaqDetailFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_faq_detail, container, false);
        ButterKnife.bind(this, rootView);
        // The cast requires the hosting activity to be a BaseActivity.
        context = (BaseActivity)getContext();

        // Any exception in this block is caught. If the arguments or the Faq are missing, the view
        // is returned without the question or the answer.
        try {
            faq = getArguments().getParcelable(EXTRA_FAQ);

            tvQuestion.setText(faq.getQuestion());
            tvQuestion.setTypeface(Fonts.getRegular(context));

            HtmlHelper.loadHtmlData(context, wvAnswer, faq.getAnswer());
        }
        catch (Exception ex)
        {

        }

        return rootView;
    }
}
