/*
 * Lets the user pick news categories in a multi-choice dialog and reports which ones are checked.
 * Callers set the category list and an OK listener before the dialog is shown; onCreateDialog
 * builds the item labels from the category names and keeps the check state in itemCheckState,
 * which the item listener updates as boxes change. After OK, getSelectedNewsCategories reads that
 * state to return the chosen categories.
 */
package de.quarovia.app.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import de.quarovia.app.R;
import de.quarovia.app.models.NewsCategory;

import java.util.ArrayList;

public class NewsCategoryDialogFragment extends DialogFragment {
    private ArrayList<NewsCategory> newsCategories;
    /**
     * One entry per category, in list order; kept across dialogs, so earlier choices reappear when
     * the sizes still match.
     */
    private boolean[] itemCheckState;
    private DialogInterface.OnClickListener okClickListener;

    public NewsCategoryDialogFragment() {
        super();
        this.newsCategories = new ArrayList<>();
        this.itemCheckState = new boolean[0];
        this.okClickListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = new String[newsCategories.size()];

        for (int i = 0; i < newsCategories.size(); i++)
            items[i] = newsCategories.get(i).getName();

        // Resets to all checked when the sizes differ or nothing is checked, so a dialog never
        // opens with every box cleared. Example: three categories with state [false, false, false]
        // reopen as [true, true, true].
        if (itemCheckState.length != items.length || allItemsUnchecked()) {
            itemCheckState = new boolean[newsCategories.size()];
            for (int i = 0; i < itemCheckState.length; i++)
                itemCheckState[i] = true;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.NewsCategoriesDialogStyle);

        builder.setTitle("Select news category")
                .setMultiChoiceItems(items, itemCheckState,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                // The dialog writes into the same array it was given, so the
                                // fragment's state follows each tap without a separate save step.
                                itemCheckState[which] = isChecked;
                            }
                        }
                )
                .setPositiveButton("OK", okClickListener)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        return builder.create();
    }

    /**
     * An empty array counts as not all unchecked, so in that case only the length test in
     * onCreateDialog decides the reset.
     */
    private boolean allItemsUnchecked() {
        if (itemCheckState == null || itemCheckState.length == 0)
            return false;

        for (boolean checkState : itemCheckState)
            if (checkState)
                return false;

        return true;
    }

    public ArrayList<NewsCategory> getSelectedNewsCategories() {
        ArrayList<NewsCategory> selectedNewsCategories = new ArrayList<>();

        // A check array whose length does not match the categories (empty before the first
        // dialog, or left from a list of another size) means no choice for this list, as the
        // next dialog resets it to all checked, so every category is returned.
        for (int i = 0; i < newsCategories.size(); i++)
            if (itemCheckState == null || itemCheckState.length != newsCategories.size() || itemCheckState[i])
                selectedNewsCategories.add(newsCategories.get(i));

        return selectedNewsCategories;
    }

    public void setOkClickListener(DialogInterface.OnClickListener listener) {
        this.okClickListener = listener;
    }

    /**
     * A list of a different size makes the stored check state stale until the next dialog resets
     * it.
     */
    public void setNewsCategories(ArrayList<NewsCategory> newsCategories) {
        this.newsCategories = newsCategories;
    }
}
