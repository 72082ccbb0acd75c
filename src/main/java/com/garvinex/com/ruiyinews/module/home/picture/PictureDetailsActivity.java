/*
 * Shows a picture news item full screen. onCreate reads the item passed under "ITEM", binds the
 * views, sets the favorite icon from the local PictureStore and fills a pager with the item's
 * image URLs. Swiping updates a "current/total" counter. The bottom bar buttons route to onClick,
 * which does one of three things: it sends comment actions to sign-in when no user is logged in,
 * toggles the stored favorite, or downloads the current image for sharing. The favorite icon is
 * set from whether the store holds the item's imgID, both in onCreate and after each toggle.
 */
package com.garvinex.com.ruiyinews.module.home.picture;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.app.BaseActivity;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.netentity.MainPictureItem;
import com.garvinex.com.ruiyinews.model.realm.PictureImage;
import com.garvinex.com.ruiyinews.model.realm.PictureRecord;
import com.garvinex.com.ruiyinews.model.realm.PictureStore;
import com.garvinex.com.ruiyinews.module.home.picture.viewpage.PictureViewPagerAdapter;
import com.garvinex.com.ruiyinews.module.login.SignInActivity;
import com.garvinex.com.ruiyinews.utils.ActivityNavigator;
import com.garvinex.com.ruiyinews.utils.ImageDownloader;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.utils.ToastUtils;

import io.realm.RealmList;

public class PictureDetailsActivity extends BaseActivity {


    @BindView(R.id.image_pager)
    ViewPager imagePager;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.action_write_comment)
    TextView actionWriteComment;
    @BindView(R.id.action_write_comment_frame)
    FrameLayout actionWriteCommentFrame;
    @BindView(R.id.action_view_comment)
    ImageView actionViewComment;
    @BindView(R.id.action_view_comment_frame)
    FrameLayout actionViewCommentFrame;
    @BindView(R.id.action_favor)
    ImageView actionFavor;
    @BindView(R.id.action_favor_frame)
    FrameLayout actionFavorFrame;
    @BindView(R.id.action_share)
    ImageView actionShare;
    @BindView(R.id.action_share_frame)
    FrameLayout actionShareFrame;
    @BindView(R.id.action_listen)
    ImageView actionListen;
    @BindView(R.id.action_listen_frame)
    FrameLayout actionListenFrame;
    @BindView(R.id.tool_frame)
    FrameLayout toolFrame;
    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.images_count)
    TextView imagesCount;
    @BindView(R.id.news_title_layout)
    LinearLayout newsTitleLayout;
    @BindView(R.id.news_summary)
    TextView newsSummary;



    /**
     * Item handed in by the list screen. Everything shown and stored here comes from it, so it
     * must be set before setupPager or onClick use it.
     */
    MainPictureItem.DataBean.NewsDataBean newsItem;

    /**
     * Local favorites store, created once in onCreate with the application context.
     */
    private PictureStore favorManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_details);
        // The views are bound right after setContentView so their ids can be found, and before any
        // of them is touched below.
        ButterKnife.bind(this);

        newsItem = getIntent().getParcelableExtra("ITEM");

        if (null == favorManager) {
            favorManager = new PictureStore(BaseApplication.appContext);
        }
        // Only the favored state is set here. When the item is not stored, the icon from the
        // layout is kept.
        if (favorManager.containsPicture(newsItem.imgID)) {
            actionFavor.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_favor2));
        }
        Logger.error("item.toString()" + newsItem.toString());

        // GONE removes the listen action from the bar and also frees its space.
        hideListenFrame();
        setupPager();

    }

    private void hideListenFrame() {
        actionListenFrame.setVisibility(View.GONE);
    }

    /**
     * Builds the pager over newsItem.imgList and fills the title, counter and summary. The
     * counter's total is always the size of that list.
     */
    private void setupPager() {
        PictureViewPagerAdapter adapter = new PictureViewPagerAdapter(PictureDetailsActivity.this, newsItem.imgList);
        imagePager.setAdapter(adapter);
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so selecting the third of five images shows "3/5".
                imagesCount.setText((position + 1) + "/" + newsItem.imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        newsTitle.setText(newsItem.title);
        // The counter is set for the first page here because the listener only updates it when the
        // selection changes.
        imagesCount.setText("1/" + newsItem.imgList.size());
        // The summary line shows the author field.
        newsSummary.setText(newsItem.author);
    }

    @OnClick({R.id.back_btn, R.id.action_write_comment_frame, R.id.action_view_comment_frame,
            R.id.action_favor_frame, R.id.action_share_frame, R.id.action_listen_frame})
    public void onClick(View view) {
        // One handler serves all six bound views and picks the action by view id.
        switch (view.getId()) {
            case R.id.back_btn:
               finish();
                break;
            case R.id.action_write_comment_frame:
                Logger.error("点击了 我来说两句");
                // Both comment actions require a logged-in user. Otherwise a toast is shown and
                // sign-in is opened, and the user must tap again after signing in.
                if(!BaseApplication.isLoggedIn()) {
                    showLoginPrompt();
                }else{
                    // imgID and the constant 2 are passed through to the comment screen.
                    ActivityNavigator.startNewsDetailCommentActivity(PictureDetailsActivity.this, newsItem.imgID, 2);
                }
                break;
            case R.id.action_view_comment_frame:
                Logger.error("点击了 评论");
                if(!BaseApplication.isLoggedIn()) {
                    showLoginPrompt();
                }else{
                    ActivityNavigator.startLoginCommentActivity(PictureDetailsActivity.this);
                }
                break;
            case R.id.action_favor_frame:
                Logger.error("点击了 收藏");
                toggleFavorite();
                break;
            case R.id.action_share_frame:
                Logger.error("点击了 分享");
                // Downloads the image under the pager's current page under the name "share_image".
                // For example, on the second page this is imgList index 1.
                ImageDownloader.download(PictureDetailsActivity.this, newsItem.imgList.get(imagePager.getCurrentItem()),
                        "share_image");
                break;
            case R.id.action_listen_frame:
                Logger.error("点击了 说话功能");
                break;
        }
    }

    private void showLoginPrompt() {
        Toast.makeText(BaseApplication.appContext, R.string.no_logined, Toast.LENGTH_SHORT).show();
        SignInActivity.start(PictureDetailsActivity.this);
    }

    /**
     * Toggles on the store's current state rather than on the icon, so repeat taps alternate
     * between save and delete. Saving copies the item's fields into a new PictureRecord and wraps
     * each image URL in a PictureImage. Deleting removes the record by imgID.
     */
    private void toggleFavorite() {
        if (!(favorManager.containsPicture(newsItem.imgID))) {
            PictureRecord record = new PictureRecord();
            record.setImgID(newsItem.imgID);
            record.setTitle(newsItem.title);
            record.setAuthor(newsItem.author);
            record.setLogo(newsItem.logo);
            record.setNum(newsItem.num);
            // The list must be set before the loop, since the loop reads it back through
            // getImgList to add each image.
            record.setImgList(new RealmList<>());
            for (String url : newsItem.imgList) {
                PictureImage image = new PictureImage(url);
                record.getImgList().add(image);
            }
            favorManager.savePicture(record);
            actionFavor.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_favor2));
            ToastUtils.show(BaseApplication.appContext, "收藏成功");
        } else {
            favorManager.deletePicture(newsItem.imgID);
            actionFavor.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_favor));
            ToastUtils.show(BaseApplication.appContext, "取消收藏");
        }
    }
}
