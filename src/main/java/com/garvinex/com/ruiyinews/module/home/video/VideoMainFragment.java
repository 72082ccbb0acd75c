/*
 * Shows a tab strip over a pager of video lists, with one VideoFragment per category fetched from
 * the server. onCreateView inflates the layout once, binds the tab and pager fields, and posts
 * loadCategories to the pager. When the reply has status "200", its type ids and names, kept in
 * reply order, become the pages and tab titles in populateTabs. A failed call, or a reply with any
 * other status, leaves the pager without an adapter.
 */
package com.garvinex.com.ruiyinews.module.home.video;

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
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.adapter.MainViewPagerAdapter;
import com.garvinex.com.ruiyinews.app.BaseFragment;
import com.garvinex.com.ruiyinews.http.RetrofitClient;
import com.garvinex.com.ruiyinews.model.netentity.TabResponse;
import com.garvinex.com.ruiyinews.utils.Logger;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoMainFragment extends BaseFragment {

    /**
     * The layout is inflated only on the first onCreateView of this instance, and is reused when
     * the view is created again.
     */
    private View rootView;

    @BindView(R.id.main_viewpagertab)
    TabLayout mainViewpagertab;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;

    public VideoMainFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     * @return A new instance of VideoMainFragment.
     */
    public static VideoMainFragment newInstance() {
        return new VideoMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video, container, false);
        }
        ButterKnife.bind(this, rootView);

        // Runs on every onCreateView, so a re-created view fetches the categories again and builds
        // a new adapter.
        setupViewPager();

        return rootView;
    }

    private void setupViewPager() {
        // post runs loadCategories on the UI thread after the current work, such as this layout
        // pass, is done.
        mainViewpager.post(new Runnable() {
            @Override
            public void run() {
                loadCategories();
            }
        });
    }

    private void loadCategories() {
        // The call is asynchronous, and the tabs are filled in only when the reply arrives.
        RetrofitClient.getRetrofit().create(ApiService.class).getNewsTypes("3").enqueue(new Callback<TabResponse>() {
            @Override
            public void onResponse(Call<TabResponse> call, Response<TabResponse> response) {
                // A fragment the user has left gets no tabs.
                if (response.body() != null && isAdded()) {
                    Logger.error("response.body().status");
                    // The status is compared as text, so only the exact string "200" builds tabs.
                    if (response.body().status.equals("200")) {
                        ArrayList<String> ids = new ArrayList<>();
                        ArrayList<String> names = new ArrayList<>();
                        // ids and names are filled together, so index i in both refers to the same
                        // category.
                        for (TabResponse.TabItem tabItem : response.body().data
                                ) {
                            ids.add(tabItem.typeID);
                            names.add(tabItem.name);
                        }
                        // For example, three categories give three pages, each loading its own
                        // type id, under three tab titles in the same order.
                        populateTabs(ids, names);

                        Logger.error("Received response for body = " + response.body().data);
                    }
                }
            }

            @Override
            public void onFailure(Call<TabResponse> call, Throwable t) {
                // On failure only a log line is written, and no tabs appear.
                Log.e("Discover  onFailure ", t.toString());
            }
        });
    }


    /**
     * ids must have at least as many entries as names, because names.size() drives the loop and
     * each index is read from ids.
     */
    public void populateTabs(ArrayList<String> ids, ArrayList<String> names) {
        ArrayList<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < names.size(); i++) {
            fragments.add(VideoFragment.newInstance(ids.get(i)));
        }

        // The child fragment manager makes the page fragments belong to this fragment, not to the
        // activity.
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(getChildFragmentManager(), fragments, names);

        mainViewpager.setAdapter(adapter);

        for (int i = 0; i < names.size(); i++) {
            mainViewpagertab.addTab(mainViewpagertab.newTab().setText(adapter.getPageTitle(i)));
        }
        // false selects the first page without a scroll animation.
        mainViewpager.setCurrentItem(0, false);

        // Give the TabLayout the ViewPager
        mainViewpagertab.setupWithViewPager(mainViewpager);
        // Puts the tab indicator fully on the first tab.
        mainViewpagertab.setScrollPosition(0, 0.0f, true);
    }


}
