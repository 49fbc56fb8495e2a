/*
 * Binds a list of stored push-message records to rows of an AdapterView. Each row gets an icon and
 * a Chinese message text, both chosen by the record's numeric type, plus a time string. Rows are
 * inflated once and then reused through a ViewHolder kept in the view's tag. A record whose status
 * is "1" is drawn in light gray, and every other status uses the normal colors.
 */
package com.ralberia.app.module.noticemessage.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.jpush.model.JpushSaveModel;

import java.util.List;

/**
 * 消息通知-adapter
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;
    // 显示的item布局
    private int resLayout;
    /**
     * Raw list that getView casts element by element to JpushSaveModel, so every element must be
     * of that type.
     */
    private List list;

    public MessageAdapter(Context context, List list, int resLayout) {
        super();
        this.context = context;
        this.list = list;
        this.resLayout = resLayout;
    }

    @Override
    public int getCount() {
        // The row count follows the list's live size, so the list must not be null when the
        // adapter is used.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder;

        // The first use of a row inflates the layout and caches its three child views in a holder;
        // later reuses read the holder back from the tag and skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A null parent is passed to inflate, so the root's layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(resLayout, null);
            viewHolder.header = (ImageView) convertView.findViewById(R.id.message_item_header);
            viewHolder.content = (TextView) convertView.findViewById(R.id.message_item_content);
            viewHolder.time = (TextView) convertView.findViewById(R.id.message_item_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        JpushSaveModel model = (JpushSaveModel) list.get(position);

        // The type string is parsed as an int, and text that is not a number throws
        // NumberFormatException here.
        int type = Integer.valueOf(model.getType());

        // Types 1 to 5 each set their own icon and text; any other value matches no case, so this
        // call leaves the header and content of a reused row as they were.
        switch (type) {
            case 1:
                viewHolder.header.setImageResource(R.drawable.message_appointment_notice);
                // The name and time are concatenated into the text, which then goes through
                // Html.fromHtml, so any markup they contain is rendered rather than shown as plain
                // text.
                viewHolder.content.setText(Html.fromHtml("您的宝宝" + model.getName() + "需要于" + model.getTime() + "接种疫苗，请至\"接种通知\"查看详情。"));
                break;
            case 2:
                viewHolder.header.setImageResource(R.drawable.message_vaccines_notice);
                viewHolder.content.setText(Html.fromHtml("您的宝宝" + model.getName() + "于" + model.getTime() + "完成疫苗接种，请至\"接种告知\"查看详情。"));
                break;
            case 3:
                viewHolder.header.setImageResource(R.drawable.message_appointment_remind);
                viewHolder.content.setText(Html.fromHtml("您的宝宝" + model.getName() + model.getTime() + "需要接种疫苗，请做好准备"));
                break;
            case 4:
                viewHolder.header.setImageResource(R.drawable.message_register_remind);
                viewHolder.content.setText(Html.fromHtml("您的宝宝" + model.getName() + "已在线预约了" + model.getTime() + "接种疫苗，请按照预约时间准时到达接种单位刷条码取号接种（手工取号无效）。（若您已取消预约，请忽略本次提醒）"));
                break;
            case 5:
                viewHolder.header.setImageResource(R.drawable.message_message_center);
                viewHolder.content.setText(Html.fromHtml("您收到一条最新消息，请至“消息中心”查阅详情。"));
                break;
        }

        // The status "1" dims both the content and the time; any other value, including null,
        // restores black content and normal time text, which a reused row needs.
        if ("1".equals(model.getStatus())) {
            viewHolder.content.setTextColor(context.getResources().getColor(R.color.light_gray_text));
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.light_gray_text));
        } else {
            viewHolder.content.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.text_normal));
        }

        viewHolder.time.setText(model.getNowTime());

        return convertView;
    }

    class ViewHolder {
        ImageView header;
        TextView content;
        TextView time;
    }
}
