/*
 * Shows the signed-in user's profile, filling the avatar, username, nickname and sex labels from
 * stored preferences on every resume. The right-hand header opens MyInformationEditActivity.
 * Returning from that screen fires onResume again, so stored changes appear without reloading this
 * one. The left-hand header closes the screen.
 */
package com.ralberia.app.module.personalCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.squareup.picasso.Picasso;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人信息详情
 *
 */
public class MyInfoDetailActivity extends BaseActivity {

    private static String TAG = "MyInfoDetailActivity";

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.tv_right)
    TextView tvRight;

    @InjectView(R.id.center_myinfor_header)
    CircleImageView centerMyinforHeader;

    @InjectView(R.id.center_username)
    TextView centerUsername;

    @InjectView(R.id.center_sex)
    TextView centerSex;

    @InjectView(R.id.center_nick_name)
    TextView centerNickName;

    @InjectView(R.id.ll_right)
    LinearLayout llRight;

    private String head;

    private String username;

    private String sex;

    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_detail);
        ButterKnife.inject(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reading the values in onResume rather than onCreate refreshes the labels each time the
        // screen comes back into view.
        initValues();
    }

    @Override
    public void initValues() {
        head = SharedPreferenceService.getInstance().get("headpic", "");
        username = SharedPreferenceService.getInstance().get("username", "");
        sex = SharedPreferenceService.getInstance().get("sex", "");
        nickname = SharedPreferenceService.getInstance().get("nickname", "");

        tvTitle.setText(getResources().getString(R.string.center_my_information));
        tvRight.setText(getResources().getString(R.string.center_change_information));
        llRight.setVisibility(View.VISIBLE);

        // An empty stored URL skips loading, so the avatar keeps whatever the layout shows.
        if (!"".equals(head)) {
            try {
                // Picasso shows default_head while the remote image loads; if the load call itself
                // throws, the catch block shows the same drawable instead.
                Picasso.with(this)
                        .load(head)
                        .placeholder(R.drawable.default_head)
                        .into(centerMyinforHeader);
            } catch (Exception e) {
                Picasso.with(this).load(R.drawable.default_head).into(centerMyinforHeader);
            }
        }

        centerNickName.setText(nickname);
        // The sex codes map "0" to unknown, "1" to male and "2" to female. Any other value,
        // including an empty one, leaves the label's earlier text unchanged.
        if ("0".equals(sex)) {
            centerSex.setText(getResources().getString(R.string.center_my_information_sex_unknowen));
        }
        if ("1".equals(sex)) {
            centerSex.setText(getResources().getString(R.string.center_my_information_sex_male));
        }
        if ("2".equals(sex)) {
            centerSex.setText(getResources().getString(R.string.center_my_information_sex_female));
        }
        centerUsername.setText(username);


    }

    @OnClick({R.id.ll_left,
            R.id.ll_right})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_left:
                finish();
                break;

            case R.id.ll_right:
                // Only opens the edit screen; this activity stays on the stack, so going back
                // lands here and onResume runs again.
                startActivity(new Intent(this, MyInformationEditActivity.class));
                break;


        }
    }
}
