/*
 * Shows the details of one relative account passed in by the launching screen. init must run
 * before initView: init reads the ListBean from the serializable extra "RelativeData", and
 * initView dereferences it without a null check to fill the avatar, name, account and phone.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.RelativeAccountResult;
import com.norvatro.smartcampus.glide.PictureLoader;

/**
 * 亲友账号详情
 */
public class RelativeInfoActivity extends TitleActivity {

    private ImageView avatarImg;
    private TextView usernameText;
    private TextView userTypeText;
    private TextView phoneText;
    private TextView accountText;


    private RelativeAccountResult.ListBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relative_info);
        init();
        initView();
    }

    private void init() {
        data = (RelativeAccountResult.ListBean) getIntent().getSerializableExtra("RelativeData");
    }

    private void initView() {
        setTitle(getResources().getString(R.string.account_info));
        avatarImg = findViewById(R.id.avatar_img);
        usernameText = findViewById(R.id.username_text);
        userTypeText = findViewById(R.id.user_type_text);
        phoneText = findViewById(R.id.phone_text);
        accountText = findViewById(R.id.account_text);

        // The avatar value from data goes straight to PictureLoader.circleLoad.
        PictureLoader.circleLoad(RelativeInfoActivity.this, data.getParentAvatar(), avatarImg);
        usernameText.setText(data.getParentName());
        accountText.setText(data.getParentAccount());
        // The type label is the same parent-account string for every entry and is not read from
        // data.
        userTypeText.setText(getResources().getString(R.string.parent_account));
        phoneText.setText(data.getParentPhone());
    }

}
