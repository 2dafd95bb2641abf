/*
 * Draws a body-temperature gauge with the XCL-Charts DialChart. Every constructor configures the
 * chart through chartRender with a zero value and empty text. onSizeChanged sets the drawing area.
 * setCurrentStatus clears the chart and rebuilds the ring, the tick axis, the pointer and the text
 * for a new reading. render draws the stored chart onto the canvas the view supplies.
 */
package com.landetec.hxlife.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.DialChart;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.renderer.plot.Pointer;
import org.xclcharts.view.GraphicalView;

public class DialChart03View extends GraphicalView {

	private String TAG = "DialChart03View";

	/**
	 * One chart object lives for the whole view; it is reconfigured in place and never replaced.
	 */
	private DialChart chart = new DialChart();

	// 仪表盘当前的百分比
	private float mPercentage = 0.0f;

	public DialChart03View(Context context) {
		super(context);
		initView();
	}

	public DialChart03View(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DialChart03View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {

		chartRender();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 设置绘图区域大小
		chart.setChartRange(w, h);
	}

	public void chartRender() {
		try {
			chart.setApplyBackgroundColor(true);
			chart.setBackgroundColor(Color.parseColor("#00000000"));

			// The chart's default pointer gets the same percentage and length as the pointer that
			// addPointer adds, so both stay aligned.
			chart.getPointer().setPercentage(mPercentage);
			chart.getPointer().setLength(0.55f);

			addAxis();

			addPointer();

			// Starts with an empty top label and a value of 0, which shows as "0.0".
			addAttrInfo(0, "");

		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	public void addAxis() {
		List<Float> ringPercentage = new ArrayList<Float>();
		// The ring is split into three equal thirds, and each third takes the colour at the same
		// index in rcolor; the two lists must stay the same length.
		float rper = MathHelper.getInstance().div(1, 3);
		ringPercentage.add(rper);
		ringPercentage.add(rper);
		ringPercentage.add(rper);

		List<Integer> rcolor = new ArrayList<Integer>();
		rcolor.add(Color.parseColor("#397dbc"));
		rcolor.add(Color.parseColor("#65c94b"));
		rcolor.add(Color.parseColor("#e63131"));

		// 最外层背景圈
		// 位置及半径占比，颜色集合必须要和百分比（占绘图区高宽相比）集合一一对应
		chart.addStrokeRingAxis(0.95f, 0.8f, ringPercentage, rcolor);

		List<String> rlabels = new ArrayList<String>();
		// Labels are added every third degree, 0, 3, … 42, which gives 15 labels; 42 is the last
		// one, matching the divisor 42 in setCurrentStatus.
		for (int i = 0; i < 45; i++) // 数据源
		{
			if (i % 3 == 0) {
				rlabels.add(i + "°C");
			}
		}
		// 刻度轴
		chart.addInnerTicksAxis(0.75f, rlabels);
		// 中间圈色
		((RoundAxis) chart.getPlotAxis().get(0)).getFillAxisPaint().setColor(Color.parseColor("#000000"));
		((RoundAxis) chart.getPlotAxis().get(1)).getFillAxisPaint().setColor(Color.rgb(28, 129, 243));
		((RoundAxis) chart.getPlotAxis().get(1)).getTickLabelPaint().setColor(Color.WHITE);
		((RoundAxis) chart.getPlotAxis().get(1)).getTickMarksPaint().setColor(Color.WHITE);
		((RoundAxis) chart.getPlotAxis().get(1)).hideAxisLine();
		((RoundAxis) chart.getPlotAxis().get(1)).setDetailModeSteps(3);

		// The default pointer is styled like the added pointer, in case the chart draws both.
		chart.getPointer().setPointerStyle(XEnum.PointerStyle.TRIANGLE);
		chart.getPointer().getPointerPaint().setStrokeWidth(3);
		chart.getPointer().getPointerPaint().setStyle(Paint.Style.FILL);
		chart.getPointer().getPointerPaint().setColor(Color.rgb(242, 110, 131));
		// 仪表盘中心点
		chart.getPointer().getBaseCirclePaint().setColor(Color.rgb(238, 204, 71));
		chart.getPointer().setBaseRadius(10);
	}

	public void addPointer() {
		// 仪表盘指针
		chart.addPointer();
		// get(0) assumes the pointer added just above is first in the list, which holds when the
		// chart was empty or cleared beforehand.
		List<Pointer> mp = chart.getPlotPointer();
		// 设置百分比 ，范围从0 到1
		mp.get(0).setPercentage(mPercentage);
		// 设置指针的长度
		mp.get(0).setLength(0.55f);
		// 指针的样式 （实心三角形）
		mp.get(0).setPointerStyle(XEnum.PointerStyle.TRIANGLE);
		// 指针的paint 设置
		mp.get(0).getPointerPaint().setStrokeWidth(3);
		// 设置三角形的样式
		mp.get(0).getPointerPaint().setStyle(Paint.Style.FILL);
		// 设置三角形的颜色
		mp.get(0).getPointerPaint().setColor(Color.rgb(242, 110, 131));
		// 仪表盘中心点
		mp.get(0).getBaseCirclePaint().setColor(Color.rgb(238, 204, 71));
		// 中心点半径
		mp.get(0).setBaseRadius(10);
	}

	/**
	 * Places three centred white lines: the result text near the top at 0.20, the value rounded to
	 * two decimals below at 0.50, and the fixed unit label at 0.70. Text sizes are in pixels.
	 */
	private void addAttrInfo(float value, String result) {
		PlotAttrInfo plotAttrInfo = chart.getPlotAttrInfo();

		Paint paintTB = new Paint();
		paintTB.setColor(Color.WHITE);
		paintTB.setTextAlign(Paint.Align.CENTER);
		paintTB.setTextSize(80);
		paintTB.setAntiAlias(true);
		plotAttrInfo.addAttributeInfo(XEnum.Location.TOP, result, 0.20f, paintTB);

		Paint paintBT = new Paint();
		paintBT.setColor(Color.WHITE);
		paintBT.setTextAlign(Paint.Align.CENTER);
		paintBT.setTextSize(65);
		paintBT.setFakeBoldText(true);
		paintBT.setAntiAlias(true);
		plotAttrInfo.addAttributeInfo(XEnum.Location.BOTTOM, Float.toString(MathHelper.getInstance().round(value, 2)), 0.50f,
				paintBT);

		Paint paintBT2 = new Paint();
		paintBT2.setColor(Color.WHITE);
		paintBT2.setTextAlign(Paint.Align.CENTER);
		paintBT2.setTextSize(35);
		paintBT2.setFakeBoldText(true);
		paintBT2.setAntiAlias(true);
		plotAttrInfo.addAttributeInfo(XEnum.Location.BOTTOM, "体温值°C", 0.70f, paintBT2);
	}

	/**
	 * 设置当前的状态
	 * 
	 * @param value 当前体温值
	 * @param result 顶部显示的文字
	 */
	public void setCurrentStatus(float value, String result) {
		// The reading is mapped to a fraction of 42 °C; for example, 36.5 gives about 0.869.
		// Readings above 42 give values over 1.
		mPercentage = value / 42;
		// The chart is cleared before the axes are added again, so the axes built in addAxis sit
		// at list positions 0 and 1 instead of following the earlier ones.
		chart.clearAll();
		chart.getPointer().setPercentage(mPercentage);
		addAxis();
		addPointer();
		addAttrInfo(value, result);
	}

	@Override
	public void render(Canvas canvas) {
		try {
			// Drawing errors are logged and swallowed, so a failed frame leaves the view blank
			// instead of crashing.
			chart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
}
