/*
 * Fills a RecyclerView grid with two fixed action entries, a photo item and a camera item, each
 * bound as an icon plus a label. Every inflated row uses the adapter itself as its click listener.
 * Binding stores the row's position in the view's tag, and onClick reads that tag back to report
 * the position to the listener registered through setOnItemClickListener.
 */
package cn.jiguang.imui.chatinput.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.chatinput.R;
import cn.jiguang.imui.chatinput.model.ActionItem;

import java.util.ArrayList;
import java.util.List;

public class ActionGridAdapter extends RecyclerView.Adapter<ActionGridAdapter.GridViewHolder> implements
        View.OnClickListener {

    private Context context;
    private List<ActionItem> datas;
    /**
     * Stays null until setOnItemClickListener is called, and clicks before then are silently
     * dropped.
     */
    private OnItemClickListener onItemClickListener = null;

    /**
     * Builds the list once, with the photo entry at position 0 and the camera entry at position 1;
     * nothing else in the class changes datas, so the grid keeps these two entries in this order.
     */
    public ActionGridAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
        ActionItem item = new ActionItem();
        item.setName("相册");
        item.setResId(R.drawable.aurora_menuitem_photo);
        datas.add(item);
        item = new ActionItem();
        item.setName("拍摄");
        item.setResId(R.drawable.aurora_menuitem_camera);
        datas.add(item);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        holder.pictureImg.setImageResource(datas.get(position).getResId());
        holder.nameText.setText(datas.get(position).getName());
        // The tag is rewritten on every bind, so a recycled view reports its current position
        // rather than the one it was first bound to.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The position read here indexes datas, so a listener gets 0 for the photo entry and 1
            // for the camera entry.
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_action_grid, parent, false);
        GridViewHolder holder = new GridViewHolder(view);
        // One listener instance serves every row, so the tag set while binding is the only thing
        // that tells rows apart.
        view.setOnClickListener(this);
        return holder;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg;
        TextView nameText;

        public GridViewHolder(View itemView) {
            super(itemView);
            pictureImg = itemView.findViewById(R.id.picture_img);
            nameText =itemView.findViewById(R.id.name_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 条目点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
