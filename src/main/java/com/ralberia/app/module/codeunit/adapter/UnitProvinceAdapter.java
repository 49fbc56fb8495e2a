/*
 * Feeds a two-level list: cities as groups and the districts of each city as children, all as
 * UnitZone. groupList gives the group rows and group gives each group's children by matching
 * index, so both lists must have the same length and order. Group and child rows share one
 * view-building method that binds the zone name.
 */
package com.ralberia.app.module.codeunit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.model.UnitZone;

import java.util.List;

/**
 * description:全省单位，按市分组列出区县
 */
public class UnitProvinceAdapter extends BaseExpandableListAdapter {
    private Context context;

    /**
     * group.get(i) holds the districts of groupList.get(i).
     */
    private List<List<UnitZone>> group;

    /**
     * One entry per group row; its size is the group count.
     */
    private List<UnitZone> groupList;

    private List<UnitZone> child;

    /**
     * Layout inflated for group rows.
     */
    private int resGroupLayout;

    /**
     * Layout inflated for child rows.
     */
    private int resChildLayout;

    public UnitProvinceAdapter(Context context, List<List<UnitZone>> group, List<UnitZone> groupList,
            List<UnitZone> child, int resGroupLayout, int resChildLayout) {
        this.context = context;
        this.group = group;
        this.groupList = groupList;
        this.child = child;
        this.resGroupLayout = resGroupLayout;
        this.resChildLayout = resChildLayout;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes group has an entry at every group index.
        return group.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return group.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, e.g. the first child of every group gets id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, not data keys, so they are reported as unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group and child rows are bound the same way; both layouts must contain
        // unit_province_item_name.
        return getRowView(convertView, resGroupLayout, groupList.get(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        // Reads the child from the per-group list at the same index as its group.
        return getRowView(convertView, resChildLayout, group.get(groupPosition).get(childPosition));
    }

    private View getRowView(View convertView, int resLayout, UnitZone model) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A recycled view is assumed to come from the same layout type; the list view passes
            // group views to groups and child views to children.
            convertView = LayoutInflater.from(context).inflate(resLayout, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.unit_province_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(model.getZoneName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every district row can be selected, so child clicks reach the list's listener.
        return true;
    }

    class ViewHolder {
        TextView name;
    }
}
