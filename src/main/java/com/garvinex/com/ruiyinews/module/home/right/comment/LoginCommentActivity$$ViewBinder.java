/*
 * Wires LoginCommentActivity's views for ButterKnife: bind looks up the toolbar, the back button
 * and the content recycler in the source and stores them in the target's fields, and the returned
 * unbinder sets those same three fields back to null. The quoted field names appear in the error
 * raised when a required view is missing.
 */
package com.garvinex.com.ruiyinews.module.home.right.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class LoginCommentActivity$$ViewBinder<T extends LoginCommentActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        CommentActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;

        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // No cast is needed because the field is a plain View.
        target.back_btn = finder.findRequiredView(source, R.id.back_btn, "field 'back_btn'");
        view = finder.findRequiredView(source, R.id.content_recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.content_recycler, "field 'recycler'");

        return unbinder;
    }

    protected CommentActivityUnbinder<T> createUnbinder(T target) {
        return new CommentActivityUnbinder<>(target);
    }

    protected static class CommentActivityUnbinder<T extends LoginCommentActivity> implements Unbinder {
        private T target;

        protected CommentActivityUnbinder (T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws, since the first one dropped the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.toolbar = null;
            target.back_btn = null;
            target.recycler = null;

            this.target = null;
        }
    }
}
