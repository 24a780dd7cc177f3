package de.quarovia.app.utils;

import com.afollestad.materialdialogs.MaterialDialog;

import de.quarovia.app.models.NewsCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds the news categories and which of them the user picked in the multi-choice dialog of
 * NewsFragment. Entry 0 may be the "all categories" entry (id -1), which NewsFragment always puts
 * first: it excludes the other entries, and an empty choice falls back to it. The selection is kept
 * by category id, so it survives a reload of the categories.
 */
public class CategorySelectionHelper {
    private static final String ALL_CATEGORIES_ID = "-1";

    private final ArrayList<NewsCategory> categories = new ArrayList<>();
    /** ids (as strings) of the selected categories; empty means "all". */
    private final Set<String> selectedIds = new TreeSet<>();
    private boolean selectionChanged = false;

    public List<NewsCategory> getCategories() {
        return categories;
    }

    /**
     * Replaces the categories with a copy of the list. Selected ids that no longer exist are
     * dropped.
     */
    public void setCategories(ArrayList<NewsCategory> newCategories) {
        categories.clear();
        if (newCategories != null)
            categories.addAll(newCategories);

        Set<String> existing = new TreeSet<>();
        for (NewsCategory category : categories)
            existing.add(idOf(category));
        selectedIds.retainAll(existing);
    }

    public boolean isSelectionChanged() {
        return selectionChanged;
    }

    public void setIsSelectionChanged(boolean selectionChanged) {
        this.selectionChanged = selectionChanged;
    }

    /**
     * Dialog indices of the selected categories; the "all" entry when nothing specific is
     * selected.
     */
    public Integer[] getSelectedIndices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            if (selectedIds.contains(idOf(categories.get(i))))
                indices.add(i);
        }
        if (indices.isEmpty() && hasAllEntry())
            indices.add(0);
        return indices.toArray(new Integer[0]);
    }

    /**
     * Called on every tap in the dialog with the indices now checked. Checking "all" clears the
     * others, checking another entry clears "all", and unchecking the last entry checks "all"
     * again; the dialog's check boxes are corrected when the rule changed them.
     */
    public void updateSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        Set<Integer> checked = new TreeSet<>();
        if (which != null)
            checked.addAll(Arrays.asList(which));

        boolean allWasSelected = selectedIds.isEmpty();
        Set<Integer> result = new TreeSet<>(checked);
        if (hasAllEntry()) {
            if (result.contains(0) && result.size() > 1) {
                if (allWasSelected) {
                    // a specific category was added while "all" was on
                    result.remove(0);
                } else {
                    // "all" was checked again
                    result.clear();
                    result.add(0);
                }
            }
            if (result.isEmpty())
                result.add(0);
        }

        Set<String> newIds = new TreeSet<>();
        for (Integer index : result) {
            if (index == null || index < 0 || index >= categories.size())
                continue;
            if (hasAllEntry() && index == 0)
                continue;
            newIds.add(idOf(categories.get(index)));
        }

        if (!newIds.equals(selectedIds)) {
            selectedIds.clear();
            selectedIds.addAll(newIds);
            selectionChanged = true;
        }

        if (dialog != null && !result.equals(checked))
            dialog.setSelectedIndices(result.toArray(new Integer[0]));
    }

    /**
     * The selected categories for GetNewsListRequest; empty when all categories are wanted.
     */
    public ArrayList<NewsCategory> getSelectedNewsCategories() {
        ArrayList<NewsCategory> selected = new ArrayList<>();
        for (NewsCategory category : categories) {
            if (selectedIds.contains(idOf(category)))
                selected.add(category);
        }
        return selected;
    }

    private boolean hasAllEntry() {
        return !categories.isEmpty() && ALL_CATEGORIES_ID.equals(idOf(categories.get(0)));
    }

    private static String idOf(NewsCategory category) {
        return String.valueOf(category.getId());
    }
}
