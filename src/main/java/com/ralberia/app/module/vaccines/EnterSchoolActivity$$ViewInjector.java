package com.ralberia.app.module.vaccines;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;
import com.alvitia.android.ui.xlistview.XListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views and click handlers of EnterSchoolActivity. findRequiredView throws if an id is
 * missing from the layout, and puts the quoted description into that error.
 */
public class EnterSchoolActivity$$ViewInjector<T extends com.ralberia.app.module.vaccines.EnterSchoolActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
        target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
        // The debouncing listener drops a second click that arrives before the first one has been
        // dispatched, so one tap cannot run onClick twice.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    // Every bound view goes to the same onClick, which switches on the view id.
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.app_no_message, "field 'appNoMessage'");
        target.appNoMessage = finder.castView(view, R.id.app_no_message, "field 'appNoMessage'");
        view = finder.findRequiredView(source, R.id.enter_school_xlistview, "field 'enterSchoolXlistview'");
        target.enterSchoolXlistview = finder.castView(view, R.id.enter_school_xlistview, "field 'enterSchoolXlistview'");
        view = finder.findRequiredView(source, R.id.enter_school_xlistview_header, "field 'enterSchoolXlistviewHeader'");
        target.enterSchoolXlistviewHeader = finder.castView(view, R.id.enter_school_xlistview_header, "field 'enterSchoolXlistviewHeader'");
        view = finder.findRequiredView(source, R.id.head_baby_layout_name, "field 'headBabyLayoutName' and method 'onClick'");
        target.headBabyLayoutName = finder.castView(view, R.id.head_baby_layout_name, "field 'headBabyLayoutName'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.head_baby_layout_age, "field 'headBabyLayoutAge' and method 'onClick'");
        target.headBabyLayoutAge = finder.castView(view, R.id.head_baby_layout_age, "field 'headBabyLayoutAge'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // The avatar has no click handler; tapping it does nothing.
        view = finder.findRequiredView(source, R.id.head_baby_layout_header, "field 'headBabyLayoutHeader'");
        target.headBabyLayoutHeader = finder.castView(view, R.id.head_baby_layout_header, "field 'headBabyLayoutHeader'");
        view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice_dot, "field 'homeNoticeDot'");
        target.homeNoticeDot = finder.castView(view, R.id.fragment_home_new_home_notice_dot, "field 'homeNoticeDot'");
        view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice_number, "field 'homeNoticeNumber'");
        target.homeNoticeNumber = finder.castView(view, R.id.fragment_home_new_home_notice_number, "field 'homeNoticeNumber'");
        view = finder.findRequiredView(source, R.id.fragment_home_new_home_name_bottom, "field 'homeNameBottom' and method 'onClick'");
        target.homeNameBottom = finder.castView(view, R.id.fragment_home_new_home_name_bottom, "field 'homeNameBottom'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // The notice area is bound only for clicks; no field holds it.
        view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the views.
     */
    @Override public void reset(T target) {
        target.llLeft = null;
        target.tvTitle = null;
        target.appNoMessage = null;
        target.enterSchoolXlistview = null;
        target.enterSchoolXlistviewHeader = null;
        target.headBabyLayoutName = null;
        target.headBabyLayoutAge = null;
        target.headBabyLayoutHeader = null;
        target.homeNoticeDot = null;
        target.homeNoticeNumber = null;
        target.homeNameBottom = null;
    }
}
