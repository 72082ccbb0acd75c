/*
 * Feeds a grid with the picked bitmaps, each cell with a delete button, plus one trailing add cell
 * while fewer than eight bitmaps are held. getBitmap returns null for any position past the last
 * bitmap, and getView turns that null into the add cell, whose tap goes to the OnAddClickListener
 * with its position. A delete tap removes the same index from the bitmap list and the file list
 * and redraws, which keeps the caller's two lists in step index for index.
 */
package com.garvinex.com.ruiyinews.module.home.right.broke;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvinex.com.ruiyinews.R;

import java.io.File;
import java.util.List;

public class BrokeImageAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Both lists belong to the caller and are changed in place here; index i in bitmaps pairs with
     * index i in files because a delete removes the same position from each.
     */
    private List<Bitmap> bitmaps ;
    private List<File> files;
    private OnAddClickListener addClickListener;

    public BrokeImageAdapter(List<Bitmap> bitmaps, Context context, List<File> files) {
        inflater = LayoutInflater.from(context);
        this.bitmaps = bitmaps;
        this.files = files;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        addClickListener = listener;
    }

    @Override
    public int getCount() {
        // Bitmaps fill the first cells and, below eight, one more cell is the add button. For
        // example, 3 bitmaps give 4 cells and 8 give 8. A null list gives 0.
        return bitmaps != null ? Math.min(bitmaps.size() + 1, 8) : 0;
    }

    public void addBitmap(Bitmap b) {
        // The bitmap is ignored once eight are held, the same cap getCount uses.
        if (bitmaps.size() < 8) {
            bitmaps.add(b);
            notifyDataSetChanged();
        }
    }


    public Bitmap getBitmap(int position) {
        // With 3 bitmaps, positions 0 to 2 return pictures and position 3 returns null, which
        // getView draws as the add cell.
        return position < bitmaps.size() ? bitmaps.get(position) : null ;
    }

    @Override
    public Object getItem(int i) {
        return getBitmap(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        GridViewHolder holder;
        if(v == null){
            v = inflater.inflate(R.layout.broke_detaile_grid_item, parent ,false);
            holder = new GridViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (GridViewHolder)v.getTag();
        }
        Bitmap b = getBitmap(position);

        if (b != null) {
            // Each branch resets the visibility, background and click listener that the other
            // branch sets, because a recycled cell may have been either kind.
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 删除按钮点击
                    bitmaps.remove(position);
                    // notifyDataSetChanged rebinds every cell, so each delete listener captures
                    // its new position again.
                    files.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.image.setImageBitmap(b);
            holder.image.setBackgroundDrawable(null);
            // Drops an add listener left over from reuse, so tapping a picture does nothing.
            holder.image.setOnClickListener(null);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.add_image_dash_stroke);
            holder.image.setBackgroundResource(R.drawable.channel_glide_press);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addClickListener != null) {
                        addClickListener.onAddClick(view, position);
                    }
                }
            });
        }
        return v;
    }

    public interface OnAddClickListener {
        void onAddClick(View v, int position);
    }

    public static class GridViewHolder {
        ImageView image;
        ImageView deleteButton;

        public GridViewHolder(View v) {
            image = (ImageView)v.findViewById(R.id.img);
            deleteButton = (ImageView)v.findViewById(R.id.delete);
        }
    }
}
