/*
 * Lists the news records from NewsStore in the order getNewsByTime returns them, and opens
 * NewsDetailsActivity for a tapped one. onCreateView inflates the root only once and reuses it on
 * later calls. Each time the view is created it posts loadFavorites to the RecyclerView, so the
 * store is read after the view has been returned. loadFavorites refills one kept list, and
 * showNews attaches a fresh adapter with its click handler.
 */
package com.garvinex.com.ruiyinews.module.home.right.favor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.app.BaseFragment;
import com.garvinex.com.ruiyinews.model.realm.NewsRecord;
import com.garvinex.com.ruiyinews.model.realm.NewsStore;
import com.garvinex.com.ruiyinews.module.home.news.NewsDetailsActivity;
import com.garvinex.com.ruiyinews.module.home.news.adapter.NewsItemClickListener;
import com.garvinex.com.ruiyinews.module.home.right.favor.adapter.NewsFavorAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavorNewsFragment extends BaseFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private List<NewsRecord> items;
    private NewsFavorAdapter adapter;
    private NewsStore store;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.favor_news_fragment, container, false);
        }
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycle_view);
        // Posting defers the store read to a later pass of the main thread's message queue, after
        // onCreateView has returned.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadFavorites();
            }
        });
        return rootView;
    }

    private void loadFavorites() {
        if (store == null) {
            // Built lazily with the application context and kept for later reloads.
            store = new NewsStore(BaseApplication.appContext);
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        // Clearing first stops repeated loads from duplicating records.
        items.clear();
        items.addAll(store.getNewsByTime());
        // With no records and no adapter yet, none is set and the list stays blank; a shown list
        // gets a new adapter over what is left.
        if (items.size() > 0 || adapter != null) {
            showNews(items);
        }
    }

    private void showNews(List<NewsRecord> items) {
        // Halts any running fling before the adapter is swapped.
        recyclerView.stopScroll();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Every call sets a new adapter over the same list instead of notifying the old one.
        adapter = new NewsFavorAdapter(items, activity);
        adapter.setListener(new NewsItemClickListener() {
            @Override
            public void onItemClick(String url, String title, String activityId) {
                Intent it = new Intent();
                it.setClass(activity, NewsDetailsActivity.class);
                it.putExtra("title",title);
                it.putExtra("url", url);
                it.putExtra("activityid", activityId);
                activity.startActivity(it);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public String getTitle() {
        return "新闻";
    }
}
