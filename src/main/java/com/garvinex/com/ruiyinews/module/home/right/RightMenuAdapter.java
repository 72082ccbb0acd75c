/*
 * Fills the right-hand slide menu grid with icon-and-name cells and handles taps on them itself.
 * Each RightMenuItem id is a drawable resource used twice: as the cell icon and as the cell view's
 * id, which onClick switches on to pick the screen to open. The comment and broke screens require
 * a logged-in user, while the favor screen opens without that check. The context must be a
 * MainActivity for taps that open a screen, since the menu is closed by casting to it.
 */
package com.garvinex.com.ruiyinews.module.home.right;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.utils.ActivityNavigator;
import com.garvinex.com.ruiyinews.module.home.MainActivity;

import java.util.List;

/**
 * 右侧侧滑适配器
 */
public class RightMenuAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<RightMenuItem> items;

    @Override
    public Object getItem(int position) {
        return this.getMenuItem(position);
    }

    public RightMenuAdapter(Context context, List<RightMenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getView is never asked for one.
        return null == items ? 0 : items.size();
    }

    public RightMenuItem getMenuItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RightMenuViewHolder holder;
        // Standard holder reuse: a fresh cell stores its holder as the tag, and a recycled cell
        // reads it back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.login_grid_item_view, parent, false);
            holder = new RightMenuViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RightMenuViewHolder) convertView.getTag();
        }
        RightMenuItem item = getMenuItem(position);
        holder.icon.setImageResource(item.getId());
        holder.name.setText(item.getName());
        // The id is rewritten on each bind so a recycled cell reports the item it now shows.
        convertView.setOnClickListener(this);
        convertView.setId(item.getId());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Ids that match none of the three drawables do nothing.
        switch (v.getId()) {
            case R.drawable.ic_right_favor:
                ActivityNavigator.startLoginFavorActivity(context);
                ((MainActivity) context).closeMenuIfOpen();
                break;
            case R.drawable.ic_right_comment:
                //全局登录
                if (BaseApplication.isLoggedIn()) {
                    ActivityNavigator.startLoginCommentActivity(context);
                    ((MainActivity) context).closeMenuIfOpen();
                } else {
                    // When not logged in, a short toast is shown and the menu stays open.
                    Toast.makeText(context, "请先登录~", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.drawable.ic_right_broke:
                if (BaseApplication.isLoggedIn()) {
                    ActivityNavigator.startLoginBrokeActivity(context);
                    ((MainActivity) context).closeMenuIfOpen();
                } else {
                    Toast.makeText(context, "请先登录~", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    static class RightMenuViewHolder {

        private ImageView icon;
        private TextView name;

        public RightMenuViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.login_icon);
            name = (TextView) view.findViewById(R.id.login_icon_name);
        }
    }
}
