// Stand-in for Aspsine's com.aspsine.swipetoloadlayout.OnLoadMoreListener (not served here).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
