/*
 * Binds the fragment's ExpandableListView field from its inflated view and clears it on reset; if
 * the id is missing, inject throws with the quoted field name.
 */
package com.ralberia.app.module.codeunit.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.ralberia.app.R;

public class CodeProvinceFragment$$ViewInjector<T extends CodeProvinceFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_code_province_listview,
                "field 'fragmentCodeProvinceListview'");
        target.fragmentCodeProvinceListview = finder.castView(view,
                R.id.fragment_code_province_listview, "field 'fragmentCodeProvinceListview'");
    }

    @Override
    public void reset(T target) {
        // The null left here is what CodeProvinceFragment's handler checks to skip updates once
        // the view is gone.
        target.fragmentCodeProvinceListview = null;
    }
}
