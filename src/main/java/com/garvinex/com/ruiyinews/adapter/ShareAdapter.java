/*
 * Shows share targets as a RecyclerView list and reports taps to a listener. onCreateViewHolder
 * inflates a row and wraps it in an ItemViewHolder, and onBindViewHolder hands the ShareItem at
 * that position to the holder. The holder's click handler then passes that item and its current
 * adapter position back to the listener.
 */
package com.garvinex.com.ruiyinews.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinex.com.ruiyinews.R;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(ShareItem item, int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ShareItem item;
        public ImageView icon;
        public TextView label;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener, so a tap anywhere on the row counts, not just
            // on the icon or label.
            itemView.setOnClickListener(this);
            icon = (ImageView) itemView.findViewById(R.id.imageView);
            label = (TextView) itemView.findViewById(R.id.textView);
        }

        public void bind(ShareItem item) {
            // The item is kept so that onClick reports whichever item was bound last, even after
            // this holder has been recycled for another position.
            this.item = item;
            icon.setImageResource(item.getImageRes());
            label.setText(item.getTitle());
        }


        @Override
        public void onClick(View view) {
            // With a null listener, taps are ignored.
            if (listener != null) {
                listener.onItemClick(item, getAdapterPosition());
            }
        }
    }

    private List<ShareItem> items;
    private OnItemClickListener listener;

    public ShareAdapter(List<ShareItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.bottom_item, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        ShareItem item = items.get(position);
        holder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw, so the holder arrives as the base type; the cast holds because
        // onCreateViewHolder only ever creates ItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
