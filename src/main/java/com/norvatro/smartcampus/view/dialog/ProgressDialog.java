/*
 * A BaseDialog-styled dialog built from dialog_progress: the constructor sets the message,
 * updateProgress moves the bar and its percent label together, and subclasses reach the title and
 * message views directly through the protected fields.
 */
package com.norvatro.smartcampus.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvatro.smartcampus.R;

/**
 * 进度对话框：一行提示、一条横向进度条和百分比，updateProgress(0-100) 推进。
 */
public class ProgressDialog extends Dialog {
    protected TextView titleText, messageText;
    private TextView progressText;
    private ProgressBar progressBar;

    public ProgressDialog(Context context, String message) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_progress);
        titleText = findViewById(R.id.title_text);
        messageText = findViewById(R.id.message_text);
        progressText = findViewById(R.id.progress_text);
        progressBar = findViewById(R.id.progress_bar);
        messageText.setText(message);
    }

    /**
     * Bar and label come from the same value with no clamping here, so 150 would read 150% while
     * the bar stops at its own max.
     */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }

    /**
     * Package-private, so only code in this package, such as DownloadProgressDialog, calls it; it
     * also makes the title view visible.
     */
    void setTitleText(String title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }
}
