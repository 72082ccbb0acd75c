/*
 * Lists saved picture records as rows with a thumbnail, a title and a picture count. A tap turns
 * the record into a MainPictureItem.DataBean.NewsDataBean and hands it to the registered
 * PictureItemClickListener. The listener therefore receives a NewsDataBean, never the stored
 * record itself. The holder's click handler copies the scalar fields one by one. It also flattens
 * the record's PictureImage list into plain strings.
 */
package com.garvinex.com.ruiyinews.module.home.right.favor.adapter;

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
import com.garvinex.com.ruiyinews.model.netentity.MainPictureItem;
import com.garvinex.com.ruiyinews.model.realm.PictureImage;
import com.garvinex.com.ruiyinews.model.realm.PictureRecord;
import com.garvinex.com.ruiyinews.module.home.picture.adapter.PictureItemClickListener;
import com.garvinex.com.ruiyinews.utils.ImageLoader;
import com.garvinex.com.ruiyinews.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PictureFavorAdapter extends RecyclerView.Adapter<PictureFavorAdapter.PictureHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<PictureRecord> items;
    private PictureItemClickListener listener;

    public PictureFavorAdapter(List<PictureRecord> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(PictureItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_picture, parent, false);
        return new PictureHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureHolder holder, int position) {
        PictureRecord item = items.get(position);
        // The image is loaded through ImageLoader with the application context from
        // BaseApplication, not the context passed to this adapter.
        ImageLoader.display(BaseApplication.appContext, holder.imageView, item.getLogo());
        holder.titleView.setText(item.getTitle());
        // The count text is set only inside this check, so when the check fails a recycled holder
        // keeps the count text from whatever row it showed before.
        if (!TextUtils.isEmpty(String.valueOf(item.getNum()))) {
            Logger.error("!TextUtils.isEmpty(String.valueOf(discoverEnterprise.num))");
            Logger.error("discoverEnterprise.num = " + item.getNum());
            // The count is shown as the number with 图 appended, so a record whose count is 12
            // shows "12图".
            holder.numView.setText(String.valueOf(item.getNum()) + "图");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PictureHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView imageView;
        private TextView titleView;
        private TextView numView;

        public PictureHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
        }

        @Override
        public void onClick(View v) {
            PictureRecord picture = items.get(getAdapterPosition());
            MainPictureItem.DataBean.NewsDataBean newsDataBean = new MainPictureItem.DataBean.NewsDataBean();
            newsDataBean.imgID = picture.getImgID();
            newsDataBean.title = picture.getTitle();
            newsDataBean.author = picture.getAuthor();
            newsDataBean.logo = picture.getLogo();
            newsDataBean.num = picture.getNum();
            // A new list is built on every tap, so the bean never shares a list with the record.
            newsDataBean.imgList = new ArrayList<String>();
            // Each PictureImage adds its getValue() string in the order the record holds them; an
            // empty image list leaves imgList empty but not null.
            for (PictureImage image : picture.getImgList()) {
                newsDataBean.imgList.add(image.getValue());
            }
            listener.onItemClick(newsDataBean);
        }

        @Override
        public boolean onLongClick(View v) {

            return false;
        }
    }
}
