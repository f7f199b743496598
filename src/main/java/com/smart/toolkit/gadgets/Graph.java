/*
 * Keeps a sliding window of the last 20 integer readings, each paired with a running counter as
 * its x value, and builds a line chart of them on request. setValue appends a reading and, once 20
 * are held, drops the oldest first. getChartView copies the current window into a new series on
 * each call, so a view shows the values from the moment it was built.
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

public class Graph {
	
	/**
	 * Parallel lists: x.get(i) is the counter value for reading y.get(i), and the two lists are
	 * always changed together.
	 */
	ArrayList<Integer> x=new ArrayList<Integer>();
	ArrayList<Integer> y=new ArrayList<Integer>();
	/**
	 * Next x value; it keeps growing after old points are dropped, so x values stay increasing.
	 */
	int index=0;
	
	
	public View getChartView(Context context)
	{
	    TimeSeries series = new TimeSeries("Sound Level");
	    for (int i = 0; i < y.size(); i++)
	      series.add(x.get(i), y.get(i));
	    XYMultipleSeriesDataset dataSheet = new XYMultipleSeriesDataset();
	    dataSheet.addSeries(series);
	    XYMultipleSeriesRenderer mRender = new XYMultipleSeriesRenderer();
	    XYSeriesRenderer render = new XYSeriesRenderer();
		render.setColor(Color.BLUE);
		render.setPointStyle(PointStyle.DIAMOND);
		render.setFillPoints(true);
	    mRender.addSeriesRenderer(render);
	    // Panning only along x, and no zoom.
	    mRender.setZoomEnabled(false,false);
	    mRender.setPanEnabled(true,false);
	    mRender.setAntialiasing(true);
	    mRender.setShowGrid(true);
	    mRender.setGridColor(Color.WHITE);
	    // Fixed y range of 40 to 120; values outside it are out of view.
	    mRender.setYAxisMin(40);
	    mRender.setYAxisMax(120);
	    mRender.setXTitle("time (sec)");
	    mRender.setYTitle("Sound Level");
	    mRender.setApplyBackgroundColor(true);
	    mRender.setBackgroundColor(Color.TRANSPARENT);
	    mRender.setMarginsColor(Color.TRANSPARENT);
	    return ChartFactory.getLineChartView(context, dataSheet, mRender);
	}
	
	
	
	public void setValue(int value)
	{
		// After 25 calls the window holds x values 5 to 24.
		if(y.size()<20)
		{
			y.add(value);
			x.add(index);
			index++;
		}
		else
		{
			y.remove(0);
			x.remove(0);
			x.add(index);
			y.add(value);
			index++;
		}
		
	}

}
