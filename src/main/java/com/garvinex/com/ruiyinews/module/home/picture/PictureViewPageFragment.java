/*
 * Shows one category's picture news as a paged list with pull-to-refresh and load-more. The first
 * load is posted when the view is made, refresh reloads page 1, and load-more asks for pageNumber
 * + 1 while totalPages is larger. loadPage fetches a page, stops both spinners and, on success,
 * replaces or appends to newsList. Tapping a row opens PictureDetailsActivity with that item under
 * "ITEM".
 */
package com.garvinex.com.ruiyinews.module.home.picture;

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
import com.garvinex.com.ruiyinews.model.netentity.MainPictureItem;
import com.garvinex.com.ruiyinews.module.home.picture.adapter.PictureAdapter;
import com.garvinex.com.ruiyinews.module.home.picture.adapter.PictureItemClickListener;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.http.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PictureViewPageFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Category id from the "ID" argument. It is passed to getPictureNews with each page number.
     */
    private String typeId;


    /**
     * pageNumber is the last page shown. totalPages comes from the latest good reply and stays
     * 0 before one arrives, so load-more at that point reports that there is nothing more.
     */
    private int pageNumber;
    private int totalPages;

    /**
     * Looked up again each time the view is created, since onCreateView can run again for a kept
     * rootView.
     */
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;

    /**
     * Stays null until the first page-1 reply. Whether it is null decides if onCreateView starts a
     * load.
     */
    private PictureAdapter pictureAdapter;

    /**
     * Shared by the adapter and loadPage. It is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<MainPictureItem.DataBean.NewsDataBean> newsList;


    private View rootView;

    public PictureViewPageFragment() {
        // Required empty public constructor
    }

    public static PictureViewPageFragment newInstance(String id) {
        PictureViewPageFragment fragment = new PictureViewPageFragment();
        Bundle args = new Bundle();
        args.putString("ID", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getString("ID");
        }
        // Reset to 1 only here and in onRefresh.
        pageNumber = 1;
        Logger.error("PictureViewPageFragment/.... " + " id = " + typeId);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_picture_view_page, container, false);
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        // The first load is posted to the list's queue rather than run inline. A kept view that
        // already shows rows is not loaded again.
        if (pictureAdapter == null) recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadPage(pageNumber);
            }
        });
        return rootView;
    }

    /**
     * page is final so the callback uses the page it asked for, not whatever pageNumber holds when
     * the reply arrives.
     */
    private void loadPage(final int page) {
        ensureList();
        Logger.error("调用了 initData");
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        Call<MainPictureItem> call = apiService.getPictureNews(typeId,page);
        call.enqueue(new Callback<MainPictureItem>() {
            @Override
            public void onResponse(Call<MainPictureItem> call, Response<MainPictureItem> response) {

                // Only a non-null body with ret "200" changes the list and pageNumber.
                swipeLayout.setRefreshing(false);
                // Both spinners are stopped on every reply, good or not, so neither is left
                // running.
                swipeLayout.setLoadingMore(false);
                if (response.body() != null && response.body().status.equals("200")) {

                    // This checks the page of this reply. On page 1 the list is replaced; on later
                    // pages the reply is appended.
                    pageNumber = page;
                    if (page == 1) {
                        newsList.clear();
                    }
                    // Taken from each good reply, so a change in the server's count moves the
                    // load-more limit.
                    totalPages = response.body().data.totalPages;
                    for (int i = 0; i < response.body().data.newsData.size(); i++) {
                        newsList.add(response.body().data.newsData.get(i));
                    }
                    // Page 1 rebuilds the layout manager and adapter; a later page is shown below
                    // the rows already there.
                    if (page == 1) setupRecycler(); else pictureAdapter.notifyDataSetChanged();

                    Logger.error("Received response for body = " + response.body());

                }
            }

            @Override
            public void onFailure(Call<MainPictureItem> call, Throwable t) {
                Log.e("Discover  onFailure ", t.toString());
                swipeLayout.setRefreshing(false);
                swipeLayout.setLoadingMore(false);
            }
        });
    }

    private void ensureList() {
        if (null == newsList) {
            newsList = new ArrayList<MainPictureItem.DataBean.NewsDataBean>();
        }
    }

    /**
     * Builds a fresh layout manager and adapter over newsList. stopScroll first ends any fling
     * before the layout manager is swapped.
     */
    private void setupRecycler() {

        recyclerView.stopScroll();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        pictureAdapter = new PictureAdapter(newsList, activity);
        pictureAdapter.setOnItemClickListener(new PictureItemClickListener() {
            @Override
            public void onItemClick(MainPictureItem.DataBean.NewsDataBean item) {
                Intent intent = new Intent();
                intent.setClass(activity, PictureDetailsActivity.class);
                // The item is put as a Parcelable extra, which PictureDetailsActivity reads back
                // with getParcelableExtra("ITEM").
                intent.putExtra("ITEM", item);
                activity.startActivity(intent);
            }
        });
        // Nested scrolling is turned off so the list does not pass its scrolling to a parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(pictureAdapter);
    }

    @Override
    public void onLoadMore() {
        // Ensures a list exists, so a load-more that comes before any load still has a list to
        // append to.
        ensureList();
        // pageNumber moves forward only once the next page's reply is shown, so a failed request
        // is asked for again.
        if (totalPages > pageNumber) {
            // For example, with totalPages 4 and pageNumber 2 this asks for page 3. Once page 4
            // has been shown, the toast appears instead.
            loadPage(pageNumber + 1);
        } else {
            Toast.makeText(BaseApplication.appContext, "已经没有更多了", Toast.LENGTH_SHORT).show();
            // The spinner is stopped here by hand because no request runs that would stop it.
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request, so the next load-more counts from page 1 even if this refresh
        // fails.
        pageNumber = 1;
        ensureList();
        loadPage(pageNumber);
    }
}
