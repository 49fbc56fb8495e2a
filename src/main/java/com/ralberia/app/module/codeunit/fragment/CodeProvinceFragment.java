/*
 * Loads zone rows on a background thread and shows them in an expandable list through
 * UnitProvinceAdapter. onCreateView binds the views, creates the loading dialog and starts the
 * load. The thread posts SHOW_DIALOG, runs the queries and then posts DISMISS_DIALOG, and the
 * handler builds the adapter from the filled lists on the main thread. Tapping a child opens
 * CodeUnitZoneActivity with that child and its group row.
 */
package com.ralberia.app.module.codeunit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.model.UnitZone;
import com.ralberia.app.module.codeunit.CodeUnitActivity;
import com.ralberia.app.module.codeunit.CodeUnitZoneActivity;
import com.ralberia.app.module.codeunit.adapter.UnitProvinceAdapter;
import com.alvitia.android.lib.ui.dialog.LoadingDialogEntity;

import java.util.ArrayList;
import java.util.List;

public class CodeProvinceFragment extends Fragment {


    @InjectView(R.id.fragment_code_province_listview)
    ExpandableListView fragmentCodeProvinceListview;
    View convertView;
    UnitProvinceAdapter adapter;
    private static final int SHOW_DIALOG = 0x01;
    private static final int DISMISS_DIALOG = 0x02;
    private CodeUnitActivity activity;

    public void setActivity(CodeUnitActivity activity) {
        this.activity = activity;
    }

    LoadingDialogEntity loadingDialog;

    /**
     * group.get(i) holds the rows found for groupList.get(i), because both are filled in one loop
     * in the same order; the click handler depends on this pairing.
     */
    List<List<UnitZone>> group = new ArrayList<>();
    List<UnitZone> child = new ArrayList<>();
    List<UnitZone> groupList = new ArrayList<>();

    /**
     * The handler is created as a field on the main thread, so its callback runs there; the worker
     * thread only sends messages and never touches views itself.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // A load that ends after onDestroyView has no view or window left to show in.
            if (fragmentCodeProvinceListview == null) {
                return false;
            }
            switch (msg.what) {
                case SHOW_DIALOG:
                    loadingDialog.show();
                    break;
                case DISMISS_DIALOG:
                    loadingDialog.dismiss();
                    // The adapter is built only here, after the worker has reassigned groupList
                    // and child, so it receives the finished lists and not the empty ones they
                    // started as.
                    adapter = new UnitProvinceAdapter(getActivity(), group, groupList, child, R.layout.fragment_unit_province_group_item, R.layout.fragment_unit_province_child_item);
                    fragmentCodeProvinceListview.setAdapter(adapter);
                    fragmentCodeProvinceListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            UnitZone model = (UnitZone) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                            // The group row is looked up by position in groupList, not through the
                            // adapter, so the two must keep the same order.
                            UnitZone groupModel = groupList.get(groupPosition);
                            Intent intent = new Intent(getActivity(), CodeUnitZoneActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("model", model);
                            bundle.putSerializable("groupModel", groupModel);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            return false;
                        }
                    });
                    break;
            }
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.fragment_code_province, null);
        ButterKnife.inject(this, convertView);
        loadingDialog = new LoadingDialogEntity(getActivity(), R.style.CustomProgressDialog);
        initDatas();
        return convertView;
    }

    private void initDatas() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(SHOW_DIALOG);
                // This matches codes that end in six zeros but not in eight, so every match has at
                // least six characters and substring(0, 4) below stays in range.
                groupList = DBOperator2.getInstance().query(UnitZone.class, "zoneGb like '%000000' and zoneGb not like '%00000000'");
                for (UnitZone model : groupList) {
                    String prefix = model.getZoneGb().substring(0, 4);
                    // With the prefix 1234, this selects codes like '1234%0000' other than exactly
                    // '1234000000'.
                    List<UnitZone> districts = DBOperator2.getInstance().query(UnitZone.class, "zoneGb like '" + prefix + "%0000' and zoneGb not like '" + prefix + "000000'");
                    group.add(districts);
                }

                // This query does not depend on groupList: it uses a fixed pattern and leaves out
                // codes that end in six zeros.
                child = DBOperator2.getInstance().query(UnitZone.class, "zoneGb like '320%0000' and zoneGb NOT LIKE '%000000'");

                handler.sendEmptyMessage(DISMISS_DIALOG);
            }
        }).start();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This also dismisses the dialog when the view is destroyed mid-load, because once the
        // list field is reset the handler ignores DISMISS_DIALOG.
        loadingDialog.dismiss();
        ButterKnife.reset(this);
    }
}
