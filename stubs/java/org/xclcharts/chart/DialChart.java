/*
 * Stand-in for the XCL-Charts SDK's DialChart, for this app: a 270-degree dial (from the lower
 * left, clockwise over the top) drawn on the canvas it is given: its round axes in the order
 * added, the default pointer, the added pointers and the attribute texts.
 */
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.renderer.plot.Pointer;

import java.util.ArrayList;
import java.util.List;

public class DialChart {

    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private float width;
    private float height;
    private boolean applyBackgroundColor;
    private final Paint backgroundPaint = new Paint();
    private final Pointer pointer = new Pointer();
    private final List<RoundAxis> plotAxis = new ArrayList<RoundAxis>();
    private final List<Pointer> plotPointer = new ArrayList<Pointer>();
    private final PlotAttrInfo plotAttrInfo = new PlotAttrInfo();

    public DialChart() {
        backgroundPaint.setColor(Color.WHITE);
    }

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public Pointer getPointer() {
        return pointer;
    }

    /** 环形轴：外、内半径占比，各段占比与颜色一一对应 */
    public void addStrokeRingAxis(float outerRadiusPct, float innerRadiusPct, List<Float> percentage, List<Integer> colors) {
        plotAxis.add(new RoundAxis(outerRadiusPct, innerRadiusPct, percentage, colors));
    }

    /** 内刻度轴 */
    public void addInnerTicksAxis(float radiusPct, List<String> labels) {
        plotAxis.add(new RoundAxis(radiusPct, labels));
    }

    public List<RoundAxis> getPlotAxis() {
        return plotAxis;
    }

    public void addPointer() {
        plotPointer.add(new Pointer());
    }

    public List<Pointer> getPlotPointer() {
        return plotPointer;
    }

    public PlotAttrInfo getPlotAttrInfo() {
        return plotAttrInfo;
    }

    /** 清除轴、添加的指针和附加文字 */
    public void clearAll() {
        plotAxis.clear();
        plotPointer.clear();
        plotAttrInfo.clear();
    }

    public void render(Canvas canvas) {
        if (applyBackgroundColor) {
            canvas.drawRect(0, 0, width, height, backgroundPaint);
        }
        float cx = width / 2, cy = height / 2, radius = Math.min(width, height) / 2;
        for (RoundAxis axis : plotAxis) {
            axis.render(canvas, cx, cy, radius, START_ANGLE, SWEEP_ANGLE);
        }
        pointer.render(canvas, cx, cy, radius, START_ANGLE, SWEEP_ANGLE);
        for (Pointer p : plotPointer) {
            p.render(canvas, cx, cy, radius, START_ANGLE, SWEEP_ANGLE);
        }
        plotAttrInfo.render(canvas, cx, cy, radius);
    }
}
