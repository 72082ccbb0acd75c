/*
 * Runs the registration screen. The code button checks the phone number, starts a 60-second
 * countdown that keeps the button disabled, and requests an SMS code. The sign-up button checks
 * the agreement box, account, password length and code, then posts a signed register request. A
 * "200" reply gives an access token that is saved and used to fetch the profile; once the profile
 * is stored, the screen posts a LabelHolder event and finishes itself. The agreement text opens a
 * dialog, and onDestroy cancels any running countdown so no tick touches the views afterwards.
 */
package com.garvinex.com.ruiyinews.module.login;

import okhttp3.ResponseBody;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.garvinex.com.ruiyinews.utils.PhoneValidator;
import com.garvinex.com.ruiyinews.utils.SignUtil;
import com.garvinex.com.ruiyinews.http.GsonHolder;
import com.garvinex.com.ruiyinews.http.RetrofitClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册
 *
 */
public class SignUpActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;

    @BindView(R.id.btn_sign_up)
    Button btnSignUp;

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.main_title)
    TextView mainTitle;


    private ActionBar actionBar;


    /**
     * Null until the first code request and again after cancelCountDown; each new request replaces
     * it with a fresh timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // Unlike sign-in, this activity never registers with EventBus; it only posts to it.
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The action bar's title is cleared only when an action bar exists. The visible title is
        // mainTitle, set below to a fixed prefix plus the app_name_old string.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }


        toolbar.setNavigationIcon(R.drawable.icon_navbar_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mainTitle.setText("注册" + getResources().getString(R.string.app_name_old));
    }


    @OnClick({R.id.btn_code, R.id.btn_sign_up, R.id.user_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                requestVerifyCode();
                break;

            case R.id.btn_sign_up:

                attemptRegister();

                break;
            case R.id.user_agreement:

                Logger.error("点击用户协议");
                showUserAgreement();
                break;
            default:
                break;
        }
    }

    /**
     * Called only from attemptRegister once every check has passed. It re-reads and trims the
     * three inputs and signs them in the order phone, password, code with a millisecond timestamp
     * that is also sent, so reordering the list changes the signature.
     */
    private void requestRegister() {
        Logger.error("调用了 realLogin");
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);


        String phoneNumber = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String verifyCode = etCode.getText().toString().trim();

        Logger.error("etPhone.getText().toString().trim(); = " + phoneNumber);
        Logger.error("etPassword.getText().toString().trim(); = ******");
        Logger.error("String etCode1 = etCode.getText().toString().trim(); = " + verifyCode);
        String timestamp = String.valueOf(System.currentTimeMillis());

        List<String> strings = new ArrayList<>();
        strings.add(phoneNumber);
        strings.add(password);
        strings.add(verifyCode);


        String signature = SignUtil.sign(strings, timestamp);

        final Call<ResponseBody> registerCall = apiService.register(phoneNumber, password, verifyCode, signature, timestamp);

        registerCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx replies leave body() null and show nothing. An unreadable body leaves
                // res empty, which also skips parsing.
                if (response.body() != null) {
                    String res = "";
                    try {
                        res = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(res)) {
                        Logger.error("response.body().string()...." + res);

                        Gson gson = GsonHolder.getGson();
                        // The status is parsed first. The body is then parsed again as
                        // TokenResponse for exactly "200", or as DataResponse for any other
                        // status, whose data text is shown as the toast.
                        StatusResponse status = gson.fromJson(res, StatusResponse.class);

                        if (status.status.equals("200")) {

                            Logger.error("test.status.equals(200) 同时做正确数据的逻辑");

                            TokenResponse myTokenResponse = gson.fromJson(res, TokenResponse.class);
                            BaseApplication.saveAccessToken(myTokenResponse.data.accessToken);
                            // The token is passed straight from the parsed reply, not re-read from
                            // BaseApplication.
                            loadUserInfo(myTokenResponse.data.accessToken);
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
                Log.e("Discover  onFailure ", t.toString());
            }
        });

    }

    /**
     * Signs only the trimmed phone with a millisecond timestamp and asks for an SMS. Success and
     * failure each end in a toast, but neither path cancels the countdown that requestVerifyCode
     * already started.
     */
    public void sendVerifyCode() {
        Logger.error("调用了 initData");
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);


        String phoneNumber = etPhone.getText().toString().trim();
        String timestamp = String.valueOf(System.currentTimeMillis());

        List<String> strings = new ArrayList<>();
        strings.add(phoneNumber);


        String signature = SignUtil.sign(strings, timestamp);


        final Call<StatusResponse> smsCall = apiService.sendSms(phoneNumber, signature, timestamp);

        smsCall.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (response.body() != null) {

                    if (response.body().status.equals("200")) {
                        Toast.makeText(BaseApplication.appContext, "获取验证码成功", Toast.LENGTH_SHORT).show();
                    } else {

                        Logger.error("onResponse... " + response.body().status);
                        Toast.makeText(BaseApplication.appContext, "获取验证码失败，请稍后再试", Toast.LENGTH_SHORT).show();

                    }

                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                Log.e("getUerInfo  onFailure ", t.toString());
                Toast.makeText(BaseApplication.appContext, "获取验证码失败，请稍后再试", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Mirrors sign-in's profile fetch, but on status "200" this activity also finishes itself
     * after posting LabelHolder. A SignInActivity that is still registered receives that event and
     * finishes too, so both screens close.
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

                        Logger.error("getUerInfo  " + String.valueOf(response.body()));

                        Toast.makeText(BaseApplication.appContext, "登陆成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new LabelHolder("Login succeed"));
                        finish();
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
     * The positive button has no listener, so pressing it just dismisses the dialog; the text
     * comes from the user_agreement string resource.
     */
    private void showUserAgreement() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("用户协议");
        builder.setMessage(R.string.user_agreement);
        builder.setPositiveButton("确认", null);
        builder.show();
    }

    private void attemptRegister() {

        // The agreement box is checked first, so an unchecked box blocks registration whatever the
        // other fields hold.
        if (!checkbox.isChecked()){
            Toast.makeText(BaseApplication.appContext, "请阅读并同意用户协议", Toast.LENGTH_LONG).show();

        }else if (!PhoneValidator.isMobile(etPhone.getText().toString().trim())&&!PhoneValidator.isAccountName(etPhone.getText().toString().trim())) {

            // Reached only when both PhoneValidator checks reject the trimmed value; passing
            // either one lets the account through.
            Toast.makeText(BaseApplication.appContext, "请输入正确的账号", Toast.LENGTH_SHORT).show();

        } else {
            // Only the length of the trimmed password, the one sent, is tested. For example,
            // "abc123" (6 characters) passes, while "abc12" (5) and any 21-character value fail.
            if (etPassword.getText().toString().trim().length() < 6 || etPassword.getText().toString().trim().length() > 20) {
                Toast.makeText(BaseApplication.appContext, "密码应该是6-20位英文或数字", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                // Only emptiness of the trimmed code is checked here; no length or format is
                // tested.
                Toast.makeText(BaseApplication.appContext, "请输入验证码", Toast.LENGTH_SHORT).show();

            } else {
                requestRegister();
            }

        }
    }

    /**
     * Runs from the code button and tests the untrimmed text for emptiness. A value of only spaces
     * therefore passes that test and is then judged by isMobile on the trimmed text. Unlike
     * attemptRegister, account names are not accepted here.
     */
    private void requestVerifyCode() {

        Logger.debug("点击了获取验证码按钮");

        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            Toast.makeText(BaseApplication.appContext, "请输入手机号码", Toast.LENGTH_SHORT).show();

        } else if (!PhoneValidator.isMobile(etPhone.getText().toString().trim())) {

            Toast.makeText(BaseApplication.appContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();

        } else {

            // The countdown starts before the request is sent, so the button stays locked even if
            // the request later fails.
            startCountDown();
            sendVerifyCode();
        }

    }


    private void startCountDown() {

        // Counts 60000 ms in 1000 ms steps, and the label shows whole seconds left by integer
        // division; for example, 45500 ms remaining shows 45. The button is disabled on every tick
        // and re-enabled in onFinish.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnCode.setClickable(false);
                btnCode.setEnabled(false);
                btnCode.setText("重新发送" + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {

                btnCode.setText("重新发送");
                btnCode.setEnabled(true);
                btnCode.setClickable(true);

            }
        };
        countDownTimer.start();

    }

    /**
     * The null check covers a screen closed before any code request. Clearing the field afterwards
     * makes a repeated call do nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from updating btnCode after the activity is gone.
        cancelCountDown();
        super.onDestroy();
    }
}
