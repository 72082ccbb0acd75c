/*
 * Shows the signed-in user's profile from stored preferences and lets the user change the avatar,
 * change the nickname or password, or log out. To change the avatar, a popup offers camera or
 * gallery. Each choice chains startActivityForResult calls through a system crop activity, and
 * onActivityResult dispatches on the request code until a bitmap reaches saveAvatar, which writes
 * it to a fixed file and then calls uploadAvatar. The photoFile and imageUri fields, set in
 * onCreate, are shared across those result steps. The activity stays registered on EventBus from
 * onCreate to onDestroy: it refreshes the nickname on ValueHolder events and posts LabelHolder on
 * logout and TextHolder after a successful upload.
 */
package com.garvinex.com.ruiyinews.module.home.person;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseActivity;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.holder.LabelHolder;
import com.garvinex.com.ruiyinews.model.holder.TextHolder;
import com.garvinex.com.ruiyinews.model.holder.ValueHolder;
import com.garvinex.com.ruiyinews.model.netentity.AvatarResponse;
import com.garvinex.com.ruiyinews.module.login.ForgetPasswordActivity;
import com.garvinex.com.ruiyinews.utils.BitmapSaver;
import com.garvinex.com.ruiyinews.utils.ImageLoader;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.utils.PrefsUtils;
import com.garvinex.com.ruiyinews.http.RetrofitClient;
import com.garvinex.com.ruiyinews.widget.PhotoPopupWindow;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalSettingActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.change_user_photo)
    LinearLayout changeUserPhoto;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.change_nickname)
    LinearLayout changeNickname;
    @BindView(R.id.bind_phone)
    TextView bindPhone;
    @BindView(R.id.change_password)
    LinearLayout changePassword;
    @BindView(R.id.logout_button)
    Button logoutButton;


    private ActionBar actionBar;
    private PhotoPopupWindow popupWindow;
    private File photoFile;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
        // Binding must come after setContentView because it looks the views up in the inflated
        // layout; initToolbar and initUserInfo below rely on the bound fields.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; until then this activity receives ValueHolder
        // events through onLoginedEvent.
        EventBus.getDefault().register(this);
        initToolbar();
        initUserInfo();
        // imageUri is the file the camera-path crop writes to and that request code 3 reads back,
        // so both steps must see the same value.
        imageUri = Uri.parse("file:///sdcard/avatar.jpg");
        // The name is computed once per activity instance, so repeated captures during one visit
        // overwrite the same file; openCamera passes it as the camera's output.
        photoFile = new File(Environment.getExternalStorageDirectory()
                + "/DCIM/Camera",createImageFileName());
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.icon_navbar_back_white);
        // The back arrow only finishes this screen; nothing is saved here, since each change is
        // saved by its own flow.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mainTitle.setText(R.string.my_profile);
    }

    /**
     * 设置用户信息
     */
    private void initUserInfo() {
        // Values come from preferences rather than the network; user_avatar is the key
        // uploadAvatar rewrites, so the new server URL only shows on the next open of this screen.
        String nickName = PrefsUtils.getString(BaseApplication.appContext, "nick_name");
        String userAvatar = PrefsUtils.getString(BaseApplication.appContext, "user_avatar");
        // A missing phone entry shows the fixed default text instead of an empty field.
        String userPhone = PrefsUtils.getStringWithDefault(BaseApplication.appContext, "user_phone", "手机号码为空");
        nickname.setText(nickName);
        ImageLoader.display(BaseApplication.appContext, userPhoto, userAvatar);
        bindPhone.setText(userPhone);
    }

    @OnClick({R.id.change_user_photo, R.id.change_nickname, R.id.change_password, R.id.logout_button})
    public void onClick(View view) {
        // Reached through the binder's debounced listeners for the four clickable ids; any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.change_user_photo:
                showPhotoPopFormBottom(view);
                break;
            case R.id.change_nickname:
                startActivity(new Intent(this, ChangeNickNameActivity.class));
                break;
            case R.id.change_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.logout_button:
                // Stored user data is cleared before the logout event is posted, so subscribers
                // that react to it read the signed-out state.
                BaseApplication.clearUserInfo();
                EventBus.getDefault().post(new LabelHolder("logout"));
                finish();
                break;
        }
    }

    public void showPhotoPopFormBottom(View v) {
        // A new popup is built on every tap and the field keeps the latest one so itemsOnClick can
        // dismiss it.
        popupWindow = new PhotoPopupWindow(this, itemsOnClick);
        // Gravity.CENTER with zero offsets places the popup in the middle of the window;
        // ll_share_content only supplies the window token.
        popupWindow.showAtLocation(findViewById(R.id.ll_share_content),
                Gravity.CENTER, 0, 0);
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Both buttons dismiss the popup before launching the next activity; ids other than the
        // two buttons are ignored.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_photo: //拍照
                    Logger.debug("点击了拍照");
                    popupWindow.dismiss();
                    Logger.error("点击了...btn_getImageFromCameraSmall");
                    openCamera();
                    break;
                case R.id.btn_pick_photo: //从相册获取
                    Logger.debug("点击了从相册获取");
                    popupWindow.dismiss();
                    Logger.error("点击了...btn_getImageFromCameraSmall");
                    openGallery();
                    break;
                default:
                    break;
            }
        }
    };

    private void openCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set the camera writes the full image to photoFile, so the result
        // handler for code 1 reads photoFile rather than the returned intent.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intentCamera, 1);
    }

    //生成图片文件名字
    private String createImageFileName() {
        // The quoted IMG is literal text and the pattern uses the default time zone, giving names
        // of the form IMG_yyyyMMdd_HHmmss.jpg; captures within the same second get the same name.
        long timeStamp = System.currentTimeMillis();
        Date d1 = new Date(timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String date = format.format(d1);
        return date + ".jpg";
    }

    /**
     * The camera path uses the literal codes 1 and 3, and the gallery path uses 200 and then 400;
     * each code must stay distinct so onActivityResult can tell the steps apart.
     */
    private static final int REQUEST_PICK_IMAGE = 100;
    private static final int REQUEST_CROP_IMAGE_SMALL = 200;
    private static final int REQUEST_CAPTURE_AND_CROP = 161;
    private static final int REQUEST_CROP_IMAGE_BIG = 300;
    private static final int REQUEST_UPLOAD_AVATAR_SMALL = 400;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.error("onActivityResult...");
        Logger.error("返回...resultCode = " + resultCode);
        Logger.error("返回...Activity.RESULT_OK = " + RESULT_OK);
        Bitmap bitmap = null;
        // Any result other than RESULT_OK, such as a cancelled crop, skips every step; bitmap
        // stays null and only the final log runs.
        if (resultCode == RESULT_OK) {
            Logger.error("返回...requestCode = " + requestCode);
            switch (requestCode) {
                // Second gallery step: the picked image's URI goes to cropAvatarSmall, whose
                // result returns under 400.
                case REQUEST_CROP_IMAGE_SMALL:
                    Uri uri = data.getData();
                    cropAvatarSmall(uri);
                    Logger.error("返回成功...REQUEST_CROP_IMAGE_SMALL");
                    break;
                // Crops imageUri into itself at 500x500 and returns under REQUEST_CROP_IMAGE_BIG.
                case REQUEST_CAPTURE_AND_CROP:
                    Logger.error("返回成功...REQUEST_CAPTURE_AND_CROP, imageUri = " + imageUri);
                    cropImage(imageUri, REQUEST_CROP_IMAGE_BIG);
                    Logger.error("返回成功...REQUEST_CAPTURE_AND_CROP finished...");
                    break;
                // Resolves the picked content URI to a file path through the DATA column, decodes
                // that file directly and saves it with no crop step.
                case 0:
                    Uri pickedUri = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(pickedUri, filePathColumns, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);
                    bitmap = BitmapFactory.decodeFile(imagePath);
                    c.close();
                    saveAvatar(bitmap);
                    break;
                case 1: //拍照的请求码是1
                    // Second camera step: finds the captured photo in MediaStore by file name so
                    // the crop can receive a content URI.
                    Uri mImageCaptureUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver cr = this.getContentResolver();
                    Uri photoUri = Uri.fromFile(photoFile);
                    // The scan lets MediaStore index the new photo. Until the DISPLAY_NAME query
                    // below finds it there, the crop reads the photo's own file.
                    this.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri));

                    /* 从ContentResolver中查找拍摄的图片，然后进行裁剪 */
                    Cursor cursor = cr.query(mImageCaptureUri, null,
                            MediaStore.Images.Media.DISPLAY_NAME
                                    + "='" + photoFile.getName() + "'", null,
                            null);

                    Uri mCaptureUri = photoUri;
                    if (cursor != null && cursor.getCount() > 0) {
                        // Among rows with the same display name the last one is taken, and the
                        // long in its column 0 is appended to the images URI.
                        cursor.moveToLast();
                        long id = cursor.getLong(0);
                        mCaptureUri = ContentUris.withAppendedId(mImageCaptureUri, id);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    Intent intent = new Intent("com.android.camera.action.CROP"); //打开系统自带的裁剪图片的intent
                    intent.setDataAndType(mCaptureUri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1); // 裁剪框比例
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 500); // 输出图片大小
                    intent.putExtra("outputY", 500);
                    intent.putExtra("return-data", false);
                    // The crop writes its 500x500 square to imageUri instead of returning the
                    // bitmap, because return-data is false; case 3 loads it from there.
                    intent.putExtra("output", imageUri);
                    startActivityForResult(intent, 3);
                    break;
                case 3: //裁剪的请求码是3
                    try {
                        // Final camera step: loads the cropped file and passes it to saveAvatar; a
                        // read failure is only printed, so no save or upload follows.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        saveAvatar(bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_PICK_IMAGE:
                    try {
                        // imageUri is overwritten with the picked URI, so any later step that
                        // reads imageUri uses this image instead of the fixed file.
                        imageUri = data.getData();
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                        Logger.error("返回成功...REQUEST_PICK_IMAGE");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CROP_IMAGE_BIG:
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        Logger.error("返回成功...REQUEST_CROP_IMAGE_BIG");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_UPLOAD_AVATAR_SMALL:
                    // The small crop sets return-data to true, so the 250x250 bitmap arrives
                    // inline in the "data" extra and no file is read.
                    bitmap = data.getParcelableExtra("data");
                    saveAvatar(bitmap);
                    break;
            }
        }
        Logger.error("...bitmap....." + "= " + bitmap);
    }

    /**
     * Requests a 1:1 crop at 250x250, returned inline in the result intent rather than written to
     * a file, and delivered under REQUEST_UPLOAD_AVATAR_SMALL.
     */
    private void cropAvatarSmall(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //裁切框横纵比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出图片大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        intent.putExtra("outputFormat", "JPEG");//返回格式
        intent.putExtra("noFaceDetection", true); //不做脸部识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_UPLOAD_AVATAR_SMALL);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The request code is REQUEST_CROP_IMAGE_SMALL, so the picked image goes straight to
        // cropAvatarSmall when it returns.
        startActivityForResult(intent, REQUEST_CROP_IMAGE_SMALL);
    }

    /**
     * The parameter shadows the field; the crop reads from and writes back to the same URI, so the
     * source image is replaced by its 500x500 crop.
     */
    private void cropImage(Uri imageUri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");

        // aspectX aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY是裁剪图片宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        intent.putExtra("output", imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Wrapping the intent in a chooser lets the user pick among crop handlers; the request
        // code is passed through unchanged.
        Intent chooserIntent = Intent.createChooser(intent, "裁剪图片");
        startActivityForResult(chooserIntent, requestCode);
    }

    /**
     * Overwrites <external storage>/Garvinex/avatar.png. The upload runs only when the save returns
     * true.
     */
    private void saveAvatar(Bitmap bitmap) {
        //裁剪后头像保存的路径
        File headFileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Garvinex");
        // The directory is created first so the save has a parent to write into; the same path is
        // rebuilt in uploadAvatar.
        if (!headFileDir.exists()) headFileDir.mkdirs();
        File headFile = new File(headFileDir, "avatar.png");
        Logger.error("doSomething");
        if (BitmapSaver.save(bitmap, headFile)) {
            Logger.error("保存成功");
            uploadAvatar();
        }
    }

    /**
     * Takes no argument and re-reads the fixed avatar.png, so it must only run after saveAvatar
     * has written the file.
     */
    private void uploadAvatar() {
        File headFileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Garvinex");
        if (!headFileDir.exists()) headFileDir.mkdirs();
        final File headFile = new File(headFileDir, "avatar.png");
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), headFile);
        String accessToken = BaseApplication.getAccessToken();
        RequestBody token =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), accessToken);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        Logger.error("图片上传失败:....uploadAvatar");
        // enqueue is asynchronous, so this method returns before the upload finishes; the outcome
        // is handled only in the callbacks below.
        apiService.uploadAvatar(token, requestFile).enqueue(new Callback<AvatarResponse>() {
            @Override
            public void onResponse(Call<AvatarResponse> call, Response<AvatarResponse> response) {
                // A null body shows nothing at all, and status is compared as the string "200", so
                // any other value counts as failure.
                if (response.body() != null) {
                    if (response.body().status.equals("200")) {
                        Toast.makeText(BaseApplication.appContext, "图片上传成功", Toast.LENGTH_SHORT).show();
                        // The server URL is saved for later launches, while the view below shows
                        // the local file and does not download it again.
                        PrefsUtils.putString(BaseApplication.appContext, "user_avatar", response.body().data.url);
                        //涉及到加载大图
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inSampleSize 2 the decoder halves each side, so a 500x500 file
                        // becomes 250x250, a quarter of the pixels.
                        options.inSampleSize = 2;
                        Bitmap bitmap = BitmapFactory.decodeFile(headFile.getAbsolutePath(),options);
                        userPhoto.setImageBitmap(bitmap);
                        // 发送头像更新事件
                        EventBus.getDefault().post(new TextHolder(headFile.getAbsolutePath()));
                    } else {
                        Toast.makeText(BaseApplication.appContext, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AvatarResponse> call, Throwable t) {
                // Network or conversion errors land here; the saved avatar.png stays on disk.
                Toast.makeText(BaseApplication.appContext, "图片上传失败", Toast.LENGTH_SHORT).show();
                Logger.error("图片上传 onFailure.... :" + t);
            }
        });
    }

    /**
     * POSTING runs the handler on the poster's thread, and it sets a TextView, so ValueHolder
     * events must come from the main thread; the nickname is re-read from preferences, not from
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginedEvent(ValueHolder holder) {
        String nickName = PrefsUtils.getString(BaseApplication.appContext, "nick_name");
        nickname.setText(nickName);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super ends event delivery to this finishing activity and its
        // released views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
