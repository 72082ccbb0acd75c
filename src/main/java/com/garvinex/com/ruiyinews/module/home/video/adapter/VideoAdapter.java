/*
 * Shows VideoItems as rows of thumbnail, title and time span, and passes taps on to a
 * VideoClickListener. There is one view type, so onCreateViewHolder and onBindViewHolder just pass
 * on to createHolder and bindHolder. The adapter keeps the caller's list itself, so the row count
 * follows that list, and the caller must notify the adapter after changing it.
 */
package com.garvinex.com.ruiyinews.module.home.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.netentity.VideoResponse;
import com.garvinex.com.ruiyinews.utils.ImageLoader;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * The very list given to the constructor, read again on every getItemCount, bind and tap.
     */
    private List<VideoResponse.VideoPageData.VideoItem> videoList;

    /**
     * Set through setClickListener; onClick calls it for each handled tap.
     */
    private VideoClickListener clickListener;

    public VideoAdapter(List<VideoResponse.VideoPageData.VideoItem> list, Context context) {
        videoList = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setClickListener(VideoClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public VideoAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns a VideoViewHolder.
        bindHolder((VideoAdapter.VideoViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }


    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    public void bindHolder(VideoViewHolder holder, int position) {
        VideoResponse.VideoPageData.VideoItem item = videoList.get(position);

        // The application context is passed, so the image load is not tied to the activity's
        // context.
        ImageLoader.display(BaseApplication.appContext, holder.thumbnail, item.logo);
        holder.titleView.setText(item.title);
        if (!TextUtils.isEmpty(item.timeSpan + "")) {
            holder.numView.setText(item.timeSpan);
        }

    }

    /**
     * Keeps the row's three views, found once when the holder is built and reused on every bind.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView thumbnail;
        private TextView titleView;
        private TextView numView;


        public VideoViewHolder(View itemView) {
            super(itemView);
            // The whole row, not just one child view, takes the tap.
            itemView.setOnClickListener(this);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
        }

        @Override
        public void onClick(View view) {
            // A row being laid out again has no position yet and ignores the tap.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The item is looked up at tap time, so it matches the row's current position even if
            // the list changed after binding.
            VideoResponse.VideoPageData.VideoItem item = videoList.get(getAdapterPosition());
            clickListener.onVideoClick(item.videoUrl, item.title, item.videoID);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed.
            return false;
        }


    }
}
