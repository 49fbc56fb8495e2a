/*
 * Shows the vaccination unit the baby belongs to. The host sets the baby model before the view is
 * created; onCreateView inflates the layout and initDatas looks up the unit whose unitCode equals
 * the baby's curdp, filling name, address and phone, or a not-found message when there is none.
 */
package com.ralberia.app.module.codeunit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.model.VaccinesUnit;
import com.ralberia.app.module.codeunit.CodeUnitActivity;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;

/**
 * 本单位：宝宝所属接种单位（curdp）的名称、地址和电话
 */
public class CodeUnitFragment extends Fragment {
    /**
     * Root view kept so initDatas can find its TextViews.
     */
    View convertView;
    private BabyInfoSavedModel model;
    private CodeUnitActivity activity;

    /**
     * Must be called before the fragment's view is created, since initDatas reads model's curdp.
     */
    public void setModel(BabyInfoSavedModel model) {
        this.model = model;
    }

    public void setActivity(CodeUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated before initDatas runs, because initDatas looks up its children.
        convertView = inflater.inflate(R.layout.fragment_code_unit, null);
        initDatas();
        return convertView;
    }

    public void initDatas() {
        // curdp is passed as a bound argument, not written into the SQL text.
        VaccinesUnit unit = DBOperator2.getInstance().query(VaccinesUnit.class, "unitCode = ?", new String[]{model.getCurdp()});
        TextView name = (TextView) convertView.findViewById(R.id.fragment_code_unit_name);
        TextView address = (TextView) convertView.findViewById(R.id.fragment_code_unit_address);
        TextView tel = (TextView) convertView.findViewById(R.id.fragment_code_unit_tel);
        // No matching unit leaves address and phone blank and shows the not-found text in place of
        // the name.
        if (unit == null) {
            name.setText("查无此单位");
            address.setText("");
            tel.setText("");
        } else {
            name.setText(unit.getUnitName());
            address.setText(unit.getAddress());
            tel.setText(unit.getTel());
        }
    }
}
