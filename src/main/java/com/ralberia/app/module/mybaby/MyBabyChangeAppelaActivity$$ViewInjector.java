/*
 * Binds the change-appela screen's views and click handling onto a MyBabyChangeAppelaActivity.
 * inject looks up the title, the name field and the two buttons by id and stores each in the
 * activity's matching field. It then gives the choose button, the confirm button and the ll_left
 * view each a debouncing listener that forwards the clicked view to the activity's single
 * onClick(View). reset clears the four stored views.
 */
package com.ralberia.app.module.mybaby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class MyBabyChangeAppelaActivity$$ViewInjector<T extends com.ralberia.app.module.mybaby.MyBabyChangeAppelaActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source
    // hierarchy, so the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_baby_change_appela_name, "field 'myBabyChangeAppelaName'");
    target.myBabyChangeAppelaName = finder.castView(view, R.id.my_baby_change_appela_name, "field 'myBabyChangeAppelaName'");
    view = finder.findRequiredView(source, R.id.my_baby_change_appela_choose, "field 'myBabyChangeAppelaChoose' and method 'onClick'");
    target.myBabyChangeAppelaChoose = finder.castView(view, R.id.my_baby_change_appela_choose, "field 'myBabyChangeAppelaChoose'");
    // The listener forwards the view itself, so onClick has to tell the three sources apart by
    // view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_baby_change_appela_confirm, "field 'myBabyChangeAppelaConfirm' and method 'onClick'");
    target.myBabyChangeAppelaConfirm = finder.castView(view, R.id.my_baby_change_appela_confirm, "field 'myBabyChangeAppelaConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_left is looked up only to attach its listener and gets no field, which is why reset
    // leaves it out.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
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
   * Only the four injected fields are cleared here; the listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.myBabyChangeAppelaName = null;
    target.myBabyChangeAppelaChoose = null;
    target.myBabyChangeAppelaConfirm = null;
  }
}
