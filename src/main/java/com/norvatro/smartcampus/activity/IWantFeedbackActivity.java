/*
 * Collects a feedback report made of one of six question categories, up to 140 characters of text,
 * up to four pictures and a contact phone number, then sends it to the server. onCreate wires the
 * views, the picture grid adapter and the listeners. The grid opens either a source chooser
 * leading to the image picker (request 18) or a preview of the chosen pictures (request 19), and
 * onActivityResult folds the returned images into selectedImgList and the adapter. On submit, any
 * pictures are compressed asynchronously and uploaded as one multipart request by uploadPic, whose
 * returned paths become full URLs passed with the text to submitData; without pictures submitData
 * is called directly. A successful submission shows a tip dialog that finishes the activity with
 * RESULT_OK.
 */
package com.norvatro.smartcampus.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ImagePickerAdapter;
import com.norvatro.smartcampus.async.CompressPicAsync;
import com.norvatro.smartcampus.base.BaseActivity;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.network.ServiceGenerator;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.norvatro.smartcampus.view.dialog.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IWantFeedbackActivity extends TitleActivity implements View.OnClickListener {

    private TextView question1Text;
    private TextView question2Text;
    private TextView question3Text;
    private TextView question4Text;
    private TextView question5Text;
    private TextView question6Text;
    private EditText contentEdit;
    private TextView limitCharacterAmountText;
    private RecyclerView imageRecyclerView;
    private ImagePickerAdapter imagePickerAdapter;
    private TextView selectedPictureAmountText;
    private EditText contactTelephoneEdit;
    private Button submitBtn;
    /**
     * Images currently attached, kept in step with the adapter: appended after the picker returns,
     * replaced wholesale after a preview returns. Its size sets how many more the picker may
     * choose (4 minus size), and its paths are what submit compresses.
     */
    private List<ImageItem> selectedImgList;

    /**
     * Category sent as feedbackType, 1 to 6 matching question1Text to question6Text; it starts at
     * 1 because initView marks question1Text as selected.
     */
    private int questionType = 1;
    /**
     * Held in fields rather than locals so the compression callback, which runs later, can pass
     * the values read at click time on to uploadPic.
     */
    private String content, telephone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_want_feedback);

        // The adapter and selectedImgList must exist and the views must be found before
        // setListener runs, because it attaches listeners to all of them.
        initModel();
        initView();
        initCtrl();
        setListener();

        // The adapter is attached to the grid only after setListener has given it its click
        // listener.
        imageRecyclerView.setAdapter(imagePickerAdapter);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.i_want_feedback));
        question1Text = findViewById(R.id.question1_text);
        question2Text = findViewById(R.id.question2_text);
        question3Text = findViewById(R.id.question3_text);
        question4Text = findViewById(R.id.question4_text);
        question5Text = findViewById(R.id.question5_text);
        question6Text = findViewById(R.id.question6_text);
        question1Text.setSelected(true);

        contentEdit = findViewById(R.id.content_edit);
        limitCharacterAmountText = findViewById(R.id.limit_character_amount_text);
        imageRecyclerView = findViewById(R.id.image_recycler_view);
        // Four columns, the same number as the four-picture cap used for the picker limit and the
        // adapter calls.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        selectedPictureAmountText = findViewById(R.id.selected_picture_amount_text);
        contactTelephoneEdit = findViewById(R.id.contact_telephone_edit);
        submitBtn = findViewById(R.id.submit_btn);
    }

    private void initCtrl() {
        imagePickerAdapter = new ImagePickerAdapter(this);
    }

    private void initModel() {
        selectedImgList = new ArrayList<>();
    }

    private void setListener() {
        question1Text.setOnClickListener(this);
        question2Text.setOnClickListener(this);
        question3Text.setOnClickListener(this);
        question4Text.setOnClickListener(this);
        question5Text.setOnClickListener(this);
        question6Text.setOnClickListener(this);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured on the trimmed text, so leading and trailing spaces do not
                // count toward the 140 limit.
                String content = s.toString().trim();
                if (content.length() > 140) {
                    ToastUtil.shortToast(IWantFeedbackActivity.this, "已超过140个字符的长度限制");
                    // Calling setText with the cut text fires this watcher again; that pass has
                    // length 140, takes the else branch and computes 140 - 140 = 0. Example: 145
                    // trimmed characters show the toast, are cut to 140, and the counter reads 0.
                    String cutContent = content.substring(0, 140);
                    contentEdit.setText(cutContent);
                    limitCharacterAmountText.setText("0");
                } else {
                    // Remaining allowance, e.g. 100 characters typed leaves 40.
                    limitCharacterAmountText.setText(String.valueOf(140 - content.length()));
                }
            }
        });

        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any position other than -1 opens the preview with the adapter's full list and
                // the tapped index; its result comes back under request code 19. Position -1 opens
                // the picture source chooser instead.
                if (position != -1) {   //打开预览
                    Intent intentPreview = new Intent(IWantFeedbackActivity.this, ImagePreviewDelActivity.class);
                    LogUtil.i("getData(): " + imagePickerAdapter.getData().size());
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getData());
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    startActivityForResult(intentPreview, 19);
                } else {
                    // Builds the chooser rows in display order: a title (type 0), take photo (1),
                    // choose from album (2) and cancel (3). The click handler below branches on
                    // row position, so this order must match it.
                    List<ActionSheetBean> beanList = new ArrayList<>();
                    ActionSheetBean actionSheetBean = new ActionSheetBean();
                    actionSheetBean.setType(0);
                    actionSheetBean.setContent(getResources().getString(R.string.please_choose_pic_source));
                    beanList.add(actionSheetBean);
                    actionSheetBean = new ActionSheetBean();
                    actionSheetBean.setType(1);
                    actionSheetBean.setContent(getResources().getString(R.string.take_photo));
                    beanList.add(actionSheetBean);
                    actionSheetBean = new ActionSheetBean();
                    actionSheetBean.setType(2);
                    actionSheetBean.setContent(getResources().getString(R.string.choose_from_album));
                    beanList.add(actionSheetBean);
                    actionSheetBean = new ActionSheetBean();
                    actionSheetBean.setType(3);
                    actionSheetBean.setContent(getResources().getString(R.string.cancel));
                    beanList.add(actionSheetBean);

                    final ActionSheetDialog actionSheetDialog = (ActionSheetDialog) DialogUtil.buildActionSheetDialog(
                            IWantFeedbackActivity.this, beanList);
                    actionSheetDialog.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Position 1 is the take-photo row: the camera permission is requested
                            // first, and the picker is launched in capture mode ("TAKE") only once
                            // it is granted. Position 2 opens the album picker directly. The title
                            // and cancel rows only dismiss the dialog.
                            if (position == 1) {
                                checkPermission(Manifest.permission.CAMERA, 2, new BaseActivity.OnPermissionGrantedListener() {
                                    @Override
                                    public void onGranted(boolean allPermissionGranted) {
                                        // The picker limit is whatever remains of the four-picture
                                        // cap, e.g. two already chosen allows two more.
                                        ImagePicker.getInstance().setSelectLimit(4 - selectedImgList.size());
                                        Intent intent = new Intent(IWantFeedbackActivity.this, ImageGridActivity.class);
                                        intent.putExtra("TAKE", true);
                                        startActivityForResult(intent, 18);
                                    }
                                });
                            } else if (position == 2) {
                                ImagePicker.getInstance().setSelectLimit(4 - selectedImgList.size());
                                Intent intent = new Intent(IWantFeedbackActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, 18);
                            }
                            actionSheetDialog.dismiss();
                        }
                    });
                    actionSheetDialog.show();
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content = contentEdit.getText().toString().trim();
                List<String> pathList = new ArrayList<>();
                for (ImageItem imageItem : selectedImgList) {
                    pathList.add(imageItem.path);
                }
                telephone = contactTelephoneEdit.getText().toString().trim();
                // Submit needs text or at least one picture; a phone number alone is not enough.
                // Without pictures the upload step is skipped and an empty URL list is sent.
                if (content.isEmpty() && pathList.size() == 0) {
                    ToastUtil.shortToast(IWantFeedbackActivity.this, "内容跟图片不能同时为空");
                } else if (pathList.size() == 0) {
                    submitData(questionType, content, new ArrayList<String>(), telephone);
                } else {
                    // Compression runs asynchronously, and when it finishes the compressed file
                    // paths, not the originals, go to uploadPic. questionType is read inside the
                    // callback, so a category changed while compression runs is the one that gets
                    // sent.
                    CompressPicAsync compressPicAsync = new CompressPicAsync(IWantFeedbackActivity.this);
                    compressPicAsync.setOnCompressListener(new CompressPicAsync.OnCompressListener() {
                        @Override
                        public void finish(List<String> picResultList) {
                            uploadPic(picResultList, questionType, content, telephone);
                        }
                    });
                    compressPicAsync.execute(pathList);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 with request 18 carries newly picked images, which are appended; 1005
        // with request 19 carries the full list left after previewing, which replaces the current
        // one. In both cases the count label and the adapter are refreshed from the same data.
        if (resultCode == 1004) {   //添加图片返回
            if (data != null && requestCode == 18) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selectedImgList.addAll(images);
                    selectedPictureAmountText.setText(String.valueOf(selectedImgList.size()));
                    // The adapter receives only the new images, while selectedImgList now holds
                    // the old ones plus the new ones.
                    imagePickerAdapter.addData(images, 4);
                }
            }
        } else if (resultCode == 1005) {   //预览图片返回
            if (data != null && requestCode == 19) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Cleared before refilling because the preview returns the complete remaining
                    // list, so images deleted there also disappear here.
                    selectedImgList.clear();
                    selectedImgList.addAll(images);
                    selectedPictureAmountText.setText(String.valueOf(selectedImgList.size()));
                    imagePickerAdapter.setData(images, 4);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each branch highlights the tapped category and records its number, 1 through 6, for
            // submission.
            case R.id.question1_text:
                setPointQuestionSelect(R.id.question1_text);
                questionType = 1;
                break;
            case R.id.question2_text:
                setPointQuestionSelect(R.id.question2_text);
                questionType = 2;
                break;
            case R.id.question3_text:
                setPointQuestionSelect(R.id.question3_text);
                questionType = 3;
                break;
            case R.id.question4_text:
                setPointQuestionSelect(R.id.question4_text);
                questionType = 4;
                break;
            case R.id.question5_text:
                setPointQuestionSelect(R.id.question5_text);
                questionType = 5;
                break;
            case R.id.question6_text:
                setPointQuestionSelect(R.id.question6_text);
                questionType = 6;
                break;
            default:
                break;
        }
    }

    /**
     * Sets the selected state on the view matching resId and clears the other five, so one
     * category looks active; an unknown id changes nothing.
     */
    private void setPointQuestionSelect(int resId) {
        switch (resId) {
            case R.id.question1_text:
                question1Text.setSelected(true);
                question2Text.setSelected(false);
                question3Text.setSelected(false);
                question4Text.setSelected(false);
                question5Text.setSelected(false);
                question6Text.setSelected(false);
                break;
            case R.id.question2_text:
                question1Text.setSelected(false);
                question2Text.setSelected(true);
                question3Text.setSelected(false);
                question4Text.setSelected(false);
                question5Text.setSelected(false);
                question6Text.setSelected(false);
                break;
            case R.id.question3_text:
                question1Text.setSelected(false);
                question2Text.setSelected(false);
                question3Text.setSelected(true);
                question4Text.setSelected(false);
                question5Text.setSelected(false);
                question6Text.setSelected(false);
                break;
            case R.id.question4_text:
                question1Text.setSelected(false);
                question2Text.setSelected(false);
                question3Text.setSelected(false);
                question4Text.setSelected(true);
                question5Text.setSelected(false);
                question6Text.setSelected(false);
                break;
            case R.id.question5_text:
                question1Text.setSelected(false);
                question2Text.setSelected(false);
                question3Text.setSelected(false);
                question4Text.setSelected(false);
                question5Text.setSelected(true);
                question6Text.setSelected(false);
                break;
            case R.id.question6_text:
                question1Text.setSelected(false);
                question2Text.setSelected(false);
                question3Text.setSelected(false);
                question4Text.setSelected(false);
                question5Text.setSelected(false);
                question6Text.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the feedback through ApiMethods.submitFeedbackData with a ProgressObserver bound to
     * this activity. pictureUrlList holds the full URLs of uploaded pictures, or is empty. Only a
     * successful result is handled here: it shows a tip dialog whose button sets RESULT_OK and
     * finishes the activity.
     */
    private void submitData(int feedbackType, String content, List<String> pictureUrlList, String telephone) {
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult.isRequestSuccess()) {
                    DialogUtil.showTipDialog(
                            IWantFeedbackActivity.this,
                            "意见反馈提交成功",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                    );
                }
            }
        };
        ProgressObserver<BaseResult> progressObserver = new ProgressObserver<>(
                this,
                observerOnNextListener
        );
        ApiMethods.submitFeedbackData(
                progressObserver,
                feedbackType,
                content,
                pictureUrlList,
                telephone
        );
    }

    /**
     * picUrlList holds local file paths produced by compression. Each file becomes a form part
     * named "file" with type image/jpg inside a single multipart request to ApiMethods.uploadFile.
     * On success the server's returned paths are made absolute and passed to submitData, so the
     * feedback is submitted only after the upload succeeds.
     */
    private void uploadPic(List<String> picUrlList, final int feedbackType, final String content, final String telephone) {
        List<File> file = new ArrayList<>();
        for (String url : picUrlList) {
            file.add(new File(url));
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型
        builder.setType(MultipartBody.FORM);

        //追加文件
        for (File fi : file) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), fi);
            builder.addFormDataPart("file", fi.getName(), requestBody);
        }

        //产生最终的请求体
        MultipartBody multipartBody = builder.build();
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                LogUtil.i("result: " + baseResult.toString());
                if (baseResult.isRequestSuccess()) {
                    List<String> fileUrlList = new ArrayList<>();
                    for (String url : ((UploadManyFileResult) baseResult.getData()).getFileUrlList()) {
                        // Each returned path is appended to the server domain under /campus-tool/,
                        // e.g. a returned img/a.jpg becomes the domain followed by
                        // /campus-tool/img/a.jpg.
                        fileUrlList.add(ServiceGenerator.getDomain() + "/campus-tool/" + url);
                    }
                    submitData(feedbackType, content, fileUrlList, telephone);
                }
            }
        };
        ProgressObserver<BaseResult<UploadManyFileResult>> progressObserver = new ProgressObserver<>(
                this,
                observerOnNextListener
        );
        ApiMethods.uploadFile(
                progressObserver,
                multipartBody
        );
    }
}
