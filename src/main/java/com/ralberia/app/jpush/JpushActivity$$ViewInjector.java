package com.ralberia.app.jpush;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class JpushActivity$$ViewInjector<T extends com.ralberia.app.jpush.JpushActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is missing from activity_jpush_new. The description string
   * names the field in that error, so keep it in step with the field name.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.jpush_background, "field 'jpushBackground'");
    target.jpushBackground = (ImageView) finder.castView(view, R.id.jpush_background, "field 'jpushBackground'");
    view = (View) finder.findRequiredView(source, R.id.jpush_cancel, "field 'jpushCancel' and method 'onClick'");
    target.jpushCancel = view;
    // Both clickable views share JpushActivity.onClick, which tells them apart by view id. The
    // debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap on enter cannot start two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.jpush_know_icon, "field 'jpushKnowIcon'");
    target.jpushKnowIcon = (ImageView) finder.castView(view, R.id.jpush_know_icon, "field 'jpushKnowIcon'");
    view = (View) finder.findRequiredView(source, R.id.jpush_know_text, "field 'jpushKnowText'");
    target.jpushKnowText = (TextView) finder.castView(view, R.id.jpush_know_text, "field 'jpushKnowText'");
    view = (View) finder.findRequiredView(source, R.id.jpush_enter, "field 'jpushEnter' and method 'onClick'");
    target.jpushEnter = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.jpush_enter_icon, "field 'jpushEnterIcon'");
    target.jpushEnterIcon = (ImageView) finder.castView(view, R.id.jpush_enter_icon, "field 'jpushEnterIcon'");
    view = (View) finder.findRequiredView(source, R.id.jpush_enter_text, "field 'jpushEnterText'");
    target.jpushEnterText = (TextView) finder.castView(view, R.id.jpush_enter_text, "field 'jpushEnterText'");
    view = (View) finder.findRequiredView(source, R.id.jpush_title, "field 'jpushTitle'");
    target.jpushTitle = (TextView) finder.castView(view, R.id.jpush_title, "field 'jpushTitle'");
    view = (View) finder.findRequiredView(source, R.id.jpush_company, "field 'jpushCompany'");
    target.jpushCompany = (TextView) finder.castView(view, R.id.jpush_company, "field 'jpushCompany'");
    view = (View) finder.findRequiredView(source, R.id.jpush_module_icon, "field 'jpushModuleIcon'");
    target.jpushModuleIcon = (ImageView) finder.castView(view, R.id.jpush_module_icon, "field 'jpushModuleIcon'");
    view = (View) finder.findRequiredView(source, R.id.jpush_child_name, "field 'jpushChildName'");
    target.jpushChildName = (TextView) finder.castView(view, R.id.jpush_child_name, "field 'jpushChildName'");
    view = (View) finder.findRequiredView(source, R.id.jpush_time, "field 'jpushTime'");
    target.jpushTime = (TextView) finder.castView(view, R.id.jpush_time, "field 'jpushTime'");
    view = (View) finder.findRequiredView(source, R.id.jpush_day, "field 'jpushDay'");
    target.jpushDay = (TextView) finder.castView(view, R.id.jpush_day, "field 'jpushDay'");
    view = (View) finder.findRequiredView(source, R.id.jpush_need, "field 'jpushNeed'");
    target.jpushNeed = (TextView) finder.castView(view, R.id.jpush_need, "field 'jpushNeed'");
    view = (View) finder.findRequiredView(source, R.id.jpush_module_name, "field 'jpushModuleName'");
    target.jpushModuleName = (TextView) finder.castView(view, R.id.jpush_module_name, "field 'jpushModuleName'");
  }

  /**
   * Clears all bound views so the activity stops holding them. Any field added to inject must also
   * be nulled here.
   */
  @Override public void reset(T target) {
    target.jpushBackground = null;
    target.jpushCancel = null;
    target.jpushKnowIcon = null;
    target.jpushKnowText = null;
    target.jpushEnter = null;
    target.jpushEnterIcon = null;
    target.jpushEnterText = null;
    target.jpushTitle = null;
    target.jpushCompany = null;
    target.jpushModuleIcon = null;
    target.jpushChildName = null;
    target.jpushTime = null;
    target.jpushDay = null;
    target.jpushNeed = null;
    target.jpushModuleName = null;
  }
}
