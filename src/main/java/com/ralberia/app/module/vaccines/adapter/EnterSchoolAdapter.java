/*
 * Builds list rows from enter-school vaccination records, grouping consecutive records with the
 * same bact code. setList blanks the code on every record after the first of each run and fills
 * each record's check detail once, from its should date and inoc date. It also records the
 * run-start indexes in positions. getView shows the looked-up short name, a divider at run starts,
 * the inoc time and the precomputed check text. That check text is coloured orange only for the
 * due-but-not-given literal.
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
import com.ralberia.app.module.vaccines.model.EnterSchoolMessageItemModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class EnterSchoolAdapter extends BaseAdapter{
	private List list = new ArrayList();
	private String bactCodeFlag = "";
	/**
	 * Indexes of rows that keep a non-empty bact code; these are the run starts, where the divider
	 * line is shown.
	 */
	private List<Integer> positions = new ArrayList<Integer>();
	private String birthday;
	private Context context;
	private int resLayout;
	
	public EnterSchoolAdapter(Context context,List list,int resLayout,String birthday){
		this.context = context;
		this.resLayout = resLayout;
		this.birthday = birthday;
		
		setList(list);
	}
	
	/**
	 * Ignores null or empty input and keeps the old rows. Items are added by reference, so the
	 * blanked codes and check details are written into the caller's objects. The check detail is
	 * computed for every row regardless of its branch.
	 */
	public void setList(List list){
		if (list != null && list.size() != 0) {
			this.list.clear();
			positions.clear();
			bactCodeFlag = ((EnterSchoolMessageItemModel) list.get(0)).getBactCode();

			// Only the first item of each run of equal bact codes keeps its code; the rest are blanked
			for (int i = 0; i < list.size(); i++) {
				EnterSchoolMessageItemModel message = (EnterSchoolMessageItemModel) list.get(i);

				if (i == 0) {
					message.setBactCode(message.getBactCode());
					message.setCheckDetail(getDetail(message.getInocDate(),message.getShouldDate()));
					this.list.add(message);
				} else {
					if (bactCodeFlag.equals(message.getBactCode())) {
						message.setBactCode("");
						message.setCheckDetail(getDetail(message.getInocDate(),message.getShouldDate()));
						this.list.add(message);
					} else {
						bactCodeFlag = message.getBactCode();

						message.setBactCode(message.getBactCode());
						message.setCheckDetail(getDetail(message.getInocDate(),message.getShouldDate()));
						this.list.add(message);
					}
				}
			}

			for (int i = 0; i < this.list.size(); i++) {
				if (!"".equals(((EnterSchoolMessageItemModel) this.list.get(i)).getBactCode())) {
					positions.add(i);
				}
			}
		}
	}
	
	/**
	 * Returns an empty string when shouldDate is null or not yet reached. Once it has passed, it
	 * returns the completed literal if inocDate is non-empty, otherwise the due literal.
	 */
	public String getDetail(String inocDate,String shouldDate){
		String detail = "";
		
		if (shouldDate != null) {
			// The space is replaced with "T" so the date-time string takes the ISO form Joda's
			// DateTime constructor parses; a string it cannot parse makes the constructor throw.
			DateTime should = new DateTime(shouldDate.replace(" ", "T"));
			if (should.isAfterNow()) {
				detail = "";
			}else if (should.isBeforeNow()) {
				if (inocDate != null && !"".equals(inocDate)) {
					detail = "已完成";
				}else {
					detail = "已到月龄";
				}
			}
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

			viewHolder.bactName = (TextView) convertView.findViewById(R.id.enter_school_item_bact_name);
			viewHolder.inocTime = (TextView) convertView.findViewById(R.id.enter_school_item_inoc_time);
			viewHolder.check = (TextView) convertView.findViewById(R.id.enter_school_check);
			viewHolder.line = (ImageView) convertView.findViewById(R.id.enter_school_item_line);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		EnterSchoolMessageItemModel message = (EnterSchoolMessageItemModel) list.get(position);

		List<BactInfo> bactList = DBOperator2.getInstance().query(BactInfo.class,
				"bactCode='" + message.getBactCode() + "'");

		// An unmatched code, including the blank code of non-first rows, leaves the name empty.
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
		

		viewHolder.inocTime.setText(message.getInocTime());
		
		// Matches the literal getDetail returns for a passed should date with no inoc date; the
		// colour is reset otherwise because rows are recycled.
		if ("已到月龄".equals(message.getCheckDetail())) {
			viewHolder.check.setTextColor(this.context.getResources().getColor(R.color.orange));
		}else {
			viewHolder.check.setTextColor(this.context.getResources().getColor(R.color.text_normal));
		}

		viewHolder.check.setText(message.getCheckDetail());

		// The two special inocTime literals each get their own background; every other value uses
		// the default one.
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
		private TextView check;
		private ImageView line;
	}
}
