/*
 * Lets the user write a title and text, attach square-cropped photos from the camera or the
 * gallery, and post everything in one multipart request. A picked or captured image goes through a
 * system crop activity and comes back in onActivityResult. There, savePhoto adds the bitmap to the
 * grid adapter and writes a PNG copy into a cache folder. selectedBitmaps and selectedFiles are
 * handed to BrokeImageAdapter, and only selectedFiles decides which images are uploaded. On
 * commit, validateInput gates submitBroke, and on success the Retrofit response posts an
 * EmptyHolder event and closes the screen. onDestroy recycles the bitmaps and deletes the cached
 * files.
 */
package com.garvinex.com.ruiyinews.module.home.right.broke;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import android.app.Activity;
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.api.ApiService;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.holder.EmptyHolder;
import com.garvinex.com.ruiyinews.model.netentity.StatusResponse;
import com.garvinex.com.ruiyinews.utils.BitmapSaver;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.utils.SignUtil;
import com.garvinex.com.ruiyinews.http.RetrofitClient;
import com.garvinex.com.ruiyinews.widget.PhotoPopupWindow;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrokeDetailActivity extends AppCompatActivity implements View.OnClickListener, Callback<StatusResponse> {

    /**
     * REQUEST_CAPTURE_AND_CROP and REQUEST_CROP_IMAGE_BIG chain through cropImage;
     * REQUEST_CROP_IMAGE_SMALL is the request code of cropForThumbnail, whose result carries the
     * bitmap itself.
     */
    private static final int REQUEST_CAPTURE_AND_CROP = 161;
    private static final int REQUEST_CROP_IMAGE_BIG = 300;
    private static final int REQUEST_CROP_IMAGE_SMALL = 400; //裁剪出的图是小图

    @BindView(R.id.add_img_grid) GridView grid;
    @BindView(R.id.title) EditText title;
    @BindView(R.id.input) EditText input;
    @BindView(R.id.cancel) Button cancle;
    @BindView(R.id.commit) Button commit;

    /**
     * Handed to the adapter together with selectedFiles; onDestroy recycles every bitmap in it.
     */
    private List<Bitmap> selectedBitmaps;
    /**
     * PNG copies written by savePhoto; submitBroke uploads only what is in this list, and
     * onDestroy deletes them.
     */
    private List<File> selectedFiles;
    private BrokeImageAdapter photoAdapter;
    private PhotoPopupWindow popupWindow;
    @BindView(R.id.main_title) TextView mainTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;

    private ActionBar actionBar;

    private Uri imageUri; //裁剪图片的时候使用它
    private File photoFile; //这张图片是我们直接拍摄的原图，使用它来创建uri并发出裁剪请求命令


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_broke_detail);
        ButterKnife.bind(this);

        initPhotoGrid();
        setupToolbar();


        // The name is fixed once here, so every capture in the same activity instance writes to
        // the same DCIM/Camera file.
        photoFile = new File(Environment.getExternalStorageDirectory() + "/" +
                Environment.DIRECTORY_DCIM + "/" + "Camera", createImageFileName());
        // Fixed crop output location: the camera-path crop writes here and request 3 reads it
        // back.
        imageUri = Uri.parse("file:///sdcard/avatar.jpg");


    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar.setTitle("");
        // Both the navigation icon and the cancel button end the screen with finish.
        toolbar.setNavigationIcon(R.drawable.icon_navbar_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mainTitle.setText("爆料");
    }

    private void initPhotoGrid() {
        selectedBitmaps = new ArrayList<>();
        selectedFiles = new ArrayList<>();

        // The adapter gets both lists and reports taps on its add cell, which open the photo
        // popup.
        photoAdapter = new BrokeImageAdapter(selectedBitmaps, this, selectedFiles);
        grid.setAdapter(photoAdapter);
        cancle.setOnClickListener(this);
        commit.setOnClickListener(this);
        photoAdapter.setOnAddClickListener(new BrokeImageAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View v, int position) {
                showPhotoPopFormBottom(v);
            }
        });

    }

    /**
     * Builds a new popup on every call and centres it over the broke_detail view; its buttons are
     * handled by popupClickListener.
     */
    public void showPhotoPopFormBottom(View parent) {
        popupWindow = new PhotoPopupWindow(BrokeDetailActivity.this, popupClickListener);
        popupWindow.showAtLocation(findViewById(R.id.broke_detail), Gravity.CENTER, 0, 0);
    }

    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each button dismisses the popup before starting its intent; ids other than the two
            // buttons are ignored.
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    Logger.debug("点击了拍照");
                    popupWindow.dismiss();
                    Logger.error("点击了...btn_getImageFromCameraSmall");
                    openCamera();
                    break;
                case R.id.btn_pick_photo:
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
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size photo into photoFile; request code 1 routes the result
        // to the media-scan and crop step in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, 1);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");

        // Request 200 routes the picked image's URI to cropForThumbnail.
        startActivityForResult(intent, 200);

    }


    private String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quotes keep IMG literal, giving IMG_ plus the date and the time to the second, then
        // .jpg; two calls in the same second give the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.error("onActivityResult...");
        Logger.error("返回...resultCode = " + resultCode);
        Logger.error("返回...Activity.RESULT_OK = " + Activity.RESULT_OK);

        Bitmap bitmap = null;

        // Results other than RESULT_OK, such as a cancelled camera or crop, are dropped and
        // nothing is added.
        if (resultCode == Activity.RESULT_OK) {
            Logger.error("返回...requestCode = " + requestCode);
            try {
                // Camera path: 1 scans the photo and crops it into imageUri, then 3 reads imageUri
                // and saves it. Gallery path: 200 crops with return-data set, then
                // REQUEST_CROP_IMAGE_SMALL takes the bitmap from the result and saves it.
                switch (requestCode) {
                    // 按选中图片的文件路径解码
                    case 0:
                        Uri selectedUri = data.getData();
                        String[] projection = {MediaStore.Images.Media.DATA};
                        Cursor pathCursor = getContentResolver().query(selectedUri, projection, null, null, null);
                        pathCursor.moveToFirst();
                        String path = pathCursor.getString(pathCursor.getColumnIndex(projection[0]));
                        pathCursor.close();
                        bitmap = BitmapFactory.decodeFile(path);
                        savePhoto(bitmap);
                        break;
                    //通过相机返回的信息
                    case 1:
                        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        ContentResolver resolver = getContentResolver();
                        Uri photoFileUri = Uri.fromFile(photoFile);
                        // 通知媒体库扫描拍摄的照片
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoFileUri));
                        // Matches on the file name alone. moveToLast takes the last matching row
                        // if several share the name, and column 0 is used as the row id. With no
                        // match yet, the crop reads the photo's own file.
                        Cursor cursor = resolver.query(imagesUri, null,
                                MediaStore.Images.Media.DISPLAY_NAME + "='" + photoFile.getName() + "'", null, null);
                        Uri contentUri;
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToLast();
                            contentUri = ContentUris.withAppendedId(imagesUri, cursor.getLong(0));
                        } else {
                            contentUri = photoFileUri;
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        // A square 500x500 crop written to imageUri rather than returned, so case
                        // 3 reads it back from there.
                        Intent cropIntent = new Intent("com.android.camera.action.CROP");
                        cropIntent.setDataAndType(contentUri, "image/*");
                        cropIntent.putExtra("crop", "true");
                        cropIntent.putExtra("aspectX", 1);
                        cropIntent.putExtra("aspectY", 1);
                        cropIntent.putExtra("outputX", 500);
                        cropIntent.putExtra("outputY", 500);
                        cropIntent.putExtra("return-data", false);
                        cropIntent.putExtra("output", imageUri);
                        startActivityForResult(cropIntent, 3);
                        break;
                    case 3:
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        savePhoto(bitmap);
                        break;
                    case REQUEST_CAPTURE_AND_CROP:
                        Logger.error("返回成功...REQUEST_CAPTURE_AND_CROP, imageUri = " + imageUri);
                        // cropImage writes the crop back onto imageUri itself and answers with
                        // REQUEST_CROP_IMAGE_BIG.
                        cropImage(imageUri, REQUEST_CROP_IMAGE_BIG);
                        Logger.error("返回成功...REQUEST_CAPTURE_AND_CROP finished...");
                        break;
                    case REQUEST_CROP_IMAGE_BIG:

                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        Logger.error("返回成功...REQUEST_CROP_IMAGE_BIG");
                        break;
                    case 200:
                        Uri galleryUri = data.getData();
                        cropForThumbnail(galleryUri);
                        Logger.error("返回成功...REQUEST_CROP_IMAGE_SMALL");
                        break;
                    case 100:
                        imageUri = data.getData();
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        Logger.error("返回成功...REQUEST_PICK_IMAGE");
                        break;
                    case REQUEST_CROP_IMAGE_SMALL:
                        // The thumbnail crop set return-data, so the 250x250 bitmap arrives in the
                        // result intent's data extra, not in a file.
                        bitmap = data.getParcelableExtra("data");
                        savePhoto(bitmap);
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger.error("...bitmap.....= " + bitmap);

    }

    /**
     * Shows the bitmap in the grid first, then saves a PNG copy under Garvinex/cache on external
     * storage, creating the folder on first use. The name is the current millisecond time followed
     * by the size of selectedBitmaps: time 5000 with size 2 gives 50002.png.
     */
    private void savePhoto(Bitmap bitmap) {
        photoAdapter.addBitmap(bitmap);
        File cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Garvinex/cache");

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File imageFile = new File(cacheDir, String.format("%s%s.png", System.currentTimeMillis(), selectedBitmaps.size()));
        // When saving fails, the bitmap stays in the grid but no file is recorded, so it is not
        // uploaded.
        boolean isSucceeded = BitmapSaver.save(bitmap, imageFile);
        if (isSucceeded) {
            Logger.error("保存成功");
            selectedFiles.add(imageFile);
        }
    }

    /**
     * @param imageUri
     * @Description 裁剪图片
     */
    private void cropForThumbnail(Uri imageUri) {

        //com.android.camera.action.CROP这个action是用来裁剪图片用的
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例,这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 返回格式
        intent.putExtra("noFaceDetection", true); //去除人脸检测

        // 设置为true, 直接返回bitmap格式
        intent.putExtra("return-data", true);

        // The result returns to onActivityResult as REQUEST_CROP_IMAGE_SMALL, where savePhoto
        // stores the returned bitmap.
        startActivityForResult(intent, REQUEST_CROP_IMAGE_SMALL);
    }

    /**
     * Crops uri in place. The output extra points at the same uri, so the source image is replaced
     * by the 500x500 square. The intent is wrapped in a chooser and answers with the given
     * requestCode.
     */
    private void cropImage(Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        //裁剪框的比例，1：1
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);

        intent.putExtra("output", uri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        startActivityForResult(Intent.createChooser(intent, "裁剪图片"), requestCode);

    }

    /**
     * The sign covers only the access token and the title, with the timestamp; the content and
     * images are sent but are not in membersValues. Each text value goes as its own form-data
     * body, and the images go in a map with one entry per file.
     */
    private void submitBroke() {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

        String timeStamp = String.valueOf(System.currentTimeMillis());
        List<String> membersValues = Arrays.asList(BaseApplication.getAccessToken(), title.getText().toString());
        String sign = SignUtil.sign(membersValues, timeStamp);

        RequestBody accessToken = RequestBody.create(MediaType.parse("multipart/form-data"), BaseApplication.getAccessToken());
        RequestBody bodyTitle = RequestBody.create(MediaType.parse("multipart/form-data"), title.getText().toString());
        RequestBody bodyContent = RequestBody.create(MediaType.parse("multipart/form-data"), input.getText().toString());
        RequestBody bodyTimeStamp = RequestBody.create(MediaType.parse("multipart/form-data"), timeStamp);
        RequestBody bodySign = RequestBody.create(MediaType.parse("multipart/form-data"), sign);

        Map<String, RequestBody> body = new HashMap<>();
        // With no saved files the map stays empty and only the text parts are posted.
        if (selectedFiles == null || selectedFiles.size() <= 0) {
            //do nothing
        } else {
            int i = 0;
            for (File f : selectedFiles) {
                RequestBody requestbodyImage = RequestBody.create(MediaType.parse("image/*"), f);
                // The key carries a filename after the part name. For i = 0 and file 50002.png the
                // key is file0";filename="50002.png, so once it sits inside the quoted part name,
                // the part is named file0 and has that filename. i counts from 0 in list order.
                body.put(String.format("file%s\";filename=\"%s", i, f.getName()), requestbodyImage);
                i++;
            }
        }

        Call<StatusResponse> call = apiService.publishNews(accessToken, bodyTitle, bodyContent, body, bodySign, bodyTimeStamp);
        // enqueue does not block; the result comes back to this activity's onResponse or
        // onFailure.
        call.enqueue(this);

    }

    /**
     * Content is checked before the title, so with both empty only the content toast shows. The
     * method returns true only when both are non-empty; whitespace-only text counts as non-empty
     * for TextUtils.isEmpty.
     */
    private boolean validateInput() {
        boolean isValidate = false;
        String content = input.getText().toString();
        String titleString = title.getText().toString();

        if (TextUtils.isEmpty(content)) {
            Toast.makeText(BaseApplication.appContext, "请输入内容", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(titleString)){
            Toast.makeText(BaseApplication.appContext, "请输入标题", Toast.LENGTH_SHORT).show();
        }
        else {
            isValidate = true;
        }
        return isValidate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmaps and cached PNGs are freed here, so neither may be used after the screen is
        // destroyed.
        if (selectedBitmaps != null) {
            for (Bitmap b : selectedBitmaps) {
                b.recycle();
            }
        }

        if (selectedFiles != null) {
            for (File f : selectedFiles) {
                if (f != null && f.exists()) {
                    f.delete();
                }
            }
            selectedFiles.clear();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.commit:
                // A failed validation shows its toast and sends nothing.
                if (validateInput()) {
                    submitBroke();
                }
                break;

        }

    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        // A null body, as Retrofit gives for a non-2xx reply, shows no toast and leaves the screen
        // open.
        if (response.body() != null) {
            if (response.body().status.equals("200")) {
                Toast.makeText(BaseApplication.appContext, "发布成功", Toast.LENGTH_SHORT).show();
                // LoginBrokeActivity subscribes to EmptyHolder and reloads its first page when
                // this event arrives.
                EventBus.getDefault().post(new EmptyHolder());
                finish();
            } else {
                Toast.makeText(BaseApplication.appContext, "发布失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        Log.d(getClass().getSimpleName(), t.toString());
        // Network or parsing failures show the same failure toast as a non-200 status, and the
        // form stays filled so it can be sent again.
        Toast.makeText(BaseApplication.appContext, "发布失败", Toast.LENGTH_SHORT).show();

    }


}
