/*
 * Stand-in for the XCL-Charts SDK's GraphicalView, for this app: a View whose onDraw hands the
 * canvas to the subclass's render(Canvas).
 */
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public abstract class GraphicalView extends View {

    public GraphicalView(Context context) {
        super(context);
    }

    public GraphicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphicalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas);
    }

    public abstract void render(Canvas canvas);
}
