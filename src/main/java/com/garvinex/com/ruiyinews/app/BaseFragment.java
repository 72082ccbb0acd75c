/*
 * Base fragment that caches its host activity as a Context when created, logs its class name,
 * registers itself with the leak watcher when destroyed and offers an empty title by default.
 */
package com.garvinex.com.ruiyinews.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.com.ruiyinews.utils.Logger;

public class BaseFragment extends Fragment {
    public Context activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is set once here and never refreshed; onCreate runs after the fragment is
        // attached, so getActivity has a host at this point.
        this.activity = getActivity();
        Logger.debug(this.getClass().getName() + "i'm init");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity is used only to reach the application context, which is where the RefWatcher
        // lives.
        BaseApplication.getRefWatcher(getActivity()).watch(this);

    }

    public String getTitle() {
        return "";
    }
}
