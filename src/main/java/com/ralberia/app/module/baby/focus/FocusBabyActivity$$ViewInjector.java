/*
 * Binds the views of FocusBabyActivity's layout to its fields and routes their clicks to its
 * onClick method through ButterKnife's Finder. inject looks up each view by id in source, casts it
 * to the field's type and stores it in target. Six of the views also get a click listener that
 * forwards to target.onClick. reset clears the fields again, so inject must run once the layout is
 * in place and before any field is read.
 */
package com.ralberia.app.module.baby.focus;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class FocusBabyActivity$$ViewInjector<T extends com.ralberia.app.module.baby.focus.FocusBabyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the last argument only names the
    // field or method for that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The birthday view is both stored and given a click listener, so a tap on it reaches onClick,
    // which opens the date picker instead of typing.
    view = finder.findRequiredView(source, R.id.focus_baby_birthday, "field 'focusBabyBirthday' and method 'onClick'");
    target.focusBabyBirthday = finder.castView(view, R.id.focus_baby_birthday, "field 'focusBabyBirthday'");
    // DebouncingOnClickListener suppresses clicks fired in quick succession and passes the view to
    // doClick. Every bound view shares the one onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.focus_et_name, "field 'focusEtName'");
    target.focusEtName = finder.castView(view, R.id.focus_et_name, "field 'focusEtName'");
    view = finder.findRequiredView(source, R.id.focus_et_phone, "field 'focusEtPhone' and method 'onClick'");
    target.focusEtPhone = finder.castView(view, R.id.focus_et_phone, "field 'focusEtPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.focus_tv_choose_phone, "field 'focusTvChoosePhone'");
    target.focusTvChoosePhone = finder.castView(view, R.id.focus_tv_choose_phone, "field 'focusTvChoosePhone'");
    view = finder.findRequiredView(source, R.id.focus_et_code, "field 'focusEtCode'");
    target.focusEtCode = finder.castView(view, R.id.focus_et_code, "field 'focusEtCode'");
    view = finder.findRequiredView(source, R.id.focus_tv_get_code, "field 'focusTvGetCode' and method 'onClick'");
    target.focusTvGetCode = finder.castView(view, R.id.focus_tv_get_code, "field 'focusTvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.focus_btn_confirm, "field 'focusBtnConfirm' and method 'onClick'");
    target.focusBtnConfirm = finder.castView(view, R.id.focus_btn_confirm, "field 'focusBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.focus_baby_remind, "field 'focusBabyRemind'");
    target.focusBabyRemind = finder.castView(view, R.id.focus_baby_remind, "field 'focusBabyRemind'");
    // ll_left and focus_remind are looked up only to attach click listeners; no field holds them.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.focus_remind, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that inject set but leaves the click listeners on the views in place.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.focusBabyBirthday = null;
    target.focusEtName = null;
    target.focusEtPhone = null;
    target.focusTvChoosePhone = null;
    target.focusEtCode = null;
    target.focusTvGetCode = null;
    target.focusBtnConfirm = null;
    target.focusBabyRemind = null;
  }
}
