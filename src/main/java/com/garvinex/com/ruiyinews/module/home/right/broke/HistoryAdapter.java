/*
 * Shows tip items as single text rows in a RecyclerView and hands row taps to an
 * OnHistoryClickListener when one is set. Each row's text view carries its TipItem as its tag, and
 * the adapter is the one click handler for all rows, so the listener gets the tapped view and
 * reads the item from that view's tag. replaceItems empties and refills the constructor's list in
 * place, then redraws.
 */
package com.garvinex.com.ruiyinews.module.home.right.broke;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.model.netentity.TipResponse;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> implements View.OnClickListener {
    private Context context;
    private final LayoutInflater inflater;
    private OnHistoryClickListener clickListener;

    public interface OnHistoryClickListener {
        void onHistoryClick(View v);
    }

    public void setOnHistoryClickListener(OnHistoryClickListener l) {
        clickListener = l;
    }

    private List<TipResponse.TipData.TipItem> items;

    public HistoryAdapter(Context context, List<TipResponse.TipData.TipItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = inflater.inflate(R.layout.search_item_history_view, parent, false);
        return new HistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int index) {
        TipResponse.TipData.TipItem item = items.get(index);
        holder.contentText.setText(item.getTitle());
        // The tag is what tells rows apart in the shared onClick, which receives only the view and
        // not an index.
        holder.contentText.setTag(item);
        holder.contentText.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (null != items ? items.size() : 0);
    }

    /**
     * Refills the list passed to the constructor in place. Both that list and newItems must be non-null.
     */
    public void replaceItems(List<TipResponse.TipData.TipItem> newItems) {
        if (items.size() > 0) {
            items.clear();
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Without a listener, a tap is ignored.
        if (this.clickListener != null) {
            clickListener.onHistoryClick(view);
        }
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        public HistoryViewHolder(View frame){
            super(frame);
            contentText = (TextView) frame.findViewById(R.id.content);
        }
    }
}
