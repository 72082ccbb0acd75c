/*
 * Wires LoginFavorActivity's views for ButterKnife: bind looks up the toolbar, the back button,
 * the favor tab layout and the view pager in the source and stores them in the target's fields,
 * and the returned unbinder sets those same four fields back to null. The quoted field names
 * appear in the error raised when a required view is missing.
 */
package com.garvinex.com.ruiyinews.module.home.right.favor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class LoginFavorActivity$$ViewBinder<T extends LoginFavorActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        FavorActivityUnbinder<T> unbinder = createUnbinder(target);

        View view;

        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // Stored without a cast because the field is a plain View.
        target.back_btn = finder.findRequiredView(source, R.id.back_btn, "field 'back_btn'");
        view = finder.findRequiredView(source, R.id.favor_tab, "field 'tab_layout'");
        target.tab_layout = finder.castView(view, R.id.favor_tab, "field 'tab_layout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.view_pager, "field 'pager'");
        return unbinder;
    }


    /**
     * Being protected, it can be overridden by a subclassed binder to return its own unbinder.
     */
    protected FavorActivityUnbinder<T> createUnbinder(T target) {
        return new FavorActivityUnbinder<>(target);
    }

    protected static class FavorActivityUnbinder<T extends LoginFavorActivity> implements Unbinder {
        private T target;
        protected FavorActivityUnbinder (T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws, since the first one dropped the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.toolbar = null;
            target.back_btn = null;
            target.tab_layout = null;
            target.pager = null;

            this.target = null;
        }
    }

}
