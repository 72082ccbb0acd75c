package com.garvinex.com.ruiyinews.module.home.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.app.BaseFragment;
import com.garvinex.com.ruiyinews.http.RetrofitClient;
import com.garvinex.com.ruiyinews.module.home.video.adapter.VideoAdapter;
import com.garvinex.com.ruiyinews.module.home.video.adapter.VideoClickListener;
import com.garvinex.com.ruiyinews.model.netentity.VideoResponse;
import com.garvinex.com.ruiyinews.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one video category as a paged list that refreshes and loads more. The "url" argument holds
 * the category id that VideoMainFragment passes to newInstance.
 */
public class VideoFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    private static final String ARG_PARAM1 = "url";
    private String typeId;
    private View rootView;

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private List<VideoResponse.VideoPageData.VideoItem> videoList;

    /**
     * One-based counter of the last page shown. onCreate sets it to 1, and a shown reply moves it
     * to that reply's page; onLoadMore asks for the next one only while it is below totalPages.
     */
    private int page;
    private int totalPages;

    private VideoAdapter adapter;

    public VideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of VideoFragment.
     */
    public static VideoFragment newInstance(String typeId) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getString(ARG_PARAM1);
        }
        page = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, but the lookups and listeners below
        // run on every call. A kept view that already shows rows is not loaded again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_picture_view_page, container, false);
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);

        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        if (adapter == null) recyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                loadPage(page);
            }

        }, 500);
        return rootView;
    }

    /***
     * Loads the given page of videos.
     */
    private void loadPage(int page) {
        // Makes sure videoList exists before the callback appends to it.
        initList();

        Logger.error("调用了 initData");
        RetrofitClient.getRetrofit().create(ApiService.class).getVideoNews(typeId, page).enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                // Both indicators are cleared because the same callback serves both refresh
                // and load-more, whatever the reply.
                swipeLayout.setRefreshing(false);
                swipeLayout.setLoadingMore(false);
                if (response.body() != null && response.body().status.equals("200")) {
                    // A reply for page 1 clears the list, so later pages are appended after
                    // earlier ones.
                    VideoFragment.this.page = page;
                    if (page == 1) {
                        videoList.clear();
                    }
                    // Every successful response replaces totalPages, and onLoadMore compares page
                    // against it.
                    totalPages = response.body().data.totalPages;
                    for (int i = 0; i < response.body().data.newsData.size(); i++) {
                        videoList.add(response.body().data.newsData.get(i));
                    }
                    // Page 1 builds a new adapter over the same shared list; a later page is
                    // shown below the rows already there.
                    if (page == 1) setupRecyclerView(); else adapter.notifyDataSetChanged();

                    Logger.error("Received response for body = " + response.body());
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                Log.e("Discover  onFailure ", t.toString());
                swipeLayout.setRefreshing(false);
                swipeLayout.setLoadingMore(false);
            }
        });
    }

    private void initList() {
        if (videoList == null) {
            videoList = new ArrayList<VideoResponse.VideoPageData.VideoItem>();
        }
    }

    private void setupRecyclerView() {
        recyclerView.stopScroll();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new VideoAdapter(videoList, activity);
        adapter.setClickListener(new VideoClickListener() {
            @Override
            public void onVideoClick(String videoUrl, String title, String videoID) {
                Intent intent = new Intent();
                intent.setClass(activity, VideoDetailsActivity.class);
                intent.putExtra("URL", videoUrl);
                intent.putExtra("title", title);
                intent.putExtra("videoId", videoID);
                activity.startActivity(intent);
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onLoadMore() {
        initList();

        // For example, with totalPages 3, page 2 loads page 3, while page 3 shows the toast and
        // stops the load-more indicator.
        if (totalPages > page) {
            loadPage(page + 1);
        } else {
            Toast.makeText(BaseApplication.appContext, "已经没有更多了", Toast.LENGTH_SHORT).show();
            swipeLayout.setLoadingMore(false);

        }
    }

    @Override
    public void onRefresh() {
        // reset to page1
        page = 1;
        initList();
        loadPage(page);

    }
}
