/*
 * Screen for changing the password. onCreate inflates the layout, binds the views and sets a
 * toolbar whose back arrow finishes the activity and whose title comes from mainTitle. Pressing
 * confirm checks the new password before the old one, so with both fields empty only the
 * new-password prompt appears. Both checks trim the text first, so a field holding only spaces
 * counts as empty.
 */
package com.garvinex.com.ruiyinews.module.home.person;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.app.BaseApplication;

public class ChangePsdActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.edit_old)
    EditText editOld;
    @BindView(R.id.edit_new)
    EditText editNew;
    @BindView(R.id.sure_button)
    Button sureButton;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psd);
        // Binding must follow setContentView, and initToolbar must follow binding, since it uses
        // toolbar and mainTitle.
        ButterKnife.bind(this);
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
        // The visible title is set on the layout's own text view, not on the action bar.
        mainTitle.setText(R.string.change_psd);
    }

    @OnClick({R.id.sure_button})
    public void onClick() {
        checkPasswords();
    }

    private  void checkPasswords (){
        // Whitespace-only input trims to "" and is treated as missing.
        if (!TextUtils.isEmpty(editNew.getText().toString().trim())){
            if (!TextUtils.isEmpty(editOld.getText().toString().trim())){
                // todo 根据旧密码修改新密码
            }else {
                Toast.makeText(BaseApplication.appContext,"请输入您的旧密码",Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(BaseApplication.appContext,"请输入您的新密码",Toast.LENGTH_SHORT).show();
        }

    }
}
