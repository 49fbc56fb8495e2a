/*
 * Feeds an expandable list where each group is one inner list of BactInfoModel entries and that
 * group's children are its entries. A group header is labelled from the month of its first entry,
 * as hours, months or whole years of age. A child row shows the vaccine's short name, the disease
 * it prevents, its dose count and a tag and stamp chosen by its recommend flag. Inflated rows keep
 * their view holders in their tags, so recycled views skip the lookups.
 */
package com.ralberia.app.module.bactinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.module.bactinfo.model.BactInfoModel;

import java.util.List;

/**
 * description:疫苗信息适配类，按接种月龄分组
 */
public class BactInfoAdapter extends BaseExpandableListAdapter {
	private Context context;

	/**
	 * Outer list = groups, inner lists = children; only the first entry's month labels a group.
	 */
	private List<List<BactInfoModel>> group;

	private List child;

	private int resGroupLayout;

	private int resChildLayout;

	public BactInfoAdapter(Context context, List<List<BactInfoModel>> group,
			List child, int resGroupLayout,
			int resChildLayout) {
		this.context = context;
		this.group = group;
		this.child = child;
		this.resGroupLayout = resGroupLayout;
		this.resChildLayout = resChildLayout;
	}

	@Override
	public int getGroupCount() {
		return group.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return group.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return group.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, and hasStableIds reports false to match, so ids shift whenever
		// the lists change.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		// A new header is inflated only when no view is offered for reuse; a reused one supplies
		// its holder from the tag.
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(resGroupLayout,
					null);
			groupViewHolder.groupName = (TextView) convertView
					.findViewById(R.id.activity_bact_info_group);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		List<BactInfoModel> models = group.get(groupPosition);
		// A null or empty group returns the header without setting its text.
		if(models == null||models.size() == 0){
			return convertView;
		}
		// Worked labels: 0 gives "24小时内", 18 gives "18月龄", 36 gives "3周岁", 42 gives 42/12=3 plus
		// 1, so "4周岁", and 48 gives "4周岁". Any age under 36 months stays in months.
		int month = models.get(0).getMonth();
		if(month == 0){
			groupViewHolder.groupName.setText("24小时内");
		}else if(month < 36){
			groupViewHolder.groupName.setText(month+"月龄");
		}else if(month % 12 != 0){
			groupViewHolder.groupName.setText((month / 12) + 1 + "周岁");
		}else{
			groupViewHolder.groupName.setText(month / 12 + "周岁");
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childViewHolder;
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(resChildLayout,
					null);
			childViewHolder.header = (ImageView) convertView
					.findViewById(R.id.activity_bact_info_child_header);
			childViewHolder.shortName = (TextView) convertView
					.findViewById(R.id.activity_bact_info_child_name_short);
			childViewHolder.name = (TextView) convertView
					.findViewById(R.id.activity_bact_info_child_name);
			childViewHolder.inoc = (TextView) convertView
					.findViewById(R.id.activity_bact_info_child_inoc);
			childViewHolder.recommend = (TextView) convertView
					.findViewById(R.id.activity_bact_info_child_recommend);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		BactInfoModel model = group.get(groupPosition).get(childPosition);
		// Only "1" and "0" change the tag and stamp; any other value leaves whatever a recycled
		// row already shows.
		if("1".equals(model.getRecommend())){
			childViewHolder.recommend.setVisibility(View.VISIBLE);
			childViewHolder.recommend.setText("自费");
			childViewHolder.recommend.setBackgroundResource(R.drawable.deep_blue_button_corner_bg);
			childViewHolder.header.setBackgroundResource(R.drawable.bact_info_item_recommend_img);
		}else if("0".equals(model.getRecommend())){
			childViewHolder.recommend.setVisibility(View.GONE);
			childViewHolder.header.setBackgroundResource(R.drawable.bact_info_item_unrecommend_img);
		}
		childViewHolder.shortName.setText(model.getBactShort());
		childViewHolder.name.setText(model.getPreventSick());
		// For example, an inocTime of 2 and a totalTime of 3 give "第2剂/共3剂".
		childViewHolder.inoc.setText("第"+model.getInocTime()+"剂/共"+model.getTotalTime()+"剂");
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets taps on child rows reach the list's child click handling.
		return true;
	}

	/**
	 * Caches the header label so a recycled header skips findViewById.
	 */
	class GroupViewHolder {
		TextView groupName;
	}

	/**
	 * Caches the five child views looked up once per inflated row.
	 */
	class ChildViewHolder {
		ImageView header;// 疫苗邮戳
		TextView shortName;// 疫苗简称
		TextView name;// 预防疾病
		TextView inoc;// 接种信息
		TextView recommend;// 是否推荐
	}
}
