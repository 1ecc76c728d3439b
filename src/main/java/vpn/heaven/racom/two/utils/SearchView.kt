/*
 * A tappable search bar with two states. The resting state shows a centered icon with a faded hint
 * and a white "Search" label. The editing state shows a borderless text field and a cancel icon.
 * initState builds every child view in code and ends in the resting state; tapping the bar calls
 * searchState, and the cancel icon goes back to holderState. Typed text and editor actions are
 * sent to searchCallback, which must be set before the user interacts with the bar.
 */
package vpn.heaven.racom.two.utils

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import vpn.heaven.racom.two.R

internal class SearchView : RelativeLayout {

    private var llHolder = LinearLayout(context)
    private val etSearch = EditText(context)
    private val ivCancel = ImageView(context)
    private val tvSearch = TextView(context)

    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException. searchState's setText("") already fires onChange
     * through the text watcher, so it must be assigned before the first tap on the bar.
     */
    lateinit var searchCallback: SearchCallback

    /**
     * onChange always receives the whole current text, not the change. onCancel runs after the bar
     * has already gone back to the resting state.
     */
    internal interface SearchCallback {
        fun onChange(search: String)
        fun onCancel()
    }

    internal constructor(context: Context) : super(context) {
        initState()
    }

    internal constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initState()
    }

    internal constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initState()
    }

    /**
     * Children are added in the order llHolder, ivCancel, etSearch, tvSearch, so later ones draw
     * above earlier ones where they overlap in the RelativeLayout.
     */
    private fun initState() {
        this@SearchView.setBackgroundResource(R.drawable.search_bg)

        llHolder.orientation = LinearLayout.HORIZONTAL
        llHolder.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        llHolder.gravity = Gravity.CENTER_VERTICAL
        ImageView(context).apply {
            setImageResource(R.drawable.ic_search)
            llHolder.addView(this)
        }
        TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER_VERTICAL
            text = context.getString(R.string.search_view_hint)
            // The style is applied first, so the color and size set after it override whatever the
            // style defines.
            setTextAppearance(context, R.style.TextViewRobotoMedium)
            alpha = (0.5f)
            setTextColor(resources.getColor(R.color.dark_grey_blue))
            setTextSize(16f)
            llHolder.addView(this)
        }
        this@SearchView.addView(llHolder)

        ivCancel.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_END)
            // At 480 dpi the scale is 480 / 160 = 3.0, so this margin comes to 30 px.
            marginEnd = dpToPx(10)
        }
        ivCancel.setImageResource(R.drawable.ic_cancel_small)
        ivCancel.alpha=(0.3f)
        ivCancel.setOnClickListener {
            // The resting state, which also hides the keyboard, is restored before onCancel runs.
            // The typed text is not cleared here; searchState clears it on the next open.
            holderState()
            searchCallback.onCancel()
        }
        addView(ivCancel)

        etSearch.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = dpToPx(10)
            // The 40 dp end margin keeps the field clear of the cancel icon, which sits 10 dp from
            // the parent's end.
            marginEnd = dpToPx(40)
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        etSearch.setPadding(dpToPx(15),0,0,0)
        etSearch.setTextAppearance(context, R.style.TextViewRobotoMedium)
        etSearch.setTextColor(resources.getColor(R.color.dark_grey_blue))
        // Removing the default EditText background lets the bar's own search_bg show behind the
        // field.
        etSearch.background = null
        // With a single line, Enter triggers the IME action instead of inserting a newline.
        etSearch.setSingleLine()
        etSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        // This handles any editor action, not only DONE: it resends the current text, hides the
        // keyboard and returns true so the event is consumed.
        etSearch.setOnEditorActionListener { _, _, _ ->
            searchCallback.onChange(etSearch.text.toString())
            hideKeyboard()
            true
        }
        etSearch.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This fires on every edit, including programmatic setText, and passes the full
                // text.
                searchCallback.onChange(s.toString())
            }

        })

        tvSearch.text = "Search"
        tvSearch.setTextColor(Color.WHITE)
        tvSearch.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        // The label is shifted by 15 dp, the same amount as the field's start padding.
        tvSearch.translationX = dpToPx(15).toFloat()

        addView(etSearch)
        addView(tvSearch)

        // A tap anywhere on the bar that no child handles opens the editing state.
        this@SearchView.setOnClickListener {
            searchState()
        }

        holderState()
    }

    /**
     * The resting views are shown and the editor is hidden; the field's text is left as it was.
     */
    fun holderState() {
        llHolder.visibility = View.VISIBLE
        etSearch.visibility = View.GONE
        ivCancel.visibility = View.GONE
        tvSearch.visibility = View.VISIBLE

        hideKeyboard()
    }

    fun searchState() {
        llHolder.visibility = View.GONE
        etSearch.visibility = View.VISIBLE
        ivCancel.visibility = View.VISIBLE
        tvSearch.visibility = View.GONE

        // Clearing the field triggers onTextChanged, so searchCallback.onChange("") runs on every
        // open.
        etSearch.setText("")
        // Focus is requested before showSoftInput, which targets etSearch.
        etSearch.requestFocus()

        showKeyboard()
    }

    private fun showKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(etSearch, 0)
    }

    private fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            rootView.windowToken, 0)
    }

    /**
     * This is the inverse of dpToPx with the same factor, but it keeps the Float result: 30 px at
     * 480 dpi gives 10 dp.
     */
    fun pxToDp(px: Float): Float {
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * The scale is densityDpi / 160 and toInt truncates the result. At 480 dpi, 10 dp gives 30 px;
     * at 240 dpi, 5 dp gives 7.5, which becomes 7 px.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
    }

}
