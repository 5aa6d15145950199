/*
 * Shows the detail of one class message passed in through the intent: its text, creation date, an
 * optional voice clip and a vertical column of pictures. Tapping the voice icon first searches the
 * app's external cache directory for a file with the same name as the URL's last segment. If one
 * is found it plays that file. Otherwise it downloads the clip and hands the response to
 * DownloadVoiceAsync. Each picture is loaded through PictureLoader, and the storage-finish
 * callback collects stored paths until every picture is present. Only then is the ordered list
 * built that the full-screen preview needs. onCreate must run init, then initModel, then initView,
 * because initView reads both the message and the collections.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.async.DownloadVoiceAsync;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.adapter.ClassInnerMsgBean;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.AudioPlayUtil;
import com.norvatro.smartcampus.utils.DisplayUtil;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class ClassInnerMsgDetailActivity extends TitleActivity {
    private ClassInnerMsgBean data;
    private LinearLayout classInnerMsgImgLayout;
    private TextView contentText;
    private TextView dateText;
    private ImageView voiceImg;
    private List<ImageItem> imageItems;
    private List<String> picNames;
    private Map<String, ImageItem> imageMap;

    /**
     * The message bean is read under the key "ClassInnerMsgDetailData"; initView dereferences it
     * without a null check, so the extra must be present.
     */
    private void init() {
        data = (ClassInnerMsgBean) getIntent().getSerializableExtra("ClassInnerMsgDetailData");
    }

    /**
     * picNames keeps picture file names in display order. imageMap gathers stored pictures by file
     * name in whatever order they finish. imageItems is filled from the two only once every
     * picture is stored.
     */
    private void initModel() {
        picNames = new ArrayList<>();
        imageItems = new ArrayList<>();
        imageMap = new HashMap<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.message_detail));

        voiceImg = findViewById(R.id.voice_img);
        final String voiceUrl = data.getVoice();
        // The voice icon is shown and made clickable only for a non-null, non-empty URL; otherwise
        // it is hidden with GONE so it takes no space.
        if (voiceUrl != null && !voiceUrl.isEmpty()) {
            voiceImg.setVisibility(View.VISIBLE);
            voiceImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String voiceFileName = voiceUrl.substring(voiceUrl.lastIndexOf("/") + 1);
                    // A linear scan compares every cached file name with the key; the first match
                    // plays the local file and returns, so no network request is made.
                    File[] files = FileUtil.getExternalCacheAppDir(ClassInnerMsgDetailActivity.this).listFiles();
                    for (int i = 0; i < files.length; i++) {
                        String name = files[i].getName();
                        if (voiceFileName.equals(name)) {
                            LogUtil.i("磁盘已缓存此文件");
                            File voiceFile = new File(FileUtil.getExternalCacheAppDir(ClassInnerMsgDetailActivity.this).getAbsolutePath(), voiceFileName);
                            AudioPlayUtil.playVoice(voiceFile.getAbsolutePath(), voiceImg);
                            return;
                        }
                    }
                    LogUtil.i("磁盘无此文件，需要下载");
                    // On a cache miss the downloaded response body, the icon view and the file
                    // name are handed to DownloadVoiceAsync, which runs after the download
                    // observer delivers the body.
                    ObserverOnNextListener<ResponseBody> listener = new ObserverOnNextListener<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody result) {
                            LogUtil.i("result: " + result);
                            DownloadVoiceAsync downloadVoiceAsync = new DownloadVoiceAsync(ClassInnerMsgDetailActivity.this, result, voiceImg);
                            downloadVoiceAsync.execute(voiceFileName);
                        }
                    };
                    ApiMethods.downloadFile(new ProgressObserver<ResponseBody>(ClassInnerMsgDetailActivity.this, listener, false), voiceUrl);
                }
            });
        } else {
            voiceImg.setVisibility(View.GONE);
        }

        classInnerMsgImgLayout = findViewById(R.id.class_inner_msg_img_layout);
        if (data.getPicList() != null) {
            for (int i = 0; i < data.getPicList().size(); i++) {
                String imgName = data.getPicList().get(i).getName();
                // The file name is derived the same way as for voice; picNames index i therefore
                // matches the view tag i set below.
                String imgFileName = imgName.substring(imgName.lastIndexOf("/") + 1);
                picNames.add(imgFileName);
                ImageView imgView = new ImageView(this);
                // 设置居中裁剪
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The width is the screen width minus 15dp on each side, and the height is three
                // quarters of it; e.g. a 1080px screen at density 3 gives 1080 - 90 = 990px wide
                // and 990*3/4 = 742px high.
                int iW = DisplayUtil.getDisplayWidth(this) - DisplayUtil.dip2px(this, 15.0f) * 2;
                int iH = iW * 3 / 4;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(iW, iH);
                imgView.setLayoutParams(layoutParams);
                PictureLoader.pointCacheDirLoad(this, imgName, R.drawable.img_notice_place_holder_big, imgView);
                PictureLoader.setOnStorageFinishCallback(new PictureLoader.OnStorageFinishCallback() {
                    @Override
                    public void onFinish(String path) {
                        ImageItem item = new ImageItem();
                        item.path = path;
                        String fileName = path.substring(path.lastIndexOf("/") + 1);
                        imageMap.put(fileName, item);
                        if (imageMap.size() == data.getPicList().size()) {
                            for (int j = 0; j < picNames.size(); j++) {
                                ImageItem itemTmp = imageMap.get(picNames.get(j));
                                imageItems.add(itemTmp);
                            }
                        }
                    }
                });
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview opens only after imageItems is complete; earlier taps do
                        // nothing. The tag set below supplies the picture's index as the selected
                        // position, and the result is requested with code 6.
                        if (imageItems.size() == data.getPicList().size()) {
                            Intent imagePlayIntent = new Intent(ClassInnerMsgDetailActivity.this, ImageScanActivity.class);
                            imagePlayIntent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                            imagePlayIntent.putExtra("selected_image_position", (int) v.getTag());
                            imagePlayIntent.putExtra("extra_from_items", true);//是否是从已选项中预览
                            startActivityForResult(imagePlayIntent, 6);
                        }
                    }
                });
                imgView.setTag(i);
                classInnerMsgImgLayout.addView(imgView);

                // A 0.5dp divider with 15dp above and below is added between pictures but not
                // after the last one.
                if (i != data.getPicList().size() - 1) {
                    View view = new View(this);
                    view.setBackgroundColor(getResources().getColor(R.color.primaryLineColor));

                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 0.5f));
                    int margin = DisplayUtil.dip2px(this, 15.0f);
                    layoutParams2.setMargins(0, margin, 0, margin);
                    view.setLayoutParams(layoutParams2);
                    classInnerMsgImgLayout.addView(view);
                }
            }
        }

        // The message text and creation date are shown as they arrive in the bean, with no
        // formatting.
        contentText = findViewById(R.id.content_text);
        contentText.setText(data.getContent());

        dateText = findViewById(R.id.date_text);
        dateText.setText(data.getGmtCreate());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_inner_msg_detail);
        init();
        initModel();
        initView();
    }
}
