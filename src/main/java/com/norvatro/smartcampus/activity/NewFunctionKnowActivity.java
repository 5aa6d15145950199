/*
 * Introduces a module passed in by the launching screen and offers a dial button in the title bar.
 * init reads the serialized module bean from the NewFunction extra, and initView uses it for the
 * title, icon, name and intro, so init must run first and the extra must be present. The forward
 * button opens a confirmation dialog, and that dialog's action requests the call permission before
 * starting a direct call to a fixed number.
 */
package com.norvatro.smartcampus.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.BaseActivity;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.mvp.model.entity.ResponseParentHomePageBean;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;

public class NewFunctionKnowActivity extends TitleActivity {
    private ResponseParentHomePageBean.OtherApplicationBean data;

    private void init() {
        // The extra is required: when it is missing, data is null and initView fails on its first
        // getter.
        data = (ResponseParentHomePageBean.OtherApplicationBean) getIntent().getSerializableExtra("NewFunction");
    }

    private void initView() {
        setTitle(data.getModuleName());
        // Shows the title bar's forward button with the dial label; setListener attaches its click
        // handler.
        showForwardBtn(getResources().getString(R.string.dial));

        ImageView imageView = findViewById(R.id.function_img);
        TextView textView = findViewById(R.id.function_name_text);
        TextView text1 = findViewById(R.id.function_name_text1);
        TextView text2 = findViewById(R.id.function_introduction_text);

        PictureLoader.simpleLoad(this, data.getModuleIcon(), imageView);
        textView.setText(data.getModuleName());
        text1.setText(data.getModuleName());
        text2.setText(data.getModuleIntro());
    }

    private void setListener() {
        //拨打电话
        setOnForwardBtnClickListener(new TitleActivity.OnForwardBtnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSingleActionDialog(NewFunctionKnowActivity.this, getResources()
                        .getString(R.string.dial), "0000-55501234", getResources().getString(R
                        .string.call), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Request code 4 identifies this request in BaseActivity.checkPermission,
                        // and the call is started from the listener's onGranted callback.
                        checkPermission(Manifest.permission.CALL_PHONE, 4, new
                                BaseActivity.OnPermissionGrantedListener() {
                            @Override
                            public void onGranted(boolean isGranted) {
                                LogUtil.i("action call");

                                // Hyphens are stripped so the tel: URI holds only digits;
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer, which is why CALL_PHONE is requested first.
                                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse
                                        ("tel:" + "0000-55501234"
                                                .replace("-", "")));
                                startActivity(callIntent);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_function_know);

        init();
        initView();
        setListener();
    }
}
