/*
 * Connects the sign-in screen's layout to its activity. bind looks up each view by id and casts it
 * into the matching field of the target. Six of the seven views also get a click listener that
 * forwards to the activity's single onClick. The returned unbinder keeps those six views, so
 * unbind can later detach their listeners and null every bound field, including the title, which
 * has no listener.
 */
package com.garvinex.com.ruiyinews.module.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each view that gets a listener can be stored in it as
        // soon as it is found. createUnbinder is protected, so a subclass can supply its own
        // unbinder.
        SignInUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is not in source, and the description string names
        // the field and method in that error. The same View is then cast for the field and reused
        // for the listener, so both refer to one object.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        unbinder.toolbarView = view;
        // DebouncingOnClickListener filters clicks that arrive in rapid succession before they
        // reach doClick. Every listener here forwards to the same onClick, which tells the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit' and method 'onClick'");
        target.phoneEdit = finder.castView(view, R.id.phone_edit, "field 'phoneEdit'");
        unbinder.phoneEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.psd_edit, "field 'psdEdit' and method 'onClick'");
        target.psdEdit = finder.castView(view, R.id.psd_edit, "field 'psdEdit'");
        unbinder.psdEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.find_pwd, "field 'findPwd' and method 'onClick'");
        target.findPwd = finder.castView(view, R.id.find_pwd, "field 'findPwd'");
        unbinder.findPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        unbinder.loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.go_register, "field 'goRegister' and method 'onClick'");
        target.goRegister = finder.castView(view, R.id.go_register, "field 'goRegister'");
        unbinder.goRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title is bound without a listener and is not kept in the unbinder, so unbind only
        // clears its field.
        view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
        target.mainTitle = finder.castView(view, R.id.main_title, "field 'mainTitle'");
        return unbinder;
    }

    protected SignInUnbinder<T> createUnbinder(T target) {
        return new SignInUnbinder<>(target);
    }

    /**
     * Holds the target and the views that carry listeners. target becomes null once unbind has
     * run, which is how a second unbind is detected.
     */
    protected static class SignInUnbinder<T extends SignInActivity> implements Unbinder {
        private T target;

        View toolbarView;
        View phoneEditView;
        View psdEditView;
        View findPwdView;
        View loginBtnView;
        View goRegisterView;

        protected SignInUnbinder(T target) {
            this.target = target;
        }

        /**
         * Each listened view loses its listener before its reference is dropped, so the view no
         * longer reaches the activity through the forwarding listener. Calling unbind a second
         * time throws IllegalStateException because target is already null.
         */
        @Override public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            toolbarView.setOnClickListener(null);
            toolbarView = null;
            target.toolbar = null;
            phoneEditView.setOnClickListener(null);
            phoneEditView = null;
            target.phoneEdit = null;
            psdEditView.setOnClickListener(null);
            psdEditView = null;
            target.psdEdit = null;
            findPwdView.setOnClickListener(null);
            findPwdView = null;
            target.findPwd = null;
            loginBtnView.setOnClickListener(null);
            loginBtnView = null;
            target.loginBtn = null;
            goRegisterView.setOnClickListener(null);
            goRegisterView = null;
            target.goRegister = null;
            target.mainTitle = null;

            this.target = null;
        }
    }
}
