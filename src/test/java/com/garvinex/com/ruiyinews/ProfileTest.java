/*
 * One signed-in walk through the profile screen: changing the nickname, setting an avatar by
 * camera and then gallery, opening the password screen, and logging out. Each change is checked on
 * the server record, on the profile screen and in the right menu. The helpers are AccountTest's
 * static ones.
 */
package com.garvinex.com.ruiyinews;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.module.home.MainActivity;
import com.garvinex.com.ruiyinews.module.home.person.ChangeNickNameActivity;
import com.garvinex.com.ruiyinews.module.home.person.PersonalSettingActivity;
import com.garvinex.com.ruiyinews.module.login.ForgetPasswordActivity;

import org.junit.Test;

import static com.garvinex.com.ruiyinews.AccountTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    @Test
    public void profileChangesNicknameAvatarPasswordAndLogsOut() throws Exception {
        // The user signs in before launch so the right menu opens with the signed-in layout that
        // leads to the profile.
        String phone = signedIn();
        MainActivity main = launch();
        openRightMenu(main);
        click(main, R.id.logined_layout);
        PersonalSettingActivity profile = next(main, PersonalSettingActivity.class);
        assertEquals(server.users.get(phone).nickName, text(profile, R.id.nickname));
        assertEquals(phone, text(profile, R.id.bind_phone));

        click(profile, R.id.change_nickname);
        ChangeNickNameActivity change = next(profile, ChangeNickNameActivity.class);
        type(change, R.id.nickname_edit, "新昵称");
        click(change, R.id.sure_button);
        // Both waits are needed: the server record updates first, and the profile screen follows
        // when its answer arrives.
        waitFor(() -> "新昵称".equals(server.users.get(phone).nickName));
        waitFor(() -> "新昵称".equals(text(profile, R.id.nickname)));
        assertEquals("新昵称", text(main, R.id.login_name));

        click(profile, R.id.change_user_photo);
        takePhoto(profile);
        click(profile, R.id.change_user_photo);
        pickPhoto(profile);
        // Only the last photo, picked from the gallery, is checked: the server gets an image path,
        // and the saved avatar preference ends with it.
        waitFor(() -> server.users.get(phone).headImg != null);
        waitFor(() -> pref("user_avatar").endsWith(server.users.get(phone).headImg));

        // the right menu shows the new photo (40 px, decoded at half size)
        assertEquals(20, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.user_photo)).getDrawable()).getBitmap().getWidth());

        click(profile, R.id.change_password);
        next(profile, ForgetPasswordActivity.class);

        click(profile, R.id.logout_button);
        // Logging out closes the profile and clears the session, and the right menu switches back
        // to the signed-out layout.
        assertTrue(profile.isFinishing());
        assertFalse(BaseApplication.isLoggedIn());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logined_layout).getVisibility());
    }
}
