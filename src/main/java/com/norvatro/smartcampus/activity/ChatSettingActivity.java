/*
 * Shows the logged-in messaging user's avatar and nickname and lets them toggle global
 * do-not-disturb through JMessageClient. The switch is first set from the current server state,
 * and each tap sends the new state, putting the switch back and showing a toast if the call fails.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.IntegerCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

/**
 * 功能描述：聊天设置Activity
 */
public class ChatSettingActivity extends TitleActivity {
    /* 布局 */
    private ImageView avatarImg;
    private TextView nicknameText;
    private Switch noDisturbSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);
        // loadData is started before initView assigns avatarImg and nicknameText; its callback
        // uses both, so they must be set by the time it runs.
        initModel();
        initView();
        setListener();
    }

    /**
     * 功能描述：初始化数据层
     */
    private void initModel() {
        loadData();
    }

    /**
     * 功能描述：初始化视图层
     */
    private void initView() {
        setTitle(getResources().getString(R.string.setting));
        avatarImg = findViewById(R.id.avatar_img);
        nicknameText = findViewById(R.id.nickname_text);
        noDisturbSwitch = findViewById(R.id.no_disturb_switch);
        // Reads the global do-not-disturb state. A code i of 0 means success, and then state 1
        // checks the switch and state 0 unchecks it. Any other code or state leaves the switch as
        // the layout defines it.
        JMessageClient.getNoDisturbGlobal(new IntegerCallback() {
            @Override
            public void gotResult(int i, String s, Integer state) {
                LogUtil.i("responseCode: " + i + ", state: " + state);
                if (i == 0) {
                    if (state == 0) {
                        //消息免打扰关闭
                        noDisturbSwitch.setChecked(false);
                    } else if (state == 1) {
                        //消息免打扰打开
                        noDisturbSwitch.setChecked(true);
                    } else {
                        //其他情况
                        return;
                    }
                }
            }
        });
    }

    /**
     * 功能描述：加载数据
     */
    private void loadData() {
        // Looks up the user whose messaging username is stored in preferences. A nonzero code or a
        // null user leaves the avatar and nickname as laid out.
        JMessageClient.getUserInfo(PreferenceUtil.getJIMUsername(), "",
                new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int i, String s, UserInfo userInfo) {
                        if (i != 0 || userInfo == null) return;
                        PictureLoader.simpleLoad(ChatSettingActivity.this, userInfo.getAvatar(), avatarImg);
                        nicknameText.setText(userInfo.getNickname());
                    }
                });
    }

    /**
     * 功能描述：设置监听器
     */
    private void setListener() {
        // By the time onClick runs, the switch has already toggled, so isChecked gives the
        // requested state. Checked sends flag 1 to turn it on, and unchecked sends 0 to turn it
        // off.
        noDisturbSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flag;
                BasicCallback callback;
                if (noDisturbSwitch.isChecked()) {
                    flag = 1;
                    // On a nonzero result the switch is put back to unchecked and a failure toast
                    // is shown. The callback in the other branch does the reverse.
                    callback = new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i != 0) {
                                noDisturbSwitch.setChecked(false);
                                ToastUtil.shortToast(ChatSettingActivity.this, "设置失败");
                            }
                        }
                    };
                } else {
                    flag = 0;
                    callback = new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i != 0) {
                                noDisturbSwitch.setChecked(true);
                                ToastUtil.shortToast(ChatSettingActivity.this, "设置失败");
                            }
                        }
                    };
                }
                JMessageClient.setNoDisturbGlobal(flag, callback);
            }
        });
    }
}
