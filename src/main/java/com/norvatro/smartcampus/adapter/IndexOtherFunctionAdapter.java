/*
 * Binds the home page's other-function grid from HomePageResult.OtherApplicationBean items,
 * showing each module's icon and name. Each cell's tag is its module id, which onClick forwards
 * through OnItemClickListener. getPointIdData maps such an id back to its bean.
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
import com.norvatro.smartcampus.bean.response.HomePageResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class IndexOtherFunctionAdapter extends RecyclerView.Adapter<IndexOtherFunctionAdapter.GridViewHolder> implements View.OnClickListener {

    private Context context;
    private List<HomePageResult.OtherApplicationBean> datas;
    private OnItemClickListener onItemClickListener = null;

    public IndexOtherFunctionAdapter(Context context, List<HomePageResult.OtherApplicationBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Linear scan that returns the first bean whose module id matches. It returns null when none
     * matches, including on an empty list.
     */
    public HomePageResult.OtherApplicationBean getPointIdData(int appModuleId) {
        for (HomePageResult.OtherApplicationBean data : datas) {
            if (data.getAppModuleId() == appModuleId) {
                return data;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        PictureLoader.simpleLoad(context, datas.get(position).getModuleIcon(), holder.gridPicImg);
        holder.gridNameText.setText(datas.get(position).getModuleName());
        // Tagging with the module id rather than the position means the listener receives the id.
        holder.itemView.setTag(datas.get(position).getAppModuleId());
    }

    @Override
    public void onClick(View view) {

        if (null != onItemClickListener) {
            // The int cast depends on the Integer tag set in onBindViewHolder.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_other_function, parent, false);
        IndexOtherFunctionAdapter.GridViewHolder viewHolder = new IndexOtherFunctionAdapter.GridViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView gridPicImg;
        TextView gridNameText;

        public GridViewHolder(View view) {
            super(view);
            gridPicImg = view.findViewById(R.id.grid_pic_img);
            gridNameText = view.findViewById(R.id.grid_name_text);
        }
    }

    // 点击事件处理
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(IndexOtherFunctionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
