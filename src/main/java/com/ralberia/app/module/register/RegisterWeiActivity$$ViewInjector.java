/*
 * Binds the registration screen's views to the activity's fields and routes clicks on three of
 * them to the activity's single onClick handler. The activity must call inject before it reads any
 * of these fields, and reset clears them again. Each view is found by id with findRequiredView,
 * then cast to the field's declared type. The description string names the field or method, so a
 * missing or mistyped view is reported against that member.
 */
package com.ralberia.app.module.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class RegisterWeiActivity$$ViewInjector<T extends RegisterWeiActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every binding follows the same two steps: look up the view, then cast it. If the cast type
    // does not match the layout, the failure names tvTitle and does not surface later as a
    // ClassCastException.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.wei_iv_head, "field 'weiIvHead'");
    target.weiIvHead = (ImageView) finder.castView(view, R.id.wei_iv_head, "field 'weiIvHead'");
    view = (View) finder.findRequiredView(source, R.id.wei_et_code, "field 'weiEtCode'");
    target.weiEtCode = (EditText) finder.castView(view, R.id.wei_et_code, "field 'weiEtCode'");
    view = (View) finder.findRequiredView(source, R.id.wei_et_username, "field 'weiEtUsername'");
    target.weiEtUsername = (EditText) finder.castView(view, R.id.wei_et_username, "field 'weiEtUsername'");
    view = (View) finder.findRequiredView(source, R.id.wei_et_password, "field 'weiEtPassword'");
    target.weiEtPassword = (EditText) finder.castView(view, R.id.wei_et_password, "field 'weiEtPassword'");
    view = (View) finder.findRequiredView(source, R.id.wei_et_password_re, "field 'weiEtPasswordRe'");
    target.weiEtPasswordRe = (EditText) finder.castView(view, R.id.wei_et_password_re, "field 'weiEtPasswordRe'");
    // The register button needs both a field and a click listener, so its description names both,
    // and the same local view gets the listener.
    view = (View) finder.findRequiredView(source, R.id.wei_btn_register, "field 'weiBtnRegister' and method 'onClick'");
    target.weiBtnRegister = (Button) finder.castView(view, R.id.wei_btn_register, "field 'weiBtnRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_left and wei_remind are bound only for clicks. No field holds them, so reset has nothing
    // to clear for them.
    view = (View) finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.wei_remind, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are set to null. The listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.weiIvHead = null;
    target.weiEtCode = null;
    target.weiEtUsername = null;
    target.weiEtPassword = null;
    target.weiEtPasswordRe = null;
    target.weiBtnRegister = null;
  }
}
