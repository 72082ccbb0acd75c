/*
 * Wires LeftFragment's seven menu rows. For each id it looks up the required view, casts it into
 * the matching RelativeLayout field and keeps the raw view in the unbinder. It then attaches a
 * debouncing click listener that forwards to target.onClick. The returned unbinder undoes bind
 * step by step: it removes the listeners, nulls the fragment's fields and then drops its own
 * references. A missing id makes bind throw at that lookup, before any later rows are wired.
 */
package com.garvinex.com.ruiyinews.module.home.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class LeftFragment$$ViewBinder<T extends LeftFragment> implements ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind; the local view is reused for all seven lookups,
   * so only the unbinder fields keep each clickable view for later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    LeftFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the id.
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    unbinder.searchView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.news_btn, "field 'newsBtn' and method 'onClick'");
    target.newsBtn = finder.castView(view, R.id.news_btn, "field 'newsBtn'");
    unbinder.newsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.images_btn, "field 'imagesBtn' and method 'onClick'");
    target.imagesBtn = finder.castView(view, R.id.images_btn, "field 'imagesBtn'");
    unbinder.imagesView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.videos_btn, "field 'videosBtn' and method 'onClick'");
    target.videosBtn = finder.castView(view, R.id.videos_btn, "field 'videosBtn'");
    unbinder.videosView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.discover_btn, "field 'discoverBtn' and method 'onClick'");
    target.discoverBtn = finder.castView(view, R.id.discover_btn, "field 'discoverBtn'");
    unbinder.discoverView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_btn, "field 'activityBtn' and method 'onClick'");
    target.activityBtn = finder.castView(view, R.id.activity_btn, "field 'activityBtn'");
    unbinder.activityView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.us_btn, "field 'usBtn' and method 'onClick'");
    target.usBtn = finder.castView(view, R.id.us_btn, "field 'usBtn'");
    unbinder.usView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected LeftFragmentUnbinder<T> createUnbinder(T target) {
    return new LeftFragmentUnbinder<T>(target);
  }

  /**
   * Holds the seven clickable views so unbind can still detach their listeners after the
   * fragment's fields are cleared.
   */
  protected static class LeftFragmentUnbinder<T extends LeftFragment> implements Unbinder {
    private T target;

    View searchView;

    View newsView;

    View imagesView;

    View videosView;

    View discoverView;

    View activityView;

    View usView;

    protected LeftFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: null means unbind already ran, and a second call throws
      // rather than touching the views it already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Each listener is removed before its field is nulled; the anonymous listener captures
      // target, so a listener left on the view would keep the fragment reachable.
      searchView.setOnClickListener(null);
      target.searchBtn = null;
      newsView.setOnClickListener(null);
      target.newsBtn = null;
      imagesView.setOnClickListener(null);
      target.imagesBtn = null;
      videosView.setOnClickListener(null);
      target.videosBtn = null;
      discoverView.setOnClickListener(null);
      target.discoverBtn = null;
      activityView.setOnClickListener(null);
      target.activityBtn = null;
      usView.setOnClickListener(null);
      target.usBtn = null;

      searchView = null;
      newsView = null;
      imagesView = null;
      videosView = null;
      discoverView = null;
      activityView = null;
      usView = null;

      this.target = null;
    }
  }
}
