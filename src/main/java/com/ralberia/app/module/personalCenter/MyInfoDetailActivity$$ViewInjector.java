/*
 * Binds the profile detail screen's views to MyInfoDetailActivity fields by id. These are the
 * title, the right-hand label, the circular avatar, the username, sex and nickname labels, and the
 * right-hand header area. It also sends taps on the left and right header areas to the activity's
 * onClick, and reset nulls the stored fields.
 */
package com.ralberia.app.module.personalCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The field names and types assigned here must match those in MyInfoDetailActivity, because the
 * injector writes to them directly.
 */
public class MyInfoDetailActivity$$ViewInjector<T extends MyInfoDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView throws when the id is absent from activity_my_info_detail, so
        // removing a bound view from that layout breaks inject.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        // castView assigns the found view to a CircleImageView field, so the layout must declare
        // that view type under this id.
        view = finder.findRequiredView(source, R.id.center_myinfor_header, "field 'centerMyinforHeader'");
        target.centerMyinforHeader = finder.castView(view, R.id.center_myinfor_header, "field 'centerMyinforHeader'");
        view = finder.findRequiredView(source, R.id.center_username, "field 'centerUsername'");
        target.centerUsername = finder.castView(view, R.id.center_username, "field 'centerUsername'");
        view = finder.findRequiredView(source, R.id.center_sex, "field 'centerSex'");
        target.centerSex = finder.castView(view, R.id.center_sex, "field 'centerSex'");
        view = finder.findRequiredView(source, R.id.center_nick_name, "field 'centerNickName'");
        target.centerNickName = finder.castView(view, R.id.center_nick_name, "field 'centerNickName'");
        // ll_right is stored and also listened to, while ll_left below only gets a listener
        // because the activity never reads it.
        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
        target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
        // Debouncing drops a quick second tap, so one tap opens the edit screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Listeners are left on the views; only the field references are cleared.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvRight = null;
        target.centerMyinforHeader = null;
        target.centerUsername = null;
        target.centerSex = null;
        target.centerNickName = null;
        target.llRight = null;
    }
}
