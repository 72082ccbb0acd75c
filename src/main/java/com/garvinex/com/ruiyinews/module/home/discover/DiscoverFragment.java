package com.garvinex.com.ruiyinews.module.home.discover;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.app.BaseFragment;
import com.garvinex.com.ruiyinews.widget.ProgressWebView;

/**
 * Shows the page at the url argument in a ProgressWebView. The root view is kept in a field and
 * reused, so the WebView and its history outlive a view rebuild while this instance lives.
 */
public class DiscoverFragment extends BaseFragment {

    private View rootView;
    @BindView(R.id.cdl_content)
    CoordinatorLayout cdlContent;

    private static final String ARG_URL = "param1";

    private String url;
    private ProgressWebView webView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param url Page to load.
     * @return A new instance of fragment DiscoverFragment.
     */
    public static DiscoverFragment newInstance(String url) {
        // url is stored under ARG_URL and read back in onCreate as the page url. Without
        // arguments, url stays null.
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public DiscoverFragment() {
        // Required empty public constructor

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(rootView == null){
            // This inflates only once. Later onCreateView calls reuse the same views, so binding
            // and setup below act on the same WebView again.
            rootView = inflater.inflate(R.layout.fragment_discover, container,
                    false);
        }
        ButterKnife.bind(this,rootView);
        lazyInitWebView();
        return rootView;
    }

    private void lazyInitWebView() {
        // The zero-delay post runs setup on a later main-thread pass, after onCreateView returns.
        // Because onCreateView calls this every time, the settings, client, listener and loadUrl
        // are all applied again.
        cdlContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The lookup happens only once, because rootView never changes after the first
                // inflate.
                if (webView == null) {
                    webView = (ProgressWebView) rootView.findViewById(R.id.web_view);
                }
                setupWebView();
            }
        }, 0);
    }

    private void setupWebView() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//支持js脚本
        mWebSettings.setSupportZoom(true);// 支持缩放
        mWebSettings.setBuiltInZoomControls(false);// 显示放大缩小的按钮
        mWebSettings.setUseWideViewPort(false);// 将图片调整到适合webView的大小
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容，适应屏幕
        mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕大小
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A page hidden by an earlier load error shows again for the next load.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写WebView调用系统或者其他浏览器
                view.loadUrl(url);
                // This loads the link here and returns true, so links stay inside this WebView and
                // are not handed to another browser.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //page load finished
                webView.scrollTo(0, 0);
            }

            //handle error
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the page is hidden and the user is asked to check the network.
                webView.setVisibility(View.INVISIBLE);
                Toast.makeText(activity, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            }
        });
        //webview加载页面
        webView.loadUrl(url);
        //设置按键监听器
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While web history allows it, back goes back a page and the key is consumed. In
                // every other case it returns false so the host handles back. The goBack call is
                // posted, so it runs after key dispatch.
                if (keyCode == KeyEvent.KEYCODE_BACK) {//设置后退键事件
                    if (webView.canGoBack()) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                goBack();
                            }
                        });
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is null until the posted setup has run. Each resume restarts what onPause
        // paused and reloads the current page.
        if (webView != null) {
            webView.onResume();
            webView.reload();
        }
    }
    @Override
    public void onPause() {
        // The WebView is paused before super, matching the order of destroy below.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
    // 后退
    private void goBack(){
        webView.goBack();
    }
}
