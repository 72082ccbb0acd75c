/*
 * Runs the sign-in screen, which registers with the default EventBus once its layout is bound.
 * Taps on the find-password and register views open other screens, and the login button validates
 * both inputs before posting a signed login request. A reply whose status is "200" yields an
 * access token, which is saved in BaseApplication and used to fetch the user profile. Once the
 * profile is saved, a LabelHolder event is posted, and this activity's own subscriber finishes it
 * on receiving any such event. The registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.garvinex.com.ruiyinews.module.login;

import okhttp3.ResponseBody;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseActivity;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.holder.LabelHolder;
import com.garvinex.com.ruiyinews.model.netentity.DataResponse;
import com.garvinex.com.ruiyinews.model.netentity.StatusResponse;
import com.garvinex.com.ruiyinews.model.netentity.TokenResponse;
import com.garvinex.com.ruiyinews.model.netentity.UserResponse;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.utils.SignUtil;
import com.garvinex.com.ruiyinews.http.GsonHolder;
import com.garvinex.com.ruiyinews.http.RetrofitClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.psd_edit)
    EditText psdEdit;
    @BindView(R.id.find_pwd)
    TextView findPwd;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.go_register)
    TextView goRegister;
    private ActionBar actionBar;

    @BindView(R.id.main_title)
    TextView mainTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        // Registration must happen before any LabelHolder can be posted, including the one
        // loadUserInfo posts, or onLoginedEvent would never run.
        EventBus.getDefault().register(this);
        initToolbar();
    }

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

        // The visible title comes from this TextView rather than the action bar, whose title is
        // set to empty above. It is a fixed prefix followed by the app_name_old string resource.
        mainTitle.setText("登录" + getResources().getString(R.string.app_name_old));
    }

    @OnClick({R.id.toolbar, R.id.phone_edit, R.id.psd_edit, R.id.find_pwd, R.id.login_btn, R.id.go_register})
    public void onClick(View view) {
        // Clicks on the toolbar and the two input fields are also routed here by the binder, but
        // they fall to default and do nothing.
        switch (view.getId()) {
            case R.id.find_pwd:
                openActivity(ForgetPasswordActivity.class);
                break;
            case R.id.login_btn:
                attemptLogin();
                break;
            case R.id.go_register:
                openActivity(SignUpActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads and trims both inputs rather than receiving them from attemptLogin. It signs them
     * in the order phone, password together with a millisecond timestamp, and that same timestamp
     * string is passed to login alongside the signature.
     */
    private void requestLogin() {
        Logger.error("调用了 realLogin");
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

        String phoneNumber = phoneEdit.getText().toString().trim();
        String password = psdEdit.getText().toString().trim();
        String timestamp = String.valueOf(System.currentTimeMillis());

        List<String> strings = new ArrayList<>();
        strings.add(phoneNumber);
        strings.add(password);

        String signature = SignUtil.sign(strings, timestamp);

        final Call<ResponseBody> loginCall = apiService.login(phoneNumber, password, signature, timestamp);

        loginCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for non-2xx replies, so those reach neither branch
                // and show nothing.
                if (response.body() != null) {
                    String res = "";
                    try {
                        // string() reads the whole body. If reading fails, res stays empty and the
                        // isEmpty check below skips parsing.
                        res = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(res)) {
                        Logger.error("response.body().string()...." + res);

                        Gson gson = GsonHolder.getGson();
                        // The body is parsed twice: first only for its status, then into the type
                        // its branch expects. That is TokenResponse for exactly "200", or
                        // DataResponse for any other status, whose data text becomes the toast.
                        StatusResponse status = gson.fromJson(res, StatusResponse.class);

                        if (status.status.equals("200")) {

                            Logger.error("test.status.equals(200) 同时做正确数据的逻辑");
                            TokenResponse myTokenResponse = gson.fromJson(res, TokenResponse.class);
                            BaseApplication.saveAccessToken(myTokenResponse.data.accessToken);
                            // The token is read back from BaseApplication right after it is saved,
                            // so the profile request uses the stored value.
                            loadUserInfo(BaseApplication.getAccessToken());
                        } else {

                            DataResponse dataResponse = gson.fromJson(res, DataResponse.class);
                            Toast.makeText(BaseApplication.appContext, dataResponse.data, Toast.LENGTH_SHORT)
                                    .show();

                            Logger.error("!test.status.equals(200) 同时做错误数据的逻辑");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are only logged; the user sees no message.
                Log.e("Discover  onFailure ", t.toString());
            }
        });
    }


    /**
     * Fetches the profile for the given token. On status "200" it stores nickName, headImg and
     * phone, shows a success toast and posts LabelHolder, which reaches onLoginedEvent and closes
     * this screen. Any other status only shows a failure toast, and the saved token is kept.
     */
    private void loadUserInfo(String token) {

        Logger.error("调用了 initData");
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        final Call<UserResponse> userInfoCall = apiService.getUserInfo(token);

        userInfoCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null) {

                    if (response.body().status.equals("200")) {

                        BaseApplication.saveUserInfo(response.body().data.nickName, response.body().data.headImg, response.body().data.phone);

                        Logger.error(" BaseApplication.saveUserInfo(response.body().data.nickName,response.body().data.headImg);"
                                + response.body().data.nickName + "," + response.body().data.headImg + "," + response.body().data.phone);

                        Logger.error("getUerInfo  " + String.valueOf(response.body()));

                        Toast.makeText(BaseApplication.appContext, "登录成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new LabelHolder("Login succeed"));
                    } else {

                        Toast.makeText(BaseApplication.appContext, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                Log.e("getUerInfo  onFailure ", t.toString());
            }
        });
    }

    /**
     * Checks run in order and only the first failure is reported. For example, a phone field
     * holding only spaces trims to empty and gets the account prompt even if the password is also
     * empty.
     */
    private void attemptLogin() {

        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            Toast.makeText(BaseApplication.appContext, "请输入您的账号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(psdEdit.getText().toString().trim())) {
            Toast.makeText(BaseApplication.appContext, "请输入您的密码", Toast.LENGTH_SHORT).show();
        } else {
            requestLogin();
        }
    }

    /**
     * Starts the target screen without finishing this one, so going back returns to sign-in.
     */
    private void openActivity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, SignInActivity.class);
        context.startActivity(starter);
    }

    /**
     * Finishes on any LabelHolder whatever its label, so the one SignUpActivity posts after
     * registering closes sign-in too. POSTING delivers the event on the thread that called post.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginedEvent(LabelHolder labelHolder) {
        finish();
    }


    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate and stops events from reaching a
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
