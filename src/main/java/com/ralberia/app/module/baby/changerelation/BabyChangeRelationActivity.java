/*
 * Declares an activity whose creation only runs the base activity's setup, adding no views or
 * behaviour.
 */
package com.ralberia.app.module.baby.changerelation;

import android.os.Bundle;

import com.ralberia.app.BaseActivity;

/**
 * 更新关系
 *
 */
public class BabyChangeRelationActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
}
