/*
 * Stand-in for the XCL-Charts SDK's MathHelper, for this app: float division and rounding.
 */
package org.xclcharts.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathHelper {

    private static final MathHelper INSTANCE = new MathHelper();

    public static MathHelper getInstance() {
        return INSTANCE;
    }

    public float div(float v1, float v2) {
        return v1 / v2;
    }

    /** 四舍五入保留 scale 位小数 */
    public float round(float v, int scale) {
        return new BigDecimal(Float.toString(v)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }
}
