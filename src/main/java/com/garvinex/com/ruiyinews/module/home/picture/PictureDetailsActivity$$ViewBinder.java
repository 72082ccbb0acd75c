/*
 * Binds the picture-details screen's views into the activity's fields and wires six clickable
 * views to its single onClick handler. bind looks up each id in the source through the Finder,
 * casts the view to the field's type and stores it on the target. findRequiredView fails with an
 * error naming the field when an id is missing from the layout. The returned unbinder keeps the
 * target and every view that got a listener, so unbind can detach those listeners and null all
 * fields. unbind can be called once per bind.
 */
package com.garvinex.com.ruiyinews.module.home.picture;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class PictureDetailsActivity$$ViewBinder<T extends PictureDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as its
    // listener is set. createUnbinder is protected so a subclass can supply its own unbinder.
    PictureDetailsActivity$$ViewBinder.PictureDetailsActivityUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each of the six clickable views. The same View is cast into the field, stored on
    // the unbinder and given the listener, so each of those ids is looked up once.
    View view;
    target.imagePager = finder.castView(finder.findRequiredView(source, R.id.image_pager, "field 'imagePager'"), R.id.image_pager, "field 'imagePager'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    unbinder.backBtnView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one. Each listener here
    // forwards to target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The icon inside each frame is bound as a plain field. The click listener sits on the
    // enclosing frame, so a tap anywhere in the frame counts.
    target.actionWriteComment = finder.castView(finder.findRequiredView(source, R.id.action_write_comment, "field 'actionWriteComment'"), R.id.action_write_comment, "field 'actionWriteComment'");
    view = finder.findRequiredView(source, R.id.action_write_comment_frame, "field 'actionWriteCommentFrame' and method 'onClick'");
    target.actionWriteCommentFrame = finder.castView(view, R.id.action_write_comment_frame, "field 'actionWriteCommentFrame'");
    unbinder.writeCommentFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.actionViewComment = finder.castView(finder.findRequiredView(source, R.id.action_view_comment, "field 'actionViewComment'"), R.id.action_view_comment, "field 'actionViewComment'");
    view = finder.findRequiredView(source, R.id.action_view_comment_frame, "field 'actionViewCommentFrame' and method 'onClick'");
    target.actionViewCommentFrame = finder.castView(view, R.id.action_view_comment_frame, "field 'actionViewCommentFrame'");
    unbinder.viewCommentFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.actionFavor = finder.castView(finder.findRequiredView(source, R.id.action_favor, "field 'actionFavor'"), R.id.action_favor, "field 'actionFavor'");
    view = finder.findRequiredView(source, R.id.action_favor_frame, "field 'actionFavorFrame' and method 'onClick'");
    target.actionFavorFrame = finder.castView(view, R.id.action_favor_frame, "field 'actionFavorFrame'");
    unbinder.favorFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.actionShare = finder.castView(finder.findRequiredView(source, R.id.action_share, "field 'actionShare'"), R.id.action_share, "field 'actionShare'");
    view = finder.findRequiredView(source, R.id.action_share_frame, "field 'actionShareFrame' and method 'onClick'");
    target.actionShareFrame = finder.castView(view, R.id.action_share_frame, "field 'actionShareFrame'");
    unbinder.shareFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.actionListen = finder.castView(finder.findRequiredView(source, R.id.action_listen, "field 'actionListen'"), R.id.action_listen, "field 'actionListen'");
    view = finder.findRequiredView(source, R.id.action_listen_frame, "field 'actionListenFrame' and method 'onClick'");
    target.actionListenFrame = finder.castView(view, R.id.action_listen_frame, "field 'actionListenFrame'");
    unbinder.listenFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The remaining views are bound without listeners, so they need no entry on the unbinder.
    target.toolFrame = finder.castView(finder.findRequiredView(source, R.id.tool_frame, "field 'toolFrame'"), R.id.tool_frame, "field 'toolFrame'");
    target.newsTitle = finder.castView(finder.findRequiredView(source, R.id.news_title, "field 'newsTitle'"), R.id.news_title, "field 'newsTitle'");
    target.imagesCount = finder.castView(finder.findRequiredView(source, R.id.images_count, "field 'imagesCount'"), R.id.images_count, "field 'imagesCount'");
    target.newsTitleLayout = finder.castView(finder.findRequiredView(source, R.id.news_title_layout, "field 'newsTitleLayout'"), R.id.news_title_layout, "field 'newsTitleLayout'");
    target.newsSummary = finder.castView(finder.findRequiredView(source, R.id.news_summary, "field 'newsSummary'"), R.id.news_summary, "field 'newsSummary'");
    return unbinder;
  }

  protected PictureDetailsActivity$$ViewBinder.PictureDetailsActivityUnbinder<T> createUnbinder(
      T target) {
    return new PictureDetailsActivity$$ViewBinder.PictureDetailsActivityUnbinder<T>(target);
  }

  /**
   * Holds what unbind needs to undo: the target and the six views that carry listeners. The view
   * fields are package-private so bind can fill them in directly.
   */
  protected static class PictureDetailsActivityUnbinder<T extends PictureDetailsActivity> implements Unbinder {
    private T target;

    View backBtnView;

    View writeCommentFrameView;

    View viewCommentFrameView;

    View favorFrameView;

    View shareFrameView;

    View listenFrameView;

    protected PictureDetailsActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails at once instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imagePager = null;
      // Listeners are removed from the views themselves. Clearing the target's field alone would
      // leave attached the anonymous listener, which holds the target.
      backBtnView.setOnClickListener(null);
      target.backBtn = null;
      target.actionWriteComment = null;
      writeCommentFrameView.setOnClickListener(null);
      target.actionWriteCommentFrame = null;
      target.actionViewComment = null;
      viewCommentFrameView.setOnClickListener(null);
      target.actionViewCommentFrame = null;
      target.actionFavor = null;
      favorFrameView.setOnClickListener(null);
      target.actionFavorFrame = null;
      target.actionShare = null;
      shareFrameView.setOnClickListener(null);
      target.actionShareFrame = null;
      target.actionListen = null;
      listenFrameView.setOnClickListener(null);
      target.actionListenFrame = null;
      target.toolFrame = null;
      target.newsTitle = null;
      target.imagesCount = null;
      target.newsTitleLayout = null;
      target.newsSummary = null;

      // Dropping the stored views and then the target releases this unbinder's hold on the screen.
      // The final assignment is what makes a repeat call throw.
      backBtnView = null;
      writeCommentFrameView = null;
      viewCommentFrameView = null;
      favorFrameView = null;
      shareFrameView = null;
      listenFrameView = null;

      this.target = null;
    }
  }
}
