/*
 * Lists news search results, each row showing a title and a date built from the item's add time,
 * and passes the tapped row to one registered listener. The row's root view carries its
 * NewsSummary as a tag, and the adapter, acting as the click listener for every row, passes that
 * view on. setItems replaces the whole list and redraws every row. A null list shows no rows.
 */
package com.garvinex.com.ruiyinews.module.home.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.model.netentity.NewsSummary;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> implements View.OnClickListener {
    /**
     * One formatter is built per adapter and reused on each bind; it gives year-month-day text in
     * Chinese locale.
     */
    private final SimpleDateFormat dateFormat;
    private Context context;
    private List<NewsSummary> items;
    /**
     * The inflater is created once from the constructor's context and reused for every new row.
     */
    private LayoutInflater inflater;
    private ResultClickListener listener;

    public SearchResultAdapter(List<NewsSummary> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public void setItems(List<NewsSummary> items) {
        this.items = items;
        // Every row is redrawn because nothing here tracks which items changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ResultClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself while the row keeps the
        // parent's layout params.
        View view = inflater.inflate(R.layout.search_item_view, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        NewsSummary newsSummary = items.get(position);
        holder.titleView.setText(newsSummary.getTitle());
        try{
            // The add time is read as whole seconds and scaled to milliseconds for Date; for
            // example "1000" becomes 1,000,000 ms.
            long millis = Long.parseLong(newsSummary.getAddTime())*1000;
            holder.timeView.setText(dateFormat.format(new Date(millis)));
        }catch (NumberFormatException e){
            System.out.println(e);
            holder.timeView.setText("");
        }
        // The listener recovers the tapped NewsSummary from this tag on the root view, since
        // onItemClick receives only the view.
        holder.root.setTag(newsSummary);
        holder.root.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is registered are ignored.
        if (listener != null) {
            listener.onItemClick(v);
        }
    }

    /**
     * 搜索结果ViewHolder
     */
    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView titleView;
        TextView timeView;

        public ResultViewHolder(View root) {
            super(root);
            this.root = root;
            // Both lookups assume the row layout holds TextViews with ids content and time; the
            // cast fails otherwise.
            this.titleView = (TextView) root.findViewById(R.id.content);
            this.timeView = (TextView) root.findViewById(R.id.time);
        }

    }

    public interface ResultClickListener {
        void onItemClick(View v);
    }
}
