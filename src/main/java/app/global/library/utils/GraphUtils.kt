/*
 * Converts between pixels and dp using the density that init stores; dpi starts at 1 until init
 * runs.
 */
package app.global.library.utils

import android.util.DisplayMetrics

object GraphUtils {

    private var dpi: Float = 1f

    fun init(display: DisplayMetrics){
        dpi = display.densityDpi.toFloat()
    }

    fun convertPixelsToDp(px: Float): Float {
        // At 320 dpi, 48 px gives 24 dp.
        return px / (dpi / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun convertDpToPixel(dp: Float): Float {
        return dp * (dpi / DisplayMetrics.DENSITY_DEFAULT)
    }

}
