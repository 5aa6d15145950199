/*
 * Shows each image URL of a school notice as a picture as wide as the screen minus 15dp on each
 * side, with the height set to three quarters of that width.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DisplayUtil;

/**
 * 学校公告详情的适配器，用于展示图片
 */
public class SchoolNoticeDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public SchoolNoticeDetailAdapter(Context context) {
        super(R.layout.adapter_school_notice_detail);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        ImageView noticeImg = helper.getView(R.id.notice_img);
        // The cast requires the image's parent in adapter_school_notice_detail to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) noticeImg.getLayoutParams();
        // Example: on a 1080 px wide screen where 15dp converts to 45 px, dw = 1080 − 90 = 990,
        // and the height is 990 * 3 / 4 = 742 after integer division.
        int dw = DisplayUtil.getDisplayWidth(mContext)
                - DisplayUtil.dip2px(mContext, 15.0F) * 2;
        layoutParams.width = dw;
        layoutParams.height = dw * 3 / 4;

        PictureLoader.pointCacheDirLoad(mContext, url, R.drawable.img_notice_place_holder_big, noticeImg);
    }
}
