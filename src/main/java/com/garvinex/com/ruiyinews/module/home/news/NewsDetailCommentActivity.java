/*
 * Screen where the user types a comment and posts it for one article. onCreate binds the views and
 * reads the article id and channel id from the launching intent. The toolbar arrow and the cancel
 * button then finish the screen, and the commit button hands the typed text to commitComment.
 * commitComment signs the access token and message with a timestamp and sends them through
 * ApiService. This activity is the Retrofit callback, so onResponse and onFailure report the
 * result with a toast.
 */
package com.garvinex.com.ruiyinews.module.home.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.netentity.StatusOnlyResponse;
import com.garvinex.com.ruiyinews.utils.SignUtil;
import com.garvinex.com.ruiyinews.http.RetrofitClient;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评论页
 * 传入参数：long newsID 评论对应的文章ID
 * 传入参数：int menuID 该文章来自哪个频道
 */
public class NewsDetailCommentActivity extends AppCompatActivity implements View.OnClickListener, Callback<StatusOnlyResponse> {
    @BindView(R.id.cancel)
    Button cancle;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input)
    EditText input;

    private ActionBar actionBar;
    /**
     * Read from the newsID extra and narrowed to int when the comment is sent.
     */
    private long newsId;
    private int menuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_comment);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Either value is -1 when its extra is absent, and that value is sent to the server
        // unchanged.
        newsId = intent.getLongExtra("newsID", -1);
        menuId = intent.getIntExtra("menuID", -1);

        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both buttons share this activity's onClick, which dispatches on the view id.
        cancle.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.commit:
                // The text is sent exactly as typed, including an empty string; it is not trimmed
                // or checked here.
                String message = input.getText().toString();
                commitComment(message);
                break;
        }
    }

    private void commitComment(String message) {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // Milliseconds since the epoch as a decimal string. The same string goes into the
        // signature and into the request, so both must come from this one value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String accessToken = BaseApplication.getAccessToken();

        //计算签名
        List<String> values = Arrays.asList(accessToken, message);
        // SignUtil.sign receives the token and the message in that order, together with the
        // timestamp; changing the list or its order changes the sign value sent below.
        String sign = SignUtil.sign(values, timestamp);


        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse or onFailure to this activity on the main thread.
        apiService.postComment(accessToken, (int) newsId, menuId, message, sign, timestamp)
                .enqueue(this);

    }

    @Override
    public void onResponse(Call<StatusOnlyResponse> call, Response<StatusOnlyResponse> response) {
        StatusOnlyResponse body = response.body();
        // Only a body with status "200" shows success and closes the screen. Any other status,
        // and a null body, shows the failure toast and keeps the screen open.
        if (body != null) {
            String status = body.getStatus();
            if ("200".equals(status)) {
                Toast.makeText(BaseApplication.appContext, "评论成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(BaseApplication.appContext, "评论失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(BaseApplication.appContext, "评论失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Call<StatusOnlyResponse> call, Throwable t) {
        // Connection and conversion errors arrive here. The throwable is only logged at debug
        // level, and the screen stays open so the text can be sent again.
        Log.d(getClass().getSimpleName(), t.toString());
        Toast.makeText(BaseApplication.appContext, "评论失败", Toast.LENGTH_SHORT).show();
    }
}
