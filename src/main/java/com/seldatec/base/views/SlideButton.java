/*
 * A custom View that draws its whole state in onDraw from the checked flag and five colours.
 * performClick is where a tap flips the flag, redraws and reports. Sizes come from the view's
 * height: stroke width, corner radius and circle size all scale with it.
 */
package com.seldatec.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * An on/off switch: a rounded track with a circle, the circle on the left while off and on the
 * right on the checked colours while on. A tap flips it and tells the listener; setChecked does
 * not.
 */
public class SlideButton extends View {

    public interface OnCheckedListener {
        void onCheckedChanged(boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedListener onCheckedListener;

    private int strokeColor = Color.LTGRAY;
    private int checkedBackgroundColor = Color.GREEN;
    private int circleColor = Color.LTGRAY;
    private int checkedCircleColor = Color.WHITE;
    private int checkedStrokeColor = Color.GREEN;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, taps would not reach performClick and the switch would never flip.
        setClickable(true);
    }

    /**
     * Colours of the off outline, the on track, the off circle, the on circle and the on outline.
     */
    public void setSmallCircleModel(int strokeColor, int checkedBackgroundColor, int circleColor,
                                    int checkedCircleColor, int checkedStrokeColor) {
        this.strokeColor = strokeColor;
        this.checkedBackgroundColor = checkedBackgroundColor;
        this.circleColor = circleColor;
        this.checkedCircleColor = checkedCircleColor;
        this.checkedStrokeColor = checkedStrokeColor;
        // Redraws at once with the new colours.
        invalidate();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        onCheckedListener = listener;
    }

    @Override
    public boolean performClick() {
        // The flag flips before the listener runs, so the listener receives the new state.
        checked = !checked;
        invalidate();
        if (onCheckedListener != null) {
            onCheckedListener.onCheckedChanged(checked);
        }
        // Calls the super method so a set OnClickListener and the accessibility click event still
        // fire.
        super.performClick();
        return true; // the tap was handled: the switch flipped
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a height of 48 gives a stroke of 3, while a height of 20 gives 1.25, which
        // is raised to the minimum of 2.
        float stroke = Math.max(2f, getHeight() / 16f);
        // Inset by half the stroke so the outline, drawn centred on the rect, stays inside the
        // view.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // A corner radius of half the height gives round ends.
        float radius = rect.height() / 2;

        // The fill comes first and the outline second, so the outline sits on top of the fill's
        // edge.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? checkedBackgroundColor : Color.WHITE);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(checked ? checkedStrokeColor : strokeColor);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? checkedCircleColor : circleColor);
        // Leaves a gap of 1.5 strokes inside the track. For example, at height 48 the rect is 45
        // high, the radius is 22.5 and the circle radius is 18.
        float circleRadius = radius - stroke * 1.5f;
        // The centre sits one radius in from the end, so the circle lines up with the round end of
        // the track.
        float cx = checked ? rect.right - radius : rect.left + radius;
        canvas.drawCircle(cx, rect.centerY(), circleRadius, paint);
    }
}
