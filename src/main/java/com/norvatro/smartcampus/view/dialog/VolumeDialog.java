/*
 * A dialog with a caller-chosen theme, built from dialog_volume, whose single image the caller
 * swaps through updateVolume.
 */
package com.norvatro.smartcampus.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.norvatro.smartcampus.R;

/**
 * 按住说话时的音量对话框，updateVolume 换成对应音量的图片。
 */
public class VolumeDialog extends Dialog {
    private ImageView volumeImg;

    public VolumeDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_volume);
        volumeImg = findViewById(R.id.volume_img);
    }

    /**
     * Takes a drawable resource id chosen by the caller; this class does no mapping from a volume
     * level to an image.
     */
    public void updateVolume(int resId) {
        volumeImg.setImageResource(resId);
    }
}
