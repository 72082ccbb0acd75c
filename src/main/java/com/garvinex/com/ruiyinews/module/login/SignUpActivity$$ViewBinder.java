/*
 * Connects the sign-up screen's layout to its activity: bind looks up each required view by id and
 * casts it into the target's field. Only the code button, the sign-up button and the agreement
 * text get a click listener that forwards to onClick. Those three views are kept in the unbinder,
 * so unbind can detach their listeners before clearing every bound field.
 */
package com.garvinex.com.ruiyinews.module.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvinex.com.ruiyinews.R;

public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        SignUpUnbinder<T> unbinder = createUnbinder(target);
        // view is assigned only for views that get a listener. The other fields are found and cast
        // in a single expression and are never stored in the unbinder.
        View view;
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
        target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        // The description names both the field and onClick, so the error for a missing view also
        // shows that the click binding fails with it.
        view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
        target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
        unbinder.btnCodeView = view;
        // Each listener passes clicks through DebouncingOnClickListener, which filters rapid
        // repeats, and then to the activity's onClick, which picks the action by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onClick'");
        target.btnSignUp = finder.castView(view, R.id.btn_sign_up, "field 'btnSignUp'");
        unbinder.btnSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.checkbox = finder.castView(finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onClick'");
        target.userAgreement = finder.castView(view, R.id.user_agreement, "field 'userAgreement'");
        unbinder.userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mainTitle = finder.castView(finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'"), R.id.main_title, "field 'mainTitle'");
        return unbinder;
    }

    protected SignUpUnbinder<T> createUnbinder(T target) {
        return new SignUpUnbinder<>(target);
    }

    /**
     * target doubles as the bound flag: it is null only after unbind, and a second unbind throws
     * IllegalStateException.
     */
    protected static class SignUpUnbinder<T extends SignUpActivity> implements Unbinder {
        private T target;

        View btnCodeView;
        View btnSignUpView;
        View userAgreementView;

        protected SignUpUnbinder(T target) {
            this.target = target;
        }

        /**
         * Fields without listeners are simply nulled. The three listened views first lose their
         * listener, so they stop reaching the activity, and are then dropped.
         */
        @Override public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.toolbar = null;
            target.etPhone = null;
            target.etPassword = null;
            target.etCode = null;
            btnCodeView.setOnClickListener(null);
            btnCodeView = null;
            target.btnCode = null;
            btnSignUpView.setOnClickListener(null);
            btnSignUpView = null;
            target.btnSignUp = null;
            target.checkbox = null;
            userAgreementView.setOnClickListener(null);
            userAgreementView = null;
            target.userAgreement = null;
            target.mainTitle = null;

            this.target = null;
        }
    }
}
