package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.common.Intents;

/**
 * 消息中心：各类消息及其未读数，点击进入对应列表
 */
public class MessageCenterActivity extends TitleActivity implements View.OnClickListener {
    private TextView teacherNoticeUnreadText, schoolNoticeUnreadText, systemMsgUnreadText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        setTitle(getResources().getString(R.string.message_center));
        teacherNoticeUnreadText = findViewById(R.id.teacher_notice_unread_text);
        schoolNoticeUnreadText = findViewById(R.id.school_notice_unread_text);
        systemMsgUnreadText = findViewById(R.id.system_msg_unread_text);
        findViewById(R.id.teacher_notice_layout).setOnClickListener(this);
        findViewById(R.id.school_notice_layout).setOnClickListener(this);
        findViewById(R.id.system_msg_layout).setOnClickListener(this);
        findViewById(R.id.school_message_layout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从列表返回时未读数可能已减少
        IntelliApplication.updateUnreadMsgView(teacherNoticeUnreadText, IntelliApplication.teacherNoticeUnreadAmount);
        IntelliApplication.updateUnreadMsgView(schoolNoticeUnreadText, IntelliApplication.schoolNoticeUnreadAmount);
        IntelliApplication.updateUnreadMsgView(systemMsgUnreadText, IntelliApplication.systemMsgUnreadAmount);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.teacher_notice_layout) {
            Intents.launchTeacherNotice(this);
        } else if (id == R.id.school_notice_layout) {
            Intents.launchSchoolNotice(this);
        } else if (id == R.id.system_msg_layout) {
            Intents.launchSystemMsg(this);
        } else if (id == R.id.school_message_layout) {
            Intents.launchSchoolMessage(this);
        }
    }
}
