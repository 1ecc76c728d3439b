/*
 * Draws fading rings that grow from a point 50 px above the view's centre, driven by a repeating
 * 1500 ms linear ValueAnimator. Its listener adds a Wave after each 375 ms of play time, turns the
 * animated value into a per-frame step with calcDiff and hands it to updateWaves, which grows and
 * fades each wave, drops finished ones and redraws. stop() only halts spawning; the animator is
 * cancelled once no waves remain.
 */
package vpn.heaven.racom.two.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import vpn.heaven.racom.two.R

class WaveView : View {

    companion object {
        const val COUNT_CIRCLE = 4
        const val DURATION_ANIMATION = 1500L
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    private var isNeedStopAnimation = false

    private var lastAnimationValue = 0f
    private var currentAnimation: ValueAnimator? = null
    private val paint : Paint = Paint().apply {
        color = Color.parseColor(context.getString(R.string.color_wave))
        style = Paint.Style.STROKE
        strokeWidth = 2.0f
    }

    private val circles: ArrayList<Wave> by lazy {
        arrayListOf(Wave())
    }

    /**
     * Half the smaller side, e.g. 200×300 gives 100; the first reading is kept for good, so it
     * must not be read before the view has a size.
     */
    private val radius : Double by lazy {
        if (width<height) width/2.0 else height/2.0
    }


    /**
     * Lazy like radius: it scales about the waves' centre, which is known once the view has a size.
     */
    private val myMatrix by lazy {
        Matrix().apply {
            // A scale of -3 on x about the drawing centre mirrors each circle and widens it into
            // an ellipse three times as wide as tall.
            this.setScale(-3.0f, 1.0f, width / 2f, height / 2f - 50)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.concat(myMatrix)
        circles.forEach {
            if (!it.isActive) {
                // Returns at the first inactive wave, so any waves after it in the list are not
                // drawn in this frame.
                return
            }
            paint.alpha = it.alpha
            canvas?.drawCircle(width / 2f, height / 2f - 50, it.currentRadius, paint)
        }
    }

    private var isNewCycle = true

    fun start() {
        circles.apply {
            clear()
            add(Wave())
        }
        var timeLastCreateWave = 0f

        var count = 0f
        isNeedStopAnimation = false

        // A running animator is reused, so a second start() only clears the waves and lifts the
        // stop flag, while its listener keeps the counters captured by the earlier call.
        if (currentAnimation == null || currentAnimation?.isStarted != true) {
            currentAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = DURATION_ANIMATION
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    // spawn a new wave every quarter of the animation duration
                    if (((it.currentPlayTime - timeLastCreateWave) > DURATION_ANIMATION / COUNT_CIRCLE) && !isNeedStopAnimation) {
                        circles.add(Wave())
                        timeLastCreateWave = it.currentPlayTime.toFloat()
                    }
                    // count sums the per-frame steps; once it reaches 1, a full cycle has passed
                    // and the previous value is reset.
                    if (count >= 1f) {
                        count = 0f
                        lastAnimationValue = 0f
                        isNewCycle = true
                    }
                    val diff = calcDiff(it.animatedValue as Float)
                    count += diff
                    updateWaves(diff)
                }
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    private fun calcDiff(current: Float): Float {
        // A smaller value than last time means the animator restarted, e.g. last 0.9 then 0.05:
        // the base drops to 0 and the step is 0.05.
        if (lastAnimationValue > current) {
            lastAnimationValue = 0f
        }
        val diff = current - lastAnimationValue
        lastAnimationValue = current
        return diff
    }

    fun stop() {
        isNeedStopAnimation = true
    }

    @Synchronized
    private fun updateWaves(factor: Float) {
        circles.forEach {
            it.updateProgress(factor)
        }
        for (i in 0 until circles.size) {
            // getOrNull guards indexes past the end once earlier removals have shortened the list.
            if (circles.getOrNull(i) != null && !circles[i].isActive) {
                circles.removeAt(i)
                invalidate()
            }
        }

        // With stop requested and no waves left, the animator is cancelled and no further
        // invalidate is issued.
        if (circles.size == 0 && isNeedStopAnimation) {
            currentAnimation?.cancel()
            return
        }
        invalidate()
    }

    inner class Wave {

        var currentRadius = 0.0f
        var fraction = 0f
        var isActive = true
        var alpha = 255

        fun updateProgress(factor: Float) {
            if (!isActive) {
                return
            }
            fraction += factor
            currentRadius = ((radius) * fraction).toFloat()
            // Opacity falls linearly from 255 to 60 at full radius, e.g. fraction 0.5 gives 157.
            alpha = (255 - (195 * fraction)).toInt()
            if (currentRadius >= radius) {
                isActive = false
            }
        }
    }
}
