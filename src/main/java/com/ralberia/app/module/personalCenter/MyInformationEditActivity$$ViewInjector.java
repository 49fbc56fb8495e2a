/*
 * Binds MyInformationEditActivity's header image view and back-button click through ButterKnife:
 * inject looks up each view in source by id and stores or wires it on the target, and reset clears
 * the stored field.
 */
package com.ralberia.app.module.personalCenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class MyInformationEditActivity$$ViewInjector<T extends MyInformationEditActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.center_myinfor_header, "field 'headerImage'");
        target.headerImage = (ImageView) finder.castView(view, R.id.center_myinfor_header, "field 'headerImage'");
        // The ll_left view is only looked up to attach the listener; no field keeps it, so reset
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    @Override
    public void reset(final T target) {
        target.headerImage = null;
    }
}
