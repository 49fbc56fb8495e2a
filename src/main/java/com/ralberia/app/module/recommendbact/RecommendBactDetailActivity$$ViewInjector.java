/*
 * Binds RecommendBactDetailActivity's title, seven detail views and back-button click through
 * ButterKnife. inject finds each required view in source by id, casts it and stores it in the
 * target's matching field, and reset sets those same eight fields back to null.
 */
package com.ralberia.app.module.recommendbact;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class RecommendBactDetailActivity$$ViewInjector<T extends RecommendBactDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is missing, and
        // castView throws if the view is not the field's type, so the layout must contain every id
        // below with the right widget.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // Each field is filled from the id shown with it, not from a similarly named id: for
        // example recommendBactDetailBactName receives recommend_bact_detail_producer, and
        // recommendBactDetailJinji receives recommend_bact_detail_action_and_use.
        view = (View) finder.findRequiredView(source, R.id.recommend_bact_detail_producer, "field 'recommendBactDetailBactName'");
        target.recommendBactDetailBactName = (TextView) finder.castView(view, R.id.recommend_bact_detail_producer, "field 'recommendBactDetailBactName'");
        view = (View) finder.findRequiredView(source, R.id.recommend_bact_detail_program, "field 'recommendBactDetailProgram'");
        target.recommendBactDetailProgram = (TextView) finder.castView(view, R.id.recommend_bact_detail_program, "field 'recommendBactDetailProgram'");
        view = (View) finder.findRequiredView(source, R.id.recommend_bact_detail_vaccines_object, "field 'recommendBactDetailAction'");
        target.recommendBactDetailAction = (TextView) finder.castView(view, R.id.recommend_bact_detail_vaccines_object, "field 'recommendBactDetailAction'");
        view = (View) finder.findRequiredView(source, R.id.recommend_bact_detail_immune_programme, "field 'recommendBactDetailBlfy'");
        target.recommendBactDetailBlfy = (TextView) finder.castView(view, R.id.recommend_bact_detail_immune_programme, "field 'recommendBactDetailBlfy'");
        view = (View) finder.findRequiredView(source, R.id.recommend_bact_detail_action_and_use, "field 'recommendBactDetailJinji'");
        target.recommendBactDetailJinji = (TextView) finder.castView(view, R.id.recommend_bact_detail_action_and_use, "field 'recommendBactDetailJinji'");
        view = (View) finder.findRequiredView(source, R.id.recommend_bact_detail_reason, "field 'recommendBactDetailAttention'");
        target.recommendBactDetailAttention = (TextView) finder.castView(view, R.id.recommend_bact_detail_reason, "field 'recommendBactDetailAttention'");
        view = (View) finder.findRequiredView(source, R.id.recommend_bact_detail_scrollview, "field 'recommendBactDetailScrollview'");
        target.recommendBactDetailScrollview = (ScrollView) finder.castView(view, R.id.recommend_bact_detail_scrollview, "field 'recommendBactDetailScrollview'");
        // The ll_left view is not kept in a field; it only gets a DebouncingOnClickListener that
        // forwards to onClick, which ignores further clicks until the re-enable task it posts to
        // the view has run.
        view = (View) finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    @Override
    public void reset(final T target) {
        // Only the fields are cleared; the listener on ll_left stays attached to the view.
        target.tvTitle = null;
        target.recommendBactDetailBactName = null;
        target.recommendBactDetailProgram = null;
        target.recommendBactDetailAction = null;
        target.recommendBactDetailBlfy = null;
        target.recommendBactDetailJinji = null;
        target.recommendBactDetailAttention = null;
        target.recommendBactDetailScrollview = null;
    }
}
