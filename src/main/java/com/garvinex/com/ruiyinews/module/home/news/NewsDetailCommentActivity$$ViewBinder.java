/*
 * Binds the comment screen's four views into NewsDetailCommentActivity fields and clears them
 * again. bind looks up each view by id in source, casts it and assigns it to the target. It then
 * returns a CommentUnbinder that holds the target, and calling unbind on that object nulls the
 * same four fields.
 */
package com.garvinex.com.ruiyinews.module.home.news;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class NewsDetailCommentActivity$$ViewBinder<T extends NewsDetailCommentActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    CommentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field text when the id is absent from source, so a
    // layout missing any of these four views stops binding at that view.
    target.input = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.input, "field 'input'"), R.id.input, "field 'input'"));
    target.toolbar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'"));
    // The field cancle is bound from the view with id cancel.
    target.cancle = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.cancel, "field 'cancle'"), R.id.cancel, "field 'cancle'"));
    target.commit = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.commit, "field 'commit'"), R.id.commit, "field 'commit'"));
    return unbinder;
  }

  protected CommentUnbinder<T> createUnbinder(T target) {
    return new CommentUnbinder(target);
  }

  /**
   * Holds only the target, because bind sets no listeners and unbinding only has to clear the four
   * fields.
   */
  protected static class CommentUnbinder<T extends NewsDetailCommentActivity>
    implements Unbinder
  {
    private T target;

    protected CommentUnbinder(T target)
    {
      this.target = target;
    }

    public void unbind() {
      // A second call throws, because the first call clears the target reference at its end.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      target.input = null;
      target.toolbar = null;
      target.cancle = null;
      target.commit = null;

      this.target = null;
    }
  }
}
