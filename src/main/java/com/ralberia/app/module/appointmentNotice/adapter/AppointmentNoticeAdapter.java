/*
 * Supplies rows for an Android list from a list of appointment notice items, showing each item's
 * short name, looked up in the local database by its code, and a price label. getView reuses
 * recycled row views through a ViewHolder kept in the view's tag, so findViewById runs only when a
 * row is first inflated. The adapter keeps the caller's list reference, so that list decides the
 * row count and contents.
 */
package com.ralberia.app.module.appointmentNotice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.model.BactInfo;
import com.ralberia.app.module.appointmentNotice.model.AppointmentNoticeMessageDataItemModel;

import java.util.List;

public class AppointmentNoticeAdapter extends BaseAdapter{
	private List list;
	private Context context;
	private int resLayout;
	private boolean ifInvalid;
	public AppointmentNoticeAdapter(List list, Context context,int resLayout) {  
        this.list = list;  
        this.context = context;  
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
		// The id is just the position, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
        //载入布局文件
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(this.resLayout,null);
            viewHolder.bactName = (TextView)convertView.findViewById(R.id.appointment_notice_item_bactname);
            viewHolder.price = (TextView)convertView.findViewById(R.id.appointment_notice_item_price);
            //将viewHolder存到当前View中，相当于给该View定义了TAG，便于重用时调用
            convertView.setTag(viewHolder);
        }else{
            //如果当前View非第一次创建了，那么就不需要再重新载入布局文件了，只需要获取已存在的辅助类
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //获取该行所在的数据行
        AppointmentNoticeMessageDataItemModel appointmentNoticeMessageDataItemModel = (AppointmentNoticeMessageDataItemModel)list.get(position);
        // A null item skips all binding, so a recycled row keeps the name and price of whatever
        // item it last showed.
        if(appointmentNoticeMessageDataItemModel != null){
        	//转义单引号，避免编码中的引号破坏查询条件
        	String bactCode = String.valueOf(appointmentNoticeMessageDataItemModel.getBactCode()).replace("'", "''");
        	List<BactInfo> bactInfoList = DBOperator2.getInstance().
					query(BactInfo.class, "bactCode='"+bactCode+"'");  
			// When no row matches, bactName is cleared, so a reused view does not keep the text it
			// had before.
			if(bactInfoList == null || bactInfoList.size() == 0){
				viewHolder.bactName.setText("");
			}else{
				// If several rows share the code, only the first one's short name is shown.
				BactInfo bactInfo = bactInfoList.get(0);
				viewHolder.bactName.setText(bactInfo.getBactShort());
			}
        	
        	
            
            // The check is an exact text match: "0.00" shows green 免费, while "0", "0.0" or null
            // fall to the else branch, e.g. 参考价:0元 in orange.
            if("0.00".equals(appointmentNoticeMessageDataItemModel.getMoney())){
            	viewHolder.price.setTextColor(this.context.getResources().getColor(R.color.green_text));
                viewHolder.price.setText("免费");
            }else{
            	viewHolder.price.setTextColor(this.context.getResources().getColor(R.color.orange));
                viewHolder.price.setText("参考价:"+appointmentNoticeMessageDataItemModel.getMoney()+"元");
            	
            }
            
        }
        return convertView;
	}
	
	/**
	 * Holds the two TextViews found once per inflated row, so bound rows avoid repeated view
	 * lookups.
	 */
	class ViewHolder {  
		TextView bactName;
        TextView price;
    }

	public boolean isIfInvalid() {
		return ifInvalid;
	}

	public void setIfInvalid(boolean ifInvalid) {
		this.ifInvalid = ifInvalid;
	}

	
}
