/*
 * Shows chosen images in a RecyclerView grid, with a trailing empty ImageItem that acts as an
 * "add" tile until a size limit is passed. The constructor starts the list with that empty entry.
 * addData and setData insert images in front of it, then drop the last entry once the count
 * exceeds the limit; the overloads without maxNum use a limit of 1. isAddedLastOne records that
 * drop, and onBindViewHolder and getData read it. Clicks forward the item view's tag to
 * OnItemClickListener.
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

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedImageViewHolder> implements View.OnClickListener {

    /**
     * Tag set on the add tile, so the listener receives -1 instead of a list position.
     */
    public static final int ADD_ITEM_POSITION = -1;
    private Context context;
    private List<ImageItem> data;//当前需要显示的所有的图片数据
    private OnItemClickListener onItemClickListener = null;
    /**
     * True once the last entry has been removed, meaning the add tile is no longer shown.
     */
    private boolean isAddedLastOne = false;//最后一项是否为固定加号图片标识

    public ImagePickerAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        data.add(new ImageItem());
    }

    //填充数据
    public void addData(List<ImageItem> folders) {
        this.data.addAll(0, folders);
        if (getItemCount() > 1) {
            data.remove(getItemCount() - 1);
            isAddedLastOne = true;
        } else {
            isAddedLastOne = false;
        }
        notifyDataSetChanged();
    }

    //填充数据
    public void addData(List<ImageItem> folders, int maxNum) {
        this.data.addAll(0, folders);
        // Example with maxNum 3 and data [empty]: adding two images gives size 3, so the empty
        // entry stays as the add tile. Adding three gives size 4, so the last entry is removed,
        // leaving three images with the flag set.
        if (getItemCount() > maxNum) {
            data.remove(getItemCount() - 1);
            isAddedLastOne = true;
        } else {
            isAddedLastOne = false;
        }
        notifyDataSetChanged();
    }

    //获取当前的Adapter的数据
    public List<ImageItem> getData() {

        // While the add tile is present, a copy without the last entry is returned. Otherwise the
        // adapter's own list is returned, so edits to it change what the adapter shows.
        if (!isAddedLastOne) {
            return new ArrayList<>(data.subList(0, data.size() - 1));
        }
        return data;
    }

    //设置数据，重新填充
    public void setData(List<ImageItem> folders) {
        data.clear();
        data.add(new ImageItem());
        this.data.addAll(0, folders);
        if (getItemCount() > 1) {
            data.remove(getItemCount() - 1);
            isAddedLastOne = true;
        } else {
            isAddedLastOne = false;
        }
        notifyDataSetChanged();
    }

    //设置数据，重新填充
    public void setData(List<ImageItem> folders, int maxNum) {
        data.clear();
        // The empty entry is added before the images are inserted at index 0, so it ends up last,
        // as after construction.
        data.add(new ImageItem());
        this.data.addAll(0, folders);
        if (getItemCount() > maxNum) {
            data.remove(getItemCount() - 1);
            isAddedLastOne = true;
        } else {
            isAddedLastOne = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(SelectedImageViewHolder holder, int position) {
        ImageItem imageItem = data.get(position);
        // 是否为最后一项
        if (!isAddedLastOne && position == getItemCount() - 1) {
            holder.pictureImg.setImageResource(R.drawable.selector_image_add);
            holder.itemView.setTag(ADD_ITEM_POSITION);
        } else {
            // The context is cast to Activity, so binding throws ClassCastException unless the
            // adapter was built with an Activity.
            ImagePicker.getInstance().getImageLoader().displayImage(((Activity) context), imageItem.path, holder.pictureImg, 0, 0);
            holder.itemView.setTag(position);
        }
    }

    @Override
    public void onClick(View view) {

        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_selector, parent, false);
        ImagePickerAdapter.SelectedImageViewHolder viewHolder = new ImagePickerAdapter.SelectedImageViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    class SelectedImageViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg;

        public SelectedImageViewHolder(View view) {
            super(view);
            pictureImg = view.findViewById(R.id.picture_img);
        }
    }

    // 点击事件处理
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(ImagePickerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
