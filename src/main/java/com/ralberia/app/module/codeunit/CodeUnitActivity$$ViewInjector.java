/*
 * Binds three views of a CodeUnitActivity to its fields and routes clicks on the back area to the
 * activity's onClick; reset clears the fields again.
 */
package com.ralberia.app.module.codeunit;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;
import com.alvitia.android.zillacore.libzilla.ui.ViewPagerIndicator;

public class CodeUnitActivity$$ViewInjector<T extends CodeUnitActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout lacks the id, and the quoted text names the
        // field in that error, so a renamed id fails at inject time instead of as a later null.
        view = finder.findRequiredView(source, R.id.id_vp, "field 'idVp'");
        target.idVp = finder.castView(view, R.id.id_vp, "field 'idVp'");
        view = finder.findRequiredView(source, R.id.id_indicator, "field 'idIndicator'");
        target.idIndicator = finder.castView(view, R.id.id_indicator, "field 'idIndicator'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClick, and
        // so finish, only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Only the three fields are cleared; the click listener stays on the view.
        target.idVp = null;
        target.idIndicator = null;
        target.tvTitle = null;
    }
}
