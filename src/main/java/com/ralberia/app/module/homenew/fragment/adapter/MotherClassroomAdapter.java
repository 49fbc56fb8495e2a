/*
 * Supplies an AdapterView with rows built from a list of MotherTypeMessageModel items. Each row
 * shows the item's title and, chosen by its numeric info type from 1 to 4, a fixed drawable, a
 * fixed label and a label color. Rows are recycled through convertView, with a ViewHolder kept in
 * the view tag, so lookups by id happen only when a row is first inflated.
 */
package com.ralberia.app.module.homenew.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.module.homenew.fragment.model.MotherTypeMessageModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MotherClassroomAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list, and getView casts every element to MotherTypeMessageModel, so any other element
     * type throws ClassCastException when its row is drawn.
     */
    private List list;
    private int resLayout;

    public MotherClassroomAdapter(Context context,List list,int resLayout){
        this.context=context;
        this.list=list;
        this.resLayout=resLayout;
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
        // Ids are plain positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;

        if(convertView==null){
            viewHolder=new ViewHolder();

            convertView= LayoutInflater.from(context).inflate(resLayout,null);

            viewHolder.img=(ImageView)convertView.findViewById(R.id.fragment_mother_item_img);
            viewHolder.title=(TextView)convertView.findViewById(R.id.fragment_mother_item_title);
            viewHolder.type=(TextView)convertView.findViewById(R.id.fragment_mother_item_type);
        }else{
            // Reuses the holder stored on first inflation, so the recycled view must have come
            // from this adapter.
            viewHolder=(ViewHolder)convertView.getTag();
        }

        convertView.setTag(viewHolder);

        MotherTypeMessageModel model=(MotherTypeMessageModel)list.get(position);

        viewHolder.title.setText(model.getTitle());

        // Parses the info type text, so "2" selects case 2; null or non-numeric text throws
        // NumberFormatException.
        int type=Integer.valueOf(model.getInfoType());

        // Values outside 1 to 4 match no case, so the image, label and color stay as a recycled
        // row last showed them.
        switch (type){
            case 1:
                Picasso.with(context).load( R.drawable.mother_type_one_img).into(viewHolder.img);
                viewHolder.type.setText("预防接种");
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.black));
                break;

            case 2:
                Picasso.with(context).load( R.drawable.mother_type_two_img).into(viewHolder.img);
                viewHolder.type.setText("办事指南");
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.green_dark));
                break;

            case 3:
                Picasso.with(context).load( R.drawable.mother_type_three_img).into(viewHolder.img);
                viewHolder.type.setText("育儿知识");
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.orange));
                break;

            case 4:
                Picasso.with(context).load( R.drawable.mother_type_four_img).into(viewHolder.img);
                viewHolder.type.setText("行业资讯");
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.blue));
                break;
        }
        return convertView;
    }



    class ViewHolder{
        ImageView img;
        TextView type;
        TextView title;
    }
}
