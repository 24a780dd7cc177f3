/*
 * Sorts copies of model lists with anonymous comparators: menu items and imprint actions by their
 * order value, news categories and shops by name ignoring case, and shops also by zip code.
 * Collections.sort is stable, so elements that compare equal keep their order from the input.
 */
package de.quarovia.app.utils;

import de.quarovia.app.models.ImprintAction;
import de.quarovia.app.models.ItemMenu;
import de.quarovia.app.models.NewsCategory;
import de.quarovia.app.models.Shop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Each method returns a sorted copy and leaves the given list as it is.
 */
public class SortUtils {

    public static ArrayList<ItemMenu> sortItemMenu(ArrayList<ItemMenu> items) {
        // Shallow copy: the elements are the same objects, so changes to them show in both lists.
        ArrayList<ItemMenu> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<ItemMenu>() {
            @Override
            public int compare(ItemMenu a, ItemMenu b) {
                // getOrder yields an object compared with compareTo, so a null order on the left
                // throws NullPointerException.
                return a.getOrder().compareTo(b.getOrder());
            }
        });
        return sorted;
    }

    public static ArrayList<ImprintAction> sortImprintActionByOrder(ArrayList<ImprintAction> actions) {
        ArrayList<ImprintAction> sorted = new ArrayList<>(actions);
        Collections.sort(sorted, new Comparator<ImprintAction>() {
            @Override
            public int compare(ImprintAction a, ImprintAction b) {
                // Integer.compare avoids the overflow that subtracting the two orders could hit
                // for far-apart values.
                return Integer.compare(a.getOrder(), b.getOrder());
            }
        });
        return sorted;
    }

    public static ArrayList<NewsCategory> sortNewsCategoriesByName(ArrayList<NewsCategory> categories) {
        ArrayList<NewsCategory> sorted = new ArrayList<>(categories);
        Collections.sort(sorted, new Comparator<NewsCategory>() {
            @Override
            public int compare(NewsCategory a, NewsCategory b) {
                // Case is folded before comparing, so "apple" precedes "Banana"; a null name
                // throws.
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        return sorted;
    }

    public static ArrayList<Shop> sortShopByName(ArrayList<Shop> shops) {
        ArrayList<Shop> sorted = new ArrayList<>(shops);
        Collections.sort(sorted, new Comparator<Shop>() {
            @Override
            public int compare(Shop a, Shop b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        return sorted;
    }

    public static ArrayList<Shop> sortShopByZipCode(ArrayList<Shop> shops) {
        ArrayList<Shop> sorted = new ArrayList<>(shops);
        Collections.sort(sorted, new Comparator<Shop>() {
            @Override
            public int compare(Shop a, Shop b) {
                // Numeric order puts 1234 before 10115, whereas comparing them as strings would
                // put 10115 first.
                return Integer.compare(a.getZipCode(), b.getZipCode());
            }
        });
        return sorted;
    }
}
