/*
 * Binds ChangePsdActivity's toolbar, title, old and new password fields and confirm button by id,
 * with findRequiredView failing when any is missing. The confirm button's clicks go through a
 * debouncing listener to target.onClick(). The returned unbinder keeps the target and the confirm
 * button view until unbind clears the target.
 */
package com.garvinex.com.ruiyinews.module.home.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class ChangePsdActivity$$ViewBinder<T extends ChangePsdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = finder.castView(view, R.id.main_title, "field 'mainTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_old, "field 'editOld'");
    target.editOld = finder.castView(view, R.id.edit_old, "field 'editOld'");
    view = finder.findRequiredView(source, R.id.edit_new, "field 'editNew'");
    target.editNew = finder.castView(view, R.id.edit_new, "field 'editNew'");
    // Looked up last, so view is the confirm button when it is stored on the unbinder and wired
    // for clicks below.
    view = finder.findRequiredView(source,R.id.sure_button,"field 'sureButton' and method 'onClick'");
    target.sureButton = finder.castView(view,R.id.sure_button,"field 'sureButton'");
    unbinder.view = view;
    // Repeated taps in quick succession are filtered before doClick forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends ChangePsdActivity> implements Unbinder {
    private T target;

    View view;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // Clears only the target; the stored view field is left unchanged.
      target = null;
    }
  }
}
