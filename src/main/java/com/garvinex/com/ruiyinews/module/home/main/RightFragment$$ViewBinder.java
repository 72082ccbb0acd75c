/*
 * Binds RightFragment's six views from source. The login and logged-in layouts get debouncing
 * click listeners that forward to target.onClick. The photo, name, version and grid views are only
 * cast into fields. The unbinder keeps just the two clickable views, because only they have
 * listeners to detach.
 */
package com.garvinex.com.ruiyinews.module.home.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class RightFragment$$ViewBinder<T extends RightFragment> implements ViewBinder<T> {
  /**
   * Lookups run in order, so a missing or wrongly typed view throws at that point and leaves the
   * earlier fields already assigned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    RightFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_layout, "field 'loginLayout' and method 'onClick'");
    target.loginLayout = finder.castView(view, R.id.login_layout, "field 'loginLayout'");
    unbinder.loginView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.logined_layout, "field 'loginedLayout' and method 'onClick'");
    target.loginedLayout = finder.castView(view, R.id.logined_layout, "field 'loginedLayout'");
    unbinder.loginedView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views get no listener and no unbinder field; unbind simply nulls them on
    // target.
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.login_name, "field 'loginName'");
    target.loginName = finder.castView(view, R.id.login_name, "field 'loginName'");
    view = finder.findRequiredView(source, R.id.version_name, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.version_name, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.feature_grid_view, "field 'mGrid'");
    target.mGrid = finder.castView(view, R.id.feature_grid_view, "field 'mGrid'");
    return unbinder;
  }

  protected RightFragmentUnbinder<T> createUnbinder(T target) {
    return new RightFragmentUnbinder<T>(target);
  }

  protected static class RightFragmentUnbinder<T extends RightFragment> implements Unbinder {
    private T target;

    View loginView;

    View loginedView;

    protected RightFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Listeners come off before the fields are nulled; each anonymous listener captures target,
      // so a listener left on the view would keep the fragment reachable.
      loginView.setOnClickListener(null);
      target.loginLayout = null;
      loginedView.setOnClickListener(null);
      target.loginedLayout = null;
      target.userPhoto = null;
      target.loginName = null;
      target.versionName = null;
      target.mGrid = null;

      loginView = null;
      loginedView = null;

      this.target = null;
    }
  }
}
