/*
 * A custom View that draws a 270° temperature gauge: a gray track, a gradient arc whose length is
 * the value's position between a fixed minimum and maximum, and the value and a title as centred
 * text. onSizeChanged sets the arc rectangle and the gradient, and onDraw draws nothing until that
 * has run. The setters only store a value and invalidate.
 */
package com.landetec.hxlife.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * 体温弧形进度条：270° 的弧，彩色部分按当前体温在 35～42℃ 之间的位置变化，中间显示数值和标题
 */
public class ColorArcProgressBar extends View {

    /**
     * Angles are in degrees, clockwise from 3 o'clock. Starting at 135 puts the start at the lower
     * left, and sweeping 270 ends at the lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private static final float MIN_VALUE = 35f;
    private static final float MAX_VALUE = 42f;
    private static final int[] COLORS = {Color.GREEN, Color.YELLOW, Color.RED};
    /**
     * SweepGradient positions are fractions of a full turn. 0, 0.375 and 0.75 place green, yellow
     * and red at 0°, 135° and 270° from the gradient's start, which are the arc's start, middle
     * and end.
     */
    private static final float[] POSITIONS = {0f, SWEEP_ANGLE / 720f, SWEEP_ANGLE / 360f};

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Stroke width shared by the track and the progress arc. It is also subtracted from the
     * radius, so the round-capped stroke stays inside the view.
     */
    private final float arcWidth;

    private float currentValue;
    private String title = "";

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcWidth = dp(10);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(arcWidth);
        bgPaint.setColor(0xFFE5E5E5);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(arcWidth);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(dp(36));
        valuePaint.setColor(0xFF333333);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(dp(16));
        titlePaint.setColor(0xFF666666);
    }

    /**
     * 设置当前体温（℃），超出范围的部分按最小/最大值画弧
     */
    public void setCurrentValues(float currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 200dp is the preferred size. resolveSize uses the given size for EXACTLY specs and caps
        // the preferred size at AT_MOST limits.
        int size = (int) dp(200);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius leaves a full stroke width of margin inside the smaller padded side. For
        // example, a 600x600 view with no padding and a 30px stroke gives 300 - 30 = 270.
        float radius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f - arcWidth;
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // 渐变从弧的起点开始，颜色随体温升高由绿到红
        SweepGradient gradient = new SweepGradient(cx, cy, COLORS, POSITIONS);
        Matrix matrix = new Matrix();
        // The gradient starts at 0° by default, so it is rotated to the arc's start. Rotating 5°
        // further back keeps the round start cap, which reaches before 135°, green instead of
        // taking the red at the end of the gradient.
        matrix.setRotate(START_ANGLE - 5, cx, cy);
        gradient.setLocalMatrix(matrix);
        progressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is empty until onSizeChanged runs. It is also empty when the view is too
        // small to give a positive radius.
        if (arcRect.isEmpty()) {
            return;
        }
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, bgPaint);
        // Fraction of the range, clamped to 0..1. For example, 38.5℃ gives (38.5 - 35) / 7 = 0.5,
        // a 135° arc that ends at the top.
        float ratio = (currentValue - MIN_VALUE) / (MAX_VALUE - MIN_VALUE);
        ratio = Math.max(0f, Math.min(1f, ratio));
        // At or below the minimum, no arc is drawn, not even a round-capped dot.
        if (ratio > 0) {
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * ratio, false, progressPaint);
        }
        float cx = arcRect.centerX();
        float cy = arcRect.centerY();
        // Zero or negative values, including the initial 0, show dashes instead of a reading.
        // Locale.CHINA fixes the decimal separator to a point.
        String value = currentValue > 0 ? String.format(Locale.CHINA, "%.1f℃", currentValue) : "--";
        // Moving the baseline down by a third of the text size roughly centres the digits
        // vertically on the arc's centre.
        canvas.drawText(value, cx, cy + valuePaint.getTextSize() / 3f, valuePaint);
        if (title != null) {
            // The title's baseline sits 1.8 title text sizes below the value's baseline.
            canvas.drawText(title, cx, cy + valuePaint.getTextSize() / 3f + titlePaint.getTextSize() * 1.8f, titlePaint);
        }
    }

    /**
     * Converts dp to pixels using the current display density.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
