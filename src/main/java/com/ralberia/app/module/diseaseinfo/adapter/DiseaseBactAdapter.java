/*
 * Adapter that renders BactInfoModel rows for the disease detail list. Each row gets a header
 * image and badge chosen by the recommend flag, the short name, and the preventSick text in the
 * name slot. getItem returns the element at the position, which the activity's item click passes
 * on to the detail screen. Row views are inflated once, and their child views are cached in a
 * ChildViewHolder kept in the view tag.
 */
package com.ralberia.app.module.diseaseinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.module.bactinfo.model.BactInfoModel;

import java.util.List;

public class DiseaseBactAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is kept by reference, not copied, and getView casts its elements to
     * BactInfoModel.
     */
    private List list;
    private int resLayout;

    public DiseaseBactAdapter(Context context, List list, int resLayout) {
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
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(resLayout, null);
            childViewHolder.header = (ImageView) convertView.findViewById(R.id.activity_bact_info_child_header);
            childViewHolder.shortName = (TextView) convertView.findViewById(R.id.activity_bact_info_child_name_short);
            childViewHolder.name = (TextView) convertView.findViewById(R.id.activity_bact_info_child_name);
            childViewHolder.inoc = (TextView) convertView.findViewById(R.id.activity_bact_info_child_inoc);
            childViewHolder.recommend = (TextView) convertView.findViewById(R.id.activity_bact_info_child_recommend);
            childViewHolder.right = (ImageView) convertView.findViewById(R.id.arrow_right);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        BactInfoModel model = (BactInfoModel) list.get(position);
        // A "1" row shows the badge and the recommended header image, while a "0" row hides the
        // badge and uses the other image. Any other value changes neither, so a recycled row keeps
        // its previous badge and image.
        if ("1".equals(model.getRecommend())) {
            childViewHolder.recommend.setVisibility(View.VISIBLE);
            childViewHolder.recommend.setText("自费");
            childViewHolder.recommend.setBackgroundResource(R.drawable.deep_blue_button_corner_bg);
            childViewHolder.header.setBackgroundResource(R.drawable.bact_info_item_recommend_img);
        } else if ("0".equals(model.getRecommend())) {
            childViewHolder.recommend.setVisibility(View.GONE);
            childViewHolder.header.setBackgroundResource(R.drawable.bact_info_item_unrecommend_img);
        }
        childViewHolder.shortName.setText(model.getBactShort());
        // The name view shows preventSick rather than the bacterium's name.
        childViewHolder.name.setText(model.getPreventSick());
        // Every row hides the inoculation view and shows the arrow, overriding whatever a recycled
        // row held.
        childViewHolder.inoc.setVisibility(View.GONE);
        childViewHolder.right.setVisibility(View.VISIBLE);
        return convertView;
    }

    class ChildViewHolder {
        ImageView header;
        TextView shortName;
        TextView name;
        TextView inoc;
        TextView recommend;
        ImageView right;
    }
}
