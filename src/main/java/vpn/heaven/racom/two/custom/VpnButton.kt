/*
 * Draws a round button holding an icon made of an open ring and a short stroke across the ring's
 * gap, and animates it between a disconnected look and a connected look. Each frame paints a
 * filled border disc, a filled main disc, the full icon in the inner-line color, and then a white
 * copy on top. The white copy's arc sweep and stroke length come from animated fields, so the
 * white part grows over the colored icon. setRealVpnState leads to setViewState, which ignores
 * repeats and runs connected() or disconnect(). Those methods chain animators that write the
 * fields and invalidate, and a flag shared with the stored connect animator tells it to skip its
 * stroke step when it is cancelled.
 */
package vpn.heaven.racom.two.custom

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.BounceInterpolator

import app.helpers.mylib.common.GraphUtils

import kotlin.math.min

import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.utils.animColor

@Suppress("MemberVisibilityCanBePrivate")
class VpnButton : View {

    /**
     * Last state accepted by setViewState. It starts as DISCONNECTED, so a first DISCONNECTED
     * request draws nothing new.
     */
    private var currentState = State.DISCONNECTED


    private var radius = 0.0f

    //TODO Можно иначе назвать
    private val widthLine = 6.5f
    /**
     * Both widths are in dp and become pixels only when the paints below are built.
     */
    private val widthArc = 5f

    /**
     * One path serves both draw passes. Each pass resets it, so the two arcs never pile up.
     */
    private val pathArc = Path()
    private val myMatrix = Matrix()

    /**
     * Length of the white stroke, from 0 to 17dp. In drawEnableButton it moves the stroke's end
     * inward from the ring edge.
     */
    internal var endPointXActiveIcon = 0f

    internal var isNeedLine = false
    /**
     * Sweep of the white arc in degrees. It is 0 when disconnected and 300 when fully connected,
     * which covers the colored arc exactly.
     */
    internal var currentAngleIcon = 0f

    /**
     * Inset of the icon's oval from every edge of the view.
     */
    private var innerPaddingIcon = GraphUtils.convertDpToPixel(45f)

    /**
     * Holds only the connect arc animator. The reverse animators in disconnect() are not stored
     * here, so connected() does not cancel them.
     */
    private var currentAnimator : ValueAnimator? = null

    /**
     * Set just before cancelling currentAnimator. The arc's end listener consumes it and returns
     * early.
     */
    private var isNeedFinishAnim = false

    init {
        // The view is turned 90° counter-clockwise, so the arc gap drawn at the local right edge
        // (around 0°) shows at the top of the screen.
        rotation = -90f
    }

    private val paintPath = Paint().apply {
        isAntiAlias = true
        strokeWidth = GraphUtils.convertDpToPixel(widthArc)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        style = Paint.Style.STROKE
    }

    private val paintLine = Paint().apply {
        isAntiAlias = true
        strokeWidth = GraphUtils.convertDpToPixel(widthLine)
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
    }

    internal val DURATION_ARC = 600L
    internal val DURATION_LINE = 400L

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Keeps the parent's size but draws circles from the smaller side. For a 200px square at
     * density 2, 12dp is 24px, so radius is 76 and borderRadius is 100. Any re-measure restores
     * currentBorderRadius to full size, even while connected.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val desiredHeight = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val viewSize = min(desiredWidth, desiredHeight)
        radius = viewSize / 2f - GraphUtils.convertDpToPixel(12f)
        borderRadius = viewSize / 2f
        currentBorderRadius = borderRadius
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    private val paintMainCircle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(context.getString(R.string.color_disable_circle_button))
    }

    private var borderRadius = 0f
    private var currentBorderRadius = 0f
    private val paintBorderCircle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(context.getString(R.string.color_circle_border_button))
        style = Paint.Style.FILL
    }

   /**
    * Paint order sets the layers: border disc, then main disc, then the colored icon, and last the
    * white icon over it.
    */
   override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

       canvas?.drawCircle(width / 2f, height / 2f,
           currentBorderRadius, paintBorderCircle)

        canvas?.drawCircle(width / 2f, height / 2f , radius, paintMainCircle)

        drawDisableButton(canvas)
        drawEnableButton(canvas)
    }

    private fun drawDisableButton(canvas: Canvas?) {
        paintLine.color = Color.parseColor(context.getString(R.string.color_button_inner_line))
        paintPath.color = Color.parseColor(context.getString(R.string.color_button_inner_line))
        pathArc.reset()
        pathArc.transform(myMatrix)
        // Start 30° with sweep 300° spans 30° to 330° clockwise, leaving a 60° gap centered on the
        // right edge of the oval.
        pathArc.arcTo(innerPaddingIcon, innerPaddingIcon,
            width.toFloat() - innerPaddingIcon, height.toFloat() - innerPaddingIcon,
            30f, 300f, true)

        canvas?.drawPath(pathArc, paintPath) //Арка

        // The stroke lies on the horizontal center line. It runs from 6dp outside the oval's right
        // edge to 11dp inside it, 17dp in all, which is the same length the white stroke animates
        // to.
        canvas?.drawLine(
            height.toFloat() - innerPaddingIcon + GraphUtils.convertDpToPixel(6f) ,
            width / 2f,
            height.toFloat() - innerPaddingIcon - GraphUtils.convertDpToPixel(11f),
            width/ 2f, paintLine) //Маленькая черта
    }

    private fun drawEnableButton(canvas: Canvas?) {
        paintLine.color = Color.WHITE
        paintPath.color = Color.WHITE
        pathArc.reset()
        pathArc.transform(myMatrix)

        // Same oval and start angle as the colored arc, so the white sweep grows over it from the
        // same end.
        pathArc.arcTo(innerPaddingIcon, innerPaddingIcon,
            width.toFloat() - innerPaddingIcon, height.toFloat() - innerPaddingIcon,
            30f, currentAngleIcon, true) //Арка

        canvas?.drawPath(pathArc, paintPath)

        if( isNeedLine) {
            // With endPointXActiveIcon at 17dp the end is edge + 6dp − 17dp = edge − 11dp, so the
            // white stroke matches the colored one; at 0 it has no length.
            canvas?.drawLine(
                height.toFloat() - innerPaddingIcon + GraphUtils.convertDpToPixel(6f),
                width / 2f,
                height.toFloat() - innerPaddingIcon + GraphUtils.convertDpToPixel(6f) - endPointXActiveIcon,
                width / 2f, paintLine
            ) //Маленькая черта
        }
    }

    private fun setViewState(state: State) {
        // Repeated states return here, so an ongoing animation is not restarted.
        if (state == this.currentState) {
            return
        }

        // CONNECTING and DISCONNECTING are only recorded below and change nothing on screen.
        when (state) {
            State.DISCONNECTED -> disconnect()
            State.CONNECTED -> connected()

            else -> {}
        }

        // Assigned after the call, so disconnect() still sees the previous state in its check.
        this.currentState = state
    }

    private fun connected() {
        // ValueAnimator.cancel() also calls onAnimationEnd, where the flag is cleared before the
        // new arc starts.
        currentAnimator?.let {
            if (it.isRunning) {
                isNeedFinishAnim = true
                it.cancel()
            }
        }

        // The white arc grows from nothing to 300° in DURATION_ARC ms.
        val animator = ValueAnimator.ofFloat(0f, 300f)
        animator.duration = DURATION_ARC
        animator.addUpdateListener {
            currentAngleIcon = it.animatedValue as Float
            invalidate()
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                // A cancelled arc, whose state changed before it was drawn whole, gets no line.
                if (isNeedFinishAnim) {
                    isNeedFinishAnim = false
                    return
                }

                // Runs only after an arc that finished uncancelled, then grows the stroke to 17dp.
                val animator = ValueAnimator.ofFloat(0f, GraphUtils.convertDpToPixel(17f))
                animator.duration = DURATION_LINE
                animator.addUpdateListener {
                    endPointXActiveIcon = it.animatedValue as Float
                    postInvalidate()
                }
                animator.addListener(object : Animator.AnimatorListener {
                    // The line becomes visible only when this animator starts, so the stroke never
                    // shows at full length beforehand.
                    override fun onAnimationStart(animator: Animator) {
                        isNeedLine = true
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationEnd(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }
                })
                animator.start()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }

        })

        animator.start()
        // Stored so a later state change can cancel it through the flag.
        currentAnimator = animator

        val changedColorFrom = context.getString(R.string.color_disable_circle_button)
        val changedColorTo = context.getString(R.string.color_enable_circle_button)
        // Each color passed to this callback recolors the main disc and triggers a redraw.
        animColor(changedColorFrom, changedColorTo) {
            paintMainCircle.color = it
            invalidate()
        }

        // Shrinks the border by 10px, for example 100 to 90, with a bounce over 1.5s. Its listener
        // sets the radius without invalidating, so the change appears on redraws triggered by the
        // other animations.
        val circleAnimator = ValueAnimator.ofFloat(currentBorderRadius, borderRadius - 10)
        circleAnimator.duration = 1500L
        circleAnimator.interpolator = BounceInterpolator()
        circleAnimator.addUpdateListener {
            currentBorderRadius = it.animatedValue as Float
        }
        circleAnimator.start()
    }

    private fun disconnect() {

        currentAnimator?.let {
            if (it.isRunning) {
                isNeedFinishAnim = true
                it.cancel()
            }
        }

        // True for any earlier state other than DISCONNECTED, including CONNECTING, because
        // setViewState updates currentState only afterwards.
        if(currentState != State.DISCONNECTED){
            // The reverse runs in two steps: the stroke shrinks from 17dp to 0 first, and only its
            // end listener starts the arc shrink.
            val animator = ValueAnimator.ofFloat(GraphUtils.convertDpToPixel(17f), 0f)
            animator.duration = DURATION_LINE
            animator.addUpdateListener {

                endPointXActiveIcon = it.animatedValue as Float
                invalidate()
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {

                    // Hides the stroke once its length reaches 0, so no leftover dot stays on the
                    // ring edge.
                    isNeedLine = false

                    // Sweeps the white arc down to 0°, which leaves only the colored icon.
                    val animator = ValueAnimator.ofFloat(290f, 0f)
                    animator.duration = DURATION_ARC
                    animator.addUpdateListener {

                        currentAngleIcon = it.animatedValue as Float
                        invalidate()
                    }
                    animator.start()

                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }
            })
            animator.start()

            val changedColorFrom = context.getString(R.string.color_enable_circle_button)
            val changedColorTo = context.getString(R.string.color_disable_circle_button)
            animColor(changedColorFrom, changedColorTo) {
                paintMainCircle.color = it
                invalidate()
            }

            // Springs the border back to the full borderRadius measured in onMeasure.
            val circleAnimator = ValueAnimator.ofFloat(currentBorderRadius, borderRadius)
            circleAnimator.duration = DURATION_ARC
            circleAnimator.interpolator = BounceInterpolator()
            circleAnimator.addUpdateListener {
                currentBorderRadius = it.animatedValue as Float
            }
            circleAnimator.start()
        }

    }

    /**
     * Public entry for state changes. It delegates to setViewState.
     */
    fun setRealVpnState(state: State) {
        setViewState(state)
    }

    enum class State {
        DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING
    }

    interface VpnButtonCallback {
        fun isVpnAvailable(): Boolean
        fun connectRealVpn()
        fun disconnectRealVpn()
        fun onChange(state: VpnButton.State)
    }

    /**
     * Scales by densityDpi / 160 and truncates. At 240 dpi the factor is 1.5, so 5dp gives 7.5,
     * which becomes 7.
     */
    fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.densityDpi.toFloat()
        return (dp * (density / DisplayMetrics.DENSITY_DEFAULT)).toInt()
    }
}
