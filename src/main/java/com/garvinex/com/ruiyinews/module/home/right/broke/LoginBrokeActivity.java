/*
 * Lists tip items page by page from getTipList, and opens the submit form or an item's detail
 * screen on click. currentPage and totalPages are shared state. onLoadMore raises the page before
 * calling loadBrokeList, the response replaces or appends rows, and a failed page above 1 lowers
 * the page again. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 * In between, an EmptyHolder event resets it to page 1 and reloads. Every request is signed from
 * the access token and page number with a fresh timestamp.
 */
package com.garvinex.com.ruiyinews.module.home.right.broke;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.holder.EmptyHolder;
import com.garvinex.com.ruiyinews.model.netentity.TipResponse;
import com.garvinex.com.ruiyinews.utils.ActivityNavigator;
import com.garvinex.com.ruiyinews.utils.SignUtil;
import com.garvinex.com.ruiyinews.http.RetrofitClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginBrokeActivity extends AppCompatActivity implements View.OnClickListener, OnLoadMoreListener, Callback<TipResponse> {

    @BindView(R.id.broke_recycler) RecyclerView recycler;

    @BindView(R.id.broke_ll)
    View broke_ll;

    @BindView(R.id.back_btn)
    View back_btn;

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * The same list object is given to HistoryAdapter; later pages are appended to it directly.
     */
    private List<TipResponse.TipData.TipItem> brokeList;
    private HistoryAdapter brokeAdapter;

    private SwipeToLoadLayout swipeLayout;

    private ActionBar actionBar;
    private int currentPage = 1;
    /**
     * Stays 0 until the first successful response, so a load-more before then shows the no-more
     * toast.
     */
    private int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_broke);
        ButterKnife.bind(this);
        loadBrokeList();
        setupViews();
        EventBus.getDefault().register(this);

    }



    private void setupViews() {

        brokeList = new ArrayList<>();
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }

        toolbar.setNavigationIcon(R.drawable.icon_navbar_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        broke_ll.setOnClickListener(this);
        back_btn.setOnClickListener(this);

        brokeAdapter = new HistoryAdapter(this, brokeList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(brokeAdapter);
        brokeAdapter.setOnHistoryClickListener(new HistoryAdapter.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(View view) {
                // Each row's tag holds its TipItem; a tipId that is not numeric makes
                // Integer.parseInt throw.
                TipResponse.TipData.TipItem tipItem = (TipResponse.TipData.TipItem) view.getTag();
                ActivityNavigator.startBrokeItemDetailActivity(LoginBrokeActivity.this, Integer.parseInt(tipItem.getTipId()));
            }
        });

        // Looked up with findViewById because it is not among the bound fields; onLoadMore is its
        // only listener here.
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.broke_ll:
                ActivityNavigator.startBrokeDetailActivity(this);
                break;
        }
    }

    private void loadBrokeList() {

        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The sign covers the access token and the page, so both must match what is sent.
        String accessToken = BaseApplication.getAccessToken();

        List<String> membersValues = Arrays.asList(accessToken, String.valueOf(currentPage));
        String sign = SignUtil.sign(membersValues, timeStamp);
        // The page is sent as-is, so currentPage must already be raised or reset before this call.
        Call<TipResponse> call = apiService.getTipList(accessToken, currentPage, sign, timeStamp);

        call.enqueue(this);

    }

    @Override
    public void onResponse(Call<TipResponse> call, Response<TipResponse> response) {

        // Example: a load-more raises page 2 to 3. If page 3 comes back without status 200, the
        // page drops back to 2, and the next load-more asks for 3 again.
        if (response.body() != null && "200".equals(response.body().getStatus())) {
            TipResponse.TipData tipData = response.body().getData();
            totalPages = tipData.getTotalPages();
            // Page 1 replaces the rows; a later page is added below them.
            if (currentPage == 1) {
                brokeAdapter.replaceItems(tipData.getTipList());
            } else {
                brokeList.addAll(tipData.getTipList());
                brokeAdapter.notifyDataSetChanged();
            }
        } else if (currentPage > 1) {
            currentPage--;
        }
        // Runs on every path, so the load-more indicator always stops.
        swipeLayout.setLoadingMore(false);

    }

    /**
     * POSTING runs on the poster's thread; BrokeDetailActivity posts this from its Retrofit
     * response after a successful submit.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateBroke(EmptyHolder event) {
        // Reloads from page 1, where a new tip shows first.
        currentPage = 1;
        loadBrokeList();
    }

    @Override
    public void onFailure(Call<TipResponse> call, Throwable t) {
        // The page that failed is asked for again by the next load-more.
        if (currentPage > 1) {
            currentPage--;
        }
        swipeLayout.setLoadingMore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // With totalPages 3: at page 2 the page becomes 3 and loads; at page 3 only the toast
        // shows and loading stops.
        if (totalPages > currentPage) {
            currentPage++;
            loadBrokeList();
        } else {
            Toast.makeText(BaseApplication.appContext, "已经没有更多了", Toast.LENGTH_SHORT).show();

            swipeLayout.setLoadingMore(false);
        }
    }
}
