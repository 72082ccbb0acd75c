/*
 * Shows a list of picture-set entries in a RecyclerView, one row per entry with a cover image, a
 * title and an image count, and reports taps on a row to a PictureItemClickListener. The list
 * passed to the constructor is kept by reference and read both at bind time and at click time, so
 * whoever changes it must notify the adapter. setOnItemClickListener has to be called before any
 * row is tapped, because the click handler calls the listener directly.
 */
package com.garvinex.com.ruiyinews.module.home.picture.adapter;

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
import com.garvinex.com.ruiyinews.utils.ImageLoader;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.model.netentity.MainPictureItem;

import java.util.List;

/**
 * 图集适配器
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MainPictureItem.DataBean.NewsDataBean> items;

    private PictureItemClickListener listener;

    public PictureAdapter(List<MainPictureItem.DataBean.NewsDataBean> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(PictureItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row takes the RecyclerView's layout
        // params while RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.item_picture, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        MainPictureItem.DataBean.NewsDataBean item = items.get(position);
        // The image is loaded with the application context rather than the adapter's own context.
        ImageLoader.display(BaseApplication.appContext ,holder.image, item.logo);
        holder.title.setText(item.title);
        if (!TextUtils.isEmpty(String.valueOf(item.num))) {
            Logger.error("!TextUtils.isEmpty(String.valueOf(discoverEnterprise.num))");
            Logger.error("discoverEnterprise.num = " + item.num);
            // The count gets the suffix 图 appended; for example num 12 is shown as "12图".
            holder.num.setText(String.valueOf(item.num) + "图");
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return items.size();
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView image;
        private TextView title;
        private TextView num;

        public PictureViewHolder(View itemView) {
            super(itemView);
            // Every row sends taps to onClick below; the three views are looked up once here and
            // reused on each rebind.
            itemView.setOnClickListener(this);
            image = (ImageView) itemView.findViewById(R.id.iv_item);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            num = (TextView) itemView.findViewById(R.id.tv_num);
        }

        @Override
        public void onClick(View v) {
            // The item is read from items when the click happens, not from a value saved at bind
            // time. A row being laid out again has no position yet and ignores the tap.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            MainPictureItem.DataBean.NewsDataBean item = items.get(getAdapterPosition());
            // The listener receives the entry object itself, not its position.
            listener.onItemClick(item);
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

}
