/*
 * Shows past search strings as rows of text and reports a tapped row to one registered listener.
 * The adapter itself is the click listener for every row's TextView. Each TextView carries its
 * string as its tag, so the listener gets the tapped view and can read the query back with getTag.
 */
package com.garvinex.com.ruiyinews.module.home.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.com.ruiyinews.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Held as passed in and never modified here; a null list shows as zero rows rather than
     * failing.
     */
    private List<String> items;
    private HistoryClickListener listener;

    public SearchHistoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(HistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false so the row takes the parent's layout
        // params, while RecyclerView attaches it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.search_item_history_view, parent, false);
        return new HistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        String item =  items.get(position);
        holder.text.setText(item);
        // The tag is what identifies the query to the listener, since onItemClick receives only
        // the view and no position.
        holder.text.setTag(item);
        // The same adapter instance is reused as the listener on every row, so no object is
        // allocated per bind.
        holder.text.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Taps that happen before setOnItemClickListener is called are silently dropped.
        if (listener != null) {
            listener.onItemClick(v);
        }
    }

    /**
     * 搜索历史ViewHolder
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.text = (TextView) itemView.findViewById(R.id.content);
        }
    }

    public interface HistoryClickListener {
        void onItemClick(View v);
    }
}
