/*
 * Stand-in for MPAndroidChart, which no registry serves: the chart's animator, passed on to
 * renderers. This stand-in does not animate, so it has no members.
 */
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
