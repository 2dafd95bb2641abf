/*
 * Viewport help shared by the health line charts, which draw with viewport calculation off.
 */
package com.landetec.hxlife.utils;

import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class LineChartUtils {

    /**
     * Widens the maximum viewport to the last point and the highest value (at least x 0..6 and y up
     * to top), so every reading can be scrolled to; the window opens on the first seven.
     */
    public static void fitMaximumViewport(LineChartView view, List<Line> lines, float top) {
        int right = 6;
        for (Line l : lines) {
            right = Math.max(right, l.getValues().size() - 1);
            for (PointValue p : l.getValues()) {
                top = Math.max(top, p.getY());
            }
        }
        view.setMaximumViewport(new Viewport(0, top, right, 0));
        view.setCurrentViewport(new Viewport(0, top, 6, 0));
    }
}
