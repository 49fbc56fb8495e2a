/*
 * Binds a list of message-center items to ListView rows, showing each item's unit name, time and
 * content, plus a dot whose visibility follows the read flag. getView inflates the given row
 * layout only for a new row, caches its four child views in a ViewHolder stored as the row's tag,
 * and on every call rebinds data from the list. The adapter keeps the caller's list reference
 * without copying it, so the next getView reflects whatever that list holds then.
 */
package com.ralberia.app.module.messageCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.module.messageCenter.model.MessageCenterItemModel;

import java.util.List;

/**
 * 消息中心-adapter，未读消息显示红点
 */
public class MessageCenterAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backs getCount, getItem and getView alike, so all three always agree on size and order.
     */
    private List<MessageCenterItemModel> list;
    private int resLayout;

    public MessageCenterAdapter(Context context, List<MessageCenterItemModel> list, int resLayout) {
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
        // The row position doubles as the id, so an id names a slot, not a particular message.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a row that is not recycled needs inflating and findViewById lookups; a recycled row
        // already carries its ViewHolder in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(resLayout, null);
            viewHolder.unit = (TextView) convertView.findViewById(R.id.message_center_item_unit);
            viewHolder.time = (TextView) convertView.findViewById(R.id.message_center_item_time);
            viewHolder.content = (TextView) convertView.findViewById(R.id.message_center_item_content);
            viewHolder.dot = convertView.findViewById(R.id.message_center_item_dot);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageCenterItemModel model = list.get(position);
        viewHolder.unit.setText(model.getUnitName());
        viewHolder.time.setText(model.getInfoTime());
        viewHolder.content.setText(model.getInfoContent());
        // isRead 0 shows the dot; any other value hides it with INVISIBLE rather than GONE, so the
        // row's layout keeps the dot's space either way.
        viewHolder.dot.setVisibility(model.getIsRead() == 0 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * Caches the row's child views so rebinding a recycled row skips the id lookups.
     */
    class ViewHolder {
        TextView unit;
        TextView time;
        TextView content;
        View dot;
    }
}
