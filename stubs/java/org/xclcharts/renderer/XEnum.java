/*
 * Stand-in for the XCL-Charts SDK's XEnum, for this app: only the enum constants it uses.
 */
package org.xclcharts.renderer;

public class XEnum {

    /** 指针样式 */
    public enum PointerStyle { TRIANGLE }

    /** 附加文字相对圆心的位置 */
    public enum Location { TOP, BOTTOM }
}
