/*
 * Binds a list of recommendation items to list rows, and each row shows the item's image, spName
 * and corpName. Rows are recycled through a ViewHolder kept in the view's tag, so the child
 * lookups happen once per inflated row.
 */
package com.ralberia.app.httpservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.httpservice.model.RecommendBactMessageItemModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendBactAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The list is raw, so every element must be a RecommendBactMessageItemModel or the cast in
	 * getView throws.
	 */
	private List list;
	private int resLayout;

	public RecommendBactAdapter(Context context, List list, int resLayout) {
		this.context = context;
		this.list = list;
		this.resLayout = resLayout;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(resLayout,
					null);
			holder.header = (ImageView) convertView
					.findViewById(R.id.recommend_bact_item_header);
			holder.name = (TextView) convertView
					.findViewById(R.id.recommend_bact_item_name);
			holder.shortName=(TextView) convertView
					.findViewById(R.id.recommend_bact_item_short);
			// The tag lets a recycled row reuse its holder instead of searching its children
			// again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RecommendBactMessageItemModel model=(RecommendBactMessageItemModel)this.list.get(position);
		holder.name.setText(model.getSpName());
		holder.shortName.setText(model.getCorpName());
		// Picasso throws on an empty path, so the catch loads the bundled drawable instead; a null
		// path shows the placeholder without throwing.
		try{
			Picasso.with(context).load(model.getImg()).placeholder(R.drawable.recommend_bact_item_img).into(holder.header);
		}catch(Exception e){
			Picasso.with(context).load(R.drawable.recommend_bact_item_img).into(holder.header);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView header;
		TextView name;
		TextView shortName;
	}
}
