/*
 * Binds the industry info detail screen's header image, title and content views to
 * MotherClassroomIndustryInfoDetailActivity and sends taps on the back area to its onClick. Each
 * findRequiredView lookup stops injection with an error when its id is absent, so the layout must
 * contain all five ids. castView then converts each view to its field's declared type.
 */
package com.ralberia.app.module.motherclassroom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class MotherClassroomIndustryInfoDetailActivity$$ViewInjector<T extends com.ralberia.app.module.motherclassroom.MotherClassroomIndustryInfoDetailActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.mother_industry_detail_header, "field 'motherIndustryDetailHeader'");
    target.motherIndustryDetailHeader = finder.castView(view, R.id.mother_industry_detail_header, "field 'motherIndustryDetailHeader'");
    view = finder.findRequiredView(source, R.id.mother_industry_detail_title, "field 'motherIndustryDetailTitle'");
    target.motherIndustryDetailTitle = finder.castView(view, R.id.mother_industry_detail_title, "field 'motherIndustryDetailTitle'");
    view = finder.findRequiredView(source, R.id.mother_industry_detail_content, "field 'motherIndustryDetailContent'");
    target.motherIndustryDetailContent = finder.castView(view, R.id.mother_industry_detail_content, "field 'motherIndustryDetailContent'");
    // The back area gets no field, only a debounced listener that ignores taps arriving before the
    // previous one has been handled.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the four bound fields; the back listener stays on its view.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.motherIndustryDetailHeader = null;
    target.motherIndustryDetailTitle = null;
    target.motherIndustryDetailContent = null;
  }
}
