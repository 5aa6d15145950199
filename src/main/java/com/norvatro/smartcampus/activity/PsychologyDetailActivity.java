/*
 * Shows one psychology article passed in the starting intent: a 4:3 header image, title, date and
 * body. init must run before initView, because the views are filled from that data. When the
 * picture loader reports the image saved to a file, its path becomes an item in a list. Tapping
 * the image opens that list in ImageScanActivity.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.CommonProblemResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PsychologyDetailActivity extends TitleActivity {

    private ImageView psychologyImg;

    private TextView titleText;

    private TextView contentText;

    private TextView dateText;

    private CommonProblemResult.ListBean data;

    private String imgPath;

    private List<ImageItem> imageItems = new ArrayList<>();


    private void init() {
        Intent intent = getIntent();
        // The article arrives as a Serializable extra under PsychologyDetailData, and initView and
        // the click listener read their fields from this object.
        data = (CommonProblemResult.ListBean) intent.getSerializableExtra("PsychologyDetailData");
    }

    private void initView() {
        setTitle(getResources().getString(R.string.psychology_detail));

        psychologyImg = findViewById(R.id.psychology_img);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) psychologyImg.getLayoutParams();
        // The image spans the screen width minus 15dp on each side, and its height is three
        // quarters of that width. For example, a 1080px screen where 15dp is 45px gives 1080 - 90
        // = 990px wide and 990 * 3 / 4 = 742px high after integer division.
        layoutParams.width = DisplayUtil.getDisplayWidth(this) - DisplayUtil.dip2px(this, 15f) * 2;
        layoutParams.height = layoutParams.width * 3 / 4;
        psychologyImg.setLayoutParams(layoutParams);

        psychologyImg.setImageResource(R.drawable.img_notice_place_holder_big);
        PictureLoader.pointCacheDirLoad(this, data.getPic(), R.drawable.img_notice_place_holder_big, psychologyImg);
        // The callback is set through a static setter on PictureLoader. Each time it fires, one
        // more item is appended and imgPath points at the latest saved file.
        PictureLoader.setOnStorageFinishCallback(new PictureLoader.OnStorageFinishCallback() {
            @Override
            public void onFinish(String filePath) {
                imgPath = filePath;
                ImageItem item = new ImageItem();
                item.path = imgPath;
                imageItems.add(item);
            }
        });

        titleText = findViewById(R.id.detail_title_text);
        contentText = findViewById(R.id.content_text);
        dateText = findViewById(R.id.date_text);

        dateText.setText(DateUtil.millisToDateString(data.getImportTime(), 2));
        titleText.setText(data.getTitle());
        contentText.setText(data.getContent());
    }


    private void setListener() {

        psychologyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != data.getPic() && !data.getPic().isEmpty()) {
                    // The viewer opens only when the article has a non-empty picture and a saved
                    // file path has arrived; before that, a tap does nothing. It starts at
                    // position 0 with request code 6.
                    if (null != imgPath) {
                        Intent intent = new Intent(PsychologyDetailActivity.this, ImageScanActivity.class);
                        intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                        intent.putExtra("selected_image_position", 0);
                        intent.putExtra("extra_from_items", true);
                        startActivityForResult(intent, 6);
                    }
                }
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psychology_detail);

        init();
        initView();
        setListener();
    }


}
