/*
 * Builds list rows for vaccinations not yet given, grouping consecutive records with the same bact
 * code. While grouping, setList looks up each record's VaccinesMonth row by bact code and inoc
 * time, stores its should-month and a status text computed by getDetail from the birthday. It then
 * adds the record to the adapter's list, using a copy with a blank code for non-first rows of a
 * run. Run-start indexes go into positions. getView shows the stored month and status, the
 * looked-up short name, and a divider at run starts. It needs no further date work.
 */
package com.ralberia.app.module.vaccines.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.model.BactInfo;
import com.ralberia.app.model.VaccinesMonth;
import com.ralberia.app.module.vaccines.model.UnVaccinesMessageItemModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class UnVaccinesAdapter extends BaseAdapter{
	private List list = new ArrayList();
	private String bactCodeFlag = "";
	private String birthday;
	private List<Integer> positions = new ArrayList<Integer>();
	private Context context;
	private int resLayout;
	
	public UnVaccinesAdapter(Context context, List list, int resLayout,String birthday) {
		this.context = context;
		this.resLayout = resLayout;
		this.birthday = birthday;

		setList(list);
	}
	
	/**
	 * Details are computed only inside setList, so a new birthday changes displayed status only
	 * after setList is called again.
	 */
	public void setBirthday(String birthday){
		this.birthday = birthday;
	}
	
	/**
	 * Ignores null or empty input, keeping the previous rows. Month and detail are written into
	 * the caller's items, but code blanking is done on copies.
	 */
	public void setList(List list){
		if (list != null && list.size() != 0) {
			this.list.clear();
			positions.clear();
			bactCodeFlag = ((UnVaccinesMessageItemModel) list.get(0)).getBactCode();

			// Only the first item of each run of equal bact codes keeps its code; the rest are shown as
			// copies with a blank code, so the caller's items keep theirs for a later setList
			for (int i = 0; i < list.size(); i++) {
				UnVaccinesMessageItemModel message = (UnVaccinesMessageItemModel) list.get(i);

				if (i == 0) {
					// When no VaccinesMonth row matches the code and inoc time, month and detail
					// are set to empty strings.
					List<VaccinesMonth> vaccinesMonthList = DBOperator2.getInstance().query(
							VaccinesMonth.class,
							"bactCode='" + message.getBactCode() + "' and inocTime='" + message.getInocTime() + "'");
					if (vaccinesMonthList == null || vaccinesMonthList.size() == 0) {
						message.setMonth("");
						message.setDetail("");
					} else {
						message.setMonth(vaccinesMonthList.get(0).getShouldVaccinesMonth());
						message.setDetail(getDetail(vaccinesMonthList.get(0).getShouldVaccinesMonth(),vaccinesMonthList.get(0).getEndVaccinesMonth()));
					}

					message.setBactCode(message.getBactCode());
					this.list.add(message);
				} else {
					if (bactCodeFlag.equals(message.getBactCode())) {
						List<VaccinesMonth> vaccinesMonthList = DBOperator2.getInstance().query(
								VaccinesMonth.class,
								"bactCode='" + message.getBactCode() + "' and inocTime='" + message.getInocTime() + "'");
						if (vaccinesMonthList == null || vaccinesMonthList.size() == 0) {
							message.setMonth("");
							message.setDetail("");
						} else {
							message.setMonth(vaccinesMonthList.get(0).getShouldVaccinesMonth());
							message.setDetail(getDetail(vaccinesMonthList.get(0).getShouldVaccinesMonth(),vaccinesMonthList.get(0).getEndVaccinesMonth()));
						}

						// A Gson round trip makes a separate instance carrying the month and
						// detail just set, so blanking the code does not touch the caller's item.
						message = new Gson().fromJson(new Gson().toJson(message), UnVaccinesMessageItemModel.class);
						message.setBactCode("");
						this.list.add(message);
					} else {
						bactCodeFlag = message.getBactCode();
						List<VaccinesMonth> vaccinesMonthList = DBOperator2.getInstance().query(
								VaccinesMonth.class,
								"bactCode='" + message.getBactCode() + "' and inocTime='" + message.getInocTime() + "'");
						if (vaccinesMonthList == null || vaccinesMonthList.size() == 0) {
							message.setMonth("");
							message.setDetail("");
						} else {
							message.setMonth(vaccinesMonthList.get(0).getShouldVaccinesMonth());
							message.setDetail(getDetail(vaccinesMonthList.get(0).getShouldVaccinesMonth(),vaccinesMonthList.get(0).getEndVaccinesMonth()));
						}

						message.setBactCode(message.getBactCode());
						this.list.add(message);
					}
				}
			}
			
			// Built after grouping so only rows with a kept code are marked as run starts.
			for (int i = 0; i < this.list.size(); i++) {
				if (!"".equals(((UnVaccinesMessageItemModel) this.list.get(i)).getBactCode())) {
					positions.add(i);
				}
			}
		}
	}
	
	/**
	 * Adds month and endMonth as month counts to the birthday. Example: with month 2 and endMonth
	 * 6, a date before birthday plus 2 months gives the not-yet literal. A date before birthday
	 * plus 6 months gives the due literal, and a later date gives the expired literal. Non-numeric
	 * counts make Integer.valueOf throw.
	 */
	public String getDetail(String month,String endMonth){
		String detail = "";
		
		// Replacing the space with "T" gives the ISO form Joda parses; birthday must be set, or
		// replace throws on null.
		DateTime shouldDate = new DateTime(birthday.replace(" ", "T"));
		shouldDate = shouldDate.plusMonths(Integer.valueOf(month));
		
		DateTime endDate = new DateTime(birthday.replace(" ", "T"));
		endDate = endDate.plusMonths(Integer.valueOf(endMonth));
		
		// The should date is tested first, so a row counts as due only after it and expired only
		// once the end date is reached as well.
		if (shouldDate.isAfterNow()) {
			detail = "未到月龄";
		}else if (endDate.isAfterNow()) {
			detail = "已到月龄";
		}else {
			detail = "未种已过期";
		}
		
		return detail;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(resLayout, null);

			viewHolder.bactName = (TextView) convertView.findViewById(R.id.un_vaccines_item_bact_name);
			viewHolder.inocTime = (TextView) convertView.findViewById(R.id.un_vaccines_item_inoc_time);
			viewHolder.month = (TextView) convertView.findViewById(R.id.un_vaccines_item_month);
			viewHolder.detail = (TextView) convertView.findViewById(R.id.un_vaccines_item_detail);
			viewHolder.line = (ImageView) convertView.findViewById(R.id.un_vaccines_item_line);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		UnVaccinesMessageItemModel message = (UnVaccinesMessageItemModel) list.get(position);

		List<BactInfo> bactList = DBOperator2.getInstance().query(BactInfo.class,
				"bactCode='" + message.getBactCode() + "'");
		DBOperator2.getInstance().query(VaccinesMonth.class,
				"bactCode='" + message.getBactCode() + "'");

		if (bactList == null || bactList.size() == 0) {
			viewHolder.bactName.setText("");
		} else {
			viewHolder.bactName.setText(bactList.get(0).getBactShort());
		}

		if (positions.contains(position)) {
			viewHolder.line.setVisibility(View.VISIBLE);
		} else {
			viewHolder.line.setVisibility(View.GONE);
		}

		// Month and detail were fixed in setList, so changes to the birthday or the clock only
		// show after the next setList call.
		viewHolder.month.setText(message.getMonth());
		viewHolder.inocTime.setText(message.getInocTime());
		
		// Only the due literal is orange; other statuses reset to the normal colour because views
		// are recycled.
		if ("已到月龄".equals(message.getDetail())) {
			viewHolder.detail.setTextColor(this.context.getResources().getColor(R.color.orange));
		}else {
			viewHolder.detail.setTextColor(this.context.getResources().getColor(R.color.text_normal));
		}

		viewHolder.detail.setText(message.getDetail());

		if ("强化".equals(message.getInocTime())) {
			viewHolder.inocTime.setBackgroundResource(R.drawable.qianghua);
		} else if ("应急".equals(message.getInocTime())) {
			viewHolder.inocTime.setBackgroundResource(R.drawable.yingji);
		} else {
			viewHolder.inocTime.setBackgroundResource(R.drawable.inoc_time_bg);
		}

		return convertView;
	}

	class ViewHolder {
		private TextView bactName;
		private TextView inocTime;
		private TextView month;
		private TextView detail;
		private ImageView line;
	}
}
