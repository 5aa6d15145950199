/*
 * Shows video entries in a RecyclerView, each with a cover image, duration, title and size, and
 * reports row taps with the row position. Unlike the adapters above, it extends
 * RecyclerView.Adapter directly with the typed GridViewHolder, so onBindViewHolder needs no cast
 * and no BaseAdapter constructor is called. Rows are inflated with the adapter as click handler,
 * tagged with their position on bind, and resolved in onClick. The list passed in is kept by
 * reference.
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
import com.norvatro.smartcampus.bean.response.GuideResourceResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class VideoGuideAdapter extends RecyclerView.Adapter<VideoGuideAdapter.GridViewHolder> implements View.OnClickListener {

    private OnItemClickListener onItemClickListener = null;
    private Context context;
    private List<GuideResourceResult> datas;

    public VideoGuideAdapter(Context context, List<GuideResourceResult> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // The cover is loaded through PictureLoader.simpleLoad from this entry's cover value into
        // the row's image view.
        PictureLoader.simpleLoad(context, datas.get(position).getResourceCover(), holder.videoImg);
        // Duration, title and size are shown as the entry returns them, with no formatting here.
        holder.videoDurationText.setText(datas.get(position).getResourceDuration());
        holder.videoTitleText.setText(datas.get(position).getResourceTitle());
        holder.videoSizeText.setText(datas.get(position).getResourceSize());
        // onClick casts this tag back to int to report the position.
        holder.itemView.setTag(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View view) {
        // Without a listener, taps are silently ignored.
        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, as
        // RecyclerView requires.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_guide_grid, parent, false);
        GridViewHolder gridViewHolder = new GridViewHolder(view);
        view.setOnClickListener(this);
        return gridViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the cover image and the three text views of one grid cell.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView videoImg;
        TextView videoDurationText, videoTitleText, videoSizeText;

        public GridViewHolder(View itemView) {
            super(itemView);
            videoImg = itemView.findViewById(R.id.video_img);
            videoDurationText = itemView.findViewById(R.id.video_duration_text);
            videoTitleText = itemView.findViewById(R.id.video_title_text);
            videoSizeText = itemView.findViewById(R.id.video_size_text);
        }
    }
}
