/*
 * Binds the home page's basic-function grid from HomePageResult.BaseApplicationBean items, showing
 * each module's icon and name. For module ids 1, 2 and 10, it hands the cell's unread-count
 * TextView to the application-wide UnreadMsgViewBean. It then refreshes that view with the
 * matching static count on IntelliApplication, so other code can update the badge later. The
 * adapter is its own click listener and reports each cell's module id through OnItemClickListener.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.bean.response.HomePageResult;
import com.norvatro.smartcampus.glide.PictureLoader;

import java.util.List;

public class IndexBaseFunctionAdapter extends RecyclerView.Adapter<IndexBaseFunctionAdapter.GridViewHolder> implements View.OnClickListener {

    private Context context;
    private List<HomePageResult.BaseApplicationBean> datas;
    private OnItemClickListener onItemClickListener = null;

    public IndexBaseFunctionAdapter(Context context, List<HomePageResult.BaseApplicationBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        PictureLoader.simpleLoad(context, datas.get(position).getModuleIcon(), holder.gridPicImg);
        holder.gridNameText.setText(datas.get(position).getModuleName());
        // Because holders are recycled, the badge view stored for an id is the one from the cell
        // bound most recently for that id.
        switch (datas.get(position).getAppModuleId()) {
            case 1: // 老师通知
                IntelliApplication.getInstance().getUnreadMsgViewBean().setTeacherNoticeUnreadView(holder.unreadMsgAmountText);
                IntelliApplication.updateUnreadMsgView(IntelliApplication.getInstance().getUnreadMsgViewBean().getTeacherNoticeUnreadView(), IntelliApplication.teacherNoticeUnreadAmount);
                break;
            case 2: // 校园通知
                IntelliApplication.getInstance().getUnreadMsgViewBean().setSchoolNoticeUnreadView(holder.unreadMsgAmountText);
                IntelliApplication.updateUnreadMsgView(IntelliApplication.getInstance().getUnreadMsgViewBean().getSchoolNoticeUnreadView(), IntelliApplication.schoolNoticeUnreadAmount);
                break;
            case 10: // 我的作业
                IntelliApplication.getInstance().getUnreadMsgViewBean().setHomeworkUnreadAmountView(holder.unreadMsgAmountText);
                IntelliApplication.updateUnreadMsgView(IntelliApplication.getInstance().getUnreadMsgViewBean().getHomeworkUnreadAmountView(), IntelliApplication.homeworkUnreadAmount);
                break;
            // Any other module hides the badge. This also hides one left visible on a holder
            // reused from an earlier binding.
            default:
                holder.unreadMsgAmountText.setVisibility(View.INVISIBLE);
                break;
        }
        // The tag is the module id, so onClick passes the id to the listener, even though the
        // listener's parameter is named position.
        holder.itemView.setTag(datas.get(position).getAppModuleId());
    }

    @Override
    public void onClick(View view) {

        if (null != onItemClickListener) {
            // The int cast relies on the Integer tag set in onBindViewHolder before the view can
            // be clicked.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_base_function, parent, false);
        IndexBaseFunctionAdapter.GridViewHolder viewHolder = new IndexBaseFunctionAdapter.GridViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView gridPicImg;
        TextView gridNameText;
        TextView unreadMsgAmountText; // 未读消息数

        public GridViewHolder(View view) {
            super(view);
            gridPicImg = view.findViewById(R.id.grid_pic_img);
            gridNameText = view.findViewById(R.id.grid_name_text);
            unreadMsgAmountText = view.findViewById(R.id.unread_msg_amount_text);
        }
    }

    // 点击事件处理
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(IndexBaseFunctionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
