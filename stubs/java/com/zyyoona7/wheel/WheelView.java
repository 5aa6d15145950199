// Stand-in for zyyoona7 WheelView (not served by the registry): a scrolling list of the items'
// texts showing a set number of rows; tapping a row selects it (selected colour, optional click
// sound) and reports it to the OnItemSelectedListener.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends ListView {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private List<T> data = new ArrayList<>();
    private int selectedPosition = 0;
    private int visibleItems = 5;
    private boolean resetSelectedPosition = false;
    private boolean drawSelectedRect = false;
    private float lineSpacingPx;
    private float textSizePx;
    private int selectedTextColor = Color.BLACK;
    private int normalTextColor = Color.GRAY;
    private boolean soundEffect = false;
    private SoundPool soundPool;
    private int soundId;
    private OnItemSelectedListener<T> listener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView != null ? (TextView) convertView : new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            text.setHeight(rowHeight());
            text.setText(String.valueOf(data.get(position)));
            boolean selected = position == selectedPosition;
            text.setTextColor(selected ? selectedTextColor : normalTextColor);
            // The library draws the selected rect in a colour that can be set, but this stub
            // shades the selected row with a fixed faint grey.
            text.setBackgroundColor(selected && drawSelectedRect ? 0x11000000 : Color.TRANSPARENT);
            return text;
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineSpacingPx = dp(2);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        setAdapter(adapter);
        setDivider(null);
        // Unlike the zyyoona7 wheel, which selects whichever item stops at its centre after a
        // scroll or fling, only a tap selects here, so scrolling alone never changes the selection
        // or calls the listener.
        setOnItemClickListener((parent, view, position, id) -> {
            selectedPosition = position;
            adapter.notifyDataSetChanged();
            // The library plays its sound while items pass the centre during a scroll, but this
            // stub plays it once for each tapped row.
            if (soundEffect && soundPool != null && soundId != 0) {
                soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
            }
            if (listener != null) {
                listener.onItemSelected(this, data.get(position), position);
            }
        });
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private int rowHeight() {
        return (int) (textSizePx * 1.3f + lineSpacingPx);
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (resetSelectedPosition || selectedPosition >= this.data.size()) {
            selectedPosition = 0;
        }
        adapter.notifyDataSetChanged();
        // ListView puts the selected row at the top of the list, whereas the library shows the
        // selected item in the middle of the wheel.
        setSelection(selectedPosition);
    }

    /** The list is as tall as this many rows. */
    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    /** Whether setData moves the selection back to the first item. */
    public void setResetSelectedPosition(boolean reset) {
        this.resetSelectedPosition = reset;
    }

    /** Whether the selected row gets a shaded background. */
    public void setDrawSelectedRect(boolean draw) {
        this.drawSelectedRect = draw;
        adapter.notifyDataSetChanged();
    }

    public void setLineSpacing(float lineSpacing, boolean isDp) {
        lineSpacingPx = isDp ? dp(lineSpacing) : lineSpacing;
        adapter.notifyDataSetChanged();
        requestLayout();
    }

    public void setTextSize(float textSize, boolean isSp) {
        textSizePx = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()) : textSize;
        adapter.notifyDataSetChanged();
        requestLayout();
    }

    public void setSelectedItemTextColor(int color) {
        selectedTextColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setNormalItemTextColor(int color) {
        normalTextColor = color;
        adapter.notifyDataSetChanged();
    }

    /** Whether selecting a row plays the sound set by setSoundEffectResource. */
    public void setSoundEffect(boolean soundEffect) {
        this.soundEffect = soundEffect;
    }

    public void setSoundEffectResource(int rawResId) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(1)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
                    .build();
        }
        soundId = soundPool.load(getContext(), rawResId, 1);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(rowHeight() * visibleItems, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
