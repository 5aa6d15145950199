/*
 * Shows image paths as thumbnails through the ImagePicker singleton's image loader and reports
 * each tapped thumbnail and its position to an OnItemClickListener. The adapter owns its list:
 * setData replaces its contents, addData puts new items in front, and getData hands out the live
 * list itself.
 */
package com.norvatro.smartcampus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickAdapter extends RecyclerView.Adapter<ImagePickAdapter.SelectedImageViewHolder> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener = null;
    /**
     * Created as an ArrayList in the constructor and only changed in place, never reassigned, so
     * callers may cast getData() to ArrayList.
     */
    private List<ImageItem> data;
    private Context context;

    public ImagePickAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(SelectedImageViewHolder holder, int position) {
        // The context must be an Activity for this cast.
        ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, data.get(position).path, holder.pictureImg, 0, 0);

        // The tag carries the position back to onClick.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_selector, parent, false);
        SelectedImageViewHolder viewHolder = new SelectedImageViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    public void setData(List<ImageItem> data) {
        // Items are copied into the adapter's own list, so later changes to the caller's list do
        // not reach it.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<ImageItem> data) {
        // Inserts at index 0, so [a, b] plus [c] gives [c, a, b].
        this.data.addAll(0, data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getData() {
        return data;
    }

    public void setOnItemClickListener(ImagePickAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class SelectedImageViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg;

        public SelectedImageViewHolder(View itemView) {
            super(itemView);
            pictureImg = itemView.findViewById(R.id.picture_img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
