/*
 * Draws a pill-shaped purchase option: an inset outlined rounded rectangle with the month label on
 * the left and a filled rounded block over the right half. Text changes go through setText, which
 * schedules a redraw, and the view's size decides all geometry at draw time.
 */
package vpn.heaven.racom.two.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import app.helpers.mylib.common.GraphUtils

import vpn.heaven.racom.two.R

class PurchaseItem : View {

    private var month: String = "1-WEEK"
    private var description: String = "You can save 135 $"
    private var money: String = "45 $"
    private val cornerRadius = 60f

    private val paintBackground = Paint().apply {
        color = Color.parseColor("#E7F2F8")
        strokeWidth = GraphUtils.convertDpToPixel(5f)
        style = Paint.Style.STROKE
    }

    internal val paintText = Paint().apply {
        color = Color.parseColor("#68808C")
        textSize = context.resources.getDimension(R.dimen.sp24)
    }

    private val paintCurrent = Paint().apply {
        color = Color.parseColor("#50AABD")
        strokeWidth = GraphUtils.convertDpToPixel(5f)
        style = Paint.Style.FILL
    }

    /**
     * Measured once, from the month text present at the first draw, and reused by later draws.
     */
    private val bounds by lazy {
        val result = Rect()
        paintText.getTextBounds(month, 0, month.length, result)
        result
    }

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setText(month: String, descrip: String, money: String) {
        this.month = month
        this.description = descrip
        this.money = money
        postInvalidate()
    }
    fun updateButton() {

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The filled block is painted last so it covers the outline's right half.
        drawBackground(canvas)
        drawButton(canvas)
    }

    private fun drawButton(canvas: Canvas?) {
        // Spans the right half: with a width of 400 px it runs from x 200 to 400 over the full
        // height.
        canvas?.drawRoundRect(width / 2f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, paintCurrent)
    }

    private fun drawBackground(canvas: Canvas?) {
        canvas?.drawRoundRect(GraphUtils.convertDpToPixel(2f),
                GraphUtils.convertDpToPixel(2f),
                width - GraphUtils.convertDpToPixel(2f),
                height - GraphUtils.convertDpToPixel(2f),
                    cornerRadius, cornerRadius, paintBackground)
        // The baseline sits half the text height below the centre, so height 100 and text height
        // 30 give a baseline at 65.
        canvas?.drawText(month, GraphUtils.convertDpToPixel(25f), height/2f + bounds.height()/2f, paintText)
    }
}
