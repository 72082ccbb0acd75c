/*
 * Binds PersonalSettingActivity's annotated view fields to views in its inflated layout with
 * ButterKnife, and routes clicks on four of them to the activity's onClick. bind fills each field
 * and records each clickable view in a ViewUnbinder. It returns that unbinder, and unbind() later
 * clears every field and listener. The unbinder keeps the activity and the clickable views until
 * unbind() runs, and it can be unbound only once.
 */
package com.garvinex.com.ruiyinews.module.home.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class PersonalSettingActivity$$ViewBinder<T extends PersonalSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as it is bound;
    // createUnbinder is the hook a subclass can override to supply its own ViewUnbinder.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id here must exist in the activity's layout. castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = finder.castView(view, R.id.main_title, "field 'mainTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.change_user_photo, "field 'changeUserPhoto' and method 'onClick'");
    target.changeUserPhoto = finder.castView(view, R.id.change_user_photo, "field 'changeUserPhoto'");
    // The raw view is kept on the unbinder so unbind() can detach this listener even after the
    // target's field is cleared.
    unbinder.changeUserPhotoView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap triggers onClick
    // once; every clickable view here shares the activity's single onClick, which switches on the
    // view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.change_nickname, "field 'changeNickname' and method 'onClick'");
    target.changeNickname = finder.castView(view, R.id.change_nickname, "field 'changeNickname'");
    unbinder.changeNicknameView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_phone, "field 'bindPhone'");
    target.bindPhone = finder.castView(view, R.id.bind_phone, "field 'bindPhone'");
    view = finder.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onClick'");
    target.changePassword = finder.castView(view, R.id.change_password, "field 'changePassword'");
    unbinder.changePasswordView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.logout_button, "field 'logoutButton' and method 'onClick'");
    target.logoutButton = finder.castView(view, R.id.logout_button, "field 'logoutButton'");
    unbinder.logoutButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Owns the references needed to undo bind(): the target activity and the four views that got
   * click listeners.
   */
  protected static class ViewUnbinder<T extends PersonalSettingActivity> implements Unbinder {
    private T target;

    View changeUserPhotoView;

    View changeNicknameView;

    View changePasswordView;

    View logoutButtonView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind() already ran, so a second call fails instead of dereferencing
      // the cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mainTitle = null;
      target.toolbar = null;
      target.userPhoto = null;
      // Each listener is removed before its field is nulled because this is the only remaining way
      // to reach the view.
      changeUserPhotoView.setOnClickListener(null);
      target.changeUserPhoto = null;
      target.nickname = null;
      changeNicknameView.setOnClickListener(null);
      target.changeNickname = null;
      target.bindPhone = null;
      changePasswordView.setOnClickListener(null);
      target.changePassword = null;
      logoutButtonView.setOnClickListener(null);
      target.logoutButton = null;

      changeUserPhotoView = null;
      changeNicknameView = null;
      changePasswordView = null;
      logoutButtonView = null;

      // Clearing the target drops the unbinder's hold on the activity and arms the already-cleared
      // check above.
      this.target = null;
    }
  }
}
