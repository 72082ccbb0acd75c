/*
 * Connects VideoDetailsActivity's fields to the views in its layout and sends taps on five action
 * frames to the activity's onClick. bind looks up each required view by id through the Finder and
 * casts it to the field's type. For each clickable frame it also sets a DebouncingOnClickListener
 * and records the view in the unbinder. The returned unbinder is meant to be called once: unbind
 * clears every field and listener that bind set, and a second call throws IllegalStateException.
 */
package com.garvinex.com.ruiyinews.module.home.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class VideoDetailsActivity$$ViewBinder<T extends VideoDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable frame can be stored on it as soon as it is
    // bound.
    VideoDetailsActivity$$ViewBinder.ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not found in the source; the quoted text names the
    // field, and method where there is one, for that error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.action_write_comment_frame, "field 'actionWriteCommentFrame' and method 'onClick'");
    target.actionWriteCommentFrame = finder.castView(view, R.id.action_write_comment_frame, "field 'actionWriteCommentFrame'");
    // The frame is kept here as well as in the target field, so unbind can still detach its
    // listener.
    unbinder.writeCommentFrame = view;
    // ButterKnife's debouncing listener lets rapid repeated taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.action_view_comment_frame, "field 'actionViewCommentFrame' and method 'onClick'");
    target.actionViewCommentFrame = finder.castView(view, R.id.action_view_comment_frame, "field 'actionViewCommentFrame'");
    unbinder.viewCommentFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.action_favor_frame, "field 'actionFavorFrame' and method 'onClick'");
    target.actionFavorFrame = finder.castView(view, R.id.action_favor_frame, "field 'actionFavorFrame'");
    unbinder.favorFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.action_share_frame, "field 'actionShareFrame' and method 'onClick'");
    target.actionShareFrame = finder.castView(view, R.id.action_share_frame, "field 'actionShareFrame'");
    unbinder.shareFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.action_listen_frame, "field 'actionListenFrame' and method 'onClick'");
    target.actionListenFrame = finder.castView(view, R.id.action_listen_frame, "field 'actionListenFrame'");
    unbinder.listenFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last four views are only assigned; they have no click handler, so the unbinder does not
    // keep them.
    view = finder.findRequiredView(source, R.id.tool_frame, "field 'toolFrame'");
    target.toolFrame = finder.castView(view, R.id.tool_frame, "field 'toolFrame'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.action_favor, "field 'actionFavor'");
    target.actionFavor = finder.castView(view, R.id.action_favor, "field 'actionFavor'");
    view = finder.findRequiredView(source, R.id.web_view_video, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view_video, "field 'mWebView'");
    return unbinder;
  }

  /**
   * Split out and protected so a subclass can supply a different unbinder for the same bind
   * sequence.
   */
  protected VideoDetailsActivity$$ViewBinder.ViewBinderUnbinder<T> createUnbinder(T target) {
    return new VideoDetailsActivity$$ViewBinder.ViewBinderUnbinder<T>(target);
  }

  protected static class ViewBinderUnbinder<T extends VideoDetailsActivity> implements Unbinder {
    /**
     * Set back to null at the end of unbind; that null is what marks the bindings as already
     * cleared.
     */
    private T target;

    /**
     * These five views are the clickable frames whose listeners unbind must remove.
     */
    View writeCommentFrame;

    View viewCommentFrame;

    View favorFrame;

    View shareFrame;

    View listenFrame;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is refused because the stored views would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      // Each listener is detached through the view kept on the unbinder, then the matching field
      // on the activity is cleared.
      writeCommentFrame.setOnClickListener(null);
      target.actionWriteCommentFrame = null;
      viewCommentFrame.setOnClickListener(null);
      target.actionViewCommentFrame = null;
      favorFrame.setOnClickListener(null);
      target.actionFavorFrame = null;
      shareFrame.setOnClickListener(null);
      target.actionShareFrame = null;
      listenFrame.setOnClickListener(null);
      target.actionListenFrame = null;
      target.toolFrame = null;
      target.rlContent = null;
      target.actionFavor = null;
      target.mWebView = null;

      // Dropping the kept views means the unbinder no longer references the activity's layout once
      // it is finished.
      writeCommentFrame = null;
      viewCommentFrame = null;
      favorFrame = null;
      shareFrame = null;
      listenFrame = null;

      this.target = null;
    }
  }
}
