/*
 * Shows news, picture and video pages in a ViewPager with matching tabs, and closes from either
 * the toolbar's navigation icon or back_btn. onCreate binds views, then sets up the toolbar and
 * after that the pager, which takes its pages from one fragment list kept on the activity.
 */
package com.garvinex.com.ruiyinews.module.home.right.favor;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.app.BaseFragment;
import com.garvinex.com.ruiyinews.module.home.right.favor.viewpager.FavorPagerAdapter;

import java.util.ArrayList;

public class LoginFavorActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    View back_btn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.favor_tab)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager pager;
    private ActionBar actionBar;
    private ArrayList<BaseFragment> fragments;
    private FavorPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_favor);
        ButterKnife.bind(this);
        setupToolbar();
        setupViewPager();
    }

    private void setupViewPager() {
        // Pages are added only to an empty list, so a repeat call does not add a second set.
        if (fragments.size() == 0) {
            fragments.add(new FavorNewsFragment());
            fragments.add(new FavorPictureFragment());
            fragments.add(new FavorVideoFragment());
        }
        if (pagerAdapter == null) {
            // Built once; later calls reuse it with the same fragment list.
            pagerAdapter = new FavorPagerAdapter(getSupportFragmentManager(), fragments);
        }
        pager.setAdapter(pagerAdapter);
        // Tab labels come from the pager adapter's page titles, and selecting a tab moves the
        // pager.
        tab_layout.setupWithViewPager(pager);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        actionBar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.icon_navbar_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back_btn.setOnClickListener(this);
        // setupViewPager reads this list with no null check, so setupToolbar must run before it.
        fragments = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
