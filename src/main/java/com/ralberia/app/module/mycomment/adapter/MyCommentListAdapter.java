/*
 * Feeds the comment list view from a list it shares with its caller, building each row with a
 * cached holder of child views. getView decodes the comment, sets the star rating, shortens the
 * timestamp to hours and minutes, and shows the reply section only when a reply exists.
 */
package com.ralberia.app.module.mycomment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.module.mycomment.model.MyCommentMessageItemModel;
import com.alvitia.android.zillacore.libzilla.util.CharTools;

import java.net.URLDecoder;
import java.util.List;

public class MyCommentListAdapter extends BaseAdapter{
    private Context context;
    private int resLayout;
    private List<MyCommentMessageItemModel> list;

    public MyCommentListAdapter(Context context, List<MyCommentMessageItemModel> list, int resLayout) {
        this.context = context;
        this.resLayout = resLayout;
        // The caller's list is kept by reference, so the caller's later changes appear after
        // notifyDataSetChanged.
        this.list = list;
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated, and its child views are cached in a tag holder, only when no
        // recycled view is offered; recycled rows reuse their holder.
        if (null == convertView)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(resLayout, null);

            holder.star = (RatingBar) convertView.findViewById(R.id.my_comment_item_type);
            holder.time = (TextView) convertView.findViewById(R.id.my_comment_item_time);
            holder.comment = (TextView) convertView.findViewById(R.id.my_comment_item_comment);
            holder.llReply = (LinearLayout) convertView.findViewById(R.id.my_comment_ll_reply);
            holder.reply = (TextView) convertView.findViewById(R.id.my_comment_reply);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyCommentMessageItemModel listModel = list.get(position);
        CharTools charTools = new CharTools();
        String suggestion = listModel.getSuggestion();
        String decodedSuggestion = URLDecoder.decode(suggestion);
        holder.comment.setText(decodedSuggestion);
        holder.star.setRating(Float.valueOf(listModel.getPjtype()));

        // Drops fractional seconds and then keeps the text up to the minutes; for example, a value
        // ending in 10:05:30.0 becomes one ending in 10:05.
        String backTime = listModel.getBack_time().split("\\.")[0];
        String[] timeParts = backTime.split(":");
        String time = timeParts[0] + ":" + timeParts[1];
        holder.time.setText(time);
        // Both branches set the reply section's visibility, so a recycled row never keeps a
        // previous row's state.
        if ("".equals(listModel.getReply_cont())){
            holder.llReply.setVisibility(View.GONE);
        }else {
            holder.llReply.setVisibility(View.VISIBLE);
            holder.reply.setText(listModel.getReply_cont());
        }
        return convertView;
    }

    /**
     * Holds a row's child views so they are looked up only when the row is first inflated.
     */
    class ViewHolder
    {
        RatingBar star;
        TextView time;
        TextView comment;
        LinearLayout llReply;
        TextView reply;
    }
}
