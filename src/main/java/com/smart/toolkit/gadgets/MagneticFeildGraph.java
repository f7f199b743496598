/*
 * Stores recent integer readings in two parallel lists, one holding a running sample number and
 * the other the value, capped at 20 entries. setValue appends a reading and drops the oldest once
 * the cap is reached. getChartView copies the current window into a new achartengine series and
 * returns a freshly built line-chart view with a fixed y range, so callers must fetch a new view
 * to see newer readings.
 */
package com.smart.toolkit.gadgets;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Keeps the last 20 readings as a sliding window and builds a new line-chart view from them on
 * each getChartView call.
 */
public class MagneticFeildGraph {

	/**
	 * x holds sample numbers and y holds readings. The two lists always grow and shrink together,
	 * so index i of one pairs with index i of the other.
	 */
	ArrayList<Integer> x = new ArrayList<Integer>();
	ArrayList<Integer> y = new ArrayList<Integer>();

	/**
	 * The counter is never reset, so the x values keep rising and the plotted window scrolls along
	 * the x axis.
	 */
	int index = 0;

	public View getChartView(Context cntx) {
		TimeSeries series = new TimeSeries("Magnetic Field Level");

		for (int i = 0; i < y.size(); i++) {
			series.add(x.get(i), y.get(i));
		}

		XYMultipleSeriesDataset dataSheet = new XYMultipleSeriesDataset();
		dataSheet.addSeries(series);

		XYMultipleSeriesRenderer mRender = new XYMultipleSeriesRenderer();
		XYSeriesRenderer render = new XYSeriesRenderer();
		render.setColor(Color.BLUE);
		render.setPointStyle(PointStyle.DIAMOND);
		render.setFillPoints(true);
		mRender.addSeriesRenderer(render);
		// Zoom is off on both axes and panning is allowed only horizontally.
		mRender.setZoomEnabled(false, false);
		mRender.setPanEnabled(true, false);
		mRender.setAntialiasing(true);
		mRender.setShowGrid(true);
		mRender.setGridColor(Color.WHITE);
		// The y axis is fixed at 10 to 150 rather than fitted to the data.
		mRender.setYAxisMin(10);
		mRender.setYAxisMax(150);
		mRender.setXTitle("time (sec)");
		mRender.setYTitle("Magnetic Field");
		mRender.setApplyBackgroundColor(true);
		mRender.setBackgroundColor(Color.BLACK);
		mRender.setMarginsColor(Color.BLACK);
		return ChartFactory.getLineChartView(cntx, dataSheet, mRender);
	}

	public void setValue(int value) {

		// For example, after 25 calls x holds 5 through 24.
		if (y.size() < 20) {
			y.add(value);
			x.add(index++);
		}

		else {
			// Because the argument is an int, remove(0) removes by position, taking out the oldest
			// entry rather than a stored value of 0.
			y.remove(0);
			x.remove(0);

			x.add(index);
			y.add(value);
			index++;

		}
	}
}
