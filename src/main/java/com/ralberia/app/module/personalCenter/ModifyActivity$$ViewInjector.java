/*
 * Wires the password change screen's views to ModifyActivity fields by id, and routes taps on the
 * left and right header areas to its onClick. inject stores the title, right-hand label, username
 * label and both password inputs, then sets the listeners; reset clears the stored fields.
 */
package com.ralberia.app.module.personalCenter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

/**
 * ButterKnife.inject finds this injector from the target's class, so the activity's field names
 * must match those assigned here.
 */
public class ModifyActivity$$ViewInjector<T extends ModifyActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the current layout, so every id
        // bound here must exist in activity_modify.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.center_username, "field 'centerUsername'");
        target.centerUsername = finder.castView(view, R.id.center_username, "field 'centerUsername'");
        view = finder.findRequiredView(source, R.id.user_pwd, "field 'userPwd'");
        target.userPwd = finder.castView(view, R.id.user_pwd, "field 'userPwd'");
        view = finder.findRequiredView(source, R.id.user_pwd_re, "field 'userPwdRe'");
        target.userPwdRe = finder.castView(view, R.id.user_pwd_re, "field 'userPwdRe'");
        // ll_right is both stored as a field and given a click listener, so the same lookup serves
        // both.
        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
        target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
        // DebouncingOnClickListener drops a second tap that comes before the first one has been
        // handled, which keeps a double tap from running validation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // ll_left gets only a listener and no field, because the activity never reads that view.
        view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvRight = null;
        target.centerUsername = null;
        target.userPwd = null;
        target.userPwdRe = null;
        target.llRight = null;
    }
}
