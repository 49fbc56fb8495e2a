/*
 * Binds MessageActivtiy's title, list and empty-view fields by id and routes ll_left clicks
 * through a debouncing listener to onClick; reset nulls the three fields but leaves the listener
 * in place.
 */
package com.ralberia.app.module.noticemessage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class MessageActivtiy$$ViewInjector<T extends com.ralberia.app.module.noticemessage.MessageActivtiy> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.message_listview, "field 'messageListview'");
    target.messageListview = finder.castView(view, R.id.message_listview, "field 'messageListview'");
    view = finder.findRequiredView(source, R.id.app_no_message, "field 'noMessage'");
    // Cast to the field's LinearLayout type, so app_no_message must be that kind of view in the
    // layout.
    target.noMessage = finder.castView(view, R.id.app_no_message, "field 'noMessage'");
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.messageListview = null;
    target.noMessage = null;
  }
}
