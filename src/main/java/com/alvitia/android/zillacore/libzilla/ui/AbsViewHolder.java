/*
 * Binds a row view's annotated fields with ButterKnife when constructed; ZillaAdapter creates
 * subclasses through this (View) constructor.
 */
package com.alvitia.android.zillacore.libzilla.ui;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ZillaAdapter 的行视图持有者：子类用 @InjectView 声明控件。
 */
public class AbsViewHolder {

    public AbsViewHolder(View itemView) {
        ButterKnife.inject(this, itemView);
    }
}
