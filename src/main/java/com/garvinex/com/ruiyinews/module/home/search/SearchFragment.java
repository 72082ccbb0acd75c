/*
 * Searches news by keyword and keeps a history of the keywords entered. The history is read from
 * SharedPreferences when the view is created and shown in one RecyclerView. It grows on each
 * search button press and is written back on every onPause. Results arrive through an asynchronous
 * Retrofit call whose callback is this fragment, and they are pushed into a second RecyclerView.
 * The two lists swap visibility: a search shows the results, and clearing the box shows the
 * history again.
 */
package com.garvinex.com.ruiyinews.module.home.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.app.BaseFragment;
import com.garvinex.com.ruiyinews.http.RetrofitClient;
import com.garvinex.com.ruiyinews.model.netentity.NewsEnvelope;
import com.garvinex.com.ruiyinews.model.netentity.NewsSummary;
import com.garvinex.com.ruiyinews.module.home.search.adapter.SearchHistoryAdapter;
import com.garvinex.com.ruiyinews.module.home.search.adapter.SearchResultAdapter;
import com.garvinex.com.ruiyinews.utils.ActivityNavigator;
import com.garvinex.com.ruiyinews.utils.SignUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc 搜索界面
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener, Callback<NewsEnvelope> {
    private EditText searchEdit;
    private RecyclerView historyView;
    private RecyclerView resultView;
    private List<NewsSummary> results;
    private List<String> history;
    private SearchResultAdapter resultAdapter;
    private SearchHistoryAdapter historyAdapter;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The history must be loaded here, before onViewCreated builds the history adapter from
        // the same list.
        history = loadHistory();
        if (history == null) {
            history = new ArrayList<>();
        }

        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEdit = (EditText) view.findViewById(R.id.et_search);

        historyView = (RecyclerView) view.findViewById(R.id.search_history);
        // The adapter receives the same list object that addHistory changes, which is why
        // addHistory only needs to call notifyDataSetChanged.
        historyAdapter = new SearchHistoryAdapter(getContext(), history);
        historyView.setLayoutManager(new LinearLayoutManager(getContext()));
        historyView.setAdapter(historyAdapter);

        resultView = (RecyclerView) view.findViewById(R.id.search_item);
        // The results list stays hidden until a search is made.
        resultView.setVisibility(View.GONE);
        resultView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultAdapter = new SearchResultAdapter(results, getContext());
        resultView.setAdapter(resultAdapter);

        historyAdapter.setOnItemClickListener(new SearchHistoryAdapter.HistoryClickListener() {
            @Override
            public void onItemClick(View view) {
                // The keyword is read from the tapped row's tag. Setting the selection to its
                // length puts the cursor after the text before the search starts.
                String keyword = (String) view.getTag();
                historyView.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                searchEdit.setText(keyword);
                searchEdit.setSelection(keyword.length());
                search(keyword);
            }
        });
        resultAdapter.setOnItemClickListener(new SearchResultAdapter.ResultClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityNavigator.startNewsDetailsActivity(getContext(), (NewsSummary) view.getTag());
            }
        });
        view.findViewById(R.id.et_search_btn).setOnClickListener(this);
        view.findViewById(R.id.clear).setOnClickListener(this);
    }

    /**
     * Returns null for a null set rather than an empty list; onCreateView relies on this to detect
     * that no history has been saved.
     */
    private List<String> toList(Set<String> set) {
        List<String> items = null;
        if (set != null) {
            items = new ArrayList<>();
            for (String s : set) {
                items.add(s);
            }
        }
        return items;
    }

    /**
     * A HashSet drops both order and duplicates, so after a reload the history follows the set's
     * iteration order, not the order the keywords were entered.
     */
    private Set<String> toSet(List<String> items) {
        Set<String> set = null;
        if (items != null) {
            set = new HashSet<>();
            for (String s : items) {
                set.add(s);
            }
        }
        return set;
    }

    private void saveHistory(List<String> items) {
        Set<String> data = toSet(items);
        SharedPreferences preferences = getContext().getSharedPreferences("search_datas", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // The history is stored as a string set under "search_data" in the "search_datas"
        // preferences file, the same keys loadHistory reads.
        edit.putStringSet("search_data", data);
        // apply() commits to memory at once and writes to disk in the background, so onPause does
        // not wait for file I/O.
        edit.apply();
    }

    private List<String> loadHistory() {
        SharedPreferences preferences = getContext().getSharedPreferences("search_datas", Context.MODE_PRIVATE);
        return toList(preferences.getStringSet("search_data", null));
    }

    private void addHistory(String key) {
        // A key is rejected if it is null or made up only of spaces. For example, "  " becomes ""
        // after replaceAll and is skipped, while other whitespace such as tabs is not stripped.
        if (history != null && key != null && !"".equals(key.replaceAll(" ", ""))) {
            // Duplicates are checked by exact match, so "news" entered twice is stored once, but
            // "news " is a separate entry.
            if (!history.contains(key)) {
                history.add(key);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The history is saved on every pause, so keywords added during this visit survive leaving
        // the screen.
        saveHistory(history);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search_btn:
                historyView.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                String key = searchEdit.getText().toString();
                // The search runs for any text, including empty, while addHistory filters out
                // blank keys before recording them.
                search(key);
                addHistory(key);
                break;
            case R.id.clear:
                // Clearing only empties the box and swaps the lists; the results adapter keeps its
                // last items until the next search.
                searchEdit.setText("");
                historyView.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.GONE);
                break;
        }
    }

    private void search(String key) {
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        // The same millisecond timestamp string is used both in the signature and as its own
        // request parameter.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The signature covers the keyword and the page as the string "0", matching the literal 0
        // sent as the page argument. enqueue runs the request off the main thread.
        Call<NewsEnvelope> call = service.searchNews(key, 0, SignUtil.sign(Arrays.asList(key, "0"), timeStamp), timeStamp);
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<NewsEnvelope> call, Response<NewsEnvelope> response) {
        // A missing body is ignored without any message. Otherwise the envelope's status is
        // compared with the string "200", and only a match replaces the result list.
        if (response.body() != null) {
            if ("200".equals(response.body().getStatus())) {
                System.out.println(System.currentTimeMillis());
                resultAdapter.setItems(response.body().getData().getItems());
            } else {
                Toast.makeText(BaseApplication.appContext, "搜索失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<NewsEnvelope> call, Throwable t) {
        // Network or parsing failures show the same short failure toast as a non-200 status.
        Toast.makeText(BaseApplication.appContext, "搜索失败", Toast.LENGTH_SHORT).show();
    }
}
