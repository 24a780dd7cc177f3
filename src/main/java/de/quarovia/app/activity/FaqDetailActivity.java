/*
 * Shows one FAQ entry. navigate either swaps a detail fragment into a pane of the calling fragment
 * or starts this activity, and in both cases passes the Faq as a parcelable under the same extra
 * key. onCreate then reads the Faq back, binds the views and fills the toolbar title, the question
 * text and the HTML answer.
 */
package de.quarovia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.fragments.FaqDetailFragment;
import de.quarovia.app.models.Faq;
import de.quarovia.app.utils.FixedScrollingWebView;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.HtmlHelper;

public class FaqDetailActivity extends BaseActivity {

    @BindView(R.id.tvQuestion) TextView tvQuestion;
    @BindView(R.id.wvAnswer) FixedScrollingWebView wvAnswer;
    @BindView(R.id.toolbar) Toolbar toolbar;

    private static final String EXTRA_FAQ = "extraFaq";
    private Faq faq;

    public static void navigate(BaseActivity activity, Fragment currentFragment, Faq faq){

        // A fragment already present at faqDetailFragment means the caller's layout has an
        // embedded detail pane, so the entry is shown there instead of opening a new screen.
        if(currentFragment.getChildFragmentManager().findFragmentById(R.id.faqDetailFragment) != null){

            FaqDetailFragment faqDetailFragment = new FaqDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_FAQ, faq);
            faqDetailFragment.setArguments(bundle);
            currentFragment.getChildFragmentManager().beginTransaction().replace(R.id.faqDetailFragment , faqDetailFragment).commit();

        }else {
            Intent intent = new Intent(currentFragment.getActivity(), FaqDetailActivity.class);
            intent.putExtra(EXTRA_FAQ, faq);
            currentFragment.getActivity().startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Faq comes only from the intent; an intent without EXTRA_FAQ yields null here, and
        // the title call below then throws.
        faq = getIntent().getParcelableExtra(EXTRA_FAQ);
        setContentView(R.layout.activity_faq_detail);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        toolbar.setTitle(faq.getTitle());
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_black_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvQuestion.setText(faq.getQuestion());
        tvQuestion.setTypeface(Fonts.getRegular(this));
        HtmlHelper.loadHtmlData(this, wvAnswer, faq.getAnswer());
    }
}
