/*
 * Shows a video page in a web view with actions below it for writing and viewing comments,
 * toggling a favorite, and sharing. onCreate reads the page URL, title and video id from the
 * intent extras "URL", "title" and "videoId". It then sets the favorite icon from the VideoStore,
 * builds the toolbar and loads the page. Clicks bound through ButterKnife arrive in onClick, which
 * checks login before opening comment screens, toggles the stored favorite, or opens a bottom
 * sheet of share targets. Share results return through onActivityResult into the UMeng share API
 * and are shown by shareListener as toasts.
 */
package com.garvinex.com.ruiyinews.module.home.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.adapter.ShareAdapter;
import com.garvinex.com.ruiyinews.adapter.ShareItem;
import com.garvinex.com.ruiyinews.app.BaseActivity;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.realm.VideoRecord;
import com.garvinex.com.ruiyinews.model.realm.VideoStore;
import com.garvinex.com.ruiyinews.module.login.SignInActivity;
import com.garvinex.com.ruiyinews.utils.ActivityNavigator;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.utils.ShareHelper;
import com.garvinex.com.ruiyinews.utils.ShareUtils;
import com.garvinex.com.ruiyinews.utils.ToastUtils;
import com.garvinex.com.ruiyinews.widget.ProgressWebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * 视频详情
 */

public class VideoDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view_video)
    ProgressWebView mWebView;
    @BindView(R.id.action_write_comment_frame)
    FrameLayout actionWriteCommentFrame;
    @BindView(R.id.action_view_comment_frame)
    FrameLayout actionViewCommentFrame;
    @BindView(R.id.action_favor_frame)
    FrameLayout actionFavorFrame;
    @BindView(R.id.action_share_frame)
    FrameLayout actionShareFrame;
    @BindView(R.id.action_listen_frame)
    FrameLayout actionListenFrame;
    @BindView(R.id.tool_frame)
    FrameLayout toolFrame;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.action_favor)
    ImageView actionFavor;
    private String title;
    private String url;
    private ActionBar actionBar;
    /**
     * Behavior of the layout's own bottomSheet view; showShareSheet only collapses it when it is
     * expanded.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private View bottomSheet;
    /**
     * The share dialog currently shown, reset to null when it is dismissed.
     */
    private BottomSheetDialog shareDialog;
    /**
     * Behavior of the share dialog's sheet container, used to hide that sheet once a target is
     * picked.
     */
    private BottomSheetBehavior<View> shareSheetBehavior;
    private String videoId;
    /**
     * Created in onCreate from the application context; it answers whether the video id is saved,
     * and adds or deletes records.
     */
    private VideoStore favorDao;
    /**
     * Built on the first share and reused by every later share from this activity.
     */
    private UMImage shareMedia;
    /**
     * Each callback shows a toast with the platform name followed by a success, failure or cancel
     * message, using the application context.
     */
    UMShareListener shareListener = new UMShareListener() {


        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show(BaseApplication.appContext, platform + "分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show(BaseApplication.appContext, platform + "分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(BaseApplication.appContext, platform + "分享取消了");

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        // Binding has to follow setContentView and come before any @BindView field such as
        // actionFavor is used.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(null);
        // Any of these extras is null if the caller leaves it out; that null reaches the favorite
        // lookup and the web view load.
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("title");
        videoId = getIntent().getStringExtra("videoId");
        // On a new instance the store is null, so this creates exactly one store per activity.
        if (favorDao == null) {
            favorDao = new VideoStore(BaseApplication.appContext);
        }
        // The filled icon marks a video that is already saved; otherwise the layout's default icon
        // stays.
        if (favorDao.containsVideo(videoId)) {
            actionFavor.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_favor2));
        }
        // Toolbar setup comes before the web view, which loads url right away, so the extras must
        // already have been read.
        initToolbar();
        initWebView();

    }


    /**
     * Uses the toolbar as the action bar with an empty title and a back icon that finishes the
     * activity, hides the listen action, and fetches the bottom sheet behavior that showShareSheet
     * relies on.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.icon_navbar_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionListenFrame.setVisibility(View.GONE);//:TODO 没有说话功能，先隐藏掉

        bottomSheet = findViewById(R.id.bottomSheet);
        // BottomSheetBehavior.from throws if the bottomSheet view has no BottomSheetBehavior in
        // its layout params, so the layout must provide one.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

    }

    /**
     * One handler serves all five frames and dispatches on the clicked view's id.
     */
    @OnClick({R.id.action_write_comment_frame, R.id.action_view_comment_frame, R.id.action_favor_frame, R.id.action_share_frame, R.id.action_listen_frame})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_write_comment_frame:
                Logger.error("点击了 我来说两句");
                // Both comment actions require login; a logged-out user gets a toast and the
                // sign-in screen instead.
                if (!BaseApplication.isLoggedIn()) {
                    promptLogin();
                } else {
                    ActivityNavigator.startNewsDetailCommentActivity(this, videoId, 3);
                }
                break;
            case R.id.action_view_comment_frame:
                Logger.error("点击了 评论");
                if (!BaseApplication.isLoggedIn()) {
                    promptLogin();
                } else {
                    ActivityNavigator.startLoginCommentActivity(this);
                }
                break;
            case R.id.action_favor_frame:
                Logger.error("点击了 收藏");
                toggleFavor();
                break;
            case R.id.action_share_frame:
                Logger.error("点击了 分享 文章");
                showShareSheet(this);
                break;
            // This frame is hidden in initToolbar, and a click here only logs.
            case R.id.action_listen_frame:
                Logger.error("点击了 说话功能");
                break;
        }
    }

    private void promptLogin() {
        Toast.makeText(BaseApplication.appContext, R.string.no_logined,
                Toast.LENGTH_SHORT).show();
        SignInActivity.start(this);
    }

    /**
     * Turns on JavaScript, DOM storage, a database and an app cache (both under the app's cache
     * directory), and zoom without on-screen controls. It then keeps every link inside this view
     * and loads url.
     */
    @SuppressWarnings("deprecation")
    private void initWebView() {

        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(false); // 关闭内置缩放装置
        settings.setUseWideViewPort(false);
        // A cached copy is used whenever one exists, even if it has expired, and the network is
        // used only otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 允许缓存
        settings.setDefaultTextEncodingName("UTF-8"); // 设置默认为Utf-8
        settings.setLoadWithOverviewMode(true); // 适应屏幕
        settings.setJavaScriptEnabled(true); // 启用javascript
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        // The app cache is given the largest possible size, Integer.MAX_VALUE bytes.
        settings.setAppCacheMaxSize(Integer.MAX_VALUE);
        mWebView.requestFocus();
        mWebView.setWebChromeClient(new WebChromeClient() {
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page is scrolled back to its top-left corner.
                mWebView.scrollTo(0, 0);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mWebView.setVisibility(View.INVISIBLE);
                Toast.makeText(VideoDetailsActivity.this, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            }
        });
        mWebView.loadUrl(url);
    }


    /**
     * The stored state, not the icon, decides the branch. If the id is absent, a record is saved
     * with the id, the title, the page url as its logo and the current time, and the filled icon
     * is shown. If the id is present, the record is deleted and the outline icon returns.
     */
    private void toggleFavor() {
        if (!favorDao.containsVideo(videoId)) {
            VideoRecord record = new VideoRecord();
            record.setNewsID(videoId);
            record.setTitle(title);
            record.setLogo(url);
            record.setTime(System.currentTimeMillis());
            favorDao.addVideo(record);
            actionFavor.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_favor2));
            ToastUtils.show(BaseApplication.appContext, "收藏成功");
        } else {
            favorDao.deleteVideo(videoId);
            actionFavor.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_favor));
            ToastUtils.show(BaseApplication.appContext, "取消收藏");
        }
    }

    /**
     * Builds a new dialog on every call: it collapses the layout's own sheet if it is expanded,
     * inflates the sheet layout with its shadow hidden, and fills a grid with the share targets.
     */
    private void showShareSheet(final Activity activity) {
        if(shareMedia == null){
            shareMedia = new UMImage(
                    this,
                    "http://203.0.113.10:8060/attached/app/image/20161026/20161026153120_14635.jpg");
        }
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View contentView = getLayoutInflater().inflate(R.layout.sheet, null);
        contentView.findViewById(R.id.fakeShadow).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        List<ShareItem> items = getShareItems();
        // The span count equals the item count, so all targets sit in one row; five items give
        // five columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, items.size()));
        recyclerView.setAdapter(new ShareAdapter(items, new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareItem item, int position) {
                // shareSheetBehavior is assigned before the dialog is shown, so it is set by the
                // time a user can tap a target.
                shareSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                // Positions 0 and 1 go through ShareUtils with shareListener and the share image;
                // positions 2 to 4 pass only the title and url to ShareHelper; any other position
                // does nothing.
                switch (position) {
                    case 0:
                        ShareUtils.shareToWeChatCircle(activity, shareListener, title, getString(R.string.app_name_old), url, shareMedia);
                        break;
                    case 1:
                        ShareUtils.shareToWeChat(activity, shareListener, title, getString(R.string.app_name_old), url, shareMedia);
                        break;
                    case 2:
                        ShareHelper.share(activity, title, url);
                        break;
                    case 3:
                        ShareHelper.share(activity, title, url);
                        break;
                    case 4:
                        ShareHelper.share(activity, title, url);
                        break;
                    default:
                        break;
                }
            }
        }));
        shareDialog = new BottomSheetDialog(this);
        shareDialog.setContentView(contentView);
        // The dialog wraps the content in a parent container that carries the sheet behavior, so
        // getParent is valid only after setContentView.
        shareSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        shareDialog.show();
        //当dialog关闭时
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the reference lets the next share build its own dialog.
                shareDialog = null;
            }
        });
    }


    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The web view is paused while the activity is in the background and resumed in
            // onResume.
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is hidden and emptied of child views before destroy releases it, and it
            // must not be used afterwards.
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error("UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);" + requestCode + resultCode + data);
        // The share API needs this result passed on so the platform's response can reach
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
