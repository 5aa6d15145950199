package com.norvatro.smartcampus.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvatro.smartcampus.R;

/**
 * 带标题栏的页面：返回按钮、标题、右侧文字或图片按钮。setContentView 的内容放在标题栏下面。
 */
public class TitleActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView forwardText;
    private ImageView forwardImg;
    private FrameLayout contentLayout;

    private OnForwardBtnClickListener onForwardBtnClickListener;
    private OnBackwardBtnClickListener onBackwardBtnClickListener;

    public interface OnForwardBtnClickListener {
        void onClick(View v);
    }

    public interface OnBackwardBtnClickListener {
        void onClick(View v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_title);
        titleLayout = findViewById(R.id.title_bar_layout);
        titleText = findViewById(R.id.title_bar_title_text);
        forwardText = findViewById(R.id.title_bar_forward_text);
        forwardImg = findViewById(R.id.title_bar_forward_img);
        contentLayout = findViewById(R.id.title_bar_content_layout);

        // The back button finishes the page unless a subclass set its own listener.
        findViewById(R.id.title_bar_back_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackwardBtnClickListener != null) {
                    onBackwardBtnClickListener.onClick(v);
                } else {
                    finish();
                }
            }
        });
        View.OnClickListener forwardListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onForwardBtnClickListener != null) {
                    onForwardBtnClickListener.onClick(v);
                }
            }
        };
        forwardText.setOnClickListener(forwardListener);
        forwardImg.setOnClickListener(forwardListener);
    }

    @Override
    public void setContentView(int layoutResID) {
        contentLayout.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    public void setTitle(String title) {
        super.setTitle(title);
        titleText.setText(title);
    }

    public void showForwardBtn(String text) {
        forwardImg.setVisibility(View.GONE);
        forwardText.setText(text);
        forwardText.setVisibility(View.VISIBLE);
    }

    public void showForwardImg(int drawableRes) {
        forwardText.setVisibility(View.GONE);
        forwardImg.setImageResource(drawableRes);
        forwardImg.setVisibility(View.VISIBLE);
    }

    public void dismissForwardBtn() {
        forwardText.setVisibility(View.GONE);
        forwardImg.setVisibility(View.GONE);
    }

    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    public void setOnForwardBtnClickListener(OnForwardBtnClickListener onForwardBtnClickListener) {
        this.onForwardBtnClickListener = onForwardBtnClickListener;
    }

    public void setOnBackwardBtnClickListener(OnBackwardBtnClickListener onBackwardBtnClickListener) {
        this.onBackwardBtnClickListener = onBackwardBtnClickListener;
    }
}
