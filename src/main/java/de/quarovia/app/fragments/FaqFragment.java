/*
 * Lists FAQs in an animated vertical RecyclerView. loadData sends a GetFaqListRequest. The success
 * callback replaces the shared list, resets the adapter's selected row and refills the list one
 * notified insert at a time. If the child fragment manager holds a fragment under
 * R.id.faqDetailFragment and the list is not empty, it opens the first FAQ through
 * FaqDetailActivity.navigate. It always scrolls back to the top at the end.
 */
package de.quarovia.app.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.activity.FaqDetailActivity;
import de.quarovia.app.adapters.FaqRecyclerAdapter;
import de.quarovia.app.models.Faq;
import de.quarovia.app.models.FaqList;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetFaqListRequest;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class FaqFragment extends ModuleFragment {

    BaseActivity context;

    @BindView(R.id.faq_recycler_view) RecyclerView faq_recycler_view;

    private LinearLayoutManager linearLayoutManager;
    private FaqRecyclerAdapter faqRecyclerAdapter;

    /**
     * The adapter reads this exact instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    ArrayList<Faq> faqList = new ArrayList<Faq>();


    public FaqFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drawer_faq, container, false);
        context = (BaseActivity)rootView.getContext();
        ButterKnife.bind(this, rootView);

        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        faq_recycler_view.setLayoutManager(linearLayoutManager);
        // Uses getActivity() for the adapter rather than the context field; both are cast to
        // BaseActivity.
        faqRecyclerAdapter = new FaqRecyclerAdapter((BaseActivity)getActivity(), this, faqList);
        faq_recycler_view.setAdapter(faqRecyclerAdapter);
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        // Turning off change animations makes updated rows redraw in place instead of
        // cross-fading.
        animator.setSupportsChangeAnimations(false);
        // Tells the RecyclerView that adapter changes do not alter its own size, so inserts do not
        // force a full relayout.
        faq_recycler_view.setHasFixedSize(true);
        faq_recycler_view.setItemAnimator(animator);
        faq_recycler_view.getItemAnimator().setAddDuration(500);

        return rootView;
    }

    @Override
    protected void loadData() {
        new GetFaqListRequest(this).send();
    }

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest request) {
        // An exact class match, so a subclass of GetFaqListRequest would be ignored.
        if(request.getClass() == GetFaqListRequest.class)
        {
            if(!faqList.isEmpty()) {
                faqList.clear();
                faqRecyclerAdapter.notifyDataSetChanged();
            }

            // The old selected row refers to items that are about to be replaced, so the selection
            // is dropped before refilling.
            faqRecyclerAdapter.resetLastSelectedHolder();

            FaqList faqItemList = (FaqList)((GetFaqListRequest)request).getResponseModel();
            ArrayList<Faq> tempFaqs = faqItemList.getFaqList();
            for (int i=0; i<tempFaqs.size(); i++)
            {
                faqList.add(tempFaqs.get(i));
                // Position i is correct because the list was emptied first.
                faqRecyclerAdapter.notifyItemInserted(i);
            }

            // The size check guards get(0); with an empty response no detail is opened.
            if(getChildFragmentManager().findFragmentById(R.id.faqDetailFragment) != null && tempFaqs.size() > 0)
            {
                FaqDetailActivity.navigate((BaseActivity) getActivity(), this, tempFaqs.get(0));
            }

            // After a reload the list always starts at the first FAQ.
            linearLayoutManager.scrollToPosition(0);

            setLoadedContentFirstTime(true);
        }
    }
}
