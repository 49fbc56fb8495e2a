/*
 * Turns a list of already-given vaccination records into list rows, grouping consecutive records
 * that share a bact code. setList copies the items into the adapter's own list, blanks the code on
 * every record after the first of each run, and records where each run starts in positions.
 * getView then looks up the short name for a row's code, shows a divider only at run starts, and
 * styles the date and inoc-time views depending on whether the date part is today and on two
 * special inocTime literals.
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
import com.ralberia.app.module.vaccines.model.AlreadyVaccinesMessageItemModel;
import com.alvitia.android.zillacore.libzilla.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AlreadyVaccinesAdapter extends BaseAdapter {
	/**
	 * Items are held by reference, so blanking a code in setList also changes the caller's model
	 * objects.
	 */
	private List list = new ArrayList();
	private String bactCodeFlag = "";
	/**
	 * Indexes into list of rows whose bact code is non-empty, i.e. the first row of each run;
	 * getView shows the line view only for these.
	 */
	private List<Integer> positions = new ArrayList<Integer>();
	private Context context;
	private int resLayout;

	public AlreadyVaccinesAdapter(Context context, List list, int resLayout) {
		this.context = context;
		this.resLayout = resLayout;

		setList(list);
	}

	/**
	 * A null or empty argument is ignored and the previous rows stay. Example: codes A, A, B, A
	 * become A, "", B, A, because bactCodeFlag only tracks the previous run, so a later
	 * non-adjacent A starts a new group.
	 */
	public void setList(List list) {
		if (list != null && list.size() != 0) {
			this.list.clear();
			positions.clear();
			bactCodeFlag = ((AlreadyVaccinesMessageItemModel) list.get(0)).getBactCode();

			// Only the first item of each run of equal bact codes keeps its code; the rest are blanked
			for (int i = 0; i < list.size(); i++) {
				AlreadyVaccinesMessageItemModel message = (AlreadyVaccinesMessageItemModel) list.get(i);

				if (i == 0) {
					message.setBactCode(message.getBactCode());
					this.list.add(message);
				} else {
					if (bactCodeFlag.equals(message.getBactCode())) {
						message.setBactCode("");
						this.list.add(message);
					} else {
						bactCodeFlag = message.getBactCode();

						message.setBactCode(message.getBactCode());

						this.list.add(message);
					}
				}
			}

			// Runs after the grouping pass so it sees the blanked codes; for the A, "", B, A
			// example it yields positions 0, 2 and 3.
			for (int i = 0; i < this.list.size(); i++) {
				if (!"".equals(((AlreadyVaccinesMessageItemModel) this.list.get(i)).getBactCode())) {
					positions.add(i);
				}
			}
		}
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
			// Inflated only when no recycled view is given; the holder is stored in the tag so
			// reused rows skip the findViewById calls.
			convertView = LayoutInflater.from(context).inflate(resLayout, null);

			viewHolder.bactName = (TextView) convertView.findViewById(R.id.already_vaccines_item_bact_name);
			viewHolder.inocTime = (TextView) convertView.findViewById(R.id.already_vaccines_item_inoc_time);
			viewHolder.inocImg = (ImageView) convertView.findViewById(R.id.already_vaccines_item_inoc_img);
			viewHolder.date = (TextView) convertView.findViewById(R.id.already_vaccines_item_date);
			viewHolder.line = (ImageView) convertView.findViewById(R.id.already_vaccines_item_line);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		AlreadyVaccinesMessageItemModel message = (AlreadyVaccinesMessageItemModel) list.get(position);

		// If no BactInfo matches, the raw code is shown instead, which is empty for rows after the
		// first of a run.
		List<BactInfo> bactList = DBOperator2.getInstance().query(BactInfo.class,
				"bactCode='" + message.getBactCode() + "'");

		if (bactList == null || bactList.size() == 0) {
			viewHolder.bactName.setText(message.getBactCode());
		} else {
			viewHolder.bactName.setText(bactList.get(0).getBactShort());
		}

		// Both branches set visibility because a recycled view may still carry the state of
		// another position.
		if (positions.contains(position)) {
			viewHolder.line.setVisibility(View.VISIBLE);
		} else {
			viewHolder.line.setVisibility(View.GONE);
		}

		// Only the part before the first space of inocDate is compared with today and displayed;
		// the colour is reset in the else branch for recycled views.
		if (DateUtils.isToday(message.getInocDate().split(" ")[0])) {
			viewHolder.date.setTextColor(this.context.getResources().getColor(R.color.orange));
		}else {
			viewHolder.date.setTextColor(this.context.getResources().getColor(R.color.text_color_normal));
		}

		viewHolder.inocTime.setText(message.getInocTime());
		viewHolder.date.setText(message.getInocDate().split(" ")[0]);

		// Each special literal clears the text that was just set and shows an icon instead. Any
		// other value gets a transparent icon and a text background that is orange when the date
		// is today.
		if ("强化".equals(message.getInocTime())) {
			viewHolder.inocTime.setText("");
			viewHolder.inocTime.setBackgroundResource(R.drawable.transparent);
			viewHolder.inocImg.setImageResource(R.drawable.icon_qianghua);
		} else if ("应急".equals(message.getInocTime())) {
			viewHolder.inocTime.setText("");
			viewHolder.inocTime.setBackgroundResource(R.drawable.transparent);
			viewHolder.inocImg.setImageResource(R.drawable.icon_yingji);
		} else {
			viewHolder.inocImg.setImageResource(R.drawable.transparent);
			
			if (DateUtils.isToday(message.getInocDate().split(" ")[0])) {
				viewHolder.inocTime.setBackgroundResource(R.drawable.inoc_time_bg_orange);
			}else {
				viewHolder.inocTime.setBackgroundResource(R.drawable.inoc_time_bg);
			}
		}

		return convertView;
	}

	class ViewHolder {
		private TextView bactName;
		private TextView inocTime;
		private ImageView inocImg;
		private TextView date;
		private ImageView line;
	}
}
