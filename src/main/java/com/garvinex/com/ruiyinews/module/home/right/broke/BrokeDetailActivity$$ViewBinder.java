/*
 * Connects the seven annotated views of BrokeDetailActivity to its fields and later clears them.
 * bind looks up each required id in source through the Finder, casts it to the field's type and
 * assigns it. It then returns an unbinder that holds the target. unbind sets the same fields to
 * null and drops the target, so it works only once. The Finder throws when an id is missing, and
 * the quoted text names the field in that error.
 */
package com.garvinex.com.ruiyinews.module.home.right.broke;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class BrokeDetailActivity$$ViewBinder<T extends BrokeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    BrokeDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.input, "field 'input'");
    target.input = finder.castView(view, R.id.input, "field 'input'");
    // The id is cancel but the field is cancle; the description string uses the field name because
    // it only shows up in the error message.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancle'");
    target.cancle = finder.castView(view, R.id.cancel, "field 'cancle'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img_grid, "field 'grid'");
    target.grid = finder.castView(view, R.id.add_img_grid, "field 'grid'");
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = finder.castView(view, R.id.main_title, "field 'mainTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  /**
   * Kept protected so a subclass binder can return its own unbinder type.
   */
  protected BrokeDetailUnbinder<T> createUnbinder(T target) {
    return new BrokeDetailUnbinder<>(target);
  }

  protected static class BrokeDetailUnbinder<T extends BrokeDetailActivity> implements Unbinder {
    private T target;

    protected BrokeDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each bind pairs with exactly one
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.input = null;
      target.cancle = null;
      target.commit = null;
      target.title = null;
      target.grid = null;
      target.mainTitle = null;
      target.toolbar = null;

      this.target = null;
    }
  }
}
