/*
 * A ProgressBar that makes itself indeterminate when built from layout, so it only spins and never
 * shows a value.
 */
package com.norvatro.smartcampus.video.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 视频载入动画
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
