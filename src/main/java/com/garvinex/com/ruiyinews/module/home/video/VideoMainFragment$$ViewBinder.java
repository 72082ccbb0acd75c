/*
 * Binds the two view fields of a VideoMainFragment to views looked up by id in a given source, and
 * clears them again through the unbinder it returns. bind creates the unbinder first and then
 * fills each field; unbind sets both fields to null and then forgets its target.
 */
package com.garvinex.com.ruiyinews.module.home.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class VideoMainFragment$$ViewBinder<T extends VideoMainFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    VideoMainFragment$$ViewBinder.BindingUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails rather than leaving the field null when the id is absent, and the
    // quoted text names the field in that error.
    target.mainViewpagertab = finder.castView(finder.findRequiredView(source, R.id.main_viewpagertab, "field 'mainViewpagertab'"), R.id.main_viewpagertab, "field 'mainViewpagertab'");
    target.mainViewpager = finder.castView(finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'"), R.id.main_viewpager, "field 'mainViewpager'");
    return unbinder;
  }

  protected VideoMainFragment$$ViewBinder.BindingUnbinder<T> createUnbinder(T target) {
    return new VideoMainFragment$$ViewBinder.BindingUnbinder<>(target);
  }

  protected static class BindingUnbinder<T extends VideoMainFragment> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mainViewpagertab = null;
      target.mainViewpager = null;

      this.target = null;
    }
  }
}
