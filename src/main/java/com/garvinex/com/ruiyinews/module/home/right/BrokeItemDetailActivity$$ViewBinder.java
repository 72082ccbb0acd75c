/*
 * Butter Knife binding for BrokeItemDetailActivity: bind looks up four views by id in the source,
 * casts each to its field type and stores it in the activity, then returns an unbinder that clears
 * the same fields. It runs through ButterKnife.bind in onCreate, after setContentView, so the
 * views already exist.
 */
package com.garvinex.com.ruiyinews.module.home.right;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

// Generated code from Butter Knife. Do not modify!
public class BrokeItemDetailActivity$$ViewBinder<T extends BrokeItemDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    BrokeItemDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.broke_ll, "field 'broke_ll'");
    target.broke_ll = finder.castView(view, R.id.broke_ll, "field 'broke_ll'");
    return unbinder;
  }

  protected BrokeItemDetailUnbinder<T> createUnbinder(T target) {
    return new BrokeItemDetailUnbinder<>(target);
  }

  /**
   * Holds the activity only until unbind runs.
   */
  protected static class BrokeItemDetailUnbinder<T extends BrokeItemDetailActivity> implements Unbinder {
    private T target;

    protected BrokeItemDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, since the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.title = null;
      target.comment = null;
      target.broke_ll = null;

      this.target = null;
    }
  }
}
