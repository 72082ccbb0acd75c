/*
 * Binds the picture tab screen's tab strip and pager into the fragment's fields and returns an
 * unbinder that clears them. A missing id fails in bind with the field's name. unbind clears the
 * two fields and then drops its target, so a second call throws.
 */
package com.garvinex.com.ruiyinews.module.home.picture;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class PictureFragment$$ViewBinder<T extends PictureFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PictureFragment$$ViewBinder.PictureFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mainViewpagertab = finder.castView(finder.findRequiredView(source, R.id.main_viewpagertab, "field 'mainViewpagertab'"), R.id.main_viewpagertab, "field 'mainViewpagertab'");
    target.mainViewpager = finder.castView(finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'"), R.id.main_viewpager, "field 'mainViewpager'");
    return unbinder;
  }

  protected PictureFragment$$ViewBinder.PictureFragmentUnbinder<T> createUnbinder(
      T target) {
    return new PictureFragment$$ViewBinder.PictureFragmentUnbinder<T>(target);
  }

  protected static class PictureFragmentUnbinder<T extends PictureFragment> implements Unbinder {
    private T target;

    protected PictureFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an earlier unbind. Clearing this.target below is what sets it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mainViewpagertab = null;
      target.mainViewpager = null;

      this.target = null;
    }
  }
}
