/*
 * Binds the message detail screen's views to fields of MessageCenterDetailActivity and connects
 * its two clickable views to that activity's onClick. inject looks up each id in source, casts the
 * view to the field's type and stores it, and reset later clears those fields. Both listeners are
 * DebouncingOnClickListener, which ignores a tap that arrives before the previous one has been
 * handled, so a quick double tap on "more" does not start two viewers.
 */
package com.ralberia.app.module.messageCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class MessageCenterDetailActivity$$ViewInjector<T extends com.ralberia.app.module.messageCenter.MessageCenterDetailActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.message_center_detail_resource, "field 'messageCenterDetailResource'");
    target.messageCenterDetailResource = finder.castView(view, R.id.message_center_detail_resource, "field 'messageCenterDetailResource'");
    view = finder.findRequiredView(source, R.id.message_center_detail_time, "field 'messageCenterDetailTime'");
    target.messageCenterDetailTime = finder.castView(view, R.id.message_center_detail_time, "field 'messageCenterDetailTime'");
    view = finder.findRequiredView(source, R.id.message_center_detail_content, "field 'messageCenterDetailContent'");
    target.messageCenterDetailContent = finder.castView(view, R.id.message_center_detail_content, "field 'messageCenterDetailContent'");
    // This view is both a field and a click target, so the description names both;
    // findRequiredView puts that text in its error if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.message_center_detail_more, "field 'messageCenterDetailMore' and method 'onClick'");
    target.messageCenterDetailMore = finder.castView(view, R.id.message_center_detail_more, "field 'messageCenterDetailMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The back area has no field, only a click listener.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the fields; the listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.messageCenterDetailResource = null;
    target.messageCenterDetailTime = null;
    target.messageCenterDetailContent = null;
    target.messageCenterDetailMore = null;
  }
}
