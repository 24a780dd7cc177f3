/*
 * Binds a list of Faq items to RecyclerView rows that show a title and a question, and opens the
 * chosen item through FaqDetailActivity.navigate on click. On a tablet, detected by a detail
 * fragment inside the FAQ fragment, the adapter also tracks one selected row. onBindViewHolder
 * colours each row against the stored selection, the click listener moves the highlight, and
 * resetLastSelectedHolder clears the selection so the first row is picked again on the next bind.
 */
package de.quarovia.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.activity.FaqDetailActivity;
import de.quarovia.app.fragments.FaqFragment;
import de.quarovia.app.models.Faq;
import de.quarovia.app.utils.Fonts;

import java.util.ArrayList;

public class FaqRecyclerAdapter extends RecyclerView.Adapter<FaqRecyclerAdapter.ViewHolder> {

    private ArrayList<Faq> mFaqList;
    private BaseActivity mContext;
    /**
     * Set once in the constructor; when false, onBindViewHolder never auto-selects a row and
     * clicks never move the highlight.
     */
    private Boolean isTablet = false;

    private ViewHolder lastSelectedHolder;
    /**
     * Static, so the selected item outlives this adapter and is shared by every instance, while
     * lastSelectedHolder belongs to one instance; rows are matched to it by getId, not by
     * position.
     */
    private static Faq lastSelectedFaq;
    private FaqFragment faqFragment;

    public FaqRecyclerAdapter(BaseActivity mContext, FaqFragment fragment, ArrayList<Faq> pItems) {
        this.mContext = mContext;
        this.mFaqList = pItems;
        this.faqFragment = fragment;
        // True only when the fragment's child fragment manager holds a fragment in the
        // faqDetailFragment container, which is the two-pane layout.
        this.isTablet = faqFragment.getChildFragmentManager().findFragmentById(R.id.faqDetailFragment) != null;

    }

    /**
     * Clearing both fields lets the next bind of position 0 on a tablet become the selection
     * again.
     */
    public void resetLastSelectedHolder(){
        lastSelectedHolder = null;
        lastSelectedFaq = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Faq faq = mFaqList.get(position);
        //init last selected holder
        if(position == 0 && lastSelectedHolder == null && lastSelectedFaq == null && isTablet){
            lastSelectedHolder = holder;
            lastSelectedFaq = faq;
            holder.faqRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_400));
        }

        // Holders are recycled, so each bound row is recoloured: white when its id differs from
        // the selection, grey_200 when it matches. With no selection neither branch runs and the
        // row keeps whatever background it had before.
        if(lastSelectedFaq != null && faq != null && lastSelectedFaq.getId() != faq.getId()){
            holder.faqRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.md_white_1000));
        }
        else if(lastSelectedFaq != null && faq != null &&  lastSelectedFaq.getId() == faq.getId()){
            holder.faqRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_200));
        }

        holder.tvTitle.setTypeface(Fonts.getRegular(mContext));
        holder.tvTitle.setText(faq.getTitle());

        holder.tvQuestion.setTypeface(Fonts.getRegular(mContext));
        holder.tvQuestion.setText(faq.getQuestion());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //if tablet
                if(isTablet){
                    // Un-highlights the previously selected holder before the clicked one becomes
                    // the selection.
                    if(lastSelectedHolder != null){
                        lastSelectedHolder.faqRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.md_white_1000));
                    }
                    lastSelectedHolder = holder;
                    lastSelectedFaq = faq;
                    holder.faqRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_200));
                }

                // Runs on phones and tablets alike; the listener is set again on every bind, so
                // holder and faq are always the item this holder currently shows.
                FaqDetailActivity.navigate(mContext, faqFragment, faq);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFaqList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Hides RecyclerView.ViewHolder.itemView but is assigned the same view in the constructor.
         */
        View itemView;

        TextView tvTitle;
        TextView tvQuestion;
        LinearLayout faqRootLayout;

        public void clearAnimation() {
            faqRootLayout.clearAnimation();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvQuestion = (TextView) itemView.findViewById(R.id.tvQuestion);
            faqRootLayout = (LinearLayout) itemView.findViewById(R.id.faqRootLayout);

        }
    }

}
