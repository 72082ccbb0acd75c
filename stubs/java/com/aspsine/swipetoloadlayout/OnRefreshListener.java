// Stand-in for Aspsine's com.aspsine.swipetoloadlayout.OnRefreshListener (not served here).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
