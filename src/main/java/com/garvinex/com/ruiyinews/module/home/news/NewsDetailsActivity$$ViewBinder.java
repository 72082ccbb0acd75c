/*
 * Binds NewsDetailsActivity's toolbar, bottom action frames, favourite icon and web view, and
 * routes clicks on the five action frames to the activity's onClick. Each clickable frame is
 * looked up once, assigned to its field, stored on the DetailsUnbinder and given a
 * DebouncingOnClickListener. unbind later nulls every bound field on the activity and detaches the
 * five listeners through the stored views, so it has to be called on the unbinder that came from
 * the same bind call.
 */
package com.garvinex.com.ruiyinews.module.home.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class NewsDetailsActivity$$ViewBinder<T extends NewsDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so that each clickable view can be stored on it as soon as
        // it is found.
        DetailsUnbinder<T> unbinder = createUnbinder(target);
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // One local View is reused for each of the five clickable frames in turn, and it serves as
        // both the field value and the view that gets the listener.
        View view = finder.findRequiredView(source, R.id.action_write_comment_frame, "field 'actionWriteCommentFrame' and method 'onClick'");
        target.actionWriteCommentFrame = finder.castView(view, R.id.action_write_comment_frame, "field 'actionWriteCommentFrame'");
        // The unbinder keeps its own reference so that it can remove the listener after the
        // activity's field has already been nulled.
        unbinder.writeCommentView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the main thread has
        // finished with the first, so a fast double tap on a frame reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.action_view_comment_frame, "field 'actionViewCommentFrame' and method 'onClick'");
        target.actionViewCommentFrame = finder.castView(view, R.id.action_view_comment_frame, "field 'actionViewCommentFrame'");
        unbinder.viewCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.action_favor_frame, "field 'actionFavorFrame' and method 'onClick'");
        target.actionFavorFrame = finder.castView(view, R.id.action_favor_frame, "field 'actionFavorFrame'");
        unbinder.favorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.action_share_frame, "field 'actionShareFrame' and method 'onClick'");
        target.actionShareFrame = finder.castView(view, R.id.action_share_frame, "field 'actionShareFrame'");
        unbinder.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.action_listen_frame, "field 'actionListenFrame' and method 'onClick'");
        target.actionListenFrame = finder.castView(view, R.id.action_listen_frame, "field 'actionListenFrame'");
        unbinder.listenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three views get no listener, so the unbinder stores no extra reference for them.
        target.toolFrame = finder.castView(finder.findRequiredView(source, R.id.tool_frame, "field 'toolFrame'"), R.id.tool_frame, "field 'toolFrame'");
        target.actionFavor = finder.castView(finder.findRequiredView(source, R.id.action_favor, "field 'actionFavor'"), R.id.action_favor, "field 'actionFavor'");
        target.mWebView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
        return unbinder;
    }

    protected DetailsUnbinder<T> createUnbinder(T target) {
        return new DetailsUnbinder(target);
    }

    /**
     * The five package-private view fields start out null and are filled in by bind after
     * construction.
     */
    protected static class DetailsUnbinder<T extends NewsDetailsActivity>
            implements Unbinder {
        View favorView;
        View listenView;
        private T target;
        View shareView;
        View viewCommentView;
        View writeCommentView;

        protected DetailsUnbinder(T target) {
            this.target = target;
        }

        /**
         * Fields are cleared first and listeners are detached afterwards. Detaching relies on bind
         * having stored all five views on this unbinder.
         */
        public void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.target;
            target.toolFrame = null;
            target.toolbar = null;
            target.actionWriteCommentFrame = null;
            target.actionViewCommentFrame = null;
            target.actionFavorFrame = null;
            target.actionFavor = null;
            target.actionShareFrame = null;
            target.actionListenFrame = null;
            target.mWebView = null;
            this.writeCommentView.setOnClickListener(null);
            this.writeCommentView = null;
            this.viewCommentView.setOnClickListener(null);
            this.viewCommentView = null;
            this.favorView.setOnClickListener(null);
            this.favorView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            this.listenView.setOnClickListener(null);
            this.listenView = null;
            // Clearing the target last makes any further unbind call throw the exception above.
            this.target = null;
        }
    }
}
