/*
 * Shows the imprint as formatted text in a TextView. onCreateView binds the view and sets a light
 * typeface once. loadData sends GetImprintHtml. The success handler converts the returned HTML to
 * styled text, makes its links tappable and marks the content as loaded.
 */
package de.quarovia.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.models.ImprintHtml;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetImprintHtml;
import de.quarovia.app.utils.Fonts;

public class ImprintHtmlFragment extends ModuleFragment {

    @BindView(R.id.tvImprintHtml)
    TextView tvImprintHtml;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer_imprint_html, container, false);
        context = view.getContext();
        ButterKnife.bind(this, view);

        tvImprintHtml.setTypeface(Fonts.getLight(context));

        return view;
    }

    @Override
    protected void loadData() {
        GetImprintHtml getImprintHtml = new GetImprintHtml(this);
        getImprintHtml.send();
    }

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest request) {
        GetImprintHtml getImprintHtml = (GetImprintHtml) request;
        // This cast has no type check, so the request must be a GetImprintHtml carrying an
        // ImprintHtml model.
        ImprintHtml imprintHtml = (ImprintHtml) getImprintHtml.getResponseModel();

        // Html.fromHtml turns the markup into text spans instead of rendering it in a web view, so
        // only tags that TextView supports keep their styling.
        tvImprintHtml.setText(Html.fromHtml(imprintHtml.getHtml()));
        // Without LinkMovementMethod, link spans are displayed but do not respond to taps.
        tvImprintHtml.setMovementMethod(LinkMovementMethod.getInstance());

        this.setLoadedContentFirstTime(true);
    }
}
