/*
 * An ImageView drawn through one shared Matrix: fitFrame resets it so the picture covers a centred
 * square frame, drags translate it and pinches scale it around the fingers' focus. onDraw dims
 * everything outside the frame and outlines the frame in white. clipBitmap replays the same matrix
 * onto a bitmap the frame's size, shifted by the frame's corner, so the result is exactly what the
 * frame shows, at on-screen pixel size.
 */
package com.norvatro.smartcampus.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 头像裁剪视图：中间一个正方形取景框，图片可拖动、双指缩放，clipBitmap() 取出框内的部分。
 */
public class CropImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is the scale type under which the view draws the drawable through setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each pinch factor multiplies onto the current matrix, so repeated pinches
                // accumulate, with no bound on the result.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new picture and a new view size both redo the fit, since the frame and the covering
        // scale depend on both.
        fitFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitFrame();
    }

    /**
     * 取景框边长为视图短边的 80%；图片缩放到刚好盖满取景框并居中。
     */
    private void fitFrame() {
        Drawable drawable = getDrawable();
        int w = getWidth(), h = getHeight();
        // Before layout the width is 0 and there is nothing to fit; the later onSizeChanged runs
        // this again.
        if (drawable == null || w == 0) {
            return;
        }
        float side = Math.min(w, h) * 0.8f;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        int dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
        // The larger ratio lets the picture's short side reach the frame: a 1000x500 picture in a
        // 360x640 view gives side 288, ratios 0.288 and 0.576, scale 0.576, so the picture becomes
        // 576x288 and covers the frame.
        float scale = Math.max(side / dw, side / dh);
        matrix.setScale(scale, scale);
        // Centres the scaled picture in the view, and so over the centred frame: with the numbers
        // above the shift is (360-576)/2 = -108 across and (640-288)/2 = 176 down.
        matrix.postTranslate((w - dw * scale) / 2, (h - dh * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below already reflects this event.
        scaleDetector.onTouchEvent(event);
        // Pointer 0 is followed unless it is the one being lifted.
        int index = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // No pan while a pinch runs, so finger movement during a pinch is not also applied
                // as a drag.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起的是第一根手指时，接着跟随剩下的那根
                index = event.getActionIndex() == 0 ? 1 : 0;
                break;
        }
        // The position is stored on every event, DOWN included, so the first MOVE measures from
        // where the finger landed.
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        // Alpha 0x99 is 153 of 255, about 60% opaque black.
        paint.setColor(0x99000000);
        // Four strips above, below, left and right of the frame cover the outside without
        // overlapping, so the dimming is even.
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
    }

    /**
     * 按屏幕上的显示大小取出取景框内的图片。
     */
    public Bitmap clipBitmap() {
        // The bitmap has the frame's on-screen size, so the crop's resolution follows the display
        // scale rather than the picture's own pixels.
        Bitmap bitmap = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moving by minus the frame corner before applying the view matrix maps the frame's
        // top-left to pixel (0,0).
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(matrix);
        // With no picture set, getDrawable is null and this throws.
        getDrawable().draw(canvas);
        return bitmap;
    }
}
