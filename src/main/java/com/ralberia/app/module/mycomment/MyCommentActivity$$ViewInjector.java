/*
 * Binds MyCommentActivity's views by resource id. inject looks up each required view in the
 * source, casts it into the matching target field, and attaches a debouncing click listener to the
 * three views bound to target.onClick: ll_left, my_comment_upload and ll_right. reset later nulls
 * the same nine fields.
 */
package com.ralberia.app.module.mycomment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class MyCommentActivity$$ViewInjector<T extends com.ralberia.app.module.mycomment.MyCommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own
    // lookup and before the variable is overwritten.
    View view;
    // The description string names the field and method for the error ButterKnife raises when this
    // id is missing from the layout. The layout must therefore contain every id looked up here.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged so that onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_comment_none, "field 'myCommentNone'");
    target.myCommentNone = finder.castView(view, R.id.my_comment_none, "field 'myCommentNone'");
    view = finder.findRequiredView(source, R.id.my_comment_head, "field 'myCommentHead'");
    target.myCommentHead = finder.castView(view, R.id.my_comment_head, "field 'myCommentHead'");
    view = finder.findRequiredView(source, R.id.my_comment_for_usage, "field 'myCommentForUsage'");
    target.myCommentForUsage = finder.castView(view, R.id.my_comment_for_usage, "field 'myCommentForUsage'");
    // my_comment_upload gets the same wiring as ll_left. A click here reaches onClick, which
    // starts validation.
    view = finder.findRequiredView(source, R.id.my_comment_upload, "field 'myCommentUpload' and method 'onClick'");
    target.myCommentUpload = finder.castView(view, R.id.my_comment_upload, "field 'myCommentUpload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_comment_rating, "field 'myCommentRating'");
    target.myCommentRating = finder.castView(view, R.id.my_comment_rating, "field 'myCommentRating'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  /**
   * Nulling the fields drops the activity's references to the views. The click listeners stay
   * attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.llLeft = null;
    target.tvTitle = null;
    target.myCommentNone = null;
    target.myCommentHead = null;
    target.myCommentForUsage = null;
    target.myCommentUpload = null;
    target.myCommentRating = null;
    target.llRight = null;
    target.tvRight = null;
  }
}
