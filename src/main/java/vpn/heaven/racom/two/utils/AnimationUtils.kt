package vpn.heaven.racom.two.utils

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View

/**
 * Both strings go through Color.parseColor, so each must be a colour string such as "#RRGGBB"; the
 * platform default duration applies.
 */
internal fun animColor(fromColor: String, toColor: String, updateListener: (Int) -> Unit) {
    val colorAnim = ValueAnimator.ofArgb(Color.parseColor(fromColor), Color.parseColor(toColor))
    colorAnim.addUpdateListener { updateListener.invoke(it.animatedValue as Int) }
    colorAnim.start()
}

/**
 * Reports progress from 0 to 1 over duration milliseconds; a null interpolator gives linear
 * progress.
 */
internal fun animValueUpdate(duration: Long = 1500, interpolator: TimeInterpolator? = null, update: (Float) -> Unit) {
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animator.duration = duration
    animator.interpolator = interpolator
    animator.addUpdateListener { update.invoke(it.animatedValue as Float) }
    animator.start()
}

internal fun ValueAnimator.ofChar(first:String, second: String): ValueAnimator {
    val animator = ValueAnimator.ofInt(0, first.length + second.length)
    return animator
}

/**
 * Gives 0 for 'A' through 25 for 'Z', and -1 for any other char, lowercase included.
 */
internal fun Char.indexOfByAlphabet(): Int {
    return try { ('A'..'Z').indexOf(this) }
    catch (ex: Exception) { ('A'..'Z').indexOf(this) }
}

/**
 * Returns null instead of an empty list, so callers can branch on no match with ?:.
 */
internal inline fun <T> Iterable<T>.filterOrNull(predicate: (T) -> Boolean): List<T>? {
    val filtered = filter(predicate)
    return if (filtered.isEmpty()) null else filtered
}

object AnimationUtils {

    /**
     * Slides the two views so that second takes the leading place of the pair and first the other
     * one; calling it again with the same order leaves them where they are. It runs after layout,
     * when the places are known.
     */
    fun replaceViewBetweenSelfAnim(first: View, second: View) {
        second.post {
            val leading = minOf(first.left, second.left)
            val trailing = maxOf(first.left, second.left)
            second.animate().translationX((leading - second.left).toFloat()).start()
            first.animate().translationX((trailing - first.left).toFloat()).start()
        }
    }
}
