/*
 * Lists leave requests in a RecyclerView, showing a fixed title, a coloured status, the date range
 * and the reason for each entry, and forwards row taps to an optional listener with the row
 * position. Rows are inflated in onCreateViewHolder with the adapter as click handler.
 * onBindViewHolder fills them and tags each row with its position, which onClick turns back into a
 * position. The list given to the constructor is kept by reference and read for both count and
 * content.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.TimeOffResult;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class TimeOffAdapter extends BaseAdapter<TimeOffResult> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener = null;
    private Context context;
    private List<TimeOffResult> datas;

    public TimeOffAdapter(Context context, List<TimeOffResult> datas, LinearLayout linearLayout) {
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
        // The title is the same string resource for every row, but it is set on each bind.
        otherItemViewHolder.titleText.setText(context.getResources().getString(R.string.personal_time_off_situation));
        // Status codes map to text and colour: 1 gives the checking string in bright green, 2 the
        // agreed string in blue, and 3 the refused string in light red.
        switch (datas.get(position).getStates()) {
            case 1:
                otherItemViewHolder.stateText.setText(context.getResources().getString(R.string.checking));
                otherItemViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.brightGreen));
                break;
            case 2:
                otherItemViewHolder.stateText.setText(context.getResources().getString(R.string.agreed));
                otherItemViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.blue));
                break;
            case 3:
                otherItemViewHolder.stateText.setText(context.getResources().getString(R.string.refused));
                otherItemViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.lightRed));
                break;
            // Any other code sets nothing here, so the status view keeps whatever it already
            // showed.
            default:
                break;
        }
        // The label, start date, separator and end date are joined as returned by the getters,
        // with no reformatting; with start A and end B the text is the label, then A, the
        // separator, and B.
        String timeOffDateText = "请假时间：" + datas.get(position).getStartDate() + "至" + datas.get(position).getEndDate();
        otherItemViewHolder.timeOffDateText.setText(timeOffDateText);
        // Content is appended after the fixed label as it is; a null content prints as "null"
        // through string concatenation.
        otherItemViewHolder.timeOffReasonText.setText("请假事由：" + datas.get(position).getContent());
        // onClick reads this tag to report which entry was tapped.
        otherItemViewHolder.itemView.setTag(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored until setOnItemClickListener has been called with a non-null listener.
        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the row
        // while leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_time_off, parent, false);
        OtherItemViewHolder otherItemViewHolder = new OtherItemViewHolder(view);
        view.setOnClickListener(this);
        return otherItemViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The four text views are found once per inflated row and reused on every later bind of
         * that holder.
         */
        TextView titleText, stateText, timeOffReasonText, timeOffDateText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
            stateText = itemView.findViewById(R.id.state_text);
            timeOffReasonText = itemView.findViewById(R.id.time_off_reason_text);
            timeOffDateText = itemView.findViewById(R.id.time_off_date_text);
        }
    }
}
