/*
 * Stand-in for the charting library's point styles (no registry here serves the library): the
 * one style the app uses.
 */
package org.achartengine.chart;

public enum PointStyle {
	DIAMOND
}
