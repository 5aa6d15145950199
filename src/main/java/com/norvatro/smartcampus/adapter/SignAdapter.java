/*
 * Shows one student's entry and exit records as a vertical timeline, with a header row (the
 * student's photo and name) followed by one row per record. Each record's direction value is used
 * as its view type: 0 is the header, 1 is in, 2 is out and 3 is sign. pullDownUpdateData passes
 * the new records to the base class, then inserts a built header item at index 0 of the shared
 * list, so records start at position 1. Record rows draw line segments above and below the entry;
 * the segments are hidden at the first and last record so the line ends at the outer entries. Rows
 * with device type 2 show a video button, and record-row clicks report their position, stored as
 * the view tag, to an optional listener.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.SignExtraResult;
import com.norvatro.smartcampus.bean.response.SignResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class SignAdapter extends BaseAdapter<SignResult.ListBean> implements View.OnClickListener {

    /**
     * View types match the values returned by getIoDirection, so a record's direction picks its
     * row layout directly; 0 is kept for the header that pullDownUpdateData builds.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_SIGN_IN = 1;
    private static final int TYPE_SIGN_OUT = 2;
    private static final int TYPE_SIGN_SIGN = 3;

    private Context context;
    /**
     * Same list object handed to the base constructor; the header row is inserted into it, so
     * every index here counts the header.
     */
    private List<SignResult.ListBean> datas;

    /**
     * Stays null until setOnItemClickListener is called; clicks are ignored until then.
     */
    private OnItemClickListener onItemClickListener = null;

    public SignAdapter(Context context, List<SignResult.ListBean> data, LinearLayout linearLayout) {
        super(data,linearLayout);
        this.context = context;
        this.datas = data;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The direction is used unchanged as the view type, so it must be one of 0 to 3 to match a
        // branch in onCreateViewHolder.
        return datas.get(position).getIoDirection();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // The header row gets no click listener, so tapping it never reaches onItemClickListener;
        // the three record layouts register this adapter.
        if (viewType == TYPE_TOP) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sign_top, parent, false);
            holder = new TopViewHolder(view);
        } else if(viewType == TYPE_SIGN_IN){
            view = LayoutInflater.from(context).inflate(R.layout.item_sign_in, parent, false);
            holder = new SignInItemViewHolder(view);
            view.setOnClickListener(this);
        }else if(viewType == TYPE_SIGN_OUT){
            view = LayoutInflater.from(context).inflate(R.layout.item_sign_out, parent, false);
            holder = new SignOutItemViewHolder(view);
            view.setOnClickListener(this);
        }else if(viewType == TYPE_SIGN_SIGN){
            view = LayoutInflater.from(context).inflate(R.layout.item_sign_sign, parent, false);
            holder = new SignSignItemViewHolder(view);
            view.setOnClickListener(this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class was chosen from the view type, so these instanceof checks route each
        // row to its own binding.
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            String picture = datas.get(position).getFacialPicture();
            PictureLoader.circleLoad(context,picture,topViewHolder.avatarImg);
            topViewHolder.usernameText.setText(datas.get(position).getStudentName());
        } else if (holder instanceof SignInItemViewHolder) {
            SignInItemViewHolder itemViewHolder = (SignInItemViewHolder) holder;

            View topView = itemViewHolder.topTimeLineView;
            // Position 1 is the first record because position 0 is the header. With a header and
            // three records (count 4), position 1 hides its top segment, position 3 hides its
            // bottom segment, and position 2 shows both. The else branches matter because holders
            // are recycled: a holder that was once first or last would otherwise keep its hidden
            // segment.
            if (position == 1) {
                topView.setVisibility(View.INVISIBLE);
            } else {
                topView.setVisibility(View.VISIBLE);
            }
            View bottomView = itemViewHolder.bottomTimeLineView;
            if (position == getItemCount() - 1) {
                bottomView.setVisibility(View.INVISIBLE);
            } else {
                bottomView.setVisibility(View.VISIBLE);
            }
            // Only device type 2 shows the video button. INVISIBLE keeps the button's space in the
            // layout, so row text does not shift between rows.
            if (datas.get(position).getDeviceType() == 2) {
                itemViewHolder.lookVideoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extra-info JSON is parsed only when the button is tapped. A null
                        // result, or a missing or empty videoPath, shows a short toast instead of
                        // opening the video.
                        Gson gson = new Gson();
                        SignExtraResult signExtraResult = gson.fromJson(datas.get(position).getExtraInfo(), SignExtraResult.class);
                        if (signExtraResult != null && signExtraResult.getVideoPath() != null && !signExtraResult.getVideoPath().isEmpty()) {
                            // The whole record is passed to the launcher, not just the parsed
                            // path.
                            Intents.launchRecordVideo(context,datas.get(position));
                        } else {
                            ToastUtil.shortToast(context, "视频地址为空，无法播方");
                        }
                    }
                });
                itemViewHolder.lookVideoImg.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.lookVideoImg.setVisibility(View.INVISIBLE);
            }
            // Entry rows put the get_in text before the address name; sign rows put the address
            // first.
            itemViewHolder.ioText.setText(context.getResources().getString(R.string.get_in)+datas.get(position).getAddressName());
            itemViewHolder.weekdayText.setText(DateUtil.dateStringToWeekday(datas.get(position).getIoTime()));
            itemViewHolder.dateText.setText(datas.get(position).getIoTime());
            // onClick reads this tag back as the position. It is set on every bind because a
            // reused holder would otherwise report its old position.
            itemViewHolder.itemView.setTag(position);
        } else if (holder instanceof SignOutItemViewHolder) {
            SignOutItemViewHolder itemViewHolder = (SignOutItemViewHolder) holder;

            // Same first-record and last-record rule as the entry rows.
            View topView = itemViewHolder.topTimeLineView;
            if (position == 1) {
                topView.setVisibility(View.INVISIBLE);
            } else {
                topView.setVisibility(View.VISIBLE);
            }
            View bottomView = itemViewHolder.bottomTimeLineView;
            if (position == getItemCount() - 1) {
                bottomView.setVisibility(View.INVISIBLE);
            } else {
                bottomView.setVisibility(View.VISIBLE);
            }
            if (datas.get(position).getDeviceType() == 2) {
                itemViewHolder.lookVideoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        SignExtraResult signExtraResult = gson.fromJson(datas.get(position).getExtraInfo(), SignExtraResult.class);
                        if (signExtraResult != null && signExtraResult.getVideoPath() != null && !signExtraResult.getVideoPath().isEmpty()) {
                            Intents.launchRecordVideo(context,datas.get(position));
                        } else {
                            ToastUtil.shortToast(context, "视频地址为空，无法播方");
                        }
                    }
                });
                itemViewHolder.lookVideoImg.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.lookVideoImg.setVisibility(View.INVISIBLE);
            }
            // Exit rows use the get_out text as the prefix.
            itemViewHolder.ioText.setText(context.getResources().getString(R.string.get_out)+datas.get(position).getAddressName());
            itemViewHolder.weekdayText.setText(DateUtil.dateStringToWeekday(datas.get(position).getIoTime()));
            itemViewHolder.dateText.setText(datas.get(position).getIoTime());
            itemViewHolder.itemView.setTag(position);
        } else if (holder instanceof SignSignItemViewHolder) {
            SignSignItemViewHolder itemViewHolder = (SignSignItemViewHolder) holder;

            // Same timeline rule again, so entry, exit and sign rows join into one continuous
            // line.
            View topView = itemViewHolder.topTimeLineView;
            if (position == 1) {
                topView.setVisibility(View.INVISIBLE);
            } else {
                topView.setVisibility(View.VISIBLE);
            }
            View bottomView = itemViewHolder.bottomTimeLineView;
            if (position == getItemCount() - 1) {
                bottomView.setVisibility(View.INVISIBLE);
            } else {
                bottomView.setVisibility(View.VISIBLE);
            }
            if (datas.get(position).getDeviceType() == 2) {
                itemViewHolder.lookVideoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        SignExtraResult signExtraResult = gson.fromJson(datas.get(position).getExtraInfo(), SignExtraResult.class);
                        if (signExtraResult != null && signExtraResult.getVideoPath() != null && !signExtraResult.getVideoPath().isEmpty()) {
                            Intents.launchRecordVideo(context,datas.get(position));
                        } else {
                            ToastUtil.shortToast(context, "视频地址为空，无法播方");
                        }
                    }
                });
                itemViewHolder.lookVideoImg.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.lookVideoImg.setVisibility(View.INVISIBLE);
            }
            // The address comes first, followed by the sign text as a suffix.
            itemViewHolder.ioText.setText(datas.get(position).getAddressName() + context.getResources().getString(R.string.sign));
            itemViewHolder.weekdayText.setText(DateUtil.dateStringToWeekday(datas.get(position).getIoTime()));
            itemViewHolder.dateText.setText(datas.get(position).getIoTime());
            itemViewHolder.itemView.setTag(position);
        }
    }

    /**
     * studentInfo must not be null, because its picture and name are read directly. The steps run
     * in order: the base refresh, then the header insert, then notifyDataSetChanged, then
     * checkIsEmptyDataExistBanner.
     */
    public void pullDownUpdateData(List<SignResult.ListBean> data, SignResult.StudentInfo studentInfo, SmartRefreshLayout smartRefreshLayout) {
        super.pullDownUpdateData(data,smartRefreshLayout);
        LogUtil.i("pullDownUpdateData()");

        // Only the direction, picture and name are set on the header item; its other fields keep
        // their defaults.
        SignResult.ListBean listBean = new SignResult.ListBean();
        listBean.setIoDirection(0);
        listBean.setFacialPicture(studentInfo.getFacialPicture());
        listBean.setStudentName(studentInfo.getStudentName());
        // The header is inserted after the base call, so every record shifts down by one. This is
        // why the timeline checks treat position 1 as the first record.
        datas.add(0,listBean);

        // A full refresh is used because every existing row moved by one place.
        notifyDataSetChanged();
        // Runs last, when the list already holds the header item.
        checkIsEmptyDataExistBanner();
    }

    @Override
    public void onClick(View v) {
        // Only record rows have this adapter as their listener, and each of them gets an int tag
        // in onBindViewHolder.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Holds the header row's avatar image and name text.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView usernameText;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            usernameText = itemView.findViewById(R.id.username_text);
        }
    }

    /**
     * The three record holders have the same fields but are separate classes, so onBindViewHolder
     * can tell them apart and choose each label format.
     */
    class SignInItemViewHolder extends RecyclerView.ViewHolder {
        TextView ioText;
        ImageView lookVideoImg;
        TextView weekdayText;
        TextView dateText;
        View topTimeLineView;
        View bottomTimeLineView;
        public SignInItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ioText               = itemView.findViewById(R.id.io_text);
            lookVideoImg         = itemView.findViewById(R.id.look_video_img);
            weekdayText          = itemView.findViewById(R.id.weekday_text);
            dateText             = itemView.findViewById(R.id.date_text);
            topTimeLineView      = itemView.findViewById(R.id.top_time_line_view);
            bottomTimeLineView   = itemView.findViewById(R.id.bottom_time_line_view);
        }
    }

    class SignOutItemViewHolder extends RecyclerView.ViewHolder {
        TextView ioText;
        ImageView lookVideoImg;
        TextView weekdayText;
        TextView dateText;
        View topTimeLineView;
        View bottomTimeLineView;

        public SignOutItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ioText          = itemView.findViewById(R.id.io_text);
            lookVideoImg    = itemView.findViewById(R.id.look_video_img);
            weekdayText     = itemView.findViewById(R.id.weekday_text);
            dateText        = itemView.findViewById(R.id.date_text);
            topTimeLineView      = itemView.findViewById(R.id.top_time_line_view);
            bottomTimeLineView   = itemView.findViewById(R.id.bottom_time_line_view);
        }
    }

    class SignSignItemViewHolder extends RecyclerView.ViewHolder {
        TextView ioText;
        ImageView lookVideoImg;
        TextView weekdayText;
        TextView dateText;
        View topTimeLineView;
        View bottomTimeLineView;
        public SignSignItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ioText              = itemView.findViewById(R.id.io_text);
            lookVideoImg        = itemView.findViewById(R.id.look_video_img);
            weekdayText         = itemView.findViewById(R.id.weekday_text);
            dateText            = itemView.findViewById(R.id.date_text);
            topTimeLineView     = itemView.findViewById(R.id.top_time_line_view);
            bottomTimeLineView  = itemView.findViewById(R.id.bottom_time_line_view);
        }
    }
}
