/*
 * Shows a list of BabyInfoSavedModel entries as rows built from a layout chosen by the caller.
 * getView inflates a row once and keeps its child views in a ViewHolder stored as the row's tag,
 * so recycled rows skip the lookups. Each row shows the head image, the child's name and the date
 * part of the birthday. getBabyAge formats the time since a birthday as years, months and days.
 */
package com.ralberia.app.module.mybaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;

public class MyBabyListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Items are cast to BabyInfoSavedModel in getView, so the list must hold only that type.
     */
    private List list;
    private int resLayout;

    public MyBabyListAdapter(Context context,List list,int resLayout) {
        this.context = context;
        this.list = list;
        this.resLayout = resLayout;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, though getItem and getView still index it directly.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(resLayout, null);
            viewHolder.head = (CircleImageView) convertView.findViewById(R.id.activity_my_baby_list_item_head);
            viewHolder.name = (TextView) convertView.findViewById(R.id.activity_my_baby_list_item_name);
            viewHolder.sex = (TextView) convertView.findViewById(R.id.activity_my_baby_list_item_sex);
            viewHolder.age = (TextView) convertView.findViewById(R.id.activity_my_baby_list_item_age);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BabyInfoSavedModel model = (BabyInfoSavedModel)list.get(position);
        DateTime dt = new DateTime();
        // If building the load from the model's head value throws, the white baby-head drawable is
        // loaded directly instead.
        try{
            Picasso.with(context).load(model.getHead()).placeholder(R.drawable.baby_head_white).into(viewHolder.head);
        }catch (Exception e){
            Picasso.with(context).load(R.drawable.baby_head_white).into(viewHolder.head);
        }

        viewHolder.name.setText(model.getChilname());
        // Only the text before the first space is shown, so a date-then-time value displays as
        // just the date.
        viewHolder.age.setText(model.getBirthday().split(" ")[0]);
        return convertView;
    }

    /**
     * Counts whole years from the birthday to today, then whole months from the birthday plus
     * those years, then days from that point. Each part therefore stays below the next unit up,
     * giving for instance 2岁3个月5天. The part before the first space must be a date that LocalDate
     * can parse.
     */
    public String getBabyAge(String birthday){
        LocalDate YearDate = new LocalDate(birthday.split(" ")[0]);

        LocalDate nowDate = new LocalDate();
        int year = Years.yearsBetween(YearDate, nowDate).getYears();

        LocalDate MonthDate = YearDate.plusYears(year);
        int month = Months.monthsBetween(MonthDate, nowDate).getMonths();

        LocalDate daysDate = MonthDate.plusMonths(month);
        int day = Days.daysBetween(daysDate, nowDate).getDays();

        return year + "岁" + month + "个月" + day + "天";
    }

    class ViewHolder {
        ImageView head;
        TextView name;
        TextView sex;
        TextView age;
    }

}
