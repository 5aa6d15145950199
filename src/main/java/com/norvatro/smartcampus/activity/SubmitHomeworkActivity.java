/*
 * Collects a homework answer made of text, at most one recorded voice clip and up to nine
 * pictures, then submits it. The forward button drives a chain: the voice clip is uploaded first
 * if present, then pictures are compressed and uploaded, then submitData sends the server URLs,
 * and each stage starts only from the previous stage's success callback. The voice fields and
 * selectedImgList are shared state: onActivityResult and the delete dialog write them, and the
 * validation and upload callbacks read them. Playback goes through AudioManager, which reports
 * status codes to playVoiceHandler, and is stopped on back and in onPause.
 */
package com.norvatro.smartcampus.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ImagePickAdapter;
import com.norvatro.smartcampus.async.CompressPicAsync;
import com.norvatro.smartcampus.audio.AudioManager;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.TeacherNoticeDetailResult;
import com.norvatro.smartcampus.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.network.ServiceGenerator;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 提交作业
 */
public class SubmitHomeworkActivity extends TitleActivity {

  /**
   * Server URL of the uploaded clip, set only in uploadVoice's success callback and cleared again
   * when the clip is deleted.
   */
  private String voiceFileUrl = "";
  /**
   * Duration string from the recording screen; it is parsed as an integer for display and passed
   * unchanged to submitData.
   */
  private String voiceDuration = "";
  /**
   * Local recording file; null means there is no clip, which the validation, the back-button check
   * and the upload branch all test.
   */
  private File voiceFile;
  private ImagePickAdapter imagePickAdapter;
  private RecyclerView recyclerView;
  /**
   * Local picture items chosen so far, kept in step with the adapter: appended after picking and
   * replaced after preview deletion.
   */
  private List<ImageItem> selectedImgList;
  private Switch openHomeworkSwitch;

  private ImageView recordVoiceImg;
  private RelativeLayout voiceLayout;
  private TextView durationText;
  private ImageView deleteVoiceImg;
  private ImageView voicePlayImg;
  private EditText contentEdit;
  private TextView alreadyInputContentCharacterAmountText;
  private ImageView addPictureImg;

  /**
   * Read from the launching intent and sent unchanged with the submission; getStringExtra gives
   * null if the extra is absent.
   */
  private String homeworkId;


  private void init() {
    // 获取父界面传过来的参数
    homeworkId = getIntent().getStringExtra("HomeworkId");
  }

  private void initCtrl() {
    imagePickAdapter = new ImagePickAdapter(this);
  }

  private void initModel() {
    selectedImgList = new ArrayList<>();
  }

  private void initView() {
    setTitle(getResources().getString(R.string.submit_homework));
    showForwardBtn(getResources().getString(R.string.submit));
    recordVoiceImg = findViewById(R.id.record_voice_img);
    voiceLayout = findViewById(R.id.voice_layout);
    durationText = findViewById(R.id.duration_text);
    deleteVoiceImg = findViewById(R.id.delete_voice_img);
    voicePlayImg = findViewById(R.id.voice_play_img);
    contentEdit = findViewById(R.id.content_edit);
    alreadyInputContentCharacterAmountText = findViewById(R.id.already_input_content_character_amount_text);
    addPictureImg = findViewById(R.id.add_picture_img);
    recyclerView = findViewById(R.id.recycler_view);
    // Picked picture thumbnails are shown four to a row.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    recyclerView.setHasFixedSize(true);
    openHomeworkSwitch = findViewById(R.id.open_homework_switch);
    // The switch starts checked, so the submission is sent as open unless the user turns it off.
    openHomeworkSwitch.setChecked(true);
  }

  /**
   * Needs imagePickAdapter and all views to exist already, which is why onCreate calls initCtrl
   * and initView first.
   */
  private void setListener() {

    setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
      @Override
      public void onClick(View v) {
        // 1、首先判断是否填写了文本内容，有没有录音文件，有没有添加图片，有一样则提交。
        // 提交的之前，对附件进行上传操作，结果成功后则循环构建出列表结果，然后将所有字段封装后进行提交
        // 先判断录音文件是否为空，再判断图片是否为空
        // 若无附件，则直接进行发布
        // 传递到封装类中的附件路径都是线上路径

        List<String> imgFileLink = new ArrayList<>();
        // These are still local paths; they are compressed and uploaded before anything is
        // submitted.
        for (ImageItem imageItem : selectedImgList) {
          // 因为这里获取到的路径是本地路径，发到服务器用户看不到，需要先上传资源后获取到线上路径再提交
          imgFileLink.add(imageItem.path);
        }

        // 验证规则为：作业内容为空且没有语音，且没有图片
        if (contentEdit.getText().toString().trim().isEmpty() && voiceFile == null && imgFileLink.size() == 0) {
          // Reached only when the text is blank after trimming and there is no voice and no
          // picture, so nothing is sent.
          ToastUtil.shortToast(SubmitHomeworkActivity.this, "请填写消息内容");
        } else if (voiceFile != null) {
          // Voice takes priority; uploadVoice starts picture compression itself when imgFileLink
          // is non-empty, so both attachments go through one chain.
          uploadVoice(voiceFile, imgFileLink);
        } else if (imgFileLink.size() != 0) {
          // 需要在子线程中执行
          CompressPicAsync compressPicAsync = new CompressPicAsync(SubmitHomeworkActivity.this);
          // The compressed paths replace the originals for the upload.
          compressPicAsync.setOnCompressListener(new CompressPicAsync.OnCompressListener() {
            @Override
            public void finish(List<String> imgList) {
              // 以压缩好的文件为准，执行上传操作
              uploadPic(imgList);
            }
          });
          // The finish callback hands the compressed paths to uploadPic, which submits only after
          // its upload succeeds.
          compressPicAsync.execute(imgFileLink);
        } else {
          // With no attachments, the submission goes out directly with an empty picture list.
          submitData(homeworkId, contentEdit.getText().toString().trim(), voiceFileUrl, voiceDuration, new ArrayList<String>(), openHomeworkSwitch.isChecked());
        }
      }
    });

    // Playback is stopped first, then the screen closes at once if nothing was entered, or after
    // confirmation otherwise.
    setOnBackwardBtnClickListener(new OnBackwardBtnClickListener() {
      @Override
      public void onClick(View v) {
        // 如果正在播放语音，则需要把它停止
        if (AudioManager.getInstance().isPlaying()) {
          // Code 105 makes playVoiceHandler show the stop-play toast.
          AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
        }

        // 三种情况讨论：1、都没有，直接返回。2、任意一种，任意两种，都有的话，提示"此时返回，编辑的内容会丢失，确定返回吗？"
        if (contentEdit.getText().toString().trim().isEmpty() && voiceFile == null && selectedImgList.size() == 0) {
          SubmitHomeworkActivity.this.finish();
        } else {
          // The confirm action is the only path here that finishes the activity.
          DialogUtil.showSingleActionDialog(SubmitHomeworkActivity.this,
            getResources().getString(R.string.warm_tip),
            "此时返回，编辑的内容会丢失，确定返回吗？",
            getResources().getString(R.string.sure),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                SubmitHomeworkActivity.this.finish();
              }
            });
        }
      }

    });

    // 播放语音
    voiceLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the clip toggles playback: it stops if playing, otherwise it starts.
        if (AudioManager.getInstance().isPlaying()) {
          AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
        } else {
          // The local file is played, not the uploaded URL; the icon and duration views are passed
          // so AudioManager can update them.
          AudioManager.getInstance().startPlay(voiceFile, voicePlayImg, durationText, playVoiceHandler);
        }
      }
    });

    // 删除语音
    deleteVoiceImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogUtil.showSingleActionDialog(
          SubmitHomeworkActivity.this,
          "确定删除该段录音？",
          "删除后将不可恢复",
          "删除",
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Hiding the layout also lets recordVoiceImg allow a new recording, because it
              // checks this visibility.
              voiceLayout.setVisibility(View.GONE);
              // All three voice fields are cleared together, so a new recording starts with no
              // stale URL or duration.
              voiceFile = null;
              voiceFileUrl = "";
              voiceDuration = "";
            }
          });
      }
    });

    // 填写文字时，设置监听器
    contentEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Length is measured after trimming, so spaces at either end are not counted.
        String content = s.toString().trim();

        // Exactly 1000 characters is allowed; only longer text is cut.
        if (content.length() > 1000) {
          ToastUtil.shortToast(SubmitHomeworkActivity.this, "已超过1000个字符的长度限制");
          content = content.substring(0, 1000);
          // setText fires afterTextChanged again. For example, pasting 1005 characters shows the
          // toast and cuts to 1000, and the second pass takes the else branch and shows 1000.
          contentEdit.setText(content);
        } else {
          alreadyInputContentCharacterAmountText.setText(String.valueOf(content.length()));
        }
      }
    });

    // 添加语音，需要对当前语音控件的显示状态进行判断：最多可添加1条音频
    recordVoiceImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 语音布局可见说明已有录音
        if (voiceLayout.getVisibility() == View.VISIBLE) {
          // A visible voice layout means a clip already exists, and the limit is one.
          DialogUtil.showTipDialog(SubmitHomeworkActivity.this, "最多可添加1条音频，你可以删除已有录音后重新录制");
        } else {
          Intents.launchRecordAudio(SubmitHomeworkActivity.this);
        }
      }
    });

    // 添加图片
    addPictureImg.setOnClickListener(new View.OnClickListener() {
      // The picker is capped at the remaining slots. With 3 pictures chosen the limit becomes 9 -
      // 3 = 6, so the total stays at most 9.
      @Override
      public void onClick(View v) {
        // 设置可选张数
        ImagePicker.getInstance().setSelectLimit(9 - selectedImgList.size());
        // Request code 5 is matched in onActivityResult together with result code 1004.
        Intent intent = new Intent(SubmitHomeworkActivity.this, ImageGridActivity.class);
        // 5：选择图片
        startActivityForResult(intent, 5);
      }
    });

    // 预览或编辑图片
    imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // The preview screen receives every current item and the tapped position; under request
        // code 6 it returns the edited list with result code 1005.
        Intent intent = new Intent(SubmitHomeworkActivity.this, ImagePreviewDelActivity.class);
        LogUtil.i("getData(): " + imagePickAdapter.getData().size());
        // The cast to ArrayList selects the Serializable putExtra overload.
        intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickAdapter.getData());
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        // 6：预览并删除图片
        startActivityForResult(intent, 6);
      }
    });
  }

  /**
   * The handler receives AudioManager status codes on the main thread: 105 stopped, 103 finished,
   * 104 error. Any other code is ignored.
   */
  @SuppressLint("HandlerLeak")
  private Handler playVoiceHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 105:
          Toast.makeText(SubmitHomeworkActivity.this, SubmitHomeworkActivity.this.getResources().getString(R.string.stop_play), Toast.LENGTH_SHORT).show();
          break;
        case 103:
          Toast.makeText(SubmitHomeworkActivity.this, SubmitHomeworkActivity.this.getResources().getString(R.string.play_over), Toast.LENGTH_SHORT).show();
          break;
        case 104:
          Toast.makeText(SubmitHomeworkActivity.this, SubmitHomeworkActivity.this.getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
          break;
      }
    }
  };

  /**
   * Sends the final form. On success, a tip dialog's confirm sets RESULT_OK for the caller and
   * closes the screen. On a non-success result nothing happens here and the screen stays open.
   */
  private void submitData(String homeworkId, String content, String voiceUrl, String voiceTime, List<String> homeworkFiles, boolean isOpenHomework) {
    ObserverOnNextListener observer = new ObserverOnNextListener<BaseResult<TeacherNoticeDetailResult>>() {
      @Override
      public void onNext(BaseResult<TeacherNoticeDetailResult> result) {
        if (result.isRequestSuccess()) {
          DialogUtil.showTipDialog(SubmitHomeworkActivity.this, "提交成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              SubmitHomeworkActivity.this.setResult(RESULT_OK);
              SubmitHomeworkActivity.this.finish();
            }
          });
        }
      }
    };
    ApiMethods.submitHomework(new ProgressObserver<>(this, observer), homeworkId, content, voiceUrl, voiceTime, homeworkFiles, isOpenHomework);
  }

  /**
   * All pictures go in one multipart request, each as a part named "file". On success every
   * returned name becomes domain + "/files/" + name, for example "a.jpg" becomes
   * domain/files/a.jpg, and submission then reuses voiceFileUrl from an earlier voice upload.
   */
  private void uploadPic(List<String> pathList) {
    List<File> picFiles = new ArrayList<>();
    for (String path : pathList) {
      picFiles.add(new File(path));
    }

    MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.FORM);
    // 无论有几个文件，这里添加到RequestBody中即可
    for (File file : picFiles) {
      RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
      builder.addFormDataPart("file", file.getName(), body);
    }

    MultipartBody multipartBody = builder.build();
    ObserverOnNextListener observer = new ObserverOnNextListener<BaseResult>() {
      @Override
      public void onNext(BaseResult result) {
        LogUtil.i("result: " + result.toString());
        if (result.isRequestSuccess()) {
          List<String> homeworkFiles = new ArrayList<>();
          // 提交数据
          for (String url : ((UploadManyFileResult) result.getData()).getFileUrlList()) {
            homeworkFiles.add(ServiceGenerator.getDomain() + "/files/" + url);
          }
          // Text and switch state are read now, at submission time, not when the forward button
          // was pressed.
          submitData(homeworkId, contentEdit.getText().toString().trim(), voiceFileUrl, voiceDuration, homeworkFiles, openHomeworkSwitch.isChecked());
        }
      }
    };

    ApiMethods.uploadFile(new ProgressObserver<>(this, observer), multipartBody);
  }

  /**
   * Uploads the single clip. On success it records the URL, then either compresses and uploads the
   * pictures or submits directly; picPath is final so the callback can read it.
   */
  private void uploadVoice(File file, final List<String> picPath) {
    MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.FORM);
    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    builder.addFormDataPart("file", file.getName(), requestFile);

    MultipartBody multipartBody = builder.build();
    ObserverOnNextListener observer = new ObserverOnNextListener<BaseResult>() {
      @Override
      public void onNext(BaseResult result) {
        LogUtil.i("result: " + result.toString());
        if (result.isRequestSuccess()) {
          // 因为只上传了一个文件，所以这里固定获取第0个
          voiceFileUrl = ServiceGenerator.getDomain() + "/files/" + ((UploadManyFileResult) result.getData()).getFileUrlList().get(0);
          // Here the voice URL is already set, so uploadPic's later submitData call carries both
          // attachments.
          if (picPath.size() != 0) {
            // 需要在子线程中执行
            CompressPicAsync compressPicAsync = new CompressPicAsync(SubmitHomeworkActivity.this);
            compressPicAsync.setOnCompressListener(new CompressPicAsync.OnCompressListener() {
              @Override
              public void finish(List<String> imgList) {
                // 以压缩好的文件为准，执行上传操作
                uploadPic(imgList);
              }
            });
            compressPicAsync.execute(picPath);
          } else {
            submitData(homeworkId, contentEdit.getText().toString().trim(), voiceFileUrl, voiceDuration, new ArrayList<String>(), openHomeworkSwitch.isChecked());
          }
        }
      }
    };
    ApiMethods.uploadFile(new ProgressObserver<>(this, observer), multipartBody);
  }

  /**
   * Branches on the result code first, then on the request code: 1004 with 5 is the picker,
   * RESULT_OK with 29 is the recording screen, and 1005 with 6 is the preview screen.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 选择图片后返回的结果码为1004
    if(resultCode == 1004){
      if (data != null && requestCode == 5) {
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (images != null) {
          // The same items are appended to the list and to the adapter so they stay in step.
          selectedImgList.addAll(images);
          imagePickAdapter.addData(images);
        }
      }
    } else if(resultCode == RESULT_OK){
      // 29：录音界面返回
      if (resultCode == RESULT_OK && requestCode == 29) {
        // 此处的获取到的只是路径，这里还是本地路径，获取到之后需要上传到服务器，再拿到可供访问的路径
        // 等发布时再执行上传操作
        String voiceFilePath = data.getStringExtra("RecordAudioFilePath");
        LogUtil.i("voiceFilePath: " + voiceFilePath);
        // Only the local file is kept here; the upload waits until the forward button.
        voiceFile = new File(voiceFilePath);
        voiceLayout.setVisibility(View.VISIBLE);
        voiceDuration = data.getStringExtra("RecordAudioDuration");
        // The stored string is parsed as an integer only to format the visible duration.
        durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(voiceDuration)));
      }
    } else if(resultCode == 1005){
      // 此处是编辑图片后返回的，因为不确定是删除了几张
      if (data != null && requestCode == 6) {
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
        if (images != null) {
          // The list is cleared and refilled because any number of pictures may have been removed
          // in the preview.
          selectedImgList.clear();
          selectedImgList.addAll(images);
          imagePickAdapter.setData(images);
        }
      }
    }
  }

  /**
   * The order matters: init reads the id, initModel creates the list, initView finds the views,
   * initCtrl creates the adapter, and only then does setListener register listeners on the views
   * and adapter.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_submit_homework);
    init();
    initModel();
    initView();
    initCtrl();
    setListener();
    recyclerView.setAdapter(imagePickAdapter);
  }

  /**
   * Leaving the screen, for example to open the picker or the recording screen, stops any playing
   * clip.
   */
  @Override
  public void onPause() {
    LogUtil.i("onPause()");
    super.onPause();
    // 如果正在播放语音，则需要把它停止
    if (AudioManager.getInstance().isPlaying()) {
      AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
    }
  }
}
