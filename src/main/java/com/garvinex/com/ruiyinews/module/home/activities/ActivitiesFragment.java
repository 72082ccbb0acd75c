/*
 * Shows a pull-to-refresh, load-more list of news items fetched page by page. onCreateView wires
 * the SwipeToLoadLayout to this fragment and schedules loadData for currentPage. onRefresh asks
 * for page 1, and onLoadMore asks for the next page while totalPages is larger than currentPage.
 * loadData fills three lists (news items, scroll items and item types), which setupRecyclerView
 * passes to a new NewsAdapter on page 1; later pages reach the screen through notifyDataSetChanged
 * on that adapter. A tapped item opens NewsDetailsActivity.
 */
package com.garvinex.com.ruiyinews.module.home.activities;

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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.app.BaseFragment;
import com.garvinex.com.ruiyinews.http.RetrofitClient;
import com.garvinex.com.ruiyinews.model.netentity.NewsPageResponse;
import com.garvinex.com.ruiyinews.module.home.news.NewsDetailsActivity;
import com.garvinex.com.ruiyinews.module.home.news.adapter.NewsAdapter;
import com.garvinex.com.ruiyinews.module.home.news.adapter.NewsItemClickListener;
import com.garvinex.com.ruiyinews.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitiesFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    private RecyclerView recyclerView;
    private List<NewsPageResponse.NewsPageData.NewsItem> newsList;
    private List<NewsPageResponse.NewsPageData.ScrollItem> topList;
    private NewsAdapter adapter;
    /**
     * Inflated on the first onCreateView and reused by later calls.
     */
    private View rootView;
    /**
     * 1-based page, the last one shown; set to 1 in onCreate and onRefresh.
     */
    private int currentPage;
    private SwipeToLoadLayout swipeLayout;
    /**
     * Page count from the last successful response. It is 0 until then, so a load-more before the
     * first success only shows the no-more toast.
     */
    private int totalPages;
    /**
     * One type per entry in newsList, in the same order.
     */
    private ArrayList<Integer> itemTypes;


    public ActivitiesFragment() {
    }


    public static ActivitiesFragment newInstance() {
        return new ActivitiesFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        currentPage = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_view_page, container, false);
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        // The first request waits 500 ms on the RecyclerView's message queue and asks for
        // currentPage, which is 1 on a fresh fragment.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(currentPage);

            }
        }, 500);
        return rootView;
    }


    private void loadData(int page) {
        ensureLists();
        Logger.error("调用了 initData");
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        Call<NewsPageResponse> call = service.getNewsList(page);
                call.enqueue(new Callback<NewsPageResponse>() {
            @Override
            public void onResponse(Call<NewsPageResponse> call, Response<NewsPageResponse> response) {
                // Both spinners stop before the body check, so an empty body still ends the
                // refresh or load-more animation.
                swipeLayout.setRefreshing(false);
                swipeLayout.setLoadingMore(false);
                if (response.body() == null) {
                    return;
                }
                // The status is compared as the string "200"; any other status leaves the lists
                // and currentPage unchanged.
                if (response.body().status.equals("200")) {
                    // Page 1 replaces all three lists, and later pages append to them, so newsList
                    // and itemTypes keep the same length.
                    currentPage = page;
                    if (page == 1) {
                        newsList.clear();
                        topList.clear();
                        itemTypes.clear();
                    }
                    totalPages = response.body().data.totalPages;
                    // Example: page 1 with 10 items, then page 2 with 8, leaves 18 entries in both
                    // newsList and itemTypes. Scroll items from every page also accumulate in
                    // topList.
                    for (int i = 0; i < response.body().data.newsData.size(); i++) {
                        newsList.add(response.body().data.newsData.get(i));
                    }
                    for (int i = 0; i < response.body().data.scrolls.size(); i++) {
                        topList.add(response.body().data.scrolls.get(i));
                    }
                    for (int i = 0; i < (response.body().data.newsData.size()); i++) {
                        itemTypes.add(response.body().data.newsData.get(i).type);
                    }
                    // Page 1 builds a new adapter and resets the scroll position to the top; a
                    // later page is shown below the rows already there.
                    if (page == 1) setupRecyclerView(); else adapter.notifyDataSetChanged();
                    Logger.error("Received response for body = " + response.body());
                }
            }

            @Override
            public void onFailure(Call<NewsPageResponse> call, Throwable t) {
                    Log.e("Discover  onFailure ", t.toString());
                    // Stops both spinners on failure; currentPage stays on the last page shown.
                    swipeLayout.setRefreshing(false);
                    swipeLayout.setLoadingMore(false);
            }
    });
    }

    /**
     * Each list is created only once; page 1 clears these same list objects rather than making new
     * ones.
     */
    private void ensureLists() {
        if (itemTypes == null) {
            itemTypes = new ArrayList<>();
        }
        if (newsList == null) {
            newsList = new ArrayList<>();
        }
        if (topList == null) {
            topList = new ArrayList<>();
        }
    }

    private void setupRecyclerView() {
        // Stops any fling before the layout manager and adapter are replaced.
        recyclerView.stopScroll();
        //创建默认的线性LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NewsAdapter(newsList, activity, topList, itemTypes);
        adapter.setOnItemClickListener(new NewsItemClickListener() {
            @Override
            public void onItemClick(String url, String title, String activityid) {
                // Passes the tapped item's title, url and activityid as extras under those names.
                Intent newsDetailIntent = new Intent();
                newsDetailIntent.setClass(activity, NewsDetailsActivity.class);
                newsDetailIntent.putExtra("title", title);
                newsDetailIntent.putExtra("url", url);
                newsDetailIntent.putExtra("activityid", activityid);
                activity.startActivity(newsDetailIntent);
            }
        });
        //禁止嵌套滚动
        recyclerView.setNestedScrollingEnabled(false);
        //设置Adapter
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onLoadMore() {
        ensureLists();
        //如果当前page小于总页数
        if (totalPages > currentPage) {
            // Example: with totalPages 3, currentPage 2 requests page 3. At currentPage 3 the
            // toast shows and the spinner is stopped here, since no request will stop it.
            loadData(currentPage + 1);
        } else {
            Toast.makeText(BaseApplication.appContext, "已经没有更多了", Toast.LENGTH_SHORT).show();
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reset here as well as in loadData's success branch, so a load-more that arrives before
        // the refresh response counts from page 1.
        currentPage = 1;
        ensureLists();
        loadData(currentPage);
    }

}
