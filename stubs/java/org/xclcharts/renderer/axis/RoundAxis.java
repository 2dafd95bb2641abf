/*
 * Stand-in for the XCL-Charts SDK's RoundAxis, for this app: either a stroke ring split into
 * coloured parts, or a tick axis with labels; each fills the disc inside it with the fill paint.
 * Angles run clockwise from startAngle over sweepAngle degrees.
 */
package org.xclcharts.renderer.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

public class RoundAxis {

    private final float outerPct;
    private final float innerPct;
    private final List<Float> percentage;
    private final List<Integer> colors;
    private final List<String> labels;
    private final Paint fillAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showAxisLine = true;
    private int detailModeSteps = 1;

    /** 环形轴：外半径、内半径占比，各段占比及颜色 */
    public RoundAxis(float outerPct, float innerPct, List<Float> percentage, List<Integer> colors) {
        this(outerPct, innerPct, percentage, colors, null);
    }

    /** 刻度轴：半径占比及标签 */
    public RoundAxis(float radiusPct, List<String> labels) {
        this(radiusPct, radiusPct, null, null, labels);
    }

    private RoundAxis(float outerPct, float innerPct, List<Float> percentage, List<Integer> colors, List<String> labels) {
        this.outerPct = outerPct;
        this.innerPct = innerPct;
        this.percentage = percentage;
        this.colors = colors;
        this.labels = labels;
        fillAxisPaint.setColor(Color.TRANSPARENT);
        tickLabelPaint.setColor(Color.BLACK);
        tickLabelPaint.setTextAlign(Paint.Align.CENTER);
        tickLabelPaint.setTextSize(26);
        tickMarksPaint.setColor(Color.BLACK);
        tickMarksPaint.setStrokeWidth(2);
        axisLinePaint.setColor(Color.BLACK);
        axisLinePaint.setStyle(Paint.Style.STROKE);
        axisLinePaint.setStrokeWidth(2);
    }

    public Paint getFillAxisPaint() {
        return fillAxisPaint;
    }

    public Paint getTickLabelPaint() {
        return tickLabelPaint;
    }

    public Paint getTickMarksPaint() {
        return tickMarksPaint;
    }

    public void hideAxisLine() {
        showAxisLine = false;
    }

    /** 相邻两个标签之间的细分刻度数 */
    public void setDetailModeSteps(int steps) {
        detailModeSteps = Math.max(1, steps);
    }

    public void render(Canvas canvas, float cx, float cy, float radius, float startAngle, float sweepAngle) {
        float inner = radius * innerPct;
        canvas.drawCircle(cx, cy, inner, fillAxisPaint);
        if (labels == null) {
            float mid = radius * (outerPct + innerPct) / 2;
            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeWidth(radius * (outerPct - innerPct));
            RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
            float angle = startAngle;
            for (int i = 0; i < percentage.size(); i++) {
                float sweep = percentage.get(i) * sweepAngle;
                ring.setColor(colors.get(i));
                canvas.drawArc(oval, angle, sweep, false, ring);
                angle += sweep;
            }
            return;
        }
        if (showAxisLine) {
            canvas.drawArc(new RectF(cx - inner, cy - inner, cx + inner, cy + inner), startAngle, sweepAngle, false, axisLinePaint);
        }
        int intervals = Math.max(1, labels.size() - 1);
        int ticks = intervals * detailModeSteps;
        for (int i = 0; i <= ticks; i++) {
            double a = Math.toRadians(startAngle + sweepAngle * i / ticks);
            float len = i % detailModeSteps == 0 ? 0.10f : 0.05f;
            float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
            canvas.drawLine(cx + inner * cos, cy + inner * sin,
                    cx + inner * (1 - len) * cos, cy + inner * (1 - len) * sin, tickMarksPaint);
        }
        Paint.FontMetrics fm = tickLabelPaint.getFontMetrics();
        for (int i = 0; i < labels.size(); i++) {
            double a = Math.toRadians(startAngle + sweepAngle * i / intervals);
            float r = inner * 0.78f;
            canvas.drawText(labels.get(i), cx + r * (float) Math.cos(a),
                    cy + r * (float) Math.sin(a) - (fm.ascent + fm.descent) / 2, tickLabelPaint);
        }
    }
}
