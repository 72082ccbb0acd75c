/*
 * Shows a list of scroll items as ViewPager pages and advances through them automatically. Each
 * page inflates a layout, loads the item's logo into an image view, and opens NewsDetailsActivity
 * with the item's url, title and id when tapped. The adapter is also the Runnable posted to a
 * main-looper Handler: run moves one page forward, wrapping to the first, then posts itself again,
 * so advancing repeats until stopAutoPlay removes the pending callback. A touch listener on every
 * image pauses auto-play on press and resumes it on release or cancel. The running flag lets start
 * and stop be called repeatedly while keeping at most one pending callback chain.
 */
package com.garvinex.com.ruiyinews.module.home.news.viewpage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.netentity.NewsPageResponse;
import com.garvinex.com.ruiyinews.module.home.news.NewsDetailsActivity;
import com.garvinex.com.ruiyinews.utils.ImageLoader;

import java.util.List;

public class NewsViewPagerAdapter extends PagerAdapter implements Runnable {
    private List<NewsPageResponse.NewsPageData.ScrollItem> banners;
    private ViewPager viewPager;
    private Context context;

    /**
     * Bound to the main looper, so run always touches the ViewPager on the UI thread.
     */
    private final Handler handler; // 控制banner轮播的间隔时间
    /**
     * Set while a callback is pending, so startAutoPlay cannot post a second, parallel chain.
     */
    private boolean running; // 记录自动轮播是否启动
    /**
     * banner图片自动轮播的间隔时间
     */
    private int intervalMillis = 5000;

    public NewsViewPagerAdapter(Context context, ViewPager viewPager, List<NewsPageResponse.NewsPageData.ScrollItem> banners) {
        this.context = context;
        this.banners = banners;
        this.viewPager = viewPager;

        handler = new Handler(Looper.getMainLooper());

        // Auto-play begins only when there is at least one banner, and the first page change comes
        // intervalMillis after construction.
        if (banners.size() > 0) {
            stopAutoPlay();
            startAutoPlay();
        }
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, because instantiateItem returns itemView itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = View.inflate(context, R.layout.item_news_viewpager, null);
        ImageView ivBanner = (ImageView) itemView.findViewById(R.id.ivBanner);
        // Position indexes banners directly, so there is one page per item and no wrap-around
        // paging.
        NewsPageResponse.NewsPageData.ScrollItem banner = banners.get(position);
        ImageLoader.display(BaseApplication.appContext,ivBanner,banner.logo);
        //触摸事件监听
        ivBanner.setOnTouchListener(new TopNewsTouchListener());
        //每张图片的点击事件
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, NewsDetailsActivity.class);
                // The list is read at click time, so the extras reflect whatever banners holds at
                // that position when tapped.
                intent.putExtra("url",banners.get(position).newsUrl);
                intent.putExtra("title",banners.get(position).title);
                intent.putExtra("activityid",banners.get(position).scrollID);
                context.startActivity(intent);
            }
        });

        // The view must be attached to the container before it is returned; destroyItem removes
        // that same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void run() {
        int currentItem = viewPager.getCurrentItem();
        // With 3 banners the pages go 0 → 1 → 2, and at index 2 the else branch returns to 0.
        if (currentItem < banners.size() - 1) {
            currentItem++;
        } else {
            currentItem = 0;
        }
        viewPager.setCurrentItem(currentItem, true);

        // Reposting is what makes the loop repeat; removeCallbacks in stopAutoPlay is the only way
        // shown to end it.
        scheduleNext();
    }

    private void scheduleNext() {
        handler.postDelayed(this, intervalMillis);
    }

    /**
     * 开始自动播放
     */
    public void startAutoPlay(){
        if (!running) {
            scheduleNext();
            this.running = true;
        }
    }

    /**
     * 停止自动播放
     */
    public void stopAutoPlay(){
        if (running) {
            // Removes any pending post of this adapter, so no page change fires while stopped.
            handler.removeCallbacks(this);
            this.running = false;
        }
    }

    class TopNewsTouchListener implements View.OnTouchListener{
        public TopNewsTouchListener() {}

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    Log.e("TopNewsTouchListener", "按下");
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    Log.e("TopNewsTouchListener", "事件取消");
                    startAutoPlay();
                    break;
                case MotionEvent.ACTION_UP:
                    Log.e("TopNewsTouchListener", "抬起");
                    startAutoPlay();
                    break;
            }
            // Returning false leaves the event unconsumed, so the click listener still receives
            // taps.
            return false;
        }
    }
}
