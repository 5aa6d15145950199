package com.norvatro.smartcampus.activity;

import android.os.Bundle;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;

/**
 * 关注我们：公众号名称和二维码
 */
public class FocusUsActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_us);
        setTitle(getResources().getString(R.string.focus_us));
    }
}
