/*
 * Gives screen fragments the injected ViewModelFactory, a progress dialog kept as one tagged child
 * fragment, keyboard and toast helpers, and navigation by class simple name through the host
 * activity's IActivityCallbacks. The show and hide helpers read a flag that onSaveInstanceState
 * sets and onResume clears, so dialog changes are skipped while state is saved.
 */
package vpn.heaven.racom.two.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.screens.servers.ServersFragment
import vpn.heaven.racom.two.screens.settings.SettingsFragment
import vpn.heaven.racom.two.screens.vpn.VpnFragment
import vpn.heaven.racom.two.utils.ProgressDialog
import vpn.heaven.racom.two.utils.ShowMsgManager

abstract class BaseFragment : DaggerFragment()
{
    /**
     * True from onSaveInstanceState until the next onResume, the window in which a normal commit
     * such as DialogFragment.show is refused.
     */
    private var isInstanceStateSaved = false

    @Inject
    protected lateinit var viewModelFactory: ViewModelFactory

    @LayoutRes
    internal abstract fun getLayoutRes(): Int

    override fun onResume()
    {
        super.onResume()
        isInstanceStateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        isInstanceStateSaved = true
    }

    protected fun showProgressbarDialog(): Unit
    {
        if (isInstanceStateSaved) return
        val progressFragment: Fragment? = childFragmentManager.findFragmentByTag(
            PROGRESS_TAG
        )
        // A repeated show call finds the tagged dialog and adds no second one.
        if (progressFragment == null)
        {
            Log.d("Progress", "Show")
            val progressDialog = ProgressDialog()
            progressDialog.show(childFragmentManager, PROGRESS_TAG)
            // Runs the show transaction at once so that a hide or show right after it can find the
            // dialog by its tag.
            childFragmentManager.executePendingTransactions()
        }
    }

    protected fun hideProgressbarDialog(): Unit
    {
        if (isInstanceStateSaved) return
        val progressFragment: Fragment? = childFragmentManager.findFragmentByTag(PROGRESS_TAG)
        if (progressFragment != null)
        {
            Log.d("Progress", "hide")
            (progressFragment as ProgressDialog).dismissAllowingStateLoss()
            childFragmentManager.executePendingTransactions()
        }
    }

    protected fun showMsgNoInternet(): Unit
    {
        activity?.let {
            ShowMsgManager.showLongToast(it, it.resources.getString(R.string.error_no_internet))
        }
    }

    protected fun showKeyboard(): Unit
    {
        val imm: InputMethodManager? = activity?.applicationContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    protected fun hideKeyboard(): Unit
    {
        val imm: InputMethodManager? = activity?.applicationContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(
            activity?.currentFocus?.windowToken,
            0
        )
    }

    /**
     * Compares the name with each screen class's simple name and asks the host activity to show
     * that screen; an unknown name or a host without IActivityCallbacks changes nothing, but the
     * keyboard is hidden in every case.
     */
    fun showFragment (newFragment: String): Unit
    {
        when
        {
            newFragment == VpnFragment::class.java.simpleName ->
            {
                (activity as? IActivityCallbacks)?.showVpnFragment()
            }
            newFragment == ServersFragment::class.java.simpleName ->
            {
                (activity as? IActivityCallbacks)?.showServersFragment()
            }
            newFragment == SettingsFragment::class.java.simpleName ->
            {
                (activity as? IActivityCallbacks)?.showSettingsFragment()
            }
            newFragment == PurchaseFragment::class.java.simpleName ->
            {
                (activity as? IActivityCallbacks)?.showSubscriptionsFragment()
            }
        }
        hideKeyboard()
    }

    companion object {
        /**
         * Tag under which the progress dialog is added to the child fragment manager.
         */
        const val PROGRESS_TAG = "progress_bar"
    }

}
