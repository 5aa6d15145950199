/*
 * Shows the logged-in parent's avatar, name and phone from PreferenceUtil, plus a QR code that
 * pairs the parent's phone with a teacher id. The teacher comes from the "TeacherBean"
 * serializable extra of the launching intent. Opening the screen also reports a visit to the
 * server with that teacher's name and id, and the reply is only logged.
 */
package com.norvatro.smartcampus.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.ClassInfoResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.QRCodeUtil;

public class CreateQRCodeActivity extends TitleActivity {
    /**
     * These four views are filled in by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.create_qrcode_avatarImg)
    ImageView avatarImg;
    @BindView(R.id.create_qrcode_parent_name)
    TextView parentName;
    @BindView(R.id.create_qrcode_parent_phone)
    TextView parentPhone;
    @BindView(R.id.create_qrcode_content)
    ImageView qrcodeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_qr_code);
        // Must follow setContentView, because binding looks the annotated ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView(){
        setTitle(getResources().getString(R.string.string_scan_qrcode));
        PictureLoader.circleLoad(this, PreferenceUtil.getParentAvatar(), avatarImg);
        parentName.setText(PreferenceUtil.getParentName());
        parentPhone.setText(PreferenceUtil.getParentPhone());
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo);
        if (getIntent()!=null){
            ClassInfoResult.SubjectTeacherListBean teacherBean = (ClassInfoResult.SubjectTeacherListBean) getIntent().getSerializableExtra("TeacherBean");
            // The id is converted to a string by concatenation with an empty string.
            String content = ""+teacherBean.getTeacherId();
            if (!content.equals("")) {
                // The encoded text is the parent's phone, a plus sign, and the teacher id. For
                // example, phone P and id 42 give "P+42", drawn as a 500 by 500 image with null as
                // the last argument.
                qrcodeContent.setImageBitmap(QRCodeUtil.createQRImage(PreferenceUtil.getParentPhone()+"+"+content, 500, 500,
                        null));
            }
            ObserverOnNextListener<BaseResult<ClassInfoResult>> onNextListener = new ObserverOnNextListener<BaseResult<ClassInfoResult>>() {
                @Override
                public void onNext(BaseResult<ClassInfoResult> result) {
                    Log.e("addVisitByApp","result: " + JSON.toJSONString(result));
                }
            };
            // The visit report passes false as the third ProgressObserver argument and sends the
            // teacher id as a string.
            ApiMethods.addVisitByApp(new ProgressObserver<>(this, onNextListener, false), teacherBean.getTeacherName(), teacherBean.getTeacherId()+"");
        }
    }

    private void setListener(){

    }
}
