/*
 * Binds the type detail screen's header image, title and content views to
 * MotherClassroomTypeDetailActivity and sends taps on the back area to its onClick.
 * findRequiredView stops injection with an error naming the field when an id is absent, so the
 * layout must contain all five ids. castView then converts each view to the field's declared type.
 */
package com.ralberia.app.module.motherclassroom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class MotherClassroomTypeDetailActivity$$ViewInjector<T extends com.ralberia.app.module.motherclassroom.MotherClassroomTypeDetailActivity> implements ButterKnife.Injector<T> {

  /**
   * target is final so the anonymous listener can call back into it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.mother_type_detail_header, "field 'motherTypeDetailHeader'");
    target.motherTypeDetailHeader = finder.castView(view, R.id.mother_type_detail_header, "field 'motherTypeDetailHeader'");
    view = finder.findRequiredView(source, R.id.mother_type_detail_title, "field 'motherTypeDetailTitle'");
    target.motherTypeDetailTitle = finder.castView(view, R.id.mother_type_detail_title, "field 'motherTypeDetailTitle'");
    view = finder.findRequiredView(source, R.id.mother_type_detail_content, "field 'motherTypeDetailContent'");
    target.motherTypeDetailContent = finder.castView(view, R.id.mother_type_detail_content, "field 'motherTypeDetailContent'");
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the four bound fields; the back listener set in inject stays on its view.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.motherTypeDetailHeader = null;
    target.motherTypeDetailTitle = null;
    target.motherTypeDetailContent = null;
  }
}
