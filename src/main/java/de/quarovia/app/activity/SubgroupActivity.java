/*
 * Shows one swipeable page per product subgroup, built from a JSON string passed in the launching
 * intent under the key "json". onCreate parses that string into groups, creates a list page
 * fragment for each group in list order, and hands the fragments to the pager adapter. The header
 * listener later reads groupsList by page index, so the fragment list and groupsList must keep the
 * same order. The toolbar's navigation button finishes the activity.
 */
package de.quarovia.app.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;

import de.quarovia.app.R;
import de.quarovia.app.adapters.PageAdapter;
import de.quarovia.app.fragments.PageParentFragment;
import de.quarovia.app.fragments.SubgroupListPageFragment;
import de.quarovia.app.models.Group;
import de.quarovia.app.network.GetProductChildRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SubgroupActivity extends BaseActivity {
    /**
     * Filled once in onCreate; getHeaderDesign indexes it by page, so it must hold exactly the
     * groups the pages were built from, in the same order.
     */
    ArrayList<Group> groupsList = new ArrayList<>();
    PageAdapter adapter;

    @BindView(R.id.materialViewPager)
    MaterialViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subgroup);
        ButterKnife.bind(this);
        ArrayList<PageParentFragment> fragmentList = new ArrayList<>();

        try {
            // On a JSONException the stack trace is printed and the list stays empty, so the pager
            // gets zero pages.
            groupsList.addAll(GetProductChildRequest.parseResult(new JSONObject(getIntent().getStringExtra("json"))).values());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (Group g : groupsList) {
            fragmentList.add(SubgroupListPageFragment.newInstance(g.getName(), Integer.valueOf(g.getId())));
        }

        adapter = new PageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.getViewPager().setAdapter(adapter);
        mViewPager.setMaterialViewPagerListener(subCategoryViewPageListener);
        mViewPager.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubgroupActivity.this.finish();
            }
        });
        // Keeps every page alive; with 5 groups the limit is 5, so swiping never destroys a page.
        mViewPager.getViewPager().setOffscreenPageLimit(mViewPager.getViewPager().getAdapter().getCount());
        mViewPager.getPagerTitleStrip().setViewPager(mViewPager.getViewPager());
    }

    /**
     * Gives each page a header with a random material color and the image at that group's URL;
     * page is the same index used when the fragments were built.
     */
    MaterialViewPager.Listener subCategoryViewPageListener = new MaterialViewPager.Listener() {
        @Override
        public HeaderDesign getHeaderDesign(int page) {
            return HeaderDesign.fromColorAndUrl(
                    ColorGenerator.MATERIAL.getRandomColor(),
                    groupsList.get(page).getUrl());
        }
    };
}
