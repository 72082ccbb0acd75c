/*
 * Shows the detail of one tip: onCreate binds views, sets up a back-arrow toolbar, reads the tip
 * id from the intent and sends a signed request, and onResponse fills in the title, text and
 * images from the reply. The request is asynchronous and the activity itself is the callback, so
 * the content appears only after the reply arrives.
 */
package com.garvinex.com.ruiyinews.module.home.right;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.netentity.ArticleBlock;
import com.garvinex.com.ruiyinews.model.netentity.NewsTopResponse;
import com.garvinex.com.ruiyinews.utils.ImageLoader;
import com.garvinex.com.ruiyinews.utils.SignUtil;
import com.garvinex.com.ruiyinews.http.RetrofitClient;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrokeItemDetailActivity extends AppCompatActivity implements Callback<NewsTopResponse> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ActionBar actionBar;
    /**
     * Holds -1 when the launching intent had no "tipId" extra, and that value is still sent.
     */
    private int tipId;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.broke_ll)
    LinearLayout broke_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broke_item_detail);
        // Must follow setContentView so the bound views exist, and must come before initToolbar,
        // which uses toolbar.
        ButterKnife.bind(this);
        initToolbar();
        tipId = getIntent().getIntExtra("tipId", -1);
        loadDetail();

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Clears the default title the action bar would otherwise show.
            actionBar.setTitle("");
        }
        toolbar.setNavigationIcon(R.drawable.icon_navbar_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadDetail() {
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String accessToken = BaseApplication.getAccessToken();
        // The signature covers the access token and the tip id in that order, plus the timestamp;
        // the same timestamp string is passed with the request.
        String sign = SignUtil.sign(Arrays.asList(accessToken, String.valueOf(tipId)), timestamp);
        Call<NewsTopResponse> call = service.getTip(accessToken, tipId, sign, timestamp);
        // Retrofit on Android delivers onResponse or onFailure on the main thread, so views can be
        // changed there.
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<NewsTopResponse> call, Response<NewsTopResponse> response) {
        // Success means a body whose title equals the string "200". Any other result, or a
        // screen already closed, leaves the screen as laid out.
        if (response.body() != null && "200".equals(response.body().getTitle()) && !isFinishing()) {
            List<ArticleBlock> items = response.body().getItems();
            if (items != null && items.size() > 0) {
                // Only the first block is shown, and any further blocks are ignored.
                ArticleBlock item = items.get(0);
                title.setText(item.getTitle());
                comment.setText(item.getContent());
                List<String> imgs = item.getImg();
                if (imgs != null && imgs.size() > 0) {
                    for (String url :
                            imgs) {
                        // Entries made only of spaces are skipped. For example, "  " becomes ""
                        // and adds nothing, while " a.jpg " is kept and used as given, spaces
                        // included.
                        if (!"".equals(url.replaceAll(" ", ""))) {
                            // Images are appended after whatever broke_ll already holds, in list
                            // order.
                            broke_ll.addView(createImageView(url));
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<NewsTopResponse> call, Throwable t) {

    }

    public View createImageView(String url) {
        // Inflated with broke_ll as parent but not attached, so it gets LinearLayout params and
        // the caller decides when to add it.
        View view = LayoutInflater.from(this).inflate(R.layout.image_item, broke_ll, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        ImageLoader.display(this, imageView, url);
        return view;
    }
}
