/*
 * Binds DiseaseInfoDetailActivity's view fields and click handlers to the views in its layout, and
 * can clear those fields again. inject looks up each view by id with findRequiredView, casts it to
 * the field's type, and wires two things: the back label and ll_left go to target.onClick, and
 * list rows go to target.onItemClick. reset sets the seven fields to null. The description string
 * passed with each id is used in ButterKnife's failure message when a required view is missing.
 */
package com.ralberia.app.module.diseaseinfo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;
import com.alvitia.android.ui.xlistview.SListView;

public class DiseaseInfoDetailActivity$$ViewInjector<T extends DiseaseInfoDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The anonymous listeners capture target, so every handler calls into the same activity instance
   * that was passed here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.disease_info_detail_name, "field 'diseaseInfoDetailName'");
    target.diseaseInfoDetailName = (TextView) finder.castView(view, R.id.disease_info_detail_name, "field 'diseaseInfoDetailName'");
    view = (View) finder.findRequiredView(source, R.id.disease_info_detail_detail, "field 'diseaseInfoDetailDetail'");
    target.diseaseInfoDetailDetail = (TextView) finder.castView(view, R.id.disease_info_detail_detail, "field 'diseaseInfoDetailDetail'");
    view = (View) finder.findRequiredView(source, R.id.disease_info_detail_scrollview, "field 'diseaseInfoDetailScrollview'");
    target.diseaseInfoDetailScrollview = (ScrollView) finder.castView(view, R.id.disease_info_detail_scrollview, "field 'diseaseInfoDetailScrollview'");
    // The back label is both stored in a field and given a listener, so its description names both
    // the field and the method.
    view = (View) finder.findRequiredView(source, R.id.disease_info_detail_back, "field 'diseaseInfoDetailBack' and method 'onClick'");
    target.diseaseInfoDetailBack = (TextView) finder.castView(view, R.id.disease_info_detail_back, "field 'diseaseInfoDetailBack'");
    // DebouncingOnClickListener hands the click to doClick, which forwards the view so onClick can
    // switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The view is cast to AdapterView to attach the item listener, while the field keeps the
    // narrower SListView type.
    view = (View) finder.findRequiredView(source, R.id.activity_disease_info_detail_listview, "field 'activityDiseaseInfoDetailListview' and method 'onItemClick'");
    target.activityDiseaseInfoDetailListview = (SListView) finder.castView(view, R.id.activity_disease_info_detail_listview, "field 'activityDiseaseInfoDetailListview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.activity_disease_info_detail_recommend_bact, "field 'activityDiseaseInfoDetailRecommendBact'");
    target.activityDiseaseInfoDetailRecommendBact = (LinearLayout) finder.castView(view, R.id.activity_disease_info_detail_recommend_bact, "field 'activityDiseaseInfoDetailRecommendBact'");
    // ll_left has no field. It is looked up only to attach the shared onClick handler, and a
    // layout without it fails injection.
    view = (View) finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.diseaseInfoDetailName = null;
    target.diseaseInfoDetailDetail = null;
    target.diseaseInfoDetailScrollview = null;
    target.diseaseInfoDetailBack = null;
    target.activityDiseaseInfoDetailListview = null;
    target.activityDiseaseInfoDetailRecommendBact = null;
  }
}
