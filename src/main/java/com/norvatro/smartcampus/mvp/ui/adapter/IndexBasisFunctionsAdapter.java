/*
 * Binds home-page function items into grid cells: an icon, a name, and for three modules an
 * unread-count badge whose counts are held statically on IntelliApplication. Each bind also
 * records the badge view in the application's shared UnreadMsgViewBean, so code elsewhere can
 * reach the view that currently shows that module's count.
 */
package com.norvatro.smartcampus.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.bean.common.UnreadMsgViewBean;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.mvp.model.entity.ResponseParentHomePageBean;

/**
 * 首页功能宫格: modules 1, 2 and 10 show their unread badge, as IndexBaseFunctionAdapter does.
 */
public class IndexBasisFunctionsAdapter extends BaseQuickAdapter<ResponseParentHomePageBean.OtherApplicationBean, BaseViewHolder> {

    public IndexBasisFunctionsAdapter() {
        super(R.layout.item_index_base_function);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ResponseParentHomePageBean.OtherApplicationBean item) {
        PictureLoader.simpleLoad(getContext(), item.getModuleIcon(), holder.getView(R.id.grid_pic_img));
        holder.setText(R.id.grid_name_text, item.getModuleName());
        TextView unreadView = holder.getView(R.id.unread_msg_amount_text);
        // The bean is shared app-wide, and re-registering on every bind keeps it pointing at the
        // view now on screen, since recycled holders move between items.
        UnreadMsgViewBean unreadMsgViewBean = IntelliApplication.getInstance().getUnreadMsgViewBean();
        switch (item.getAppModuleId()) {
            case 1: // 老师通知
                unreadMsgViewBean.setTeacherNoticeUnreadView(unreadView);
                IntelliApplication.updateUnreadMsgView(unreadView, IntelliApplication.teacherNoticeUnreadAmount);
                break;
            case 2: // 校园通知
                unreadMsgViewBean.setSchoolNoticeUnreadView(unreadView);
                IntelliApplication.updateUnreadMsgView(unreadView, IntelliApplication.schoolNoticeUnreadAmount);
                break;
            case 10: // 我的作业
                unreadMsgViewBean.setHomeworkUnreadAmountView(unreadView);
                IntelliApplication.updateUnreadMsgView(unreadView, IntelliApplication.homeworkUnreadAmount);
                break;
            default:
                // INVISIBLE rather than GONE keeps the cell layout unchanged, and it also hides a
                // badge left on a recycled holder by an earlier module 1, 2 or 10 item.
                unreadView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
