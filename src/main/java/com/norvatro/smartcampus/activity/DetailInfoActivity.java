/*
 * Shows another chat user's profile. The username, app key and display name come from the
 * launching Intent, and a JMessage user-info lookup then fills in the avatar, username and user
 * type. init() must run before initView() because the lookup uses the fields that init() reads.
 * The views are filled only when the lookup returns code 0; on any other code they keep the
 * layout's defaults.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

public class DetailInfoActivity extends TitleActivity {
    private String jimusername;
    private String jimUserAppkey;
    private String jimDisplayName;

    private ImageView avatarImg;
    private TextView nicknameText;
    private TextView usernameText;
    private TextView userTypeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_info);
        init();
        initView();
    }

    /**
     * Any extra that is absent from the Intent leaves its field null.
     */
    private void init(){
        Intent intent = getIntent();
        jimusername = intent.getStringExtra("JIMUsername");
        jimUserAppkey = intent.getStringExtra("JIMUserAppkey");
        jimDisplayName = intent.getStringExtra("JIMUserDisplayName");
    }

    private void initView(){
        setTitle(getResources().getString(R.string.detail_info));
        avatarImg = findViewById(R.id.avatar_img);
        nicknameText = findViewById(R.id.nickname_text);
        usernameText = findViewById(R.id.username_text);
        userTypeText = findViewById(R.id.user_type_text);
        JMessageClient.getUserInfo(jimusername, jimUserAppkey, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                LogUtil.i("gotResult: " + i);
                if (i == 0){
                    // If there is no avatar file or its path is empty, the placeholder drawable is
                    // shown instead of a circular load of the file.
                    if (userInfo.getAvatarFile() != null && !userInfo.getAvatarFile().getAbsolutePath().isEmpty()){
                        PictureLoader.circleLoad(DetailInfoActivity.this, userInfo.getAvatarFile().getAbsolutePath(), avatarImg);
                    }else {
                        avatarImg.setImageResource(R.drawable.img_avatar_place_holder);
                    }
                    // The nickname comes from the Intent extra, not from the looked-up user info.
                    nicknameText.setText(jimDisplayName);
                    usernameText.setText(userInfo.getUserName());
                    // The user type is read from the character seven places from the end of the
                    // username. For "ab1p123456" that character is 'p', so the type shown is
                    // parent. A name shorter than seven characters, or one with any other letter
                    // in that place, leaves the type text unchanged.
                    if (jimusername.length() >= 7 && jimusername.charAt(jimusername.length() - 7) == 'p'){
                        userTypeText.setText(getResources().getString(R.string.parent));
                    }else if (jimusername.length() >= 7 && jimusername.charAt(jimusername.length() - 7) == 's'){
                        userTypeText.setText(getResources().getString(R.string.student));
                    }else if (jimusername.length() >= 7 && jimusername.charAt(jimusername.length() - 7) == 't'){
                        userTypeText.setText(getResources().getString(R.string.teacher));
                    }
                }
            }
        });
    }
}
