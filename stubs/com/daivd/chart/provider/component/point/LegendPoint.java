/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.provider.component.point;

/**
 * The point drawn beside a legend entry.
 */
public class LegendPoint extends Point {
}
