/*
 * Binds PasserActivity's views for ButterKnife: inject looks up each id in source, fails through
 * findRequiredView if a view is absent, casts it into the matching field and routes clicks to
 * target.onClick through a debouncing listener. reset clears the three fields but leaves the
 * listeners attached to the views.
 */
package com.ralberia.app.module.passer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class PasserActivity$$ViewInjector<T extends com.ralberia.app.module.passer.PasserActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.passer_prompt, "field 'passerPrompt'");
    target.passerPrompt = finder.castView(view, R.id.passer_prompt, "field 'passerPrompt'");
    // The description names both the field and the method, so the error for an absent view says
    // what needed it.
    view = finder.findRequiredView(source, R.id.passer_button, "field 'passerButton' and method 'onClick'");
    target.passerButton = finder.castView(view, R.id.passer_button, "field 'passerButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The back area has no field, only the click binding.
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
    target.passerPrompt = null;
    target.passerButton = null;
  }
}
