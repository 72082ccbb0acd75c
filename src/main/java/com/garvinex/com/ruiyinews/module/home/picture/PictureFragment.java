/*
 * Shows the picture section as tabs, one per category fetched from the server. Each time the view
 * is created, the fields are bound and the category list for type "2" is requested half a second
 * later. A good reply is turned into parallel lists of ids and names. showPictureTabs then builds
 * one PictureViewPageFragment per category in a pager linked to the tab strip.
 */
package com.garvinex.com.ruiyinews.module.home.picture;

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
import com.garvinex.com.ruiyinews.model.netentity.TypeListResponse;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.http.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PictureFragment extends Fragment {


    /**
     * Copied from the "param1" and "param2" arguments in onCreate. They stay null when the
     * fragment has no arguments.
     */
    private String firstParam;
    private String secondParam;

    @BindView(R.id.main_viewpagertab)
    TabLayout mainViewpagertab;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    /**
     * Inflated once and kept, so a recreated view reuses the same hierarchy. The bind and the
     * delayed load still run on every onCreateView.
     */
    private View rootView;

    public PictureFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle, so they are still there when the system
     * recreates the fragment.
     */
    public static PictureFragment newInstance(String param1, String param2) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_picture, container, false);
        }

        ButterKnife.bind(this, rootView);
        loadDataDelayed();
        return rootView;
    }

    private void loadDataDelayed() {
        // The request is posted on the pager's message queue and starts about 500 ms after
        // onCreateView.
        mainViewpager.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPictureList();
            }
        }, 500);
    }

    private void requestPictureList() {
        // A new ApiService proxy is built from the shared Retrofit instance for each request.
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        Call<TypeListResponse> call = apiService.getNewsCategories("2");

        call.enqueue(new Callback<TypeListResponse>() {
            @Override
            public void onResponse(Call<TypeListResponse> call, Response<TypeListResponse> response) {
                // Tabs are built only for a non-null body whose status is "200", while the user is
                // still here. Any other reply, and any failure, leaves the pager as it was and is
                // only logged.
                if(response.body() != null && isAdded()) {
                    Logger.error("response.body().status");
                    if (response.body().status.equals("200")) {

                        ArrayList<String> typeIDList = new ArrayList<String>();
                        ArrayList<String> titleList = new ArrayList<>();

                        // Ids and names are collected in the same order, so index i in each list
                        // refers to the same category.
                        for (TypeListResponse.TypeItem item : response.body().data) {
                            typeIDList.add(item.typeID);
                            titleList.add(item.name);
                        }
                        showPictureTabs(typeIDList, titleList);
                        Logger.error("Received response for body = " + response.body().data);
                    }
                }
            }

            @Override
            public void onFailure(Call<TypeListResponse> call, Throwable t) {
                Log.e("Discover  onFailure ", t.toString());
            }
        });
    }

    /**
     * Takes two parallel lists. The loop count comes from titles, so typeIds needs at least as
     * many entries. Each category becomes a PictureViewPageFragment keyed by its id. The child
     * fragment manager is used because the pages live inside this fragment.
     */
    public void showPictureTabs(ArrayList<String> typeIds, ArrayList<String> titles) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(PictureViewPageFragment.newInstance(typeIds.get(i)));
        }
        // 创建ViewPagerAdapter适配器
        MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        mainViewpager.setAdapter(mainViewPagerAdapter);
        for (int i = 0; i < titles.size(); i++) {
            mainViewpagertab.addTab(mainViewpagertab.newTab().setText(mainViewPagerAdapter.getPageTitle(i)));
        }
        // Opens on the first category without a scroll animation and moves the tab strip to it.
        // setupWithViewPager keeps tab taps and page swipes in step.
        mainViewpager.setCurrentItem(0, false);
        mainViewpagertab.setupWithViewPager(mainViewpager);
        mainViewpagertab.setScrollPosition(0, 0, true);

    }
}
