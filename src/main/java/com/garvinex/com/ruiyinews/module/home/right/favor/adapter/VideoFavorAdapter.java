/*
 * Lists saved video records as title-only rows, reusing the news favourites row layout and its
 * tv_content text view. A tap is passed to the registered VideoClickListener as onVideoClick with
 * the record's logo, title and news ID. The adapter keeps a reference to the list given to its
 * constructor and reads it at bind and click time.
 */
package com.garvinex.com.ruiyinews.module.home.right.favor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.model.realm.VideoRecord;
import com.garvinex.com.ruiyinews.module.home.video.adapter.VideoClickListener;

import java.util.List;

public class VideoFavorAdapter extends RecyclerView.Adapter<VideoFavorAdapter.VideoHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<VideoRecord> items;
    private VideoClickListener listener;

    public VideoFavorAdapter(List<VideoRecord> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(VideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This uses the same row layout as the news favourites list, so the holder looks up
        // tv_content rather than a video-specific view.
        View view = inflater.inflate(R.layout.item_news_favor_view, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        VideoRecord item = items.get(position);
        holder.titleView.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView titleView;

        public VideoHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleView = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void onClick(View v) {
            // The record is fetched by the holder's current adapter position at tap time, so a
            // rebound holder reports the video it now shows.
            VideoRecord video = items.get(getAdapterPosition());
            listener.onVideoClick(video.getLogo(), video.getTitle(), video.getNewsID());
        }

        @Override
        public boolean onLongClick(View v) {

            return false;
        }
    }
}
