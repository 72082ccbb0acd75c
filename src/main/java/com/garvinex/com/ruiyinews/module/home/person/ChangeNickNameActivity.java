/*
 * Screen for changing the user's nickname. onCreate inflates the layout, binds the views and sets
 * up a toolbar whose back arrow finishes the activity. Pressing confirm validates the trimmed
 * text, non-empty and at most 24 characters, then sends the access token, nickname, a timestamp
 * and a signature built from them. When the server's status is "200" the nickname is saved to
 * preferences under "nick_name", a success toast is shown and a ValueHolder event is posted on the
 * default EventBus so subscribers can refresh. Other statuses and network failures show a failure
 * toast, and the screen stays open either way.
 */
package com.garvinex.com.ruiyinews.module.home.person;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.http.RetrofitClient;
import com.garvinex.com.ruiyinews.model.holder.ValueHolder;
import com.garvinex.com.ruiyinews.model.netentity.StatusResponse;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.utils.PrefsUtils;
import com.garvinex.com.ruiyinews.utils.SignUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeNickNameActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.nickname_edit)
    EditText nicknameEdit;
    @BindView(R.id.sure_button)
    Button sureButton;
    private ActionBar actionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick_name);
        // Must follow setContentView because the views are looked up in the inflated layout;
        // initToolbar then relies on the bound toolbar and mainTitle.
        ButterKnife.bind(this);
        initToolbar();
    }

    @OnClick({R.id.sure_button})
    public void onClick() {
        //todo 修改成功后无返回
        checkNickname();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The action bar title is blanked so the layout's mainTitle text view shows the screen
            // name instead.
            actionBar.setTitle("");
        }
        toolbar.setNavigationIcon(R.drawable.icon_navbar_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mainTitle.setText(R.string.change_nickname);
    }

    private void checkNickname(){
        if (!TextUtils.isEmpty(nicknameEdit.getText().toString().trim())){
            // Length counts UTF-16 chars after trimming: "  abc  " gives 3, a 24-char name is
            // sent, a 25-char name gets the length toast.
            if (nicknameEdit.getText().toString().trim().length()<=24){
                    updateNickname();
            }else {
                Toast.makeText(BaseApplication.appContext,"昵称由小于24个字符组成",Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(BaseApplication.appContext,"请输入您的昵称",Toast.LENGTH_SHORT).show();
        }

    }

    private void updateNickname(){
        Logger.error("调用了 initData");
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        String accessToken = BaseApplication.getAccessToken();
        // Final so the callback saves exactly the value that was sent, even if the field is edited
        // meanwhile.
        final String nickname = nicknameEdit.getText().toString().trim();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Token then nickname is the order SignUtil.sign receives together with the timestamp;
        // reordering changes the signature.
        List<String> paramList = new ArrayList<>();
        paramList.add(accessToken);
        paramList.add(nickname);
        String sign = SignUtil.sign(paramList,timestamp);
        Call<StatusResponse> call = apiService.changeNickName(accessToken,nickname,sign,timestamp);
        // Asynchronous; on Android, Retrofit delivers these callbacks on the main thread, which is
        // why Toast can be called directly.
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // A response without a body, such as an HTTP error, produces no toast at all.
                if (response.body() != null) {
                    if (response.body().status.equals("200")) {
                        Logger.error("getUerInfo  " + response.body());
                        PrefsUtils.putString(BaseApplication.appContext,"nick_name",nickname);
                        Toast.makeText(BaseApplication.appContext,"修改成功",Toast.LENGTH_SHORT).show();
                        // The tag string is what lets subscribers tell this event apart from other
                        // ValueHolder posts.
                        EventBus.getDefault().post(new ValueHolder("change nick name"));
                    } else {
                        Toast.makeText(BaseApplication.appContext,"修改失败",Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // Network or conversion errors land here, and the user sees the same failure toast
                // as a rejected status.
                Log.e("getUerInfo  onFailure ", t.toString());
                Toast.makeText(BaseApplication.appContext,"修改失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
