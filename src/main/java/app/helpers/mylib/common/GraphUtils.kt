/*
 * Converts between pixels and dp using the screen density that init stores. The scale is dpi /
 * 160, so at 480 dpi 10 dp becomes 30 px; before init, dpi stays 1.
 */
package app.helpers.mylib.common

import android.util.DisplayMetrics

object GraphUtils {
    private var dpi =1f
    fun init(display : DisplayMetrics) {
        this.dpi = display.densityDpi.toFloat()
    }
    fun convertPixelsToDp(px: Float): Float {
        return (px / (dpi / DisplayMetrics.DENSITY_DEFAULT))
    }
    fun convertDpToPixel(dp: Float): Float {
        return dp * (dpi / DisplayMetrics.DENSITY_DEFAULT)
    }

}
