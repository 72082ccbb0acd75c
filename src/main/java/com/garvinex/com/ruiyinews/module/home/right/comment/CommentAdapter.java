/*
 * Binds comment items to rows that show a title, a date and the comment text, and passes row taps
 * to a CommentClickListener when one is set. The date comes from the item's time string, which is
 * read as seconds since the epoch and printed as year-month-day. Each row's root view carries its
 * CommentItem as its tag, so the one shared click handler lets the listener tell which comment was
 * tapped. setComments swaps in a new list and redraws every row.
 */
package com.garvinex.com.ruiyinews.module.home.right.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.model.netentity.CommentItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> implements View.OnClickListener {
    private Context context;
    private List<CommentItem> comments;
    private LayoutInflater inflater;
    private SimpleDateFormat dateFormat;
    private CommentClickListener clickListener;

    public CommentAdapter(Context context, List<CommentItem> comments) {
        this.context = context;
        this.comments = comments;
        inflater = LayoutInflater.from(context);
        // The pattern prints digits only, such as 2017-07-14, and this one formatter is reused for
        // every row.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public void setComments(List<CommentItem> comments) {
        // Keeps the caller's list itself rather than a copy; a null list shows no rows.
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.content_item_view, parent, false);
        return new CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int index) {
        CommentItem item = comments.get(index);
        holder.titleText.setText(item.getTitle());
        try {
            // The time arrives in seconds; for example "1500000000" becomes 1500000000000 ms. A
            // null or non-numeric value throws NumberFormatException, and then the time view is
            // left empty.
            long timestamp = 1000 * Long.parseLong(item.getTime());
            holder.timeText.setText(dateFormat.format(new Date(timestamp)));
        } catch (NumberFormatException e) {
            System.out.println(e);
            holder.timeText.setText("");
        }
        holder.commentText.setText(item.getComment());
        // The tag lets the shared onClick find the comment from the tapped view alone.
        holder.rootView.setTag(item);
        holder.rootView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onCommentClick(v);
        }
    }

    public interface CommentClickListener {
        void onCommentClick(View v);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView titleText;
        private TextView timeText;
        private TextView commentText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // The whole row, not one text view, is the click target.
            rootView = itemView;
            titleText = (TextView)itemView.findViewById(R.id.title);
            timeText = (TextView)itemView.findViewById(R.id.time);
            commentText = (TextView)itemView.findViewById(R.id.comment);
        }
    }
}
