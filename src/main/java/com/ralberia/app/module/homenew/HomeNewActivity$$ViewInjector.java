/*
 * Connects a HomeNewActivity to the views of its layout. inject looks up each view id in source
 * through the Finder and stores fifteen views in the activity's package-visible fields. It also
 * attaches a click listener to twenty-four ids, and every listener forwards to target.onClick.
 * Three views (ll_hint, step_one, step_two) get both a field and a listener; the rest of the
 * listener ids are looked up only to attach the listener. reset clears the same fifteen fields and
 * leaves the listeners on the views.
 */
package com.ralberia.app.module.homenew;

import android.view.View;

import butterknife.ButterKnife;

import com.ralberia.app.R;

/**
 * Bound to HomeNewActivity or a subclass, so target can be written without casts; being in the
 * same package lets it assign fields that are not public.
 */
public class HomeNewActivity$$ViewInjector<T extends com.ralberia.app.module.homenew.HomeNewActivity> implements butterknife.ButterKnife.Injector<T> {
    /**
     * The source is what the Finder searches for the ids, for example the activity itself. Lookups
     * run in the order written, and the first missing or mistyped view stops the method with an
     * exception, so later fields stay unassigned.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each block overwrites it before use, so a
        // listener always goes to the view just found.
        View view;
        // findRequiredView throws if the id is absent from the inflated layout. The description
        // string is used only to word that error, naming both the field and the method bound to
        // this id.
        view = finder.findRequiredView(source, R.id.ll_hint, "field 'llHint' and method 'onClick'");
        // castView converts the found view to the declared field type (LinearLayout here) and
        // fails with the description if the layout holds a different class.
        target.llHint = finder.castView(view, R.id.ll_hint, "field 'llHint'");
        // The debouncing listener drops a rapid repeat click, so a double tap reaches onClick once
        // rather than starting two screens.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // All buttons share one handler; HomeNewActivity.onClick tells them apart by
              // view.getId(), so p0 must be the clicked view itself.
              target.onClick(p0);
            }
          });
        // step_one is the first panel of the guide overlay; onClick hides it and shows step_two.
        view = finder.findRequiredView(source, R.id.step_one, "field 'stepOne' and method 'onClick'");
        target.stepOne = finder.castView(view, R.id.step_one, "field 'stepOne'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // step_two is the second guide panel; its click only hides it.
        view = finder.findRequiredView(source, R.id.step_two, "field 'stepTwo' and method 'onClick'");
        target.stepTwo = finder.castView(view, R.id.step_two, "field 'stepTwo'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // From here to the badge and header views the ids are bound as fields only, with no click
        // handling.
        view = finder.findRequiredView(source, R.id.id_menu, "field 'menu'");
        // The field is the custom SlidingMenu, whose open and close callbacks the activity
        // registers for itself.
        target.menu = finder.castView(view, R.id.id_menu, "field 'menu'");
        view = finder.findRequiredView(source, R.id.menu_my_appela, "field 'menuMyAppela'");
        target.menuMyAppela = finder.castView(view, R.id.menu_my_appela, "field 'menuMyAppela'");
        // The three notice badges bound next are RelativeLayouts; the activity only toggles their
        // visibility.
        view = finder.findRequiredView(source, R.id.menu_vaccines_notice_number, "field 'menuVaccinesNoticeNumber'");
        target.menuVaccinesNoticeNumber = finder.castView(view, R.id.menu_vaccines_notice_number, "field 'menuVaccinesNoticeNumber'");
        view = finder.findRequiredView(source, R.id.menu_appointment_notice_number, "field 'menuAppointNoticeNumber'");
        target.menuAppointNoticeNumber = finder.castView(view, R.id.menu_appointment_notice_number, "field 'menuAppointNoticeNumber'");
        view = finder.findRequiredView(source, R.id.menu_online_appointment_number, "field 'menuOnlineAppointmentNumber'");
        target.menuOnlineAppointmentNumber = finder.castView(view, R.id.menu_online_appointment_number, "field 'menuOnlineAppointmentNumber'");
        // The scroll view is kept so onClick can scroll it to the bottom for the head_ll_bottom
        // id.
        view = finder.findRequiredView(source, R.id.home_activity_scrollview, "field 'homeActivityScrollView'");
        target.homeActivityScrollView = finder.castView(view, R.id.home_activity_scrollview, "field 'homeActivityScrollView'");
        view = finder.findRequiredView(source, R.id.menu_message_center_number, "field 'menuMessageCenterNumber'");
        target.menuMessageCenterNumber = finder.castView(view, R.id.menu_message_center_number, "field 'menuMessageCenterNumber'");
        // These five bindings are the baby header in the left menu, filled by initHeaderValue.
        view = finder.findRequiredView(source, R.id.img_left_head, "field 'leftHeadImage'");
        target.leftHeadImage = finder.castView(view, R.id.img_left_head, "field 'leftHeadImage'");
        view = finder.findRequiredView(source, R.id.text_left_name, "field 'leftName'");
        target.leftName = finder.castView(view, R.id.text_left_name, "field 'leftName'");
        view = finder.findRequiredView(source, R.id.img_left_gender, "field 'leftGenderImage'");
        target.leftGenderImage = finder.castView(view, R.id.img_left_gender, "field 'leftGenderImage'");
        view = finder.findRequiredView(source, R.id.text_left_yellow_bot, "field 'leftYellowBot'");
        target.leftYellowBot = finder.castView(view, R.id.text_left_yellow_bot, "field 'leftYellowBot'");
        view = finder.findRequiredView(source, R.id.text_left_birthday, "field 'leftBirthday'");
        target.leftBirthday = finder.castView(view, R.id.text_left_birthday, "field 'leftBirthday'");
        // From here to the end the ids have no field: the view is looked up only to attach the
        // listener, and nothing keeps a reference to it.
        view = finder.findRequiredView(source, R.id.appointment_notice_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.vaccines_notice_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.already_vaccines_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.un_vaccines_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.online_appointment_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.code_unit_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.enter_school_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.bact_info_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.recommend_bact_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.disease_info_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.message_center_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // ll_top opens the dialog for changing the baby appela once a baby is selected.
        view = finder.findRequiredView(source, R.id.ll_top, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // Both fl_home_change_baby and ll_home_change_baby reach the same onClick case, so either
        // area opens the baby chooser.
        view = finder.findRequiredView(source, R.id.fl_home_change_baby, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.ll_home_change_baby, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // head_ll_bottom makes the activity scroll its scroll view to the end.
        view = finder.findRequiredView(source, R.id.head_ll_bottom, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.my_info_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.modify_password_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.my_comment_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.mother_classroom_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.my_baby_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // center_guide_btn is the last of the twenty-four click bindings, matching the ids listed
        // on the activity's @OnClick.
        view = finder.findRequiredView(source, R.id.center_guide_btn, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
    }

    /**
     * Only the fifteen field bindings are cleared. Views bound just for clicks have no field, and
     * their listeners still hold target.
     */
    @Override public void reset(T target) {
      // After reset any use of these fields throws NullPointerException until inject runs again.
      target.llHint = null;
      target.stepOne = null;
      target.stepTwo = null;
      target.menu = null;
      target.menuMyAppela = null;
      target.menuVaccinesNoticeNumber = null;
      target.menuAppointNoticeNumber = null;
      target.menuOnlineAppointmentNumber = null;
      target.homeActivityScrollView = null;
      target.menuMessageCenterNumber = null;
      target.leftHeadImage = null;
      target.leftName = null;
      target.leftGenderImage = null;
      target.leftYellowBot = null;
      target.leftBirthday = null;
    }
  }
