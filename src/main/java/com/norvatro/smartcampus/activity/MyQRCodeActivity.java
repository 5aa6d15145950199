/*
 * Shows the parent's name and avatar together with a personal QR code that encodes the stored
 * parent id and is passed the avatar bitmap as its logo. The code can only be sized after layout
 * has given the ImageView a width. A one-shot global layout listener therefore makes the view
 * square, loads the avatar bitmap through PictureLoader and starts CreateQRCodeTask. The task
 * encodes off the main thread and sets the image when it finishes.
 */
package com.norvatro.smartcampus.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;

import java.lang.ref.WeakReference;

public class MyQRCodeActivity extends TitleActivity {
    private ImageView avatarImg;
    private TextView  nameText;
    private TextView  relativeStudentText;
    private ImageView qrcodeImg;

    private void initView() {
        setTitle(getResources().getString(R.string.my_qrcode));

        avatarImg = findViewById(R.id.avatar_img);
        nameText = findViewById(R.id.name_text);
        nameText.setText(PreferenceUtil.getParentName());
        relativeStudentText = findViewById(R.id.relative_student_text);
        // Appends a fixed suffix to the stored student name, labelling the parent as that
        // student's relative.
        relativeStudentText.setText(PreferenceUtil.getStudentName() + "的亲属");

        qrcodeImg = findViewById(R.id.qrcode_img);

        PictureLoader.simpleLoad(this, PreferenceUtil.getParentAvatar(), avatarImg);
    }

    private void setListener() {
        qrcodeImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs once; setting new layout params
                // below triggers another layout pass, which would otherwise re-enter this method.
                qrcodeImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                LogUtil.i("qrcodeImg.getWidth(): " + qrcodeImg.getWidth());

                // Uses the measured width for both dimensions, so a view measured 600 px wide
                // becomes 600 x 600; the params type assumes a LinearLayout parent.
                LinearLayout.LayoutParams qrcodePhotoLayoutParams = new LinearLayout.LayoutParams
                        (qrcodeImg.getWidth(), qrcodeImg.getWidth());
                qrcodeImg.setLayoutParams(qrcodePhotoLayoutParams);

                PictureLoader.getBitmap(MyQRCodeActivity.this, PreferenceUtil.getParentAvatar(), R.drawable.img_index_normal_place_holder, new PictureLoader.OnBitmapReady() {
                    @Override
                    public void onReady(Bitmap bitmap) {
                        // The varargs are in a fixed order: index 0 is the width, autoboxed to
                        // Integer, and index 1 is the avatar bitmap; doInBackground casts them
                        // back in that same order.
                        new CreateQRCodeTask(MyQRCodeActivity.this).execute(qrcodeImg.getWidth(), bitmap);
                    }
                });
            }
        });
    }


    /**
     * Static, so it holds no implicit reference to the activity; the WeakReference lets the
     * activity be collected while encoding is still running.
     */
    private static class CreateQRCodeTask extends AsyncTask<Object, Void, Bitmap> {
        private WeakReference<MyQRCodeActivity> activityReference;

        CreateQRCodeTask(MyQRCodeActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected Bitmap doInBackground(Object... params) {
            // The payload is a fixed prefix plus the stored parent id, and it is drawn black on
            // white at the view's width in pixels.
            return QRCodeEncoder
                    .syncEncodeQRCode("gzgykj_" + PreferenceUtil.getParentId() + "\\n", (Integer) params[0], Color.BLACK, Color.WHITE, (Bitmap) params[1]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            MyQRCodeActivity activity = activityReference.get();
            // The UI update is skipped when the activity has been collected or is finishing, since
            // its views may no longer be usable.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // The view is looked up again through the activity instead of being held by the task;
            // a null bitmap from the encoder shows an error toast instead.
            if (bitmap != null) {
                ((ImageView) activity.findViewById(R.id.qrcode_img)).setImageBitmap(bitmap);
            } else {
                Toast.makeText(activity, "二维码加载失败", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);

        initView();
        setListener();
    }
}
