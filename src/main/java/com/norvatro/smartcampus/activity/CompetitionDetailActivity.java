/*
 * Shows one competition item that the launching Intent carries as a serializable extra: a header
 * image at 4:3 across the screen width, then its date, title and content. The image is loaded
 * through PictureLoader behind a placeholder, and the path reported by the storage callback is
 * wrapped in an ImageItem for the full-screen viewer. onCreate runs init before initView because
 * initView reads the record, and tapping the image opens ImageScanActivity only once such a path
 * exists.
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
import com.norvatro.smartcampus.bean.response.CompetitionResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CompetitionDetailActivity extends TitleActivity {

    private ImageView competitionImg;
    private TextView dateText;
    private TextView titleText;
    private TextView contentText;
    private String imgPath;
    private CompetitionResult.ListBean data;
    /**
     * Holds the items passed to the viewer; each storage callback appends one, and being an
     * ArrayList lets it be sent as an Intent extra.
     */
    private List<ImageItem> imageItems = new ArrayList<>();

    private void init() {

        data = (CompetitionResult.ListBean) getIntent().getSerializableExtra("CompetitionDetailData");
    }

    private void initView() {

        setTitle(getResources().getString(R.string.competition_detail));

        // Screen width minus 15dp margins on both sides, 4:3 aspect ratio
        competitionImg = findViewById(R.id.competition_img);
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) competitionImg.getLayoutParams();
        // For example, a 1080px display with dip2px giving 45px leaves 1080 - 90 = 990px for the
        // image.
        imgParams.width = DisplayUtil.getDisplayWidth(this) - DisplayUtil.dip2px(this, 15.0F) * 2;
        // Integer arithmetic truncates: 990 * 3 / 4 = 742.
        imgParams.height = imgParams.width * 3 / 4;
        competitionImg.setLayoutParams(imgParams);

        // The placeholder stays visible until the load completes.
        competitionImg.setImageResource(R.drawable.img_notice_place_holder_big);
        PictureLoader.pointCacheDirLoad(this, data.getPic(), R.drawable.img_notice_place_holder_big, competitionImg);
        PictureLoader.setOnStorageFinishCallback(new PictureLoader.OnStorageFinishCallback() {
            @Override
            public void onFinish(String path) {
                imgPath = path;

                ImageItem imageItem = new ImageItem();
                imageItem.path = imgPath;
                imageItems.add(imageItem);
            }
        });

        dateText = findViewById(R.id.date_text);
        titleText = findViewById(R.id.detail_title_text);
        contentText = findViewById(R.id.content_text);
        dateText.setText(DateUtil.millisToDateString(data.getImportTime(), 2));
        titleText.setText(data.getTitle());
        contentText.setText(data.getContent());
    }

    private void setListener() {

        competitionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps do nothing when the record has no picture or before the callback has
                // delivered a path.
                if (data.getPic() != null && !data.getPic().isEmpty() && imgPath != null) {
                    Intent intent = new Intent(CompetitionDetailActivity.this, ImageScanActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                    // Opens the viewer on the first item of the list.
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
        setContentView(R.layout.activity_competition_detail);

        init();
        initView();
        setListener();
    }
}
