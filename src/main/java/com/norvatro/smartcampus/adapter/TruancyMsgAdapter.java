/*
 * Lists messages in a RecyclerView, each with a teacher's avatar, name, time, content and an
 * unread marker, and reports taps with the row position. Rows are inflated with the adapter as
 * click handler, then bound from the kept list with the position stored as the tag, and onClick
 * turns that tag back into a position. updateItemState sets an entry's news type to 1 and rebinds
 * the list, which hides that entry's marker.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.TruancyMsgResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class TruancyMsgAdapter extends BaseAdapter<TruancyMsgResult> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener = null;
    private Context context;
    private List<TruancyMsgResult> datas;

    public TruancyMsgAdapter(Context context, List<TruancyMsgResult> datas, LinearLayout linearLayout) {
        super(datas, linearLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) holder;
        // The avatar is loaded through PictureLoader.circleLoad from this entry's picture value
        // into the row's image view.
        PictureLoader.circleLoad(context, datas.get(position).getTeacherPic(), otherItemViewHolder.avatarImg);
        otherItemViewHolder.nameText.setText(datas.get(position).getTeacherName());
        otherItemViewHolder.timeText.setText(datas.get(position).getCreateTime());
        otherItemViewHolder.truancyContentText.setText(datas.get(position).getContent());
        // News type 0 shows the marker. Type 1 hides it with INVISIBLE, so the row keeps the
        // marker's space and its layout does not shift. Any other value leaves the marker as it
        // was.
        switch (datas.get(position).getNewsType()) {
            case 0:
                otherItemViewHolder.msgTipView.setVisibility(View.VISIBLE);
                break;
            case 1:
                otherItemViewHolder.msgTipView.setVisibility(View.INVISIBLE);
            default:
                break;
        }
        // onClick reads this tag as the position it reports.
        otherItemViewHolder.itemView.setTag(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while no listener is set.
        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it; RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_truancy_msg, parent, false);
        OtherItemViewHolder otherItemViewHolder = new OtherItemViewHolder(view);
        view.setOnClickListener(this);
        return otherItemViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the avatar, the three text views and the marker view of one row.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView nameText, timeText, truancyContentText;
        View msgTipView;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            nameText = itemView.findViewById(R.id.name_text);
            timeText = itemView.findViewById(R.id.time_text);
            msgTipView = itemView.findViewById(R.id.msg_tip_view);
            truancyContentText = itemView.findViewById(R.id.truancy_content_text);
        }
    }

    /**
     * Marks the entry at position as type 1 so its marker is hidden on the next bind. position
     * must be a valid index of the kept list, or the list's get throws. notifyDataSetChanged
     * rebinds every visible row, not only this one.
     */
    public void updateItemState(int position) {
        datas.get(position).setNewsType(1);
        notifyDataSetChanged();
    }
}
