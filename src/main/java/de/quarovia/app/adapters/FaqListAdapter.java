/*
 * Fills FAQ rows with a title and a question, both in the regular font. The list given to the
 * constructor, not ArrayAdapter's own storage, backs the count and the items.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.models.Faq;
import de.quarovia.app.utils.Fonts;

import java.util.ArrayList;

/**
 * Adapter for FAQ entries, binding the row views with Butterknife.
 */
public class FaqListAdapter extends ArrayAdapter<Faq> {

    /**
     * Replaced by the constructor's list; getCount and getItem read it because the superclass is
     * created without items.
     */
    private ArrayList<Faq> faqList = new ArrayList<>();
    LayoutInflater inflater;

    /**
     * These point at the views of whichever row getView bound last, so they are valid only inside
     * that call.
     */
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvQuestion) TextView tvQuestion;

    public FaqListAdapter(Context context, int textViewResourceId, ArrayList<Faq> faqList) {
        super(context, textViewResourceId);
        this.faqList = faqList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return faqList.size();
    }

    @Override
    public Faq getItem(int position) {
        return faqList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.list_item_faq, parent, false);
        // Binding to this adapter overwrites tvTitle and tvQuestion with this row's views before
        // they are filled.
        ButterKnife.bind(this, convertView);
        Faq faq = faqList.get(position);
        tvTitle.setTypeface(Fonts.getRegular(convertView.getContext()));
        tvTitle.setText(faq.getTitle());
        tvQuestion.setTypeface(Fonts.getRegular(convertView.getContext()));
        tvQuestion.setText(faq.getQuestion());
        return convertView;
    }
}
