/*
 * Shows one news article in a web view, with a bottom bar for writing and viewing comments,
 * keeping a local favourite and sharing. onCreate reads url, title and activityid from the intent,
 * sets up the toolbar, favourite icon and bottom sheet, and then loads url. The annotated onClick
 * handles the bar. Both comment actions require a logged-in user, favourites live in a NewsStore
 * keyed by activityId, and each share tap builds a new BottomSheetDialog. The web view follows the
 * activity's resume, pause and destroy, and share results go back through onActivityResult to
 * UMShareAPI.
 */
package com.garvinex.com.ruiyinews.module.home.news;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.adapter.ShareAdapter;
import com.garvinex.com.ruiyinews.adapter.ShareItem;
import com.garvinex.com.ruiyinews.app.BaseActivity;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.realm.NewsRecord;
import com.garvinex.com.ruiyinews.model.realm.NewsStore;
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

public class NewsDetailsActivity extends BaseActivity {
    private ActionBar actionBar;

    @BindView(R.id.tool_frame)
    FrameLayout toolFrame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.web_view)
    ProgressWebView mWebView;
    @BindView(R.id.action_favor)
    ImageView actionFavor;

    /**
     * All three come from the launching intent and are null when an extra is missing. activityId
     * is the key for favourites and is also passed to the comment screen.
     */
    private String title, url, activityId;

    /**
     * Created in initViews and used later by toggleFavor, so initViews has to run before any
     * favourite click.
     */
    private NewsStore favorManager;

    /**
     * Sheet taken from the activity's own layout. showShareSheet only collapses it, because the
     * share options appear in a separate dialog.
     */
    private View bottomSheet;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Share image created on the first share and reused for every later one.
     */
    private UMImage shareMedia;

    /**
     * Points at the open share dialog and is set back to null when that dialog is dismissed.
     */
    private BottomSheetDialog shareDialog;
    /**
     * Belongs to the current dialog's sheet and is replaced each time the share sheet is shown.
     */
    private BottomSheetBehavior shareSheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        // With the window background removed, only the layout's own views draw the screen behind
        // the content.
        getWindow().setBackgroundDrawable(null);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        activityId = getIntent().getStringExtra("activityid");

        initViews();

        initWebView();
    }

    private void initViews() {
        // TooBar
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.icon_navbar_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listen frame stays hidden, and its click case below only logs.
        actionListenFrame.setVisibility(View.GONE);

        if (favorManager == null) {
            favorManager = new NewsStore(BaseApplication.appContext);
        }
        // Shows the filled icon when the article is already saved; otherwise the layout's default
        // icon stays.
        if (favorManager.containsNews(activityId)) {
            actionFavor.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_favor2));
        }

        bottomSheet = findViewById(R.id.bottomSheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

    }

    @OnClick({R.id.action_write_comment_frame, R.id.action_view_comment_frame,
            R.id.action_favor_frame, R.id.action_share_frame, R.id.action_listen_frame})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_write_comment_frame:
                Logger.error("点击了 我来说两句");
                // Both comment actions send a logged-out user to sign-in with a toast, and the
                // return skips the navigation below.
                if (!BaseApplication.isLoggedIn()) {
                    goToSignIn();
                    return;
                }

                // Opens the comment screen with the article's activityId and the fixed value 1.
                ActivityNavigator.startNewsDetailCommentActivity(this, activityId, 1);

                break;
            case R.id.action_view_comment_frame:
                Logger.error("点击了 评论");
                if (!BaseApplication.isLoggedIn()) {
                    goToSignIn();
                    return;
                }
                ActivityNavigator.startLoginCommentActivity(this);
                break;
            case R.id.action_favor_frame:
                Logger.error("点击了 收藏");
                toggleFavor();
                break;
            case R.id.action_share_frame:
                Logger.error("点击了 分享 文章");
                showShareSheet(this);
                break;
            case R.id.action_listen_frame:
                Logger.error("点击了 说话功能");
                break;

        }
    }


    private void goToSignIn() {
        Toast.makeText(BaseApplication.appContext, R.string.no_logined, Toast.LENGTH_SHORT).show();
        SignInActivity.start(this);
    }

    /**
     * JavaScript is on. Pages are laid out as a single column without a wide viewport, and pinch
     * zoom works but the on-screen zoom buttons are hidden.
     */
    private void initWebView() {
        // set web settings
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this web view after the view scrolls back to the top.
                // Returning true tells WebView that the load was handled here.
                mWebView.scrollTo(0, 0);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Any load error hides the whole web view instead of showing the error page, and
                // asks the user to check the network.
                mWebView.setVisibility(View.INVISIBLE);
                Toast.makeText(NewsDetailsActivity.this, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            }
        });
        mWebView.loadUrl(url);
    }

    private void toggleFavor() {
        // Flips the saved state of this article. When activityId is absent, a record is written
        // with the title, the page url in the logo slot and the current time. When it is present,
        // the record is deleted. The icon and the toast always follow the new state.
        if (!favorManager.containsNews(activityId)) {
            NewsRecord record = new NewsRecord();
            record.setNewsID(activityId);
            record.setTitle(title);
            record.setLogo(url);
            record.setTime(System.currentTimeMillis());
            favorManager.saveNews(record);

            actionFavor.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_favor2));
            ToastUtils.show(BaseApplication.appContext, "收藏成功");

        } else {
            favorManager.deleteNews(activityId);
            actionFavor.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_favor));
            ToastUtils.show(BaseApplication.appContext, "取消收藏");
        }
    }

    /**
     * Builds the share sheet anew on every call and shows it in a BottomSheetDialog. The image is
     * created only once, and the activity's own bottom sheet is collapsed if it is expanded.
     */
    private void showShareSheet(final Activity activity) {
        // create the shareMedia
        if (shareMedia == null) {
            String shareImgUrl = "http://203.0.113.10:8060/attached/image/20161026/20161026153120_14635.jpg";
            shareMedia = new UMImage(this, shareImgUrl);
        }


        // check the current state
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // Keeps the layout's own sheet from staying open behind the share dialog.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // Get the sheet content
        View sheet = getLayoutInflater().inflate(R.layout.sheet, null);
        sheet.findViewById(R.id.fakeShadow).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) sheet.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        List<ShareItem> shareItems = getShareItems();
        // The grid has one column per share item, so all items sit in a single row; with five
        // items, that is five columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, shareItems.size()));
        recyclerView.setAdapter(new ShareAdapter(shareItems, new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareItem item, int position) {
                // shareSheetBehavior is set further down before the dialog is shown, so it exists
                // by the time an item can be tapped. Hiding the sheet closes it before the share
                // starts.
                shareSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                // Targets are chosen by index. Positions 0 and 1 go through ShareUtils with
                // shareListener and the cached image, positions 2 to 4 go through ShareHelper with
                // the title and url, and any other position does nothing.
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
                }
            }
        }));


        shareDialog = new BottomSheetDialog(this);
        shareDialog.setContentView(sheet);

        // Get the bottomSheetBehavior of the sheet's parent view, used to hide it after an item is clicked
        shareSheetBehavior = BottomSheetBehavior.from((View) sheet.getParent());

        shareDialog.show();
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dropping the reference on dismiss frees the dialog, and the next share tap
                // builds a new one.
                NewsDetailsActivity.this.shareDialog = null;
            }
        });
    }


    // ======================WebView LifeCircle

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The web view pauses before the base onPause, and in onResume it resumes after the base
        // call.
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the web view is destroyed before the base onDestroy. The
        // field is then nulled so that the null checks in the other lifecycle methods skip it.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * For Share Media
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs the request code, result code and intent joined together without separators.
        Logger.error("UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);" + requestCode + resultCode + data);
        // SSO 授权回调，友盟分享
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
