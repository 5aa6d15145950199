/*
 * Shows one student direct entry received as a serialized Intent extra: its title as screen title
 * and heading, its content text, and a picture sized to the screen. The picture is loaded through
 * PictureLoader, whose storage callback records the stored file path and adds it to a list of
 * image items. Tapping the picture opens ImageScanActivity on that list, but only once a picture
 * address exists and the path has arrived. init must run first because initView and the click
 * listener both read the entry.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.StudentDirectResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentDirectDetailActivity extends TitleActivity {

    private StudentDirectResult data;
    private ImageView studentDirectImg;
    private TextView titleText;
    private TextView contentText;
    /**
     * Declared as an ArrayList so the cast when it is put into the Intent holds; each storage
     * callback appends one item.
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Stays null until PictureLoader reports the stored file, and the click handler checks it.
     */
    private String imgPath;

    private void init() {
        data = (StudentDirectResult) getIntent().getSerializableExtra("StudentDirectDetailData");
    }

    private void initView() {
        setTitle(data.getTitle());
        studentDirectImg = findViewById(R.id.student_direct_img);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) studentDirectImg.getLayoutParams();
        // Width is the display width less a 15 dp margin on each side, and height keeps a 4:3
        // ratio with integer division: on a 1080 px display at 3 px per dp, 1080 - 45 * 2 = 990
        // and 990 * 3 / 4 = 742.
        params.width = DisplayUtil.getDisplayWidth(this) - DisplayUtil.dip2px(this, 15.0F) * 2;
        params.height = params.width * 3 / 4;
        studentDirectImg.setLayoutParams(params);
        // The placeholder shows until the loader delivers the picture, and the same drawable is
        // also passed to the loader.
        studentDirectImg.setImageResource(R.drawable.img_notice_place_holder_big);
        PictureLoader.pointCacheDirLoad(this, data.getPic(),
                R.drawable.img_notice_place_holder_big, studentDirectImg);
        // The callback is registered through a static method after the load has been started.
        PictureLoader.setOnStorageFinishCallback(new PictureLoader.OnStorageFinishCallback() {
            @Override
            public void onFinish(String path) {
                imgPath = path;
                ImageItem imageItem = new ImageItem();
                imageItem.path = imgPath;
                imageItems.add(imageItem);
            }
        });
        titleText = findViewById(R.id.detail_title_text);
        contentText = findViewById(R.id.content_text);
        titleText.setText(data.getTitle());
        contentText.setText(data.getContent());
    }

    private void setListener() {
        studentDirectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a non-empty picture address and a stored path are required, so a tap before
                // the storage callback has run does nothing.
                if (!(data.getPic() == null || data.getPic().isEmpty()) &&
                        imgPath != null) {
                    Intent intent = new Intent(StudentDirectDetailActivity.this, ImageScanActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                    // The viewer opens at the first item of the list.
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 6);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_direct_detail);
        init();
        initView();
        setListener();
    }
}
