/*
 * Binds LoginActivity's views for ButterKnife. inject looks up each view by id in the source,
 * casts it into the matching target field and, for the four clickable views, adds a debouncing
 * listener that forwards to target.onClick. reset later nulls the same fields.
 */
package com.ralberia.app.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

/**
 * The type parameter lets one injector serve LoginActivity or a subclass, since target is used
 * only through the fields and onClick it declares.
 */
public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method being bound so the failure says which one.
    view = finder.findRequiredView(source, R.id.tv_new_register, "field 'tvNewRegister' and method 'onClick'");
    target.tvNewRegister = finder.castView(view, R.id.tv_new_register, "field 'tvNewRegister'");
    // The debouncing listener ignores clicks that follow too quickly on the previous one, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wei_register, "field 'tvWeiRegister' and method 'onClick'");
    target.tvWeiRegister = finder.castView(view, R.id.tv_wei_register, "field 'tvWeiRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text inputs, title and left container only get fields, with no listener.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
  }

  /**
   * Clears every field set by inject so the views are no longer held; the listeners stay on the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.tvNewRegister = null;
    target.tvWeiRegister = null;
    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvForget = null;
    target.tvTitle = null;
    target.llLeft = null;
  }
}
