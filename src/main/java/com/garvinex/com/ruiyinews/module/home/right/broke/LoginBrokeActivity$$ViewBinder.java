package com.garvinex.com.ruiyinews.module.home.right.broke;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.c;

import com.garvinex.com.ruiyinews.R;

/**
 * broke_ll and back_btn are plain View fields, so they take the found view without a second typed
 * lookup.
 */
public class LoginBrokeActivity$$ViewBinder<T extends LoginBrokeActivity> implements c<T> {
  @Override
  public Unbinder a(butterknife.a.b finder, final T target, Object source) {
    LoginBrokeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.a(view, R.id.toolbar, "field 'toolbar'");
    view = finder.a(source, R.id.broke_ll, "field 'broke_ll'");
    target.broke_ll = view;
    view = finder.a(source, R.id.back_btn, "field 'back_btn'");
    target.back_btn = view;
    view = finder.a(source, R.id.broke_recycler, "field 'recycler'");
    target.recycler = finder.a(view, R.id.broke_recycler, "field 'recycler'");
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
  }
}
