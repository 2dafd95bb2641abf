/*
 * Stand-in for the XCL-Charts SDK's Pointer, for this app: a triangular needle from the centre
 * at a percentage of the dial's sweep, over a round base.
 */
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import org.xclcharts.renderer.XEnum;

public class Pointer {

    private float percentage;
    private float length = 0.8f;
    private float baseRadius = 10;
    private XEnum.PointerStyle pointerStyle = XEnum.PointerStyle.TRIANGLE;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint baseCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Pointer() {
        pointerPaint.setColor(Color.BLACK);
        baseCirclePaint.setColor(Color.BLACK);
    }

    /** 0 到 1 */
    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    /** 指针长度占半径的比例 */
    public void setLength(float length) {
        this.length = length;
    }

    public void setPointerStyle(XEnum.PointerStyle style) {
        pointerStyle = style;
    }

    public Paint getPointerPaint() {
        return pointerPaint;
    }

    public Paint getBaseCirclePaint() {
        return baseCirclePaint;
    }

    public void setBaseRadius(float baseRadius) {
        this.baseRadius = baseRadius;
    }

    public void render(Canvas canvas, float cx, float cy, float radius, float startAngle, float sweepAngle) {
        double a = Math.toRadians(startAngle + sweepAngle * percentage);
        float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
        float len = radius * length;
        Path path = new Path();
        path.moveTo(cx + len * cos, cy + len * sin);
        path.lineTo(cx - baseRadius * sin, cy + baseRadius * cos);
        path.lineTo(cx + baseRadius * sin, cy - baseRadius * cos);
        path.close();
        canvas.drawPath(path, pointerPaint);
        canvas.drawCircle(cx, cy, baseRadius, baseCirclePaint);
    }
}
