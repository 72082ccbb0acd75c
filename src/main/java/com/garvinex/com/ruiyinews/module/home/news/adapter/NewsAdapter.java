/*
 * Shows a news feed in a RecyclerView as two fixed header rows (a search row, then a banner or a
 * second search row) followed by one row per news item. getItemViewType maps each position to a
 * view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from
 * the item, banner and type lists. These lists are held by reference, so the caller's changes
 * appear after a notify call. The banner pager gets its adapter on its first bind only. Item taps
 * reach the listener set through setOnItemClickListener, and header rows span the full width under
 * grid and staggered-grid layout managers.
 */
package com.garvinex.com.ruiyinews.module.home.news.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.model.netentity.NewsPageResponse.NewsPageData;
import com.garvinex.com.ruiyinews.module.home.news.viewpage.NewsViewPagerAdapter;
import com.garvinex.com.ruiyinews.utils.ImageLoader;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Row layout: position 0 is search, and position 1 is the banner (or a second search row when
 * there are no banners). Position p ≥ 2 is items[p-2], with its type taken from itemTypes[p-2].
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values 1 and 2 are also the item types the fragment copies into itemTypes, so they must match what
     * the server sends. Any other type makes onCreateViewHolder throw.
     */
    private static final int VIEW_TYPE_ONE_IMAGE = 1;
    private static final int VIEW_TYPE_GROUP = 2;
    private static final int VIEW_TYPE_BANNER = 3;
    private static final int VIEW_TYPE_SEARCH = 4;
    /**
     * Built once in the constructor from the given context and reused for every row that is
     * inflated.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Read in step with items, so it needs at least as many entries as items; otherwise
     * getItemViewType throws IndexOutOfBoundsException for the last rows.
     */
    private ArrayList<Integer> itemTypes;
    private List<NewsPageData.NewsItem> items;
    private List<NewsPageData.ScrollItem> banners;
    /**
     * Set only when a banner holder's pager is bound while it still has no adapter.
     */
    private NewsViewPagerAdapter bannerAdapter;
    private NewsItemClickListener itemClickListener;

    /**
     * The three lists are stored as given, not copied. Any change the caller makes to them shows
     * up once the adapter is notified.
     */
    public NewsAdapter(List<NewsPageData.NewsItem> items, Context context, List<NewsPageData.ScrollItem> banners,ArrayList<Integer> itemTypes) {
        this.itemTypes = itemTypes;
        this.items = items;
        this.banners = banners;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Must be called before an item row is tapped, because onNewsClick calls the listener without
     * a null check.
     */
    public void setOnItemClickListener(NewsItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_SEARCH;//search
        } else if (position == 1) {
            // This check is repeated when the row is created and bound, so an empty banner list
            // gives a search row at both steps.
            if (banners.size() > 0) {
                return VIEW_TYPE_BANNER;//banners
            } else
                return VIEW_TYPE_SEARCH;//search
        } else {
            // For example, position 5 reads itemTypes[3], the fourth news item.
            return itemTypes.get(position-2);
        }
    }

    @Override
    public int getItemCount() {
        // There are always two header rows, so an empty items list still gives a count of 2, and
        // three items give 5.
        return items.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_SEARCH:
                itemView = inflater.inflate(R.layout.layout_search, parent, false);
                viewHolder = new SearchViewHolder(itemView);
                break;
            case VIEW_TYPE_BANNER:
                // If banners became empty after the type was chosen, a search row is inflated here
                // instead. onBindViewHolder then sees the search type and skips the banner cast.
                if (banners.size() > 0) {
                    itemView = inflater.inflate(R.layout.layout_viewpager, parent, false);
                    viewHolder = new BannerViewHolder(itemView);
                } else {
                    itemView = inflater.inflate(R.layout.layout_search, parent, false);
                    viewHolder = new SearchViewHolder(itemView);
                }
                break;
            case VIEW_TYPE_GROUP:
                itemView = inflater.inflate(R.layout.item_main_threeimage, parent, false);
                viewHolder = new ThreeImageViewHolder(itemView);
                break;
                case VIEW_TYPE_ONE_IMAGE:
                    itemView = inflater.inflate(R.layout.item_main_oneimage, parent, false);
                    viewHolder = new OneImageViewHolder(itemView);
                    break;
            default:
                throw new IllegalArgumentException("Wrong type!");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position rather than read from the holder. Search
        // rows match no case and need no binding.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                if (banners.size() > 0) {
                    bindBannerHolder((BannerViewHolder) holder);
                }
                break;
            case VIEW_TYPE_ONE_IMAGE:
                bindOneImageHolder((OneImageViewHolder) holder, position);
                break;
            case VIEW_TYPE_GROUP:
                bindThreeImageHolder((ThreeImageViewHolder) holder, position);
                break;
        }
    }

    /****新闻浏览页顶部滚动栏绑定****/
    private void bindBannerHolder(final BannerViewHolder holder) {
        // Only the first bind gives a pager its adapter. A holder whose pager already has one
        // keeps its pages and listener, even if the banner list is later refilled.
        if (holder.viewPager.getAdapter() == null && banners.size() > 0) {
            bannerAdapter = new NewsViewPagerAdapter(context, holder.viewPager, banners);
            holder.viewPager.setAdapter(bannerAdapter);
            holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The page index is also an index into banners, so the title under the pager
                    // follows the page on screen.
                    holder.title.setText(banners.get(position).title);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Starting the indicator at page 0 and showing the first banner's title keeps the two
            // in step before any page change fires.
            holder.indicator.setViewPager(holder.viewPager, 0);
            holder.title.setText(banners.get(0).title);
        }
    }

    //显示单图
    private void bindOneImageHolder(OneImageViewHolder holder, int position) {
        NewsPageData.NewsItem newsItem = items.get(position - 2);
        String title = newsItem.title;
        holder.title.setText(title);
        int commentCount = newsItem.discussNum;
        // Negative counts are shown as zero: -1 gives "0评论", while 12 gives "12评论".
        if (commentCount >= 0) {
            holder.time.setText(commentCount + "评论");
        } else {
            holder.time.setText("0评论");
        }
        String imageUrl = newsItem.logo;
        ImageLoader.display(context,holder.image,imageUrl);
    }

    //3个图
    private void bindThreeImageHolder(ThreeImageViewHolder holder, int position) {
        NewsPageData.NewsItem newsItem = items.get(position - 2);
        String title = newsItem.title;
        holder.title.setText(title);
        // Every URL in imageArray is copied, but only the first three are displayed. A list of
        // five shows its first three, and a list of two leaves image3 with null.
        ArrayList<String> imageUrls = new ArrayList<>();
        // Up to three URLs are displayed; a slot with no URL in imageArray shows the error image.
        for (int i = 0; i < newsItem.imageArray.size(); i++) {
            imageUrls.add(newsItem.imageArray.get(i));
        }
        ImageLoader.display(context,holder.image1,imageUrls.size() > 0 ? imageUrls.get(0) : null);
        ImageLoader.display(context,holder.image2,imageUrls.size() > 1 ? imageUrls.get(1) : null);
        ImageLoader.display(context,holder.image3,imageUrls.size() > 2 ? imageUrls.get(2) : null);
        int commentCount = newsItem.discussNum;
        if (commentCount >= 0) {
            holder.time.setText(commentCount + "评论");
        } else {
            holder.time.setText("0评论");
        }
    }


    //新闻Item的点击事件
    private void onNewsClick(NewsPageData.NewsItem newsItem) {
        // Passes the item's URL, title and newsID, in the order that onItemClick declares them.
        itemClickListener.onItemClick(newsItem.newsUrl,newsItem.title,newsItem.newsID);
    }

    /*********************以下为RecyclerView的监听器**************************/

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // The layout manager is read once, at attach time. The fragment sets it before setAdapter,
        // so a manager set after attaching gets no span lookup.
        final RecyclerView.LayoutManager layoutManager =
                recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager =
                    (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The current adapter is read at lookup time instead of being captured when
                    // the lookup is installed.
                    final RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // With a span count of 3, search and banner rows take all 3 spans and each
                    // news row takes 1.
                    return (isFullSpanType(adapter.getItemViewType(position)))
                            ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Under a StaggeredGridLayoutManager, header rows are marked full-span as they are
        // attached. Other layout managers' params are left as they are.
        if (isFullSpanType(getItemViewType(holder.getLayoutPosition()))) {
            final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * Only the two header types span the full width. News item types 1 and 2 take a single span.
     */
    private boolean isFullSpanType(final int type) {
        return type == VIEW_TYPE_BANNER || type == VIEW_TYPE_SEARCH;
    }

    /********************以下为ViewHolder类***********************/
    //滚动栏
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        CirclePageIndicator indicator;
        TextView title;
        RelativeLayout content;

        public BannerViewHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
            title = (TextView) itemView.findViewById(R.id.custom_tv_name);
            indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
            content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }
    }

    //搜索栏
    public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Tapping this layout only shows a toast; no search is started.
         */
        private RelativeLayout searchLayout;

        public SearchViewHolder(View itemView) {
            super(itemView);
            searchLayout = (RelativeLayout) itemView.findViewById(R.id.rl_search);
            searchLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only clicks on the search layout are handled, because this holder registers itself
            // on that view alone.
            if (v == searchLayout) {
                Toast.makeText(context.getApplicationContext(), "点击了搜索按钮", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //单图布局
    public class OneImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView image;
        private TextView title;
        private TextView time;
        private TextView first;

        public OneImageViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, so a tap anywhere on it opens the item.
            itemView.setOnClickListener(this);
            title = (TextView) itemView.findViewById(R.id.all_title);
            time = (TextView) itemView.findViewById(R.id.all_time);
            first = (TextView) itemView.findViewById(R.id.all_first);
            image = (ImageView) itemView.findViewById(R.id.all_img);
        }

        @Override
        public void onClick(View v) {
            // The position includes the two header rows, hence the minus 2. A row being laid out
            // again has no position yet and ignores the tap.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            NewsPageData.NewsItem newsItem = items.get(position - 2);
            onNewsClick(newsItem);
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

    //组图布局
    public class ThreeImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView image1, image2, image3;
        private TextView title, first, time;

        public ThreeImageViewHolder(View itemView) {
            super(itemView);
            // As with the single-image row, the whole row receives taps.
            itemView.setOnClickListener(this);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            time = (TextView) itemView.findViewById(R.id.all_time);
            first = (TextView) itemView.findViewById(R.id.all_first);
            image1 = (ImageView) itemView.findViewById(R.id.iv_pic1);
            image2 = (ImageView) itemView.findViewById(R.id.iv_pic2);
            image3 = (ImageView) itemView.findViewById(R.id.iv_pic3);
        }

        @Override
        public void onClick(View v) {
            // The position includes the two header rows, hence the minus 2. A row being laid out
            // again has no position yet and ignores the tap.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            NewsPageData.NewsItem newsItem = items.get(position - 2);
            Logger.error("MainThreeViewHolder .... onClick");
            onNewsClick(newsItem);
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }
}
