/*
 * Binds NewsFragment's tab strip and view pager from the fragment's root view and returns a
 * FragmentUnbinder that nulls both fields again. bind fails if either id is missing from source.
 * unbind may be called only once per bind, because the unbinder drops its target after clearing
 * the fields.
 */
package com.garvinex.com.ruiyinews.module.home.news;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mainViewpagertab = ((TabLayout)finder.castView((View)finder.findRequiredView(source, R.id.main_viewpagertab, "field 'mainViewpagertab'"), R.id.main_viewpagertab, "field 'mainViewpagertab'"));
    target.mainViewpager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'"), R.id.main_viewpager, "field 'mainViewpager'"));
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder(target);
  }

  /**
   * Holds only the target, because bind sets no listeners; unbinding just clears the two fields.
   */
  protected static class FragmentUnbinder<T extends NewsFragment>
    implements Unbinder
  {
    private T target;

    protected FragmentUnbinder(T target)
    {
      this.target = target;
    }

    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      target.mainViewpagertab = null;
      target.mainViewpager = null;

      this.target = null;
    }
  }
}
