/*
 * Shows a list of appointments no longer in force. The caller hands over raw appointment records
 * through setModels before the view is made; onCreateView binds the views, and initViews turns
 * each record into a display row with a formatted date, a unit name looked up in the local
 * database and a status string. A tap on a row fills a dialog, built once per view creation by
 * initDialog, with that row's details and shows it.
 */
package com.ralberia.app.module.onlineappointment.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.model.VaccinesUnit;
import com.ralberia.app.module.onlineappointment.adapter.InvalidAdapter;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentAllMessageModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentInvalidModel;

import java.util.ArrayList;
import java.util.List;

public class OnlineAppointmentInvalidFragment extends Fragment {

    View convertView;

    @InjectView(R.id.online_appointment_invalid_none)
    ImageView onlineAppointmentInvalidNone;
    @InjectView(R.id.online_appointment_invalid_listview)
    ListView onlineAppointmentInvalidListview;
    /**
     * Raw records from setModels; read only in initViews, so setting them after onCreateView
     * changes nothing on screen until the view is made again.
     */
    List<OnlineAppointmentAllMessageModel> models;
    /**
     * Rows backing the adapter; the same list object is cleared and refilled on each view
     * creation.
     */
    List<OnlineAppointmentInvalidModel> invalidModels = new ArrayList<OnlineAppointmentInvalidModel>();
    InvalidAdapter adapter;
    Dialog dialog;
    View dialogView;

    public void setModels(List<OnlineAppointmentAllMessageModel> models) {
        this.models = models;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.fragment_online_appointment_invalid, null);
        ButterKnife.inject(this, convertView);
        initViews();
        initDialog();
        return convertView;
    }

    public void initDialog() {
        // The dialog content is inflated once and reattached on every show in onItemClick, so the
        // text views found below stay valid across clicks.
        dialogView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_online_appointment_invalid_dialog, null);
        // Content is not set here; onItemClick sets it after show, because AlertDialog installs
        // its own layout when first shown.
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout button = (LinearLayout) dialogView.findViewById(R.id.online_appointment_valid_close);
        tvDate = (TextView) dialogView.findViewById(R.id.online_appointment_valid_date);
        tvUnit = (TextView) dialogView.findViewById(R.id.online_appointment_valid_code_unit);
        tvTime = (TextView) dialogView.findViewById(R.id.online_appointment_valid_time);
        tvPerson = (TextView) dialogView.findViewById(R.id.online_appointment_valid_name);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void initViews() {
        // Null or empty models show the placeholder image. The adapter is still set below, with an
        // empty list. The rows are built afresh each time the view is made.
        invalidModels.clear();
        if (models == null || models.size() == 0) {
            onlineAppointmentInvalidNone.setVisibility(View.VISIBLE);
            onlineAppointmentInvalidListview.setVisibility(View.GONE);
        } else {
            onlineAppointmentInvalidNone.setVisibility(View.GONE);
            onlineAppointmentInvalidListview.setVisibility(View.VISIBLE);
            for (OnlineAppointmentAllMessageModel messageModel : models) {
                OnlineAppointmentInvalidModel model = new OnlineAppointmentInvalidModel();
                // getAppiDate must have three hyphen-separated parts; "Y-M-D" becomes "Y年M月D日".
                // Fewer parts throw ArrayIndexOutOfBoundsException and a null date throws
                // NullPointerException, neither caught here.
                String[] date = messageModel.getAppiDate().split("-");
                model.setDate(date[0] + "年" + date[1] + "月" + date[2] + "日");
                // The record's getCurdp is matched against unitCode; no match leaves the row's
                // unit null, which the adapter shows as empty text.
                VaccinesUnit unit = DBOperator2.getInstance().query(VaccinesUnit.class, "unitCode = ?", new String[]{messageModel.getCurdp()});
                if (unit != null) {
                    model.setUnit(unit.getUnitName());
                }
                // A getIfNo of "1" gives "已接种" under either known getIfDown; otherwise "0" gives
                // "预约失败" and "1" gives "爽约". Any other getIfDown leaves the status null, which the
                // adapter colours orange.
                if ("0".equals(messageModel.getIfDown())) {
                    if ("1".equals(messageModel.getIfNo())) {
                        model.setStatus("已接种");
                    } else {
                        model.setStatus("预约失败");
                    }
                } else if ("1".equals(messageModel.getIfDown())) {
                    if ("1".equals(messageModel.getIfNo())) {
                        model.setStatus("已接种");
                    } else {
                        model.setStatus("爽约");
                    }
                }
                model.setTime(messageModel.getTimeName());
                model.setPerson(messageModel.getAppela());
                invalidModels.add(model);
            }
        }
        // A new adapter is set even for empty data, so a list left from an earlier view is never
        // shown.
        adapter = new InvalidAdapter(getActivity(), invalidModels, R.layout.fragment_online_appointment_invalid_item);
        onlineAppointmentInvalidListview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls only the injected views; the dialog and its text views are rebuilt on the
        // next onCreateView.
        ButterKnife.reset(this);
    }

    /**
     * Dialog text views found in initDialog; null until it runs.
     */
    TextView tvDate, tvUnit, tvTime, tvPerson;

    @OnItemClick(R.id.online_appointment_invalid_listview)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the adapter at the clicked position, which is the invalidModels list
        // built in initViews.
        OnlineAppointmentInvalidModel model = (OnlineAppointmentInvalidModel) parent.getAdapter().getItem(position);
        tvDate.setText(model.getDate());
        tvUnit.setText(model.getUnit());
        tvPerson.setText(model.getPerson());
        tvTime.setText(model.getTime());
        // show comes first so the dialog window exists, then setContentView replaces AlertDialog's
        // default layout with dialogView.
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the screen width less 100 pixels; a 1080-pixel screen gives a 980-pixel dialog.
        // The attributes are read after show, once the window holds them.
        params.width = dm.widthPixels - 100;
        dialog.getWindow().setAttributes(params);
    }

}
