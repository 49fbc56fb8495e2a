/*
 * Stands in for screens that need child data: it shows the passed title, checks the stored token
 * to choose between a login prompt and a link-a-child prompt, and its button opens the matching
 * screen before closing itself. The choice is made once in onCreate and kept in logined for the
 * click handler, so it is not rechecked if the user returns here.
 */
package com.ralberia.app.module.passer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.baby.focus.FocusBabyActivity;
import com.ralberia.app.module.login.LoginActivity;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

/**
 * 未登录或未关联宝宝时代替需要宝宝信息的页面，引导去登录或关联宝宝
 */
public class PasserActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.passer_prompt)
    TextView passerPrompt;
    @InjectView(R.id.passer_button)
    Button passerButton;

    private boolean logined;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passer);
        // Must follow setContentView, since injection looks the views up in the inflated layout.
        ButterKnife.inject(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        logined = !"".equals(SharedPreferenceService.getInstance().get("token", ""));
        passerPrompt.setText(logined ? "请先关注宝宝" : "请先登录");
        passerButton.setText(logined ? "关联宝宝" : "登录");
    }

    @OnClick({R.id.ll_left, R.id.passer_button})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.passer_button:
                startActivity(new Intent(this, logined ? FocusBabyActivity.class : LoginActivity.class));
                // Finishing after the start means Back from the opened screen skips this one.
                finish();
                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
