/*
 * Shows student accounts as a single-choice list, with each row's avatar, name and selected marker
 * driven by the bean's isSelected flag. selectItem makes the chosen position the only selected
 * entry and redraws the list. getSelectedItemPosition reads the selection back. A row tap only
 * reports its position to the listener, so the caller has to call selectItem to change the
 * selection.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.adapter.StudentBean;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class StudentAccountAdapter extends RecyclerView.Adapter<StudentAccountAdapter.ItemViewHolder> implements View.OnClickListener {

    private Context context;

    private OnItemClickListener onItemClickListener = null;

    private List<StudentBean> datas;

    public StudentAccountAdapter(Context context, List<StudentBean> data) {
        this.context = context;
        this.datas = data;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Scans from the start and returns the first selected index; flags false, true, true give 1.
     * If nothing is selected, or the list is empty, it returns 0, the same as when the first item
     * is selected.
     */
    public int getSelectedItemPosition() {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public StudentAccountAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        StudentAccountAdapter.ItemViewHolder holder;

        // There is one layout for every row, so viewType is ignored.
        view = LayoutInflater.from(context).inflate(R.layout.item_student_account, parent, false);
        holder = new StudentAccountAdapter.ItemViewHolder(view);
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StudentAccountAdapter.ItemViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // 加载图片
        PictureLoader.circleLoad(context, datas.get(position).getStudentAvatar(), holder.avatarImg);
        // 设置标题
        holder.nameText.setText(datas.get(position).getStudentName());
        // 判断该项是否被选中
        holder.accountSelectedImg.setSelected(datas.get(position).isSelected());
        // onClick reads this position back from the tag.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 根据位置选择item
     *
     * @param position 位置
     */
    public void selectItem(int position) {
        // If the item is already selected, nothing changes and no redraw happens. position must be
        // inside the list, or get throws IndexOutOfBoundsException.
        if (datas.get(position).isSelected()) {
            return;
        }
        // Sets every flag, so exactly one item ends up selected; flags true, false, false with
        // selectItem(2) become false, false, true.
        for (int i = 0; i < datas.size(); i++) {
            StudentBean item = datas.get(i);
            if (i == position) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }

        // A full refresh is used because both the old and the new selected rows change.
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView nameText;
        ImageView accountSelectedImg;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            nameText = itemView.findViewById(R.id.name_text);
            accountSelectedImg = itemView.findViewById(R.id.account_selected_img);
        }
    }
}
