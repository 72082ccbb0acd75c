/*
 * A bottom popup offering take photo, pick photo and cancel, built from one inflated layout.
 */
package com.garvinex.com.ruiyinews.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvinex.com.ruiyinews.R;

/**
 * "Take photo", "pick photo" and cancel. The two photo buttons go to the caller's listener;
 * cancel only dismisses.
 */
public class PhotoPopupWindow extends PopupWindow {

    public PhotoPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        // The final true makes the popup focusable. Its width matches the parent and its height
        // wraps the content.
        super(context.getLayoutInflater().inflate(R.layout.popup_photo, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        // Both photo buttons share the caller's listener, which tells them apart by view id. The
        // popup does not dismiss itself for these two buttons.
        view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Half-transparent black behind the buttons.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
