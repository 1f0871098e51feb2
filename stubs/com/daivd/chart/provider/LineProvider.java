/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.provider;

import com.daivd.chart.provider.component.cross.DoubleDriCross;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.daivd.chart.provider.component.point.Point;

/**
 * How a line chart draws its lines, points, area, cross and mark.
 */
public class LineProvider {
    private DoubleDriCross cross;
    private boolean openCross;
    private boolean openMark;
    private BubbleMarkView markView;
    private int areaAlpha;
    private Point point;
    private boolean drawLine = true;
    private boolean area;

    public void setCross(DoubleDriCross cross) { this.cross = cross; }

    public void setOpenCross(boolean openCross) { this.openCross = openCross; }

    public void setOpenMark(boolean openMark) { this.openMark = openMark; }

    public void setMarkView(BubbleMarkView markView) { this.markView = markView; }

    public void setAreaAlpha(int areaAlpha) { this.areaAlpha = areaAlpha; }

    public void setPoint(Point point) { this.point = point; }

    public void setDrawLine(boolean drawLine) { this.drawLine = drawLine; }

    public void setArea(boolean area) { this.area = area; }
}
