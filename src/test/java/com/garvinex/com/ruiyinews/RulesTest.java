/*
 * Checks that the sign-up and sign-in forms refuse bad input locally, in a fixed order, before
 * anything reaches the server. Each tap of the button shows a toast naming the first rule that
 * fails. The test fixes one field at a time and reads the next toast. The server's request count
 * is taken before the first tap, so only requests made by this test are counted.
 */
package com.garvinex.com.ruiyinews;

import android.widget.CheckBox;

import com.garvinex.com.ruiyinews.module.login.SignInActivity;
import com.garvinex.com.ruiyinews.module.login.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.garvinex.com.ruiyinews.AccountTest.*;
import static org.junit.Assert.*;

public class RulesTest extends AppTest {

    @Test
    public void signUpChecksAgreementAccountPasswordCodeInOrderThenShowsServerMessage() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        String phone = newPhone();
        // Requests already logged by earlier work are skipped by starting the count from this
        // index.
        int before = server.requests.size();
        // A four-digit account and a three-character password are both wrong, but the unticked
        // agreement is reported first.
        type(signUp, R.id.et_phone, "1234");
        type(signUp, R.id.et_password, "123");
        click(signUp, R.id.btn_sign_up);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) signUp.findViewById(R.id.checkbox)).setChecked(true);
        click(signUp, R.id.btn_sign_up);
        assertEquals("请输入正确的账号", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.et_phone, phone);
        click(signUp, R.id.btn_sign_up);
        // The fresh phone number passes, so the three-character password ("123") is now the first
        // failing rule.
        assertEquals("密码应该是6-20位英文或数字", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.et_password, "abc123");
        click(signUp, R.id.btn_sign_up);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // A code of the right form but unknown to the server; its refusal arrives later as a
        // toast, hence the wait.
        type(signUp, R.id.et_code, "000000x");
        click(signUp, R.id.btn_sign_up);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the sign-up screen open.
        assertFalse(signUp.isFinishing());
        // only the complete form reached the server: the local checks sent nothing
        synchronized (server.requests) {
            assertEquals(1, server.requests.subList(before, server.requests.size()).stream()
                    .filter("POST /user/regis.html"::equals).count());
        }
    }

    @Test
    public void signInRefusesEmptyFields() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.psd_edit, "secret1");
        click(signIn, R.id.login_btn);
        // The password is filled but the account is not, so the account is reported.
        assertEquals("请输入您的账号", ShadowToast.getTextOfLatestToast());
        type(signIn, R.id.phone_edit, newPhone());
        // Three spaces count as an empty password.
        type(signIn, R.id.psd_edit, "   ");
        click(signIn, R.id.login_btn);
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
    }
}
