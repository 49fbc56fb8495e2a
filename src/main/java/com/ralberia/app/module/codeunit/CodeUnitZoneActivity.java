/*
 * Lists the vaccination units of one district. It reads the district ("model") and its city
 * ("groupModel") from the intent extras, titles the page with both names, filters all units down
 * to the district's zoneGb in memory, and shows them through CodeUnitZoneAdapter, with an empty
 * view when none match.
 */
package com.ralberia.app.module.codeunit;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.model.UnitZone;
import com.ralberia.app.model.VaccinesUnit;
import com.ralberia.app.module.codeunit.adapter.CodeUnitZoneAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个区县的接种单位，extras "model"（区县）和 "groupModel"（市）
 */
public class CodeUnitZoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_unit_zone);
        // Both extras must be present as UnitZone; the title joins the city and district names
        // with no separator.
        UnitZone model = (UnitZone) getIntent().getExtras().getSerializable("model");
        UnitZone groupModel = (UnitZone) getIntent().getExtras().getSerializable("groupModel");
        ((TextView) findViewById(R.id.tv_title)).setText(groupModel.getZoneName() + model.getZoneName());
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Filtered here, so no value goes into the SQL text.
        List<VaccinesUnit> units = new ArrayList<>();
        // Reads every unit and keeps those whose zoneGb equals the district's. Calling equals on
        // the district's value means a unit with a null zoneGb is skipped rather than failing.
        for (VaccinesUnit unit : DBOperator2.getInstance().query(VaccinesUnit.class, "1=1")) {
            if (model.getZoneGb().equals(unit.getZoneGb())) {
                units.add(unit);
            }
        }
        ListView listView = (ListView) findViewById(R.id.code_unit_zone_listview);
        // The empty view appears in place of the list when no unit matched.
        listView.setEmptyView(findViewById(R.id.code_unit_zone_empty));
        listView.setAdapter(new CodeUnitZoneAdapter(this, units, R.layout.activity_code_unit_zone_item));
    }
}
