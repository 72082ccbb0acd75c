/*
 * Looks up the title and image views by id in a source through a Finder, casts them and stores
 * them in a MainActivity's fields. The returned unbinder holds that activity so that unbind can
 * null both fields once.
 */
package com.garvinex.com.ruiyinews.module.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    UnbinderImpl<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = finder.castView(view, R.id.main_title, "field 'mainTitle'");
    view = finder.findRequiredView(source, R.id.main_image, "field 'mainImage'");
    target.mainImage = finder.castView(view, R.id.main_image, "field 'mainImage'");
    return unbinder;
  }

  protected UnbinderImpl<T> createUnbinder(T target) {
    return new UnbinderImpl<>(target);
  }

  protected static class UnbinderImpl<T extends MainActivity> implements Unbinder {
    private T target;

    protected UnbinderImpl(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // Reads target into a local and clears the field last, so a second unbind finds null and
      // throws IllegalStateException instead of clearing twice.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mainTitle = null;
      target.mainImage = null;

      this.target = null;
    }
  }
}
