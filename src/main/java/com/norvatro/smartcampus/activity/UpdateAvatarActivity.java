/*
 * Lets the signed-in parent or student replace their avatar. The forward button opens a source
 * sheet; a camera shot or an album image goes to a crop screen, the cropped file is uploaded as
 * multipart form data, and the returned URL is sent to the avatar update request. On success the
 * URL is stored in preferences for the current user type and pushed to the profile fragment's
 * observer, and the messaging avatar is updated from the local cache file. Leaving by the back
 * button or the back key returns the new URL as the activity result when one was saved.
 */
package com.norvatro.smartcampus.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.BaseActivity;
import com.norvatro.smartcampus.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.fragment.MyFragment;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.network.ServiceGenerator;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.DisplayUtil;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.view.dialog.ActionSheetDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 修改个人头像界面
 */
public class UpdateAvatarActivity extends BaseActivity {

    private ImageView avatarImg;
    private TextView titleText;
    private Button backwardBtn;
    private Button forwardBtn;

    /**
     * Null until the take-photo item runs; it is restored in onCreate before the views are set up.
     */
    private String cameraPicPath; // 拍照后的图片路径
    /**
     * Stays null until an update request succeeds; both back paths check it to decide whether to
     * return RESULT_OK.
     */
    private String updatedAvatarUrl; // 修改成功的头像url

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path when the activity is recreated, such as after the
        // process is reclaimed while the camera app is in front.
        if (savedInstanceState != null) {
            cameraPicPath = savedInstanceState.getString("cameraPicPath");
        }
        setContentView(R.layout.activity_update_avatar);
        initView();
        setListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPicPath", cameraPicPath);
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams;

        avatarImg = findViewById(R.id.avatar_img);
        layoutParams = avatarImg.getLayoutParams();
        // Makes the image square at the full display width, e.g. a 1080-pixel-wide display gives a
        // 1080 by 1080 view.
        layoutParams.width = layoutParams.height = DisplayUtil.getDisplayWidth(this);
        avatarImg.setLayoutParams(layoutParams);

        String avatarUrl = "";
        // User type 2 loads the parent avatar and type 1 the student avatar; any other type leaves
        // the image unloaded.
        switch (PreferenceUtil.getUserType()) {
            case 2: // 家长
                avatarUrl = PreferenceUtil.getParentAvatar();
                PictureLoader.simpleLoad(this, avatarUrl, avatarImg);
                break;
            case 1: // 学生
                avatarUrl = PreferenceUtil.getStudentAvatar();
                PictureLoader.simpleLoad(this, avatarUrl, avatarImg);
                break;
        }

        titleText = findViewById(R.id.title_text);
        titleText.setText(getResources().getString(R.string.update_avatar));

        backwardBtn = findViewById(R.id.backward_btn);
        forwardBtn = findViewById(R.id.forward_btn);
    }

    private void setListener() {
        backwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a saved URL no result is set, so the caller gets the activity's default
                // canceled result.
                if (updatedAvatarUrl != null && !updatedAvatarUrl.isEmpty()) {
                    Intent data = new Intent();
                    data.putExtra("AvatarUrl", updatedAvatarUrl);
                    setResult(Activity.RESULT_OK, data);
                }
                finish();
            }
        });

        forwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAvatar();
            }
        });
    }

    /**
     * 更新头像
     */
    private void updateAvatar() {
        // Four sheet rows in order: a title of type 0 at position 0, take photo at 1, album at 2
        // and cancel at 3; the click handler relies on these positions.
        List<ActionSheetBean> list = new ArrayList<>();
        ActionSheetBean actionSheetBean1 = new ActionSheetBean();
        actionSheetBean1.setType(0);
        actionSheetBean1.setContent(getResources().getString(R.string.please_choose_pic_source));
        list.add(actionSheetBean1);
        ActionSheetBean actionSheetBean2 = new ActionSheetBean();
        actionSheetBean2.setType(1);
        actionSheetBean2.setContent(getResources().getString(R.string.take_photo));
        list.add(actionSheetBean2);
        ActionSheetBean actionSheetBean3 = new ActionSheetBean();
        actionSheetBean3.setType(2);
        actionSheetBean3.setContent(getResources().getString(R.string.choose_from_album));
        list.add(actionSheetBean3);
        ActionSheetBean actionSheetBean4 = new ActionSheetBean();
        actionSheetBean4.setType(3);
        actionSheetBean4.setContent(getResources().getString(R.string.cancel));
        list.add(actionSheetBean4);

        final ActionSheetDialog dialog = (ActionSheetDialog) DialogUtil.buildActionSheetDialog(this, list);
        dialog.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 and 3 start nothing, and every click, those included, dismisses the
                // sheet below.
                if (position == 1) { // 拍照
                    checkPermission(Manifest.permission.CAMERA, 2, new OnPermissionGrantedListener() {
                        // Runs when checkPermission calls back for request code 2; the path is
                        // assigned before the camera starts so the result handler can find the
                        // shot.
                        @Override
                        public void onGranted(boolean isGranted) {
                            // 创建图片文件存放的位置
                            cameraPicPath = FileUtil.getCameraCacheFilePath(UpdateAvatarActivity.this);
                            // 指定拍照存储位置来启动拍照应用
                            Intents.launchCamera(UpdateAvatarActivity.this, cameraPicPath);
                        }
                    });
                } else if (position == 2) { // 相册
                    // 打开图片选择页面
                    Intents.launchAlbum(UpdateAvatarActivity.this);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 更新用户头像图片
     */
    private void updateOrgFacePicture(final List<String> listPicUrl) {
        // The listener captures listPicUrl; only its first entry is sent or stored, so any further
        // uploaded URLs are not used.
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    // The same first URL was sent in the request below, so the stored avatar
                    // matches the one the server accepted.
                    updatedAvatarUrl = listPicUrl.get(0);
                    switch (PreferenceUtil.getUserType()) {
                        case 2: // 家长
                            PreferenceUtil.setParentAvatar(updatedAvatarUrl);
                            break;
                        case 1: // 学生
                            PreferenceUtil.setStudentAvatar(updatedAvatarUrl);
                            break;
                    }
                    PictureLoader.simpleLoad(UpdateAvatarActivity.this, updatedAvatarUrl, avatarImg);
                    // The null check guards only the notification statement; the messaging avatar
                    // update below runs whether or not the fragment has an observer.
                    if (MyFragment.observer != null)
                    Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                            Map<String, String> map = new HashMap<>();
                            map.put("avatar", updatedAvatarUrl);
                            emitter.onNext(map);
                            emitter.onComplete();
                        }
                    }).subscribe(MyFragment.observer);
                    // Uploads the local avatar cache file, not the new URL; the callback only
                    // logs, with code 0 meaning success.
                    JMessageClient.updateUserAvatar(new File(FileUtil.getAvatarCacheFilePath(UpdateAvatarActivity.this)), new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i == 0) {
                                LogUtil.i("jim update avatar success");
                            } else {
                                LogUtil.i("jim update avatar responseMsg: " + s);
                            }
                        }
                    });
                }
            }
        };

        ApiMethods.getUpdateUserAvatar(new ProgressObserver<BaseResult>(this,
                observerOnNextListener), listPicUrl.get(0));
    }

    /**
     * 上传图片到服务器
     *
     * @param picList 图片路径列表
     */
    private void uploadPic(List<String> picList) {
        // Paths are wrapped as File objects without checking that they exist.
        List<File> files = new ArrayList<>();
        for (String picPath : picList) {
            files.add(new File(picPath));
        }

        // 创建 MultipartBody.Builder，用于添加请求的数据
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Every file becomes a part named file with type image/jpg and its own file name, so
        // several paths give several parts in one request.
        for (File file : files) { // 对于每个文件，把它们添加到Builder中
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
        }

        // 根据Builder创建请求
        MultipartBody multipartBody = builder.setType(MultipartBody.FORM).build();
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    List<String> filePathList = new ArrayList<>();

                    // The data is cast to UploadManyFileResult, the type the upload observer is
                    // declared with.
                    UploadManyFileResult uploadManyFileResult = (UploadManyFileResult) result.getData();
                    // For a returned name a.jpg the list gets the domain followed by
                    // /campus-tool/a.jpg, keeping the server's order of names.
                    for (String fileNameUrl : uploadManyFileResult.getFileUrlList()) {
                        // The server returns bare file names, so each one is prefixed with the
                        // server's file base to form the full URL.
                        filePathList.add(ServiceGenerator.getDomain() + "/campus-tool/" + fileNameUrl);
                    }

                    // The update request is chained only after a successful upload; a failed
                    // upload ends the flow here.
                    updateOrgFacePicture(filePathList);
                }
            }
        };
        ApiMethods.uploadFile(new ProgressObserver<BaseResult<UploadManyFileResult>>(this,
                observerOnNextListener), multipartBody);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is acted on; a canceled camera, album or crop does nothing and keeps the
        // current avatar.
        switch (resultCode) {
            case Activity.RESULT_OK:
                String photoPath; // 获取到的图片路径

                // Request code 1 is an album pick, 4 a finished camera shot and 2 a finished crop;
                // both image sources lead to the crop screen, and only the crop result starts the
                // upload.
                switch (requestCode) {
                    case 1: { // 相册
                        if (data != null && data.getData() != null) {
                            Uri uri = data.getData();
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            // Resolves the content URI to a file path through the DATA column of
                            // the first row.
                            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            cursor.moveToFirst();
                            photoPath = cursor.getString(columnIndex);
                            cursor.close();
                            LogUtil.i("photoPath: " + photoPath);
                            // Accepts png, jpg and jpeg in all-lower or all-upper case, e.g.
                            // photo.JPG goes to the crop screen while photo.gif shows the format
                            // tip.
                            if (photoPath != null && (photoPath.endsWith(".png") || photoPath.endsWith(".PNG") ||
                                    photoPath.endsWith(".jpg") || photoPath.endsWith(".JPG") || photoPath.endsWith(".jpeg")
                                    || photoPath.endsWith(".JPEG"))) {
                                Intents.launchAvatarCrop(UpdateAvatarActivity.this, photoPath);
                            } else {
                                DialogUtil.showTipDialog(this, "选择的图片文件格式不正确");
                            }
                        } else {
                            LogUtil.i("data: " + data);
                            if (data != null) {
                                LogUtil.i("data.getData(): " + data.getData());
                            }
                        }
                        break;
                    }
                    case 4: { // 拍照
                        // The camera writes to the path chosen before launch. That path is kept
                        // in the saved instance state across activity recreation.
                        photoPath = cameraPicPath;
                        Intents.launchAvatarCrop(UpdateAvatarActivity.this, photoPath);
                        break;
                    }
                    case 2: { // 裁剪头像图片结束
                        // The crop screen returns the compressed avatar path in the
                        // AvatarCachePath extra, which is uploaded as a one-item list.
                        String compressAvatarPicPath = data.getStringExtra("AvatarCachePath");
                        List<String> list = new ArrayList<>();
                        list.add(compressAvatarPicPath);
                        uploadPic(list);
                        break;
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key repeats the backward button's result logic, then falls through to the
        // default key handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (updatedAvatarUrl != null && !updatedAvatarUrl.isEmpty()) {
                    Intent data = new Intent();
                    data.putExtra("AvatarUrl", updatedAvatarUrl);
                    setResult(Activity.RESULT_OK, data);
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
