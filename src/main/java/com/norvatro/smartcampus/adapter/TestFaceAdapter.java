/*
 * Shows a list of extracted face images, each with its extraction time, in a RecyclerView and
 * reports row taps to an optional listener. onCreateViewHolder inflates a row and registers the
 * adapter itself as that row's click handler. onBindViewHolder fills the row from the list entry
 * and stores the adapter position in the row's tag, and onClick reads that tag back and forwards
 * it. The list passed to the constructor is kept by reference and read directly for both the count
 * and the row data.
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
import com.norvatro.smartcampus.bean.adapter.FaceResult;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class TestFaceAdapter extends BaseAdapter<FaceResult> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener = null;
    private Context context;
    private List<FaceResult> datas;

    /**
     * The same list goes to BaseAdapter's constructor and into the local field, so getItemCount
     * and onBindViewHolder see whatever the caller's list holds at the time they run.
     */
    public TestFaceAdapter(Context context, List<FaceResult> datas, LinearLayout linearLayout) {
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
        // The cast holds because onCreateViewHolder in this class only ever returns
        // OtherItemViewHolder.
        OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) holder;
        // String.valueOf turns the extraction time into plain text before it reaches setText, so a
        // numeric value is shown as its digits rather than being taken as a resource id.
        otherItemViewHolder.extractFaceTimeText.setText(String.valueOf(datas.get(position).getExtractTime()));
        otherItemViewHolder.faceImg.setImageBitmap(datas.get(position).getFaceBitmap());
        // Rotation and flip are applied to the view, not the bitmap, so the stored bitmap stays as
        // extracted; both are set on every bind, so a recycled row always ends up with the same
        // transform.
        otherItemViewHolder.faceImg.setRotation(270);//旋转270度
        otherItemViewHolder.faceImg.setScaleY(-1f);//竖直翻转
        // onClick casts this tag back to int; the reported position is the one from the row's last
        // bind.
        otherItemViewHolder.itemView.setTag(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped while no listener is set; the field is read on each click, so a
        // listener set later takes effect at once.
        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_test_face, parent, false);
        OtherItemViewHolder otherItemViewHolder = new OtherItemViewHolder(view);
        // One adapter instance is the click handler for every row, and rows are told apart only by
        // their tag.
        view.setOnClickListener(this);
        return otherItemViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the image and time views of one inflated row so that binding does not search the view
     * tree again.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImg;
        TextView extractFaceTimeText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            faceImg = itemView.findViewById(R.id.face_img);
            extractFaceTimeText = itemView.findViewById(R.id.extract_face_time_text);
        }
    }
}
