/*
 * Callback that PictureAdapter calls with the tapped entry itself rather than its row position.
 */
package com.garvinex.com.ruiyinews.module.home.picture.adapter;

import com.garvinex.com.ruiyinews.model.netentity.MainPictureItem;

/**
 * 图集item点击接口
 */
public interface PictureItemClickListener {

    void onItemClick(MainPictureItem.DataBean.NewsDataBean item);

}
