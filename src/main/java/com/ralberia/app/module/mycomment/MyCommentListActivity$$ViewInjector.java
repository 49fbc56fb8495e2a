/*
 * Binds the comment-list activity's views and handlers. inject looks up each required view in the
 * source by resource id, casts it to the field's type and stores it on the activity. It also
 * routes the list's item clicks and the back area's clicks to the activity's own methods. reset
 * clears the stored view fields, so it is meant to follow an inject on the same target.
 */
package com.ralberia.app.module.mycomment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;
import com.alvitia.android.ui.xlistview.XListView;

public class MyCommentListActivity$$ViewInjector<T extends com.ralberia.app.module.mycomment.MyCommentListActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted binding description when the id is absent, so a
    // layout missing any of these views stops injection at that point.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.app_no_message, "field 'noMessage'");
    target.noMessage = finder.castView(view, R.id.app_no_message, "field 'noMessage'");
    view = (View) finder.findRequiredView(source, R.id.my_comment_list_listview, "field 'myCommentListListview' and method 'onItemClick'");
    target.myCommentListListview = finder.castView(view, R.id.my_comment_list_listview, "field 'myCommentListListview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // The left area gets only a listener and no field, so reset has nothing to clear for it; the
    // debouncing listener filters rapid repeated clicks before calling onClick.
    view = (View) finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
          public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners attached in inject stay on their views.
   */
  public void reset(T target) {
    target.tvTitle = null;
    target.noMessage = null;
    target.myCommentListListview = null;
    target.llRight = null;
    target.ivRight = null;
  }
}
