/*
 * Lists saved news records as rows that show only the title. A tap on a row is passed to the
 * registered NewsItemClickListener with that record's logo, title and news ID. The adapter keeps a
 * reference to the list given to its constructor, so it reads whatever that list holds at bind
 * time and at click time.
 */
package com.garvinex.com.ruiyinews.module.home.right.favor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.model.realm.NewsRecord;
import com.garvinex.com.ruiyinews.module.home.news.adapter.NewsItemClickListener;

import java.util.List;

public class NewsFavorAdapter extends RecyclerView.Adapter<NewsFavorAdapter.NewsHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<NewsRecord> items;
    private NewsItemClickListener listener;

    public NewsFavorAdapter(List<NewsRecord> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(NewsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row view itself; the parent
        // is still used to resolve the row's layout params.
        View view = inflater.inflate(R.layout.item_news_favor_view, parent, false);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        NewsRecord item = items.get(position);
        holder.titleView.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class NewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView titleView;

        public NewsHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleView = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position, so the record is looked up when
            // the tap happens rather than kept from bind time. A holder that was rebound to
            // another position reports the record now shown.
            NewsRecord news = items.get(getAdapterPosition());
            listener.onItemClick(news.getLogo(), news.getTitle(), news.getNewsID());
        }

        @Override
        public boolean onLongClick(View v) {

            return false;
        }
    }
}
