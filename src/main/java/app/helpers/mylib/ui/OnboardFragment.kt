/*
 * Shows a three-page onboarding pager, logs an analytics event as each page comes on screen, and
 * swaps the next controls for a close button on the last page. Page content comes from
 * OnBoardingAdapter's lists, and the fragment reads the adapter's count to find the last page. The
 * close button runs whatever action addListener last stored, so the host has to register one to
 * react to closing.
 */
package app.helpers.mylib.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.common.onPageChanged
import app.helpers.mylib.utils.EventAnalytics
import com.helpers.mylib.R

class OnboardFragment : Fragment() {
    /**
     * Set by addListener; while it is null, tapping close does nothing.
     */
    private var backPressListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_onboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // context!! throws if the fragment has no context at this point.
        view.findViewById<ViewPager>(R.id.vpOnboard).adapter = OnBoardingAdapter(context!!)
        // A page counts as shown when it is on screen: the first one now, the others once selected.
        GlobalLibrary.tracker.trackEvent(EventAnalytics.INTRO_1_SHOW.name)

        view.findViewById<ViewPager>(R.id.vpOnboard).onPageChanged { pos ->
            when (pos) {
                0 -> GlobalLibrary.tracker.trackEvent(EventAnalytics.INTRO_1_SHOW.name)
                1 -> GlobalLibrary.tracker.trackEvent(EventAnalytics.INTRO_2_SHOW.name)
                2 -> GlobalLibrary.tracker.trackEvent(EventAnalytics.INTRO_3_SHOW.name)
            }
            // On the last page (index 2 with three titles) the next button and both hint texts
            // shrink to zero scale and close grows to full size. Close is made visible before its
            // animation starts so the growth can be seen.
            if (pos == (view.findViewById<ViewPager>(R.id.vpOnboard).adapter as OnBoardingAdapter).count - 1) {
                view.findViewById<FrameLayout>(R.id.btn_close).visibility = View.VISIBLE
                view.findViewById<ImageButton>(R.id.btnNext).animate().scaleY(0f).scaleX(0f)
                    .start()
                view.findViewById<TextView>(R.id.tv_next).animate().scaleY(0f).scaleX(0f).start()
                view.findViewById<TextView>(R.id.tv_swipe_right).animate().scaleY(0f).scaleX(0f)
                    .start()
                view.findViewById<FrameLayout>(R.id.btn_close).animate()
                    .scaleX(1f).scaleY(1f).start()
            } else {
                view.findViewById<ImageButton>(R.id.btnNext).animate()
                    .scaleY(1f).scaleX(1f).start()
                view.findViewById<TextView>(R.id.tv_next).animate().scaleY(1f).scaleX(1f).start()
                view.findViewById<TextView>(R.id.tv_swipe_right).animate()
                    .scaleY(1f).scaleX(1f).start()
                // Close shrinks first and is set invisible only when its animation ends, so the
                // shrink is seen before it disappears.
                view.findViewById<FrameLayout>(R.id.btn_close).animate()
                    .scaleX(0f).scaleY(0f).withEndAction {
                        view.findViewById<FrameLayout>(R.id.btn_close).visibility = View.INVISIBLE
                    }.start()
            }
        }

        view.findViewById<ImageButton>(R.id.btnNext).setOnClickListener {
            // On the second page nextItem is 2 and lastIndex is 2, so the pager advances. On the
            // last page nextItem is 3, which exceeds lastIndex, so the pager stays where it is.
            val lastIndex = (view.findViewById<ViewPager>(R.id.vpOnboard).adapter as OnBoardingAdapter).count - 1
            val nextItem = view.findViewById<ViewPager>(R.id.vpOnboard).currentItem + 1
            view.findViewById<ViewPager>(R.id.vpOnboard).setCurrentItem(if (lastIndex >= nextItem) nextItem else view.findViewById<ViewPager>(R.id.vpOnboard).currentItem)
        }
        view.findViewById<FrameLayout>(R.id.btn_close).setOnClickListener {
            backPressListener?.invoke()
        }
    }

    /**
     * Replaces any earlier action; only one is kept.
     */
    fun addListener(action: () -> Unit) {
        backPressListener = action
    }

    /**
     * The three lists are parallel and must stay the same length. The count comes from titles,
     * and each position indexes all three.
     */
    class OnBoardingAdapter(private val context: Context) : PagerAdapter() {

        private val titles = arrayListOf("Fast Internet", "Access any site", "Ensured Safety")
        private val titles2 = arrayListOf(
            "Fast loading speeds and no inconveniences",
            "Even the ones blocked in your country!",
            "Your information's is safely encoded, no one can track your data or find out who you are"
        )
        private val logoID =
            arrayListOf(R.drawable.ic_logo_1, R.drawable.ic_logo_2, R.drawable.ic_logo_3)

        /**
         * instantiateItem returns the page's root view as its key, so key and view are the same
         * object.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun getCount(): Int = titles.size

        /**
         * Inflates with attachToRoot false and then adds the view to the container itself, which a
         * PagerAdapter is responsible for doing before it returns the key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val item = layoutInflater.inflate(R.layout.item_onboarding, container, false)
            val ivLogo = item.findViewById<ImageView>(R.id.myLogoItem)

            ivLogo.setImageDrawable(ContextCompat.getDrawable(context, logoID[position]))

            val tvTitle = item.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = titles[position]

            val tvTitle2 = item.findViewById<TextView>(R.id.tvTitle2)
            tvTitle2.text = titles2[position]

            container.addView(item)

            return item
        }

        /**
         * The cast holds because every key this adapter returns is the page view added in
         * instantiateItem.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
