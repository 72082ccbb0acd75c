/*
 * Drives the sign-in, sign-up and password-reset screens under Robolectric against the test API
 * server. The tests check toasts, stored preferences, the server's user records and the logged-in
 * state. Each test registers a fresh random phone, so no two tests share an account. The static
 * helpers type text, follow started activities, open the right menu, read preferences and views,
 * and answer the photo popup's gallery, camera and crop requests. They read the latest popup and
 * the next started activity, so they must run right after the tap that produces them.
 */
package com.garvinex.com.ruiyinews;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.module.home.MainActivity;
import com.garvinex.com.ruiyinews.module.login.ForgetPasswordActivity;
import com.garvinex.com.ruiyinews.module.login.SignInActivity;
import com.garvinex.com.ruiyinews.module.login.SignUpActivity;
import com.garvinex.com.ruiyinews.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    // helpers, also used by ProfileTest, RightMenuTest and RulesTest

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Starts the screen the activity fired last, the way Android would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Taking the next started activity removes it from the queue, so each started screen can
        // be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built with the fired intent so its extras arrive; setup runs create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void openRightMenu(MainActivity main) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_user, 0);
        // Ten milliseconds of main-looper time let the menu's posted work run before the test
        // looks at it.
        idle(10);
    }

    static String pref(String key) {
        return PrefsUtils.getString(BaseApplication.appContext, key);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        // The most recent popup the application showed, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps "pick photo" in the photo popup shown, then answers the gallery and the crop (40 px). */
    static void pickPhoto(Activity a) {
        popup().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // The gallery request must be the next thing started for a result. Receiving the result
        // feeds it back into the screen's onActivityResult.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop answers with a 40 by 40 bitmap in the data extra.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }

    /** Taps "take photo" in the photo popup shown and answers the camera: the shot goes to the crop. */
    static void takePhoto(Activity a) {
        popup().getContentView().findViewById(R.id.btn_take_photo).performClick();
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        long start = System.currentTimeMillis();
        // The camera answers with no data, because the photo goes to the output file it was given.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        // Returning within three seconds shows that the screen did not block on the answer.
        assertTrue("the screen waited for the camera's answer", System.currentTimeMillis() - start < 3000);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop must read the very file uri that the capture was told to write.
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
    }

    @Test
    public void signInShowsServerMessageThenStoresUserAndCloses() throws Exception {
        String phone = newPhone();
        register(phone);
        MainActivity main = launch();
        openRightMenu(main);
        click(main, R.id.login_layout);
        SignInActivity signIn = next(main, SignInActivity.class);

        type(signIn, R.id.phone_edit, phone);
        type(signIn, R.id.psd_edit, "wrong99");
        click(signIn, R.id.login_btn);
        // With a wrong password, the server's message comes back as a toast and nobody is signed
        // in.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BaseApplication.isLoggedIn());

        type(signIn, R.id.psd_edit, "secret1");
        click(signIn, R.id.login_btn);
        // waitFor pumps the main looper until the screen finishes after the good password.
        waitFor(signIn::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApplication.isLoggedIn());
        assertEquals(phone, pref("user_phone"));
        // the right menu turns to the signed-in state with the stored nickname
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
        // The nickname shown is the one the test server holds for this phone.
        assertEquals(server.users.get(phone).nickName, text(main, R.id.login_name));
    }

    @Test
    public void signUpCountsDownSendsCodeAndSignsIn() throws Exception {
        String phone = newPhone();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.go_register);
        SignUpActivity signUp = next(signIn, SignUpActivity.class);

        click(signUp, R.id.user_agreement);
        // Tapping user_agreement shows a dialog whose message is the agreement string.
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(signUp.getString(R.string.user_agreement),
                ((TextView) agreement.findViewById(android.R.id.message)).getText().toString());
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(agreement.isShowing());

        type(signUp, R.id.et_phone, phone);
        click(signUp, R.id.btn_code);
        Button code = (Button) signUp.findViewById(R.id.btn_code);
        // After one second of looper time, the button is locked and reads 59.
        idle(1000);
        assertFalse(code.isEnabled());
        assertEquals("重新发送(59)", code.getText().toString());
        // The test server records each code it texts, and the test then types that code in.
        waitFor(() -> server.lastCode(phone) != null);

        ((CheckBox) signUp.findViewById(R.id.checkbox)).setChecked(true);
        type(signUp, R.id.et_password, "secret1");
        type(signUp, R.id.et_code, server.lastCode(phone));
        click(signUp, R.id.btn_sign_up);
        waitFor(signUp::isFinishing);
        assertEquals("secret1", server.users.get(phone).password);
        assertTrue(BaseApplication.isLoggedIn());
        assertEquals(phone, pref("user_phone"));
        // Signing up also finishes the sign-in screen underneath.
        assertTrue(signIn.isFinishing());

        // Past sixty seconds, the timer's onFinish restores the label and re-enables the button.
        idle(60_000);
        assertTrue(code.isEnabled());
        assertEquals("重新发送", code.getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetThenSignInWorks() throws Exception {
        String phone = newPhone();
        register(phone);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.find_pwd);
        ForgetPasswordActivity forget = next(signIn, ForgetPasswordActivity.class);

        // The code from registration is kept, so the wait below ends only once the reset's own
        // code has arrived.
        String old = server.lastCode(phone);
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.btn_code);
        waitFor(() -> !old.equals(server.lastCode(phone)));
        type(forget, R.id.et_code, server.lastCode(phone));
        // Eight characters, inside the six-to-twenty rule.
        type(forget, R.id.et_password, "newpass2");
        click(forget, R.id.btn_reset);
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass2", server.users.get(phone).password);

        // The sign-in screen is still open under the reset screen and is reused with the new
        // password.
        type(signIn, R.id.phone_edit, phone);
        type(signIn, R.id.psd_edit, "newpass2");
        click(signIn, R.id.login_btn);
        waitFor(signIn::isFinishing);
        assertTrue(BaseApplication.isLoggedIn());
    }
}
