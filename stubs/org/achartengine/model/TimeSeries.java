/*
 * Stand-in for the charting library's series (no registry here serves the library): a list of
 * (x, y) points in the order they were added; the chart draws no legend, so the title is not kept.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class TimeSeries {
	private final List<double[]> points = new ArrayList<double[]>();

	public TimeSeries(String title) {
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public int getItemCount() {
		return points.size();
	}

	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}
}
