/*
 * Lets a user reset a forgotten password. The code button checks the phone, locks itself for sixty
 * seconds and asks the server to text a code. The reset button checks the phone, the password
 * length and the code before posting them. Both requests are signed with SignUtil over their
 * values plus the current time in milliseconds, and every outcome is shown as a toast on the
 * application context. A successful reset closes the screen, and a countdown still running is
 * cancelled when the screen is destroyed.
 */
package com.garvinex.com.ruiyinews.module.login;

import okhttp3.ResponseBody;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseActivity;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.http.GsonHolder;
import com.garvinex.com.ruiyinews.http.RetrofitClient;
import com.garvinex.com.ruiyinews.model.netentity.DataResponse;
import com.garvinex.com.ruiyinews.model.netentity.StatusResponse;
import com.garvinex.com.ruiyinews.utils.PhoneValidator;
import com.garvinex.com.ruiyinews.utils.SignUtil;

import java.io.IOException;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回密码: phone, SMS code and a new password, checked like sign-up, then sent to
 * resetPassword.
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private Button btnCode;
    /**
     * Kept so that onDestroy can cancel a timer that is still running.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The bar's own title is blanked because the heading goes in the main_title view instead.
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.drawable.icon_navbar_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.main_title)).setText("找回密码");
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnCode = (Button) findViewById(R.id.btn_code);
        // Both buttons share onClick, which tells them apart by view id.
        btnCode.setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String phone = etPhone.getText().toString().trim();
        // The phone check runs first for either button, so an invalid number gets this toast even
        // when the user taps reset.
        if (!PhoneValidator.isMobile(phone)) {
            Toast.makeText(BaseApplication.appContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.btn_code) {
            // The countdown starts as the request goes out, so the button is locked before any
            // answer arrives.
            startCountDown();
            sendVerifyCode(phone);
        } else if (etPassword.getText().toString().length() < 6 || etPassword.getText().toString().length() > 20) {
            Toast.makeText(BaseApplication.appContext, "密码应该是6-20位英文或数字", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            Toast.makeText(BaseApplication.appContext, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            resetPassword(phone, etPassword.getText().toString().trim(), etCode.getText().toString().trim());
        }
    }

    private void sendVerifyCode(String phone) {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Only the phone is signed, and the same timestamp string goes both into the signature and
        // into the request.
        apiService.sendSms(phone, SignUtil.sign(Arrays.asList(phone), timestamp), timestamp)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        // Counts as sent only when a body arrived and its status is the string
                        // 200; any other answer gets the failure toast.
                        boolean sent = response.body() != null && "200".equals(response.body().status);
                        Toast.makeText(BaseApplication.appContext, sent ? "获取验证码成功" : "获取验证码失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        Toast.makeText(BaseApplication.appContext, "获取验证码失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Signs password, code and phone in that order, as resetPassword sends them.
     */
    private void resetPassword(String phone, String password, String code) {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // SignUtil joins the values in list order, so this order must match the argument order
        // below: password, code, phone, then the timestamp.
        String sign = SignUtil.sign(Arrays.asList(password, code, phone), timestamp);
        apiService.resetPassword(password, code, phone, sign, timestamp).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                String res;
                try {
                    // The body can be read only once, so it is kept as a string and parsed twice
                    // below.
                    res = response.body().string();
                } catch (IOException e) {
                    return;
                }
                Gson gson = GsonHolder.getGson();
                // The text is parsed as StatusResponse to read the status. On anything but 200,
                // the same text is parsed as DataResponse, whose data holds the message shown.
                if ("200".equals(gson.fromJson(res, StatusResponse.class).status)) {
                    Toast.makeText(BaseApplication.appContext, "密码修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(BaseApplication.appContext, gson.fromJson(res, DataResponse.class).data, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(BaseApplication.appContext, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startCountDown() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled on every tick, so repeated taps can't ask for more codes
                // while the count runs.
                btnCode.setEnabled(false);
                // Whole seconds left come from integer division: 59,500 ms shows 重新发送(59).
                btnCode.setText("重新发送" + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // When time runs out, the label drops the count and the button works again.
                btnCode.setText("重新发送");
                btnCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // The timer is null when the code button was never tapped. Cancelling it stops the
            // ticks from updating the button after the screen is gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
