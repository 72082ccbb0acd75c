/*
 * Binds DiscoverFragment's cdlContent field to the cdl_content view found in source and returns an
 * unbinder that clears it again, so bind must run before the field is read and each bind allows
 * one unbind.
 */
package com.garvinex.com.ruiyinews.module.home.discover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    DiscoverFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cdl_content, "field 'cdlContent'");
    target.cdlContent = finder.castView(view, R.id.cdl_content, "field 'cdlContent'");
    return unbinder;
  }

  protected DiscoverFragmentUnbinder<T> createUnbinder(T target) {
    return new DiscoverFragmentUnbinder<T>(target);
  }

  protected static class DiscoverFragmentUnbinder<T extends DiscoverFragment> implements Unbinder {
    private T target;

    protected DiscoverFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already set to null and throws, so each unbinder clears its
      // bindings only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.cdlContent = null;

      this.target = null;
    }
  }
}
