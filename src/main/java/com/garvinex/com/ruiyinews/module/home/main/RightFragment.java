/*
 * Drives the right-hand menu: it shows either a sign-in row or the user's avatar and nickname,
 * along with a three-item feature grid and the app version. A tap opens the sign-in screen or the
 * personal settings screen. It registers with the default EventBus in onCreate and unregisters in
 * onDestroy. In between, login events re-run refreshUser and avatar events decode a local image
 * into the photo view. Both handlers touch bound views, so they rely on onCreateView having bound
 * them.
 */
package com.garvinex.com.ruiyinews.module.home.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.app.BaseFragment;
import com.garvinex.com.ruiyinews.utils.AppInfo;
import com.garvinex.com.ruiyinews.utils.ImageLoader;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.utils.PrefsUtils;
import com.garvinex.com.ruiyinews.model.holder.LabelHolder;
import com.garvinex.com.ruiyinews.model.holder.ValueHolder;
import com.garvinex.com.ruiyinews.model.holder.TextHolder;
import com.garvinex.com.ruiyinews.module.home.MainActivity;
import com.garvinex.com.ruiyinews.module.home.person.PersonalSettingActivity;
import com.garvinex.com.ruiyinews.module.home.right.RightMenuAdapter;
import com.garvinex.com.ruiyinews.module.home.right.RightMenuItem;
import com.garvinex.com.ruiyinews.module.login.SignInActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RightFragment extends BaseFragment{

    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.logined_layout)
    RelativeLayout loginedLayout;
    @BindView(R.id.feature_grid_view)
    GridView mGrid;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.login_name)
    TextView loginName;

    /**
     * A new adapter is created in initViews on every onCreateView, so a recreated view never
     * reuses an old one.
     */
    RightMenuAdapter adapter;

    public static RightFragment newInstance() {
        return new RightFragment();
    }

    public RightFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.right_menu_fragment, container,
                false);
        ButterKnife.bind(this,view);
        initViews();
        return view;
    }

    private void initViews() {
        // Runs right after binding, so the row shown matches the login state as soon as the view
        // exists.
        refreshUser();
        adapter = new RightMenuAdapter(activity, Arrays.asList(
                new RightMenuItem(R.drawable.ic_right_broke,"爆料"),
                new RightMenuItem(R.drawable.ic_right_favor,"收藏"),
                new RightMenuItem(R.drawable.ic_right_comment,"评论")));
        mGrid.setAdapter(adapter);
        // A null or empty version leaves the label as the layout set it; otherwise version 2.1,
        // for example, shows the prefix followed by 2.1.
        String version = AppInfo.getVersionName(BaseApplication.appContext);
        if(!TextUtils.isEmpty(version)){
            Logger.error(
                    "!TextUtils.isEmpty(version_Name  = DeviceUtils.getVersionName(mActivity);");
            versionName.setText("版本v" + version);
        }
    }
    @OnClick({R.id.login_layout,R.id.logined_layout})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.login_layout:
                // Tapping the sign-in row while already logged in does nothing; otherwise
                // SignInActivity starts and MainActivity closes the menu, which needs the host to
                // be a MainActivity.
                if(!BaseApplication.isLoggedIn()){
                    startActivity(new Intent(activity, SignInActivity.class));
                    ((MainActivity) activity).closeMenuIfOpen();
                }
                break;
            case R.id.logined_layout:
                // The logged-in row opens personal settings without checking login state, then
                // closes the menu the same way.
                startActivity(new Intent(activity, PersonalSettingActivity.class));
                ((MainActivity) activity).closeMenuIfOpen();
                break;
            default:
                break;
        }
    }
    /**
     * EventBus picks the handler by the event's class, so both onLoginedEvent overloads just
     * re-read the login state; POSTING runs them on the thread that posted.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginedEvent(LabelHolder holder){
        refreshUser();
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginedEvent(ValueHolder valueHolder){
        refreshUser();
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAvatarChanged(TextHolder textHolder){
        // inSampleSize 2 decodes at half width and height, so a 1200x800 file becomes 600x400;
        // text holds the file path, and decodeFile returns null if the file can't be decoded.
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inSampleSize=2;
        Bitmap bitmap= BitmapFactory.decodeFile(textHolder.text, options);
        userPhoto.setImageBitmap(bitmap);
    }
    private void refreshUser() {
        Logger.error("reFreshUser...........刷新登陆用户的头像，已经相关的信息");
        // Exactly one of the two rows is visible; when logged in, the avatar URL and nickname come
        // from the preference keys user_avatar and nick_name.
        if(!BaseApplication.isLoggedIn()){
            loginedLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }else {
            loginedLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            String imgUrl = PrefsUtils.getString(BaseApplication.appContext,"user_avatar");
            String nickName = PrefsUtils.getString(BaseApplication.appContext,"nick_name");
            ImageLoader.display(BaseApplication.appContext,userPhoto,imgUrl);
            loginName.setText(nickName);
        }
    }
    @Override
    public void onDestroy() {
        // Matches the register call in onCreate; without it the bus keeps a reference to the
        // destroyed fragment and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

}
