/*
 * Connects the toolbar, the two clickable views and the recycler of LoginBrokeActivity to its
 * fields, and returns an unbinder that sets them to null again. A missing id makes the Finder
 * throw with the quoted field name.
 */
package com.garvinex.com.ruiyinews.module.home.right.broke;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class LoginBrokeActivity$$ViewBinder<T extends LoginBrokeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    LoginBrokeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // broke_ll and back_btn are declared as plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.broke_ll, "field 'broke_ll'");
    target.broke_ll = view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'back_btn'");
    target.back_btn = view;
    view = finder.findRequiredView(source, R.id.broke_recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.broke_recycler, "field 'recycler'");
    return unbinder;
  }

  protected LoginBrokeUnbinder<T> createUnbinder(T target) {
    return new LoginBrokeUnbinder<>(target);
  }

  protected static class LoginBrokeUnbinder<T extends LoginBrokeActivity> implements Unbinder {
    private T target;

    protected LoginBrokeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws, because target was cleared the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.broke_ll = null;
      target.back_btn = null;
      target.recycler = null;

      this.target = null;
    }
  }
}
