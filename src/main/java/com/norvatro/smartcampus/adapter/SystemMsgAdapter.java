/*
 * Binds a list of system messages to RecyclerView rows, each showing an image or a placeholder, a
 * title, a content text and a tip marker driven by the item's newsType. Every row view shares the
 * adapter as its click listener, which hands the tapped view and its position, read from the tag
 * set at bind time, to the registered listener. updateItemState sets an item's newsType to 1 and
 * rebinds every row, so that item's marker becomes invisible.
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
import com.norvatro.smartcampus.bean.response.SystemMsgResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class SystemMsgAdapter extends BaseAdapter<SystemMsgResult.ListBean> implements View.OnClickListener {

    /**
     * Same list reference that is passed to the base constructor, so setNewsType calls in
     * updateItemState change the data every row is bound from.
     */
    private List<SystemMsgResult.ListBean> datas;
    private Context context;

    public SystemMsgAdapter(Context context, List<SystemMsgResult.ListBean> datas, LinearLayout rootLayout) {
        super(datas, rootLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_msg, parent, false);
        OtherItemViewHolder viewHolder = new OtherItemViewHolder(view);
        // One listener serves every row; which item was tapped is recovered from the view's tag,
        // not from the holder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogUtil.i("onBindViewHolder()");
        final OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;

        String msgImage = datas.get(position).getSendImage();
        // A null or empty image URL skips the loader and shows the placeholder directly; the same
        // placeholder is also passed to the loader.
        if (msgImage != null && !msgImage.isEmpty()) {
            PictureLoader.simpleLoad(context, msgImage, R.drawable.img_notice_place_holder, viewHolder.pictureImg);
        } else {
            viewHolder.pictureImg.setImageResource(R.drawable.img_notice_place_holder);
        }
        int newsType = datas.get(position).getNewsType();
        // newsType 0 shows the tip marker and 1 hides it with INVISIBLE, which keeps its layout
        // space; any other value leaves the visibility a recycled holder had from its last bind.
        switch (newsType) {
            case 0:
                viewHolder.msgTipView.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.msgTipView.setVisibility(View.INVISIBLE);
                break;
        }
        viewHolder.titleText.setText(datas.get(position).getSendTitle());
        viewHolder.contentText.setText(datas.get(position).getSendContent());

        // Set on every bind because holders are recycled; onClick unboxes this Integer back to an
        // int.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // Taps made before a listener is registered are dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg;
        View msgTipView;
        TextView titleText;
        TextView contentText;

        public OtherItemViewHolder(View view) {
            super(view);
            pictureImg = view.findViewById(R.id.picture_img);
            msgTipView = view.findViewById(R.id.msg_tip_view);
            titleText = view.findViewById(R.id.title_text);
            contentText = view.findViewById(R.id.content_text);
        }
    }

    private SystemMsgAdapter.OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View preview, int i);
    }

    public void setOnItemClickListener(SystemMsgAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * position indexes datas directly and must be in range; notifyDataSetChanged rebinds all rows
     * so the changed marker is redrawn.
     */
    public void updateItemState(int position) {
        datas.get(position).setNewsType(1);
        this.notifyDataSetChanged();
    }
}
