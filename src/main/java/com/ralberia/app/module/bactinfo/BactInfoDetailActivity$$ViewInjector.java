/*
 * Binds BactInfoDetailActivity's annotated views and handlers: inject looks up each view in the
 * source, casts it into the matching field and attaches the click and item-click listeners that
 * forward to the activity, while reset clears the fields again. inject needs the layout to already
 * be in place, because each lookup is a required one.
 */
package com.ralberia.app.module.bactinfo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;
import com.alvitia.android.ui.xlistview.SListView;

public class BactInfoDetailActivity$$ViewInjector<T extends BactInfoDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an exception naming the field when the id is absent from the
   * source, and castView fails the same way if the view is not of the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_bact_info_detail_name, "field 'activityBactInfoDetailName'");
    target.activityBactInfoDetailName = (TextView) finder.castView(view, R.id.activity_bact_info_detail_name, "field 'activityBactInfoDetailName'");
    view = finder.findRequiredView(source, R.id.bact_info_detail_prevent_sick, "field 'bactInfoDetailPreventSick'");
    target.bactInfoDetailPreventSick = (TextView) finder.castView(view, R.id.bact_info_detail_prevent_sick, "field 'bactInfoDetailPreventSick'");
    view = finder.findRequiredView(source, R.id.bact_info_detail_vaccines_before, "field 'bactInfoDetailVaccinesBefore'");
    target.bactInfoDetailVaccinesBefore = (TextView) finder.castView(view, R.id.bact_info_detail_vaccines_before, "field 'bactInfoDetailVaccinesBefore'");
    view = finder.findRequiredView(source, R.id.bact_info_detail_vaccines_after, "field 'bactInfoDetailVaccinesAfter'");
    target.bactInfoDetailVaccinesAfter = (TextView) finder.castView(view, R.id.bact_info_detail_vaccines_after, "field 'bactInfoDetailVaccinesAfter'");
    // The list view is both stored in a field and given the item listener, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.activity_bact_info_detail_listview, "field 'activityBactInfoDetailListview' and method 'onItemClick'");
    target.activityBactInfoDetailListview = (SListView) finder.castView(view, R.id.activity_bact_info_detail_listview, "field 'activityBactInfoDetailListview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_bact_info_detail_recommend_bact, "field 'activityBactInfoDetailRecommendBact'");
    target.activityBactInfoDetailRecommendBact = (LinearLayout) finder.castView(view, R.id.activity_bact_info_detail_recommend_bact, "field 'activityBactInfoDetailRecommendBact'");
    // ll_left is looked up only to attach a listener, since no field holds it.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handed off, so finish is not triggered twice by a double tap.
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
   * Only the fields are set back to null; the listeners set during inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.activityBactInfoDetailName = null;
    target.bactInfoDetailPreventSick = null;
    target.bactInfoDetailVaccinesBefore = null;
    target.bactInfoDetailVaccinesAfter = null;
    target.activityBactInfoDetailListview = null;
    target.activityBactInfoDetailRecommendBact = null;
  }
}
