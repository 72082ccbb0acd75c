package com.garvinex.com.ruiyinews.module.home.news;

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
import com.garvinex.com.ruiyinews.model.netentity.NewsPageResponse.NewsPageData;
import com.garvinex.com.ruiyinews.module.home.news.adapter.NewsAdapter;
import com.garvinex.com.ruiyinews.module.home.news.adapter.NewsItemClickListener;
import com.garvinex.com.ruiyinews.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Shows one news category as a list: pull-to-refresh reloads page 1, and load-more appends the
 * next page until totalPages is reached.
 */
public class NewsViewPageFragment extends BaseFragment implements OnLoadMoreListener,OnRefreshListener{

    private  View rootView;
    private String typeId;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private NewsAdapter adapter;
    private ArrayList<Integer> itemTypes;
    private List<NewsPageData.NewsItem> items ;
    private List<NewsPageData.ScrollItem> banners ;
    private int page;
    private int totalPages;

    /**
     * The id is stored under "ID", and onCreate reads it back with the same key, so both must stay
     * in step.
     */
    public static NewsViewPageFragment newInstance(String typeId) {
        NewsViewPageFragment fragment = new NewsViewPageFragment();
        Bundle args = new Bundle();
        args.putString("ID", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getString("ID");
        }
        // Page numbers start at 1, and page is the last one shown. A response for page 1 replaces
        // the lists instead of appending to them.
        page  = 1;
        Logger.error("NewsViewPageFragment/....  id = " +typeId );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root view, with its list and rows, is kept across onCreateView calls, but
        // the views are looked up and the listeners attached again each time.
        if(rootView == null)
            rootView = inflater.inflate(R.layout.fragment_news_view_page,container,false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        swipeToLoadLayout = (SwipeToLoadLayout)rootView.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Posting the load runs it after the current message, once the view has been returned and
        // attached. A kept view that already shows rows is not loaded again.
        if (adapter == null) recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadNews(page);
            }
        });
        return rootView;
    }
    /**
     *当调用此Fragment时，加载新闻信息
     */
    private void loadNews(int page){
        ensureLists();
        Logger.error("调用了 initData");
        Retrofit retrofit = RetrofitClient.getRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<NewsPageResponse> call = apiService.getNewsListByType(typeId,"1",page);
        call.enqueue(new Callback<NewsPageResponse>() {
            @Override
            public void onResponse(Call<NewsPageResponse> call, Response<NewsPageResponse> response) {
                // Retrofit gives a null body for non-2xx responses. The status is compared as the
                // string "200". In either failing case the lists and page are left untouched.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if(response.body()!= null && response.body().status.equals("200")){
                    NewsViewPageFragment.this.page = page;
                    if(page == 1){
                        items.clear();
                        banners.clear();
                        itemTypes.clear();
                    }
                    totalPages = response.body().data.totalPages;
                    for(int i = 0; i < response.body().data.newsData.size();i++){
                        items.add(response.body().data.newsData.get(i));
                    }
                    for(int i = 0;i < response.body().data.scrolls.size();i++){
                        banners.add(response.body().data.scrolls.get(i));
                    }
                    // itemTypes holds each item's type in the same order as items. The adapter reads
                    // itemTypes.get(i) as the view type for items.get(i).
                    for(int i = 0; i < response.body().data.newsData.size();i++){
                        itemTypes.add(response.body().data.newsData.get(i).type);
                    }
                    // Page 1 builds a new adapter over the same list objects; a later page is shown
                    // below the rows already there.
                    if (page == 1) setupRecyclerView(); else adapter.notifyDataSetChanged();
                    Logger.error("Received response for body = " + response.body());
                }
            }

            @Override
            public void onFailure(Call<NewsPageResponse>call, Throwable t) {
                Log.e("Discover  onFailure " , t.toString());
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Each list is created only once. The adapter keeps these instances, so they must be cleared
     * rather than replaced.
     */
    private void ensureLists(){
        if(itemTypes == null){itemTypes = new ArrayList<>();}
        if(items == null){items = new ArrayList<>();}
        if(banners == null){banners = new ArrayList<>();}
    }
    /**
     * 设置recycleview 等控件
     */
    private void setupRecyclerView(){
        recyclerView.stopScroll();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NewsAdapter(items, activity,banners,itemTypes);
        adapter.setOnItemClickListener(new NewsItemClickListener() {
            @Override
            public void onItemClick(String url, String title, String activityid) {
                Intent intent = new Intent();
                intent.setClass(activity,NewsDetailsActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.putExtra("activityid",activityid);
                activity.startActivity(intent);
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {
        ensureLists();
        // totalPages is 0 until the first response, so load-more before then shows the toast. With
        // totalPages 3 and page 3, no request is made. page moves on once the next page is shown.
        if(totalPages > page){
            loadNews(page + 1);
        }else {
            Toast.makeText(BaseApplication.appContext,"已经没有更多了",Toast.LENGTH_SHORT).show();
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Page must be reset before the request so the response clears the old rows.
        page = 1;
        ensureLists();
        loadNews(page);
    }
}
