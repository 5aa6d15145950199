/*
 * Shows what a scanned uniform code points to and lets the signed-in student bind that uniform to
 * themself. The code URL comes from an intent extra, and its id parameter keys both the lookup
 * request and the bind request. The lookup result decides whether the bind button or the bound
 * student's card is visible. Binding is confirmed in a dialog, and a successful bind reruns the
 * lookup so the card replaces the button. The phone number kept from a bound lookup feeds the
 * one-key dial button.
 */
package com.norvatro.smartcampus.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.UniformQRCodeResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;

public class UniformQRCodeScanResultActivity extends TitleActivity {

    /**
     * Full URL from the scan; only its id query parameter is used afterwards.
     */
    private String requestUrl;
    private String qrCodeId;
    /**
     * Set only when a lookup reports the uniform as bound; the dial button builds its tel: URI
     * from it.
     */
    private String phone;

    private ImageView uniformPicImg;
    private TextView uniformNameText;
    private TextView uniformDetailInfoText;
    private Button bindBtn;
    private LinearLayout afterBindLayout;
    private Button oneKeyDialBtn;
    private ImageView studentAvatarImg;
    private TextView nameText;
    private TextView classText;
    private TextView studentNumberText;
    private TextView schoolText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uniform_qrcode_scan_result);
        init();
        initModel();
        initView();
        setListener();
    }

    /**
     * 获取校服二维码地址，并解析出二维码id
     */
    private void init() {
        requestUrl = getIntent().getStringExtra("UniformRequestUrl");
        // The id parameter of the code's URL, e.g. "...?school=1&id=abc&flag=gykj" gives "abc".
        qrCodeId = Uri.parse(requestUrl).getQueryParameter("id");
    }

    private void initModel() {
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.uniform_qrcode));

        uniformPicImg = findViewById(R.id.uniform_pic_img);
        uniformNameText = findViewById(R.id.uniform_name_text);
        uniformDetailInfoText = findViewById(R.id.uniform_detail_info_text);
        bindBtn = findViewById(R.id.bind_btn);
        afterBindLayout = findViewById(R.id.after_bind_layout);
        oneKeyDialBtn = findViewById(R.id.one_key_dial_btn);
        studentAvatarImg = findViewById(R.id.student_avatar_img);
        nameText = findViewById(R.id.name_text);
        classText = findViewById(R.id.class_text);
        studentNumberText = findViewById(R.id.student_number_text);
        schoolText = findViewById(R.id.school_text);
    }

    private void loadData() {
        ObserverOnNextListener<BaseResult<UniformQRCodeResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<UniformQRCodeResult>>() {
            @Override
            public void onNext(BaseResult<UniformQRCodeResult> result) {
                PictureLoader.circleLoad(UniformQRCodeScanResultActivity.this, result.getData().getClothes().getPic(), uniformPicImg);
                uniformNameText.setText(result.getData().getClothes().getClothesName());
                // The detail line joins name, color and size, e.g. name Shirt, color Blue and size
                // 160 give Shirt(Blue+160码).
                uniformDetailInfoText.setText(result.getData().getClothes().getClothesName() +
                        "(" + result.getData().getClothes().getClothesColor() + "+" + result.getData().getClothes().getClothesSize() + "码)");
                // Binding type 0 shows only the bind button; every other value counts as bound,
                // hides the button and fills the student card from the student object of the same
                // response.
                if (result.getData().getBindingType() == 0) { // 未绑定
                    bindBtn.setVisibility(View.VISIBLE);
                    afterBindLayout.setVisibility(View.GONE);
                } else {
                    // Stored for the dial button, which reads the field at click time rather than
                    // when the card is filled.
                    phone = result.getData().getStudent().getPhone();
                    bindBtn.setVisibility(View.GONE);
                    afterBindLayout.setVisibility(View.VISIBLE);

                    PictureLoader.circleLoad(UniformQRCodeScanResultActivity.this, result.getData().getStudent().getPic(), studentAvatarImg);
                    nameText.setText(result.getData().getStudent().getStudentName());
                    classText.setText(result.getData().getStudent().getClassName());
                    studentNumberText.setText(result.getData().getStudent().getStudentNo());
                    schoolText.setText(result.getData().getStudent().getSchoolName());
                }
            }
        };
        // The observer is built with this activity and delivers the parsed lookup result to the
        // onNext above.
        ProgressObserver<BaseResult<UniformQRCodeResult>> progressObserver = new ProgressObserver(this, observerOnNextListener);
        ApiMethods.getUniformQRCodeBindData(progressObserver, qrCodeId);
    }

    private void bindUniform() {
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                // A failed bind leaves the screen unchanged; only success reloads, and the reload
                // is what swaps the bind button for the student card.
                if (result.isRequestSuccess()) {
                    loadData();
                }
            }
        };
        ProgressObserver<BaseResult> progressObserver = new ProgressObserver(this, observerOnNextListener);
        // Binds to the student id stored in preferences, keyed by the same qrCodeId as the lookup.
        ApiMethods.bindUniformQRCodeData(progressObserver, qrCodeId, PreferenceUtil.getStudentId());
    }

    private void setListener() {
        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind request is sent only from the dialog's confirm action; closing the
                // dialog any other way sends nothing.
                DialogUtil.showSingleActionDialog(UniformQRCodeScanResultActivity.this, "",
                        "请确认是否绑定？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bindUniform();
                            }
                        });
            }
        });
        oneKeyDialBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call without a dialer confirmation, so CALL_PHONE is asked
                // for first. Request code is 4.
                checkPermission(Manifest.permission.CALL_PHONE, 4, new OnPermissionGrantedListener() {
                    @Override
                    public void onGranted(boolean granted) {
                        // Dials the phone from the most recent lookup that reported the uniform as
                        // bound.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
