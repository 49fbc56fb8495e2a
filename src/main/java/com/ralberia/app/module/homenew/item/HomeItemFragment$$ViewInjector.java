/*
 * Binds HomeItemFragment's title TextView and head ImageView through ButterKnife. inject looks up
 * each id as a required view and casts it into its field. reset nulls both fields, so the fragment
 * drops its view references.
 */
package com.ralberia.app.module.homenew.item;

import android.view.View;

import butterknife.ButterKnife;

import com.ralberia.app.R;

public class HomeItemFragment$$ViewInjector<T extends HomeItemFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.home_item_tv_title, "field 'homeItemTvTitle'");
		target.homeItemTvTitle = finder.castView(view, R.id.home_item_tv_title, "field 'homeItemTvTitle'");
		view = finder.findRequiredView(source, R.id.home_item_iv_head, "field 'homeItemIvHead'");
		target.homeItemIvHead = finder.castView(view, R.id.home_item_iv_head, "field 'homeItemIvHead'");
	}

	@Override public void reset(T target) {
		target.homeItemTvTitle = null;
		target.homeItemIvHead = null;
	}
}
