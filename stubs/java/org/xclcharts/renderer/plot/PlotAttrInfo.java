/*
 * Stand-in for the XCL-Charts SDK's PlotAttrInfo, for this app: texts drawn above or below the
 * dial centre at a fraction of the radius, each with its own paint.
 */
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class PlotAttrInfo {

    private final List<Object[]> infos = new ArrayList<Object[]>();

    public void addAttributeInfo(XEnum.Location location, String text, float radiusPct, Paint paint) {
        infos.add(new Object[]{location, text, radiusPct, paint});
    }

    public void clear() {
        infos.clear();
    }

    public void render(Canvas canvas, float cx, float cy, float radius) {
        for (Object[] info : infos) {
            float offset = radius * (Float) info[2];
            float y = info[0] == XEnum.Location.TOP ? cy - offset : cy + offset;
            canvas.drawText((String) info[1], cx, y, (Paint) info[3]);
        }
    }
}
