/*
 * Adapts the list of saved babies to rows in the choose-baby dialog. Each row shows the head image
 * through Picasso with a default head as placeholder, the name, an age text from AgeUtil and the
 * birthday, and a check mark only on the baby whose chooseBabyCheck is "1". Rows reuse views
 * through a ViewHolder in the tag.
 */
package com.ralberia.app.module.homenew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.util.AgeUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 切换宝宝-adapter，当前宝宝（chooseBabyCheck 为 "1"）显示选中标记
 */
public class ChooseBabyAdapter extends BaseAdapter {

    private Context context;
    private List<BabyInfoSavedModel> list;
    /**
     * Layout inflated for every row.
     */
    private int resLayout;

    public ChooseBabyAdapter(Context context, List<BabyInfoSavedModel> list, int resLayout) {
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
        // Row ids are positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Only fresh rows inflate and cache their views; recycled ones read the holder from
            // the tag.
            convertView = LayoutInflater.from(context).inflate(resLayout, null);
            viewHolder.head = (ImageView) convertView.findViewById(R.id.home_choose_baby_dialog_item_head);
            viewHolder.name = (TextView) convertView.findViewById(R.id.home_choose_baby_dialog_item_name);
            viewHolder.age = (TextView) convertView.findViewById(R.id.home_choose_baby_dialog_item_age);
            viewHolder.check = (TextView) convertView.findViewById(R.id.home_choose_baby_dialog_item_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BabyInfoSavedModel model = list.get(position);
        // Loads the head URL with a placeholder shown while it loads; if the call throws, the
        // default head drawable is loaded instead.
        try {
            Picasso.with(context).load(model.getHead()).placeholder(R.drawable.baby_head_white).into(viewHolder.head);
        } catch (Exception e) {
            Picasso.with(context).load(R.drawable.baby_head_white).into(viewHolder.head);
        }
        viewHolder.name.setText(model.getChilname());
        // The age text is derived from the birthday by AgeUtil.
        viewHolder.age.setText(AgeUtil.getBabyAge(model.getBirthday()));
        // INVISIBLE keeps the mark's space, so names line up whether or not a row is checked; the
        // constant-first equals also treats null as unchecked.
        viewHolder.check.setVisibility("1".equals(model.getChooseBabyCheck()) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    class ViewHolder {
        ImageView head;
        TextView name;
        TextView age;
        TextView check;
    }
}
