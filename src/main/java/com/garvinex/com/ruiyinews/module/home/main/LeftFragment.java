/*
 * Shows the left menu's seven rows and turns a tap on any of them into a MainActivity.selectTab
 * call with a fixed tab index and title. The ButterKnife binder fills the fields and attaches the
 * click listeners during onCreateView; the fragment declares no other state.
 */
package com.garvinex.com.ruiyinews.module.home.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.app.BaseFragment;
import com.garvinex.com.ruiyinews.module.home.MainActivity;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LeftFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LeftFragment extends BaseFragment {

    @BindView(R.id.search_btn)
    RelativeLayout searchBtn;
    @BindView(R.id.news_btn)
    RelativeLayout newsBtn;
    @BindView(R.id.images_btn)
    RelativeLayout imagesBtn;
    @BindView(R.id.videos_btn)
    RelativeLayout videosBtn;
    @BindView(R.id.discover_btn)
    RelativeLayout discoverBtn;
    @BindView(R.id.activity_btn)
    RelativeLayout activityBtn;
    @BindView(R.id.us_btn)
    RelativeLayout usBtn;

    public static LeftFragment newInstance() {
        return new LeftFragment();
    }



    public LeftFragment() {
        // Required empty public constructor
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
        View view =  inflater.inflate(R.layout.left_menu_fragment, container,
                false);
        // Binding attaches the listeners that route taps to onClick; without it the rows stay
        // unclickable and the fields stay null.
        ButterKnife.bind(this,view);
        return view;

    }
    @OnClick({R.id.search_btn,R.id.news_btn,R.id.images_btn,R.id.videos_btn,R.id.discover_btn,R.id.activity_btn,R.id.us_btn})
    public void onClick(View view) {
        // activity comes from BaseFragment; this cast runs before the switch, so a host other than
        // MainActivity throws ClassCastException on any tap.
        MainActivity mainActivity = (MainActivity) activity;
        // Indices follow the menu order from 0 to 6, so the discover row, for example, selects tab
        // 4 with its fixed label; only the news row reads its title from a string resource.
        switch (view.getId()) {
            case R.id.search_btn://搜索
                mainActivity.selectTab(0, "搜索");
                break;
            case R.id.news_btn://新闻
                mainActivity.selectTab(1, getResources().getString(R.string.app_name_old));
                break;
            case R.id.images_btn:
                mainActivity.selectTab(2, "图集");
                break;
            case R.id.videos_btn:
                mainActivity.selectTab(3, "视频");
                break;
            case R.id.discover_btn:
                mainActivity.selectTab(4, "发现");
                break;
            case R.id.activity_btn:
                mainActivity.selectTab(5, "活动");
                break;
            case R.id.us_btn:
                mainActivity.selectTab(6, "我们");
                break;
        }
    }

}
