/*
 * Runs the home screen: a toolbar, a sliding menu with a primary and a secondary side each holding
 * a fragment, and a content area that switches among seven fragments by tab position. A tab change
 * goes through selectTab, which records selectedIndex and then calls switchFragment.
 * switchFragment hides the fragment at currentIndex, shows the target and copies selectedIndex
 * into currentIndex. On start, a background version request may open an update dialog. Back closes
 * an open menu first, then returns to the news tab at index 1, and on that tab needs a second
 * press within two seconds to finish.
 */
package com.garvinex.com.ruiyinews.module.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.VersionApi;
import com.garvinex.com.ruiyinews.app.BaseActivity;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.http.RetrofitClient;
import com.garvinex.com.ruiyinews.model.netentity.VersionResponse;
import com.garvinex.com.ruiyinews.module.home.activities.ActivitiesFragment;
import com.garvinex.com.ruiyinews.module.home.discover.DiscoverFragment;
import com.garvinex.com.ruiyinews.module.home.main.LeftFragment;
import com.garvinex.com.ruiyinews.module.home.main.RightFragment;
import com.garvinex.com.ruiyinews.module.home.news.NewsFragment;
import com.garvinex.com.ruiyinews.module.home.picture.PictureFragment;
import com.garvinex.com.ruiyinews.module.home.search.SearchFragment;
import com.garvinex.com.ruiyinews.module.home.video.VideoMainFragment;
import com.garvinex.com.ruiyinews.utils.AppInfo;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Both views are filled by ButterKnife.bind in onCreate. selectTab shows mainImage only on tab
     * 1 and mainTitle on every other tab.
     */
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.main_image)
    ImageView mainImage;


    //左侧的Menu
    private LeftFragment leftFragment;
    private RightFragment rightFragment;
    public SlidingMenu slidingMenu;
    private Toolbar toolbar;
    /**
     * Indexed by tab position: index 1 is the news fragment placed in content at start, and
     * indices 4 and 6 are both DiscoverFragment built with different pages.
     */
    private Fragment[] fragments;
    /**
     * Position of the fragment now visible in content; it starts at 1 and changes only inside
     * switchFragment.
     */
    private int currentIndex;
    /**
     * Position most recently asked for by selectTab; switchFragment reads it, so it must be set
     * before that call.
     */
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        // The window then draws no background of its own, so the layout has to paint it.
        getWindow().setBackgroundDrawable(null);
        Logger.error("MainActivity init .....");
        // The sliding menu is built before the toolbar, whose navigation click toggles it, and
        // before initContent, whose transaction targets the menu containers by id.
        initSlidingMenu();
        initToolbar();
        initContent();
        // The version request is queued asynchronously, so onCreate returns before any update
        // dialog can appear.
        checkVersion();
    }

    //侧滑菜单
    private void initSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(2);
        slidingMenu.setTouchModeAbove(0);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        //SlidingMenu划出时主页面显示的剩余宽度
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);

        slidingMenu.attachToActivity(this, 1);
        //为侧滑菜单设置布局
        slidingMenu.setMenu(R.layout.left_menu);
        // The secondary side is the one onMenuItemClick opens and the one closeMenuIfOpen checks
        // alongside the primary side.
        slidingMenu.setSecondaryMenu(R.layout.right_menu);
    }
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        //设置标题
        toolbar.setTitle("");
        //设置toolbar右边的Menu
        toolbar.inflateMenu(R.menu.mian_menu);

        toolbar.setNavigationIcon(R.mipmap.ic_drawer_home);
        //设置Toolbar最左边图标的监听器
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens or closes the primary menu set by setMenu.
                slidingMenu.toggle();
            }
        });
        //设置toolbar右边菜单图标的监听器
        toolbar.setOnMenuItemClickListener(this);
    }

    private void initContent() {
        initFragments();

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_user:
                Logger.error("id == R.id.action_settings....");
                //打开右侧的Menu
                slidingMenu.showSecondaryMenu();
            default:
                break;
        }
        // Returns false for every item, including action_user.
        return false;
    }

    /**
     * 多个fragment添加到content中，隐藏不需要的，展示需要展示的。
     */
    private void initFragments() {
        NewsFragment newsFragment = NewsFragment.newInstance();
        fragments = new Fragment[]{SearchFragment.newInstance(),
                newsFragment,
                PictureFragment.newInstance("", ""),
                VideoMainFragment.newInstance(),
                DiscoverFragment.newInstance("http://app.portal.example/front/find.html"),
                ActivitiesFragment.newInstance(),
                DiscoverFragment.newInstance("http://app.portal.example/front/we.html")};


        // leftFragment and rightFragment are null on the first call, so each is created once and
        // reused if this runs again on the same instance.
        if (leftFragment == null) {

            leftFragment = LeftFragment.newInstance();
        }
        if (rightFragment == null) {

            rightFragment = RightFragment.newInstance();
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The menu fragments are placed by container id and tag, so those containers must exist
        // when the transaction runs.
        beginTransaction.replace(R.id.fl_left_menu, leftFragment, "fragment_left_menu");
        beginTransaction.replace(R.id.fl_right_menu, rightFragment, "fragment_right_menu");
        //添加第二个Fragment
        beginTransaction.replace(R.id.content, newsFragment);
        // Only newsFragment goes into content in this transaction; every other tab is added by
        // switchFragment the first time it is selected. commit schedules the transaction rather
        // than running it at once.
        beginTransaction.commit();
        // Matches newsFragment's slot in the array, so the first switch hides the news fragment.
        currentIndex = 1;
    }

    /**
     * Example: on news (currentIndex 1), selectTab(3, t) hides fragments[1], adds and shows
     * fragments[3], sets the title to t and closes the menus. selectTab(1, t) while already on tab
     * 1 only closes the menus and leaves the title text as it was.
     */
    public void selectTab(int position, String title) {
        selectedIndex = position;
        if (position == 1) {
            mainImage.setVisibility(View.VISIBLE);
            mainTitle.setVisibility(View.GONE);
        } else {
            mainImage.setVisibility(View.GONE);
            mainTitle.setVisibility(View.VISIBLE);
        }
        if (currentIndex == selectedIndex) {
            Logger.error("我们是相同的哦!!!");
            slidingMenu.showContent();
        } else {
            // position has to be 0 to 6; any other value throws ArrayIndexOutOfBoundsException
            // here.
            Fragment targetFragment = fragments[position];
            switchFragment(targetFragment);
            mainTitle.setText(title);
            //关闭SlidingMenu
            closeMenuIfOpen();
        }

    }

    public void closeMenuIfOpen() {
        // Either side being open is handled by a single showContent call.
        if (slidingMenu.isSecondaryMenuShowing() || slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
        }
    }


    /**
     * Takes the fragment to hide from currentIndex and the new index from selectedIndex, not from
     * targetFragment, so callers must set selectedIndex first, as selectTab does.
     */
    public void switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (currentIndex == selectedIndex) {
            Logger.error("我们是相同的哦!!!");
        } else {
            beginTransaction.hide(fragments[currentIndex]);
            // A fragment is added to content once; after that only hide and show toggle it, so
            // each keeps its view between switches.
            if (!targetFragment.isAdded()) {
                beginTransaction.add(R.id.content, targetFragment);
            }
            beginTransaction.show(targetFragment).commit();
            currentIndex = selectedIndex;

        }
    }

    /**
     * Time in milliseconds of the back press that showed the exit toast; it is zero until the
     * first such press.
     */
    private long lastBackPressTime;

    private void exitApp() {
        // Example: a first press at 10000 ms gives 10000 minus 0, above 2000, so the toast shows
        // and 10000 is stored. A press at 11500 gives 1500 and finishes. A press at exactly 12000
        // gives 2000, which is not above 2000, so it also finishes.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(BaseApplication.appContext, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private AlertDialog updateDialog;
    /**
     * Holds the last force flag received; it is written only in the version callback.
     */
    private String updateForce;

    //获取版本号，更新新版本
    private void checkVersion() {
        Logger.error("getVersionData()");
        VersionApi service = RetrofitClient.getRetrofit().create(VersionApi.class);
        Call<VersionResponse> call = service.getVersion();
        // On Android, Retrofit delivers this callback on the main thread, and the dialog shown
        // from it relies on that.
        call.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, final Response<VersionResponse> response) {
                if (response.body() == null) {
                    return;
                }
                // The status is compared as the string "200"; any other status only logs, and no
                // dialog appears.
                if (response.body().status.equals("200")) {
                    final VersionResponse.VersionData json = response.body().data;
                    int localCode = AppInfo.getVersionCode(BaseApplication.appContext);
                    Logger.error("int localCode = DeviceUtils.getVersionCode(BaseApplication.mAppContext); = " + localCode);
                    // The server's id is the version number compared against the installed version
                    // code.
                    int code = json.id;
                    updateForce = json.force;
                    showUpdateDialogIfNeeded(localCode, code, json.describe, json.force, json.url);
                    String data = response.body().data.toString();
                    Logger.error("Received response for body = " + data);
                } else Logger.error("response.body().status" + response.body().status);
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {

            }
        });
    }

    //判断是否需要更新版本
    private void showUpdateDialogIfNeeded(int localCode, int code, List<String> describe, String force, String downloadUrl) {
        //更新版本
        if (localCode < code) {
            // Example: installed code 5 and server id 6 opens the dialog; equal codes, or a higher
            // local code, do nothing.
            showUpdateDialog(describe, force, downloadUrl);
        }

    }

    //显示版本更新对话框
    private void showUpdateDialog(List<String> describe, final String force, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //将list转成String
        StringBuilder sb = new StringBuilder();
        // Example: describe ["a", "b"] becomes "1.a\n2.b\n", numbering from 1.
        for (int i = 0; i < describe.size(); i++) {
            sb.append((i + 1));
            sb.append(".");
            sb.append(describe.get(i));
            sb.append("\n");
        }
        builder.setMessage(sb);
        builder.setTitle("有版本更新啦！");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Logger.debug("点击了确认按钮");
                // A url without "http" anywhere in it only shows a toast; otherwise it is handed
                // to whichever activity can view it.
                if (!url.contains("http")) {
                    ToastUtils.show(BaseApplication.appContext, "App好像出现了一点问题");
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            }
        });
        //如果强制需要更新，就不需要显示取消键
        if (!force.equals("1")) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Logger.debug("点击了取消按钮");
                }
            });
        }
        // updateDialog keeps a reference to the dialog shown most recently.
        updateDialog = builder.create();
        // A forced update gets no cancel button and cannot be dismissed with back or an outside
        // touch, so only the confirm button closes it.
        if (force.equals("1")) {
            updateDialog.setCancelable(false);
        }
        updateDialog.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            //返回键
            case KeyEvent.KEYCODE_BACK:
                // Back with either menu open only closes it.
                if (slidingMenu.isSecondaryMenuShowing() || slidingMenu.isMenuShowing()) {
                    slidingMenu.showContent();
                } else {
                    // From any tab other than news, back returns to tab 1 with the app_name_old
                    // string as the title instead of exiting.
                    if (currentIndex == 1) {
                        exitApp();
                    } else {
                        selectTab(1, getResources().getString(R.string.app_name_old));
                    }
                }
                // Back never reaches super.onKeyDown; every other key does.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
