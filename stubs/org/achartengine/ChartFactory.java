/*
 * Stand-in for the charting library's factory (no registry here serves the library): a line
 * chart view that draws each series in its renderer's colour, x over the series' range and y over
 * the renderer's Y range, with the grid, axis titles and background colours it was given.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Builds a line chart as a plain anonymous View whose onDraw paints the plot box, grid, axis
 * titles and each series, unlike AChartEngine, which returns a GraphicalView and also draws tick
 * labels and a legend.
 */
public class ChartFactory {
	private static final int GRID_LINES = 4;
	private static final float MARGIN = 40f;
	private static final float POINT_SIZE = 4f;

	public static View getLineChartView(Context context, final XYMultipleSeriesDataset dataset,
			final XYMultipleSeriesRenderer renderer) {
		return new View(context) {
			@Override
			protected void onDraw(Canvas canvas) {
				float left = MARGIN, top = MARGIN / 4, right = getWidth() - MARGIN / 4, bottom = getHeight() - MARGIN;
				Paint paint = new Paint();
				paint.setAntiAlias(renderer.isAntialiasing());
				if (renderer.isApplyBackgroundColor()) {
					canvas.drawColor(renderer.getMarginsColor());
					paint.setColor(renderer.getBackgroundColor());
					canvas.drawRect(left, top, right, bottom, paint);
				}
				if (renderer.isShowGrid()) {
					paint.setColor(renderer.getGridColor());
					for (int i = 0; i <= GRID_LINES; i++) {
						float y = top + (bottom - top) * i / GRID_LINES;
						float x = left + (right - left) * i / GRID_LINES;
						canvas.drawLine(left, y, right, y, paint);
						canvas.drawLine(x, top, x, bottom, paint);
					}
				}
				paint.setColor(Color.LTGRAY);
				paint.setTextSize(MARGIN / 3);
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(renderer.getXTitle(), (left + right) / 2, getHeight() - MARGIN / 4, paint);
				canvas.save();
				canvas.rotate(-90, MARGIN / 2, (top + bottom) / 2);
				canvas.drawText(renderer.getYTitle(), MARGIN / 2, (top + bottom) / 2, paint);
				canvas.restore();
				double yMin = renderer.getYAxisMin(), ySpan = renderer.getYAxisMax() - yMin;
				for (int s = 0; s < dataset.getSeriesCount(); s++) {
					TimeSeries series = dataset.getSeriesAt(s);
					XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
					if (series.getItemCount() == 0) {
						continue;
					}
					double xMin = series.getX(0), xSpan = series.getX(series.getItemCount() - 1) - xMin;
					Path line = new Path();
					Path points = new Path();
					for (int i = 0; i < series.getItemCount(); i++) {
						// x spans the first to last item, not the data's minimum and maximum;
						// equal ends centre the point.
						float x = left + (float) (xSpan == 0 ? 0.5 : (series.getX(i) - xMin) / xSpan) * (right - left);
						float y = bottom - (float) ((series.getY(i) - yMin) / ySpan) * (bottom - top);
						if (i == 0) {
							line.moveTo(x, y);
						} else {
							line.lineTo(x, y);
						}
						if (seriesRenderer.getPointStyle() == PointStyle.DIAMOND) {
							points.moveTo(x, y - POINT_SIZE);
							points.lineTo(x + POINT_SIZE, y);
							points.lineTo(x, y + POINT_SIZE);
							points.lineTo(x - POINT_SIZE, y);
							points.close();
						}
					}
					paint.setColor(seriesRenderer.getColor());
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawPath(line, paint);
					paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
					canvas.drawPath(points, paint);
				}
				super.onDraw(canvas);
			}
		};
	}
}
