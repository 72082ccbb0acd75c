package com.garvinex.com.ruiyinews.module.home.right.broke;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.c;

import com.garvinex.com.ruiyinews.R;

public class BrokeDetailActivity$$ViewBinder<T extends BrokeDetailActivity> implements c<T> {
  @Override
  public Unbinder a(butterknife.a.b finder, final T target, Object source) {
    BrokeDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.input, "field 'input'");
    target.input = finder.a(view, R.id.input, "field 'input'");
    view = finder.a(source, R.id.cancel, "field 'cancle'");
    target.cancle = finder.a(view, R.id.cancel, "field 'cancle'");
    view = finder.a(source, R.id.commit, "field 'commit'");
    target.commit = finder.a(view, R.id.commit, "field 'commit'");
    view = finder.a(source, R.id.title, "field 'title'");
    target.title = finder.a(view, R.id.title, "field 'title'");
    view = finder.a(source, R.id.add_img_grid, "field 'grid'");
    target.grid = finder.a(view, R.id.add_img_grid, "field 'grid'");
    view = finder.a(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = finder.a(view, R.id.main_title, "field 'mainTitle'");
    view = finder.a(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.a(view, R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  protected BrokeDetailUnbinder<T> createUnbinder(T target) {
    return new BrokeDetailUnbinder<>(target);
  }

  /**
   * Keeps only a reference to the bound activity.
   */
  protected static class BrokeDetailUnbinder<T extends BrokeDetailActivity> implements Unbinder {
    private T target;

    protected BrokeDetailUnbinder(T target) {
      this.target = target;
    }
  }
}
