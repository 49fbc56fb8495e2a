/*
 * Binds the views of ForgetSecretActivity's layout to its package-visible fields and sends clicks
 * on three of those views to its onClick. inject must run after the layout is set, because every
 * lookup goes through finder against source. reset later drops the field references so the
 * activity no longer holds the views.
 */
package com.ralberia.app.module.register;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class ForgetSecretActivity$$ViewInjector<T extends com.ralberia.app.module.register.ForgetSecretActivity> implements Injector<T> {

    @Override
    public void inject(Finder finder, final T target, Object source) {
        // One scratch variable is reused for each lookup. The description passed with each ID
        // names the field or method, and findRequiredView puts it in the error it raises when the
        // ID is absent from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.forget_iv_head, "field 'forgetIvHead'");
        target.forgetIvHead = finder.castView(view, R.id.forget_iv_head, "field 'forgetIvHead'");
        view = finder.findRequiredView(source, R.id.forget_et_username, "field 'forgetEtUsername'");
        target.forgetEtUsername = finder.castView(view, R.id.forget_et_username, "field 'forgetEtUsername'");
        view = finder.findRequiredView(source, R.id.forget_et_code, "field 'forgetEtCode'");
        target.forgetEtCode = finder.castView(view, R.id.forget_et_code, "field 'forgetEtCode'");
        // This view gets both a field and a click listener, so its description mentions both.
        view = finder.findRequiredView(source, R.id.forget_tv_get_code, "field 'forgetTvGetCode' and method 'onClick'");
        target.forgetTvGetCode = finder.castView(view, R.id.forget_tv_get_code, "field 'forgetTvGetCode'");
        // The debouncing listener suppresses rapid repeat clicks. It then hands the view to the
        // activity's single onClick, where the view ID picks the action.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                        return;
                    }
                });
        view = finder.findRequiredView(source, R.id.forget_et_password, "field 'forgetEtPassword'");
        target.forgetEtPassword = finder.castView(view, R.id.forget_et_password, "field 'forgetEtPassword'");
        view = finder.findRequiredView(source, R.id.forget_et_password_re, "field 'forgetEtPasswordRe'");
        target.forgetEtPasswordRe = finder.castView(view, R.id.forget_et_password_re, "field 'forgetEtPasswordRe'");
        view = finder.findRequiredView(source, R.id.forget_btn_register, "field 'forgetBtnRegister' and method 'onClick'");
        target.forgetBtnRegister = finder.castView(view, R.id.forget_btn_register, "field 'forgetBtnRegister'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                        return;
                    }
                });
        // The back area is looked up only to attach a listener. No field holds it, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                        return;
                    }
                });
    }

    /**
     * Clears only the field references; the click listeners set in inject stay on the views.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.forgetIvHead = null;
        target.forgetEtUsername = null;
        target.forgetEtCode = null;
        target.forgetTvGetCode = null;
        target.forgetEtPassword = null;
        target.forgetEtPasswordRe = null;
        target.forgetBtnRegister = null;
    }
}
