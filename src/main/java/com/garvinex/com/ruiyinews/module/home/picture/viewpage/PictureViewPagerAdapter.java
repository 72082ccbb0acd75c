/*
 * Pages through a list of image URLs, building one PhotoView page per URL when the ViewPager asks
 * for it and removing it when the pager drops it. Each page view also serves as the key object the
 * pager tracks.
 */
package com.garvinex.com.ruiyinews.module.home.picture.viewpage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;
import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.utils.ImageLoader;

import java.util.List;

public class PictureViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> imageUrls;

    public PictureViewPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Holds because instantiateItem returns the page view itself as its key.
        return view==o;
    }



    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // A new view is inflated every time; pages are not reused, and destroyItem simply discards
        // them.
        View child = View.inflate(context, R.layout.item_picture_viewpager, null);
        PhotoView ivBanner = (PhotoView) child.findViewById(R.id.ivBanner);
        ivBanner.enable();
        ImageLoader.display(BaseApplication.appContext,ivBanner,imageUrls.get(position));
        view.addView(child);
        return child;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
