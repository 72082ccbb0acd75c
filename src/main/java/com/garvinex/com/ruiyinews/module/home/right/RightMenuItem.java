/*
 * Menu entry with a drawable resource id, which RightMenuAdapter uses as both icon and click key,
 * and a display name.
 */
package com.garvinex.com.ruiyinews.module.home.right;

/**
 * 右侧侧滑 每一项
 */
public class RightMenuItem {

    private int id;
    private String name;

    public RightMenuItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
