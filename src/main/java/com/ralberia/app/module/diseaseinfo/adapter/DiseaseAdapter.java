/*
 * Adapter that shows DiseaseInfoModel items as rows with the disease name and a recommended badge.
 * It keeps the list it was given and returns items by position; each item id is simply its
 * position. Each row's child views are looked up once, when the row is inflated, and cached in a
 * ViewHolder stored in the view's tag.
 */
package com.ralberia.app.module.diseaseinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.module.diseaseinfo.model.DiseaseInfoModel;

import java.util.List;

public class DiseaseAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list: getView casts each element to DiseaseInfoModel, so an element of another type
     * fails there.
     */
    private List list;
    private int resLayout;

    public DiseaseAdapter(Context context, List list, int resLayout) {
        this.context = context;
        this.list = list;
        this.resLayout = resLayout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout params of the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(resLayout, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.disease_info_name);
            viewHolder.recommend = (TextView) convertView.findViewById(R.id.activity_disease_info_recommend);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DiseaseInfoModel model = (DiseaseInfoModel) list.get(position);
        viewHolder.name.setText(model.getDiseaseName());
        // Only "1" and "0" are handled. Any other value, including null, leaves the badge as a
        // recycled row last had it.
        if ("1".equals(model.getRecommend())) {
            viewHolder.recommend.setVisibility(View.VISIBLE);
            viewHolder.recommend.setText("推荐");
            viewHolder.recommend.setBackgroundResource(R.drawable.deep_blue_button_corner_bg);
        } else if ("0".equals(model.getRecommend())) {
            viewHolder.recommend.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView recommend;
    }
}
