/*
 * Binds the views of JpushActivity for the ButterKnife library. inject looks up each view by id in
 * the source, casts it to the field's type and stores it in the target, and gives the cancel and
 * enter views click listeners that forward to the target's onClick. findRequiredView fails with
 * the quoted description in its message when an id is missing from the inflated layout, so each id
 * listed here must exist in that layout. reset undoes inject by clearing every field it set.
 */
package com.ralberia.app.jpush;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class JpushActivity$$ViewInjector<T extends com.ralberia.app.jpush.JpushActivity> implements ButterKnife.Injector<T> {
  /**
   * Reuses the one local view for every lookup. Each field is assigned only after its lookup
   * succeeds, so a missing id stops binding at that point and leaves later fields null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jpush_background, "field 'jpushBackground'");
    target.jpushBackground = finder.castView(view, R.id.jpush_background, "field 'jpushBackground'");
    // Cancel and enter are stored as plain View, so no cast is needed, and each gets a listener
    // instead.
    view = finder.findRequiredView(source, R.id.jpush_cancel, "field 'jpushCancel' and method 'onClick'");
    target.jpushCancel = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. target is final so the anonymous
    // class can capture it. Both buttons call the same onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jpush_know_icon, "field 'jpushKnowIcon'");
    target.jpushKnowIcon = finder.castView(view, R.id.jpush_know_icon, "field 'jpushKnowIcon'");
    view = finder.findRequiredView(source, R.id.jpush_know_text, "field 'jpushKnowText'");
    target.jpushKnowText = finder.castView(view, R.id.jpush_know_text, "field 'jpushKnowText'");
    view = finder.findRequiredView(source, R.id.jpush_enter, "field 'jpushEnter' and method 'onClick'");
    target.jpushEnter = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jpush_enter_icon, "field 'jpushEnterIcon'");
    target.jpushEnterIcon = finder.castView(view, R.id.jpush_enter_icon, "field 'jpushEnterIcon'");
    view = finder.findRequiredView(source, R.id.jpush_enter_text, "field 'jpushEnterText'");
    target.jpushEnterText = finder.castView(view, R.id.jpush_enter_text, "field 'jpushEnterText'");
    view = finder.findRequiredView(source, R.id.jpush_title, "field 'jpushTitle'");
    target.jpushTitle = finder.castView(view, R.id.jpush_title, "field 'jpushTitle'");
    view = finder.findRequiredView(source, R.id.jpush_company, "field 'jpushCompany'");
    target.jpushCompany = finder.castView(view, R.id.jpush_company, "field 'jpushCompany'");
    view = finder.findRequiredView(source, R.id.jpush_module_icon, "field 'jpushModuleIcon'");
    target.jpushModuleIcon = finder.castView(view, R.id.jpush_module_icon, "field 'jpushModuleIcon'");
    view = finder.findRequiredView(source, R.id.jpush_child_name, "field 'jpushChildName'");
    target.jpushChildName = finder.castView(view, R.id.jpush_child_name, "field 'jpushChildName'");
    view = finder.findRequiredView(source, R.id.jpush_time, "field 'jpushTime'");
    target.jpushTime = finder.castView(view, R.id.jpush_time, "field 'jpushTime'");
    view = finder.findRequiredView(source, R.id.jpush_day, "field 'jpushDay'");
    target.jpushDay = finder.castView(view, R.id.jpush_day, "field 'jpushDay'");
    view = finder.findRequiredView(source, R.id.jpush_need, "field 'jpushNeed'");
    target.jpushNeed = finder.castView(view, R.id.jpush_need, "field 'jpushNeed'");
    view = finder.findRequiredView(source, R.id.jpush_module_name, "field 'jpushModuleName'");
    target.jpushModuleName = finder.castView(view, R.id.jpush_module_name, "field 'jpushModuleName'");
  }

  /**
   * Clears all fifteen references set by inject, so the target no longer holds the views.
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
