/*
 * Adapts a fixed list of units to list rows, showing each unit's name, address and phone. Row
 * views are reused through a ViewHolder kept in the view's tag.
 */
package com.ralberia.app.module.codeunit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.model.VaccinesUnit;

import java.util.List;

/**
 * 区县内的接种单位
 */
public class CodeUnitZoneAdapter extends BaseAdapter {
    /**
     * Inflates rows through this context.
     */
    private Context context;
    /**
     * The list is held by reference, not copied, and is read on every call.
     */
    private List<VaccinesUnit> list;
    private int resLayout;

    public CodeUnitZoneAdapter(Context context, List<VaccinesUnit> list, int resLayout) {
        this.context = context;
        this.list = list;
        this.resLayout = resLayout;
    }

    @Override
    public int getCount() {
        // Row count tracks the list size at the moment the list view asks.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // First use of a row inflates the layout and caches its three TextViews; reused rows fetch
        // the cached holder from the tag instead of searching again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means layout params on the row's root are not taken
            // from a parent.
            convertView = LayoutInflater.from(context).inflate(resLayout, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.code_unit_zone_item_name);
            viewHolder.address = (TextView) convertView.findViewById(R.id.code_unit_zone_item_address);
            viewHolder.tel = (TextView) convertView.findViewById(R.id.code_unit_zone_item_tel);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every row's texts are set each time, so a reused view never shows stale values.
        VaccinesUnit model = list.get(position);
        viewHolder.name.setText(model.getUnitName());
        viewHolder.address.setText(model.getAddress());
        viewHolder.tel.setText(model.getTel());
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView address;
        TextView tel;
    }
}
