/*
 * Shows one BabyInfoSavedModel. It inflates a layout, lets ButterKnife bind the title and head
 * views, writes the child's name into the title, and has Picasso load the head image into the
 * ImageView. The model is handed in through setModel and is read only in onCreateView.
 */
package com.ralberia.app.module.homenew.item;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralberia.app.R;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.squareup.picasso.Picasso;

/**
 * 首页父项下的子项
 */
public class HomeItemFragment extends Fragment {

    @InjectView(R.id.home_item_tv_title)
    TextView homeItemTvTitle;//名称
    @InjectView(R.id.home_item_iv_head)
    ImageView homeItemIvHead;//头像

    View containView;

    private BabyInfoSavedModel model;

    public BabyInfoSavedModel getModel() {
        return model;
    }

    public void setModel(BabyInfoSavedModel model) {
        this.model = model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        containView = inflater.inflate(R.layout.fragment_home_home_item_new,
                container, false);
        ButterKnife.inject(this, containView);

        // setModel must be called before the view is created, or a null model throws
        // NullPointerException here.
        homeItemTvTitle.setText(model.getChilname());

        Picasso.with(getActivity()).load(model.getHead()).into(homeItemIvHead);
        try {
            Picasso.with(getActivity()).load(model.getHead()).into(homeItemIvHead);
        } catch (Exception e) {
            Picasso.with(getActivity()).load(model.getHead()).into(homeItemIvHead);
        }

        return containView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so the fragment keeps no references to the destroyed view
        // hierarchy.
        ButterKnife.reset(this);
    }

}
