/*
 * Top-level news screen that loads the list of news categories and shows one tab and one
 * NewsViewPageFragment per category. onCreateView inflates or reuses the root view, binds the tab
 * strip and pager, and posts loadCategories to the pager's queue. The category request runs
 * through Retrofit with a fixed menu id. On status 200, its items are split into parallel id and
 * name lists and passed to setupTabs, which builds the pager adapter and the tabs. Failures are
 * only logged.
 */
package com.garvinex.com.ruiyinews.module.home.news;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.adapter.MainViewPagerAdapter;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseFragment;
import com.garvinex.com.ruiyinews.model.netentity.TabResponse;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.http.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsFragment extends BaseFragment {
    /**
     * Kept across view recreations, so a later onCreateView returns the same inflated hierarchy.
     */
    private View rootView;

    @BindView(R.id.main_viewpagertab)
    TabLayout mainViewpagertab;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news, container, false);
        }
        // Binding runs on every onCreateView, whether the root is new or reused.
        ButterKnife.bind(this, rootView);

        // Each onCreateView starts a new category request.
        loadCategoriesDelayed();

        return rootView;
    }

    private void loadCategoriesDelayed() {
        // post defers the request until the queued runnable runs on the main thread, after
        // onCreateView has returned the view.
        mainViewpager.post(new Runnable() {
            @Override
            public void run() {
                loadCategories();
            }
        });
    }

    private void loadCategories() {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

        String menuId = "1";
        Call<TabResponse> call = apiService.getNewsTypes(menuId);
        call.enqueue(new Callback<TabResponse>() {
            @Override
            public void onResponse(Call<TabResponse> call, Response<TabResponse> response) {

                // A fragment the user has left gets no tabs.
                if (response.body() != null && isAdded()) {
                    Logger.error("response.body().status");
                    // Only the exact string 200 builds tabs; any other status leaves the pager as
                    // it was.
                    if (response.body().status.equals("200")) {
                        ArrayList<String> typeIDs = new ArrayList<>();
                        ArrayList<String> names = new ArrayList<>();
                        // typeIDs and names are filled in the same order, so index i in both lists
                        // describes the same category.
                        for (TabResponse.TabItem item : response.body().data) {
                            typeIDs.add(item.typeID);
                            names.add(item.name);
                        }
                        setupTabs(typeIDs, names);
                        Logger.error("Received response for body = " + response.body().data);
                    }

                }
            }

            @Override
            public void onFailure(Call<TabResponse> call, Throwable t) {
                Log.e("Discover  onFailure ", t.toString());
            }

        });
    }

    public void setupTabs(ArrayList<String> typeIDs, ArrayList<String> names) {

        ArrayList<Fragment> fragments = new ArrayList<>();

        // The loop is bounded by names and reads typeIDs at the same index, so the two lists have
        // to be the same length, as they are when built in onResponse.
        for (int i = 0; i < names.size(); i++) {
            fragments.add(NewsViewPageFragment.newInstance(typeIDs.get(i)));
        }
        // Uses the child fragment manager because the page fragments live inside this fragment.
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(getChildFragmentManager(), fragments, names);

        mainViewpager.setAdapter(adapter);
        for (int i = 0; i < names.size(); i++) {
            mainViewpagertab.addTab(mainViewpagertab.newTab().setText(adapter.getPageTitle(i)));
        }

        // Jumps to the first page without animation, then links tab selection with paging and
        // moves the tab indicator to position 0.
        mainViewpager.setCurrentItem(0, false);
        mainViewpagertab.setupWithViewPager(mainViewpager);

        mainViewpagertab.setScrollPosition(0, 0, true);
    }

}
