/*
 * Draws the face boxes it holds as green, anti-aliased outline rectangles over the camera preview.
 * Callers replace the contents with clearFaceInfo and then addFaceInfo, and each call schedules a
 * redraw. Rectangles are drawn as given, so they have to be in this view's coordinates already, as
 * DrawHelper produces them.
 */
package com.norvatro.arcsoft_face.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norvatro.arcsoft_face.model.DrawInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 盖在相机预览上画人脸框的控件
 */
public class FaceRectView extends View {
    /**
     * onDraw iterates over a snapshot of a copy-on-write list, so clearing or adding from another
     * thread does not disturb a drawing pass that is already running.
     */
    private final List<DrawInfo> drawInfoList = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        // The stroke is 3 density-independent pixels converted to real pixels; on a density-3
        // screen that is 9 px.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void clearFaceInfo() {
        drawInfoList.clear();
        // postInvalidate can be called from outside the UI thread, unlike invalidate.
        postInvalidate();
    }

    public void addFaceInfo(List<DrawInfo> faceInfoList) {
        drawInfoList.addAll(faceInfoList);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each DrawInfo's Rect is drawn as-is, with no clipping or scaling.
        for (DrawInfo drawInfo : drawInfoList) {
            canvas.drawRect(drawInfo.getRect(), paint);
        }
    }
}
