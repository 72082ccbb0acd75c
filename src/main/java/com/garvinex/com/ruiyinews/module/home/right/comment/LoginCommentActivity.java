/*
 * Shows the comment list for the current access token. onCreate binds views, sets up the toolbar
 * and an adapter over an empty list, then sends an asynchronous Retrofit request for the
 * discussion list. The activity is its own callback: when the body's status is the string "200",
 * its data goes to the adapter, while any other reply or a failure leaves the list empty. The
 * toolbar's navigation icon and back_btn both close the activity.
 */
package com.garvinex.com.ruiyinews.module.home.right.comment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.http.RetrofitClient;
import com.garvinex.com.ruiyinews.model.netentity.CommentItem;
import com.garvinex.com.ruiyinews.model.netentity.ListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginCommentActivity extends AppCompatActivity implements View.OnClickListener,
        Callback<ListResponse> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back_btn)
    View back_btn;
    @BindView(R.id.content_recycler) RecyclerView recycler;

    private ActionBar actionBar;
    private CommentAdapter adapter;
    private List<CommentItem> comments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_comment);
        // Must follow setContentView, since the generated binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        // Created before setupViews because the adapter is built over this list.
        comments = new ArrayList<>();
        setupViews();
        // Runs after setupViews so that the adapter exists when the callback arrives.
        loadComments();
    }

    private void setupViews() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        actionBar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.icon_navbar_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back_btn.setOnClickListener(this);

        adapter = new CommentAdapter(this, comments);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }


    private void loadComments() {
        Retrofit retrofit = RetrofitClient.getRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ListResponse> call = apiService.getDiscussList(BaseApplication.getAccessToken());
        // enqueue returns at once; on Android, Retrofit delivers the callback on the main thread,
        // where the adapter may be updated.
        call.enqueue(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onResponse(Call<ListResponse> call, Response<ListResponse> response) {
        // Retrofit gives a null body for non-2xx replies, and that skips the update just as any
        // status other than "200" does.
        if (response.body() != null && "200".equals(response.body().getStatus())) {
            List<CommentItem> data = response.body().getData();
            adapter.setComments(data);
        }
    }

    @Override
    public void onFailure(Call<ListResponse> call, Throwable t) {

    }
}
