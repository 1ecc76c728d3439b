/*
 * Runs one screen that switches between sign-in, sign-up, forgot-password and a hand-off to
 * purchase, driven by a SignInViewModel shared at activity scope. onCreate gets the model, and
 * onCreateView inflates the binding and calls subscribe before it hands the model to the layout.
 * subscribe either shows onboarding first or starts the model at once, then wires LiveData
 * observers and click listeners. The current mode is an Int kept in model.currentViewState:
 * updateViewState writes it and setViewState redraws the views from it.
 */
package vpn.heaven.racom.two.screens.auth

import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.helpers.mylib.ui.OnboardFragment
import com.google.android.material.textfield.TextInputEditText
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.base.BaseFragment
import vpn.heaven.racom.two.base.IOnBackPressed
import vpn.heaven.racom.two.databinding.FragmentSignInBinding
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.utils.AnimationUtils
import vpn.heaven.racom.two.utils.NavigationManager
import vpn.heaven.racom.two.utils.ShowMsgManager
import vpn.heaven.racom.two.utils.startBrowser
import javax.inject.Inject

/**
 * Back presses reach this fragment through IOnBackPressed; the caller decides what the returned
 * Boolean means.
 */
class SignInFragment @Inject constructor() : BaseFragment(), IOnBackPressed {

    /**
     * Set only by the keyboard visibility listener in subscribe and read by onBackPressed.
     */
    private var isKeyBoardShowing = false
    private lateinit var binding: FragmentSignInBinding
    private lateinit var model: SignInViewModel
    /**
     * Holds the alert on screen; while it is non-null, new alert texts are ignored, and its
     * dismiss listener sets it back to null.
     */
    var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using the activity as scope means the same model instance serves the host activity and
        // survives fragment view recreation; activity!! throws if the fragment is not attached
        // yet.
        model = ViewModelProviders.of(activity!!, viewModelFactory).get(SignInViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSignInBinding.inflate(inflater, container, false)
        // The binding must exist before subscribe, since subscribe sets listeners on its views.
        subscribe()

        binding.model = model
        return binding.root
    }

    override fun getLayoutRes(): Int = R.layout.fragment_sign_in

    override fun onStop() {
        super.onStop()
        // Dismissing here also fires the dismiss listener, which clears alertDialog so a later
        // alert can show.
        alertDialog?.dismiss()
    }

    /**
     * With the keyboard open the first press only hides it and returns false; with it closed the
     * press returns true.
     */
    override fun onBackPressed(): Boolean {
        return when {
            isKeyBoardShowing -> {
                hideKeyboard()
                false
            }
            else -> {
                true
            }
        }
    }

    private fun subscribe() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // On first launch the onboarding screen is shown; its close button takes it away and the
        // model subscribes
        if (!preferences.getBoolean("isFirstStart", false)) {
            val fragment = OnboardFragment()
            fragment.addListener {
                // Pops the top back-stack entry, which is the "intro" transaction added below if
                // nothing was pushed over it.
                fragmentManager?.popBackStack()
                model.subscribe()
            }
            fragmentManager?.beginTransaction()
                ?.add(R.id.mainConatiner, fragment)
                ?.addToBackStack("intro")
                ?.commitAllowingStateLoss()
            // The flag is written as soon as onboarding is shown, not when it is closed, so the
            // next launch goes straight to model.subscribe even if the user never closed it.
            preferences.edit().putBoolean("isFirstStart", true).apply()
        } else {
            model.subscribe()
        }

        binding.signInEmailEt.onFocusChangeListener = View.OnFocusChangeListener { _, p1 ->
            model.onFocusChange(p1)
        }

        KeyboardVisibilityEvent.setEventListener(activity) { isOpen ->
            this@SignInFragment.isKeyBoardShowing = isOpen
        }

        // A null value is handled like false and hides the progress dialog.
        model.isNeedShowProgressBarLiveData.observe(this, Observer {
            if (it != null && it) {
                showProgressbarDialog()
            } else {
                hideProgressbarDialog()
            }
        })

        model.showAlertTextLiveData.observe(this, Observer {
            // Only one alert shows at a time: texts that arrive while one is open are dropped, and
            // null or empty texts are ignored.
            if (alertDialog == null && !TextUtils.isEmpty(it)) {
                alertDialog = ShowMsgManager.showAlertDialog(activity!!, activity!!.getString(R.string.information)
                        , it, activity!!.getString(R.string.btn_ok_title)
                )
                alertDialog?.show()
                alertDialog?.setOnDismissListener { alertDialog = null }
            }
        })

        model.showErrorForEmailLayoutLiveData.observe(this, Observer {
            // isErrorEnabled is true only when there is a message, and the message itself is
            // applied on the next line.
            binding.signInEmailEtLayout.isErrorEnabled = it != null
            binding.signInEmailEtLayout.error = it
        })

        model.showErrorForPasswordLayoutLiveData.observe(this, Observer {
            binding.signInPassEtLayout.isErrorEnabled = it != null
            binding.signInPassEtLayout.error = it
        })

        // The emitted value is not used; the color depends only on whether the email field's
        // current text contains the marker substring.
        model.isTrialEmail.observe(this, Observer {
            val email = requireView().findViewById<TextInputEditText>(R.id.sign_in_email_et)
            if (email.text.toString().contains("newapple")) {
                requireView().findViewById<TextInputEditText>(R.id.sign_in_email_et).setTextColor(Color.TRANSPARENT)
            } else {
                requireView().findViewById<TextInputEditText>(R.id.sign_in_email_et).setTextColor(Color.parseColor("#7C9DAE"))
            }
        })

        model.isNeedShowVpnActivityLiveData.observe(this, Observer {
            if (it && activity != null) {
                // The model outlives this fragment, so the alert text is cleared first; otherwise
                // a new observer would receive the last message again.
                model.showAlertTextLiveData.value = null
                NavigationManager.openVPNActivity(activity!!)
                activity?.finish()
            }
        })

        binding.tvTerms2.setOnClickListener {
            startBrowser("http://site.example/terms.html")
        }

        binding.tvPrivicy.setOnClickListener {
            startBrowser("http://site.example/privacy.html")
        }

        model.changeCurrentViewStateLiveData.observe(this, Observer {
            setViewState(it)
        })

        // Resetting to false after showing the message makes it fire once; a later observer would
        // otherwise get true again.
        model.isNeedShowNoInternetErrorLiveData.observe(this, Observer {
            if (it) {
                showMsgNoInternet()
                model.isNeedShowNoInternetErrorLiveData.value = false
            }
        })
        // Pressing Done on the keyboard in either field acts like the main button; returning true
        // marks the action as handled.
        binding.signInEmailEt.setOnEditorActionListener { view, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                model.onNextBtnClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.signInPassEt.setOnEditorActionListener { view, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                model.onNextBtnClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.signInLoginButton.setOnClickListener {
            updateViewState(VIEW_SIGN_IN)
        }

        binding.signUpLoginButton.setOnClickListener {
            updateViewState(VIEW_SIGN_UP)
        }

        binding.tvForgotPass.setOnClickListener {
            updateViewState(VIEW_SIGN_FORGOT)
        }

        binding.btnBackFromForgot.setOnClickListener {
            updateViewState(VIEW_SIGN_IN)
        }

        // The switch goes through performClick, so the same listeners store the new state and run
        // the swap animation.
        model.showLoginNow.observe(this, Observer {
            if (it)
                binding.signInLoginButton.performClick()
            else binding.signUpLoginButton.performClick()
        })
    }

    /**
     * For example, tapping forgot password stores 5 in the model and then redraws the views from
     * that stored value.
     */
    private fun updateViewState(viewState: Int) {
        model.currentViewState = viewState
        setViewState(model.currentViewState)
    }

    /**
     * Values other than the four constants match no branch and leave the views unchanged.
     */
    private fun setViewState(stateView: Int) {
        when (stateView) {
            SignInFragment.VIEW_SIGN_IN -> {
                binding.signInPassEtLayout.error = null
                binding.loginButtonCreate.text = activity?.resources?.getString(R.string.sign_in)
                // Switching between sign-in and sign-up clears the password and its error, while
                // the forgot branch leaves both as they are.
                binding.signInPassEt.setText("")
                binding.signInPassEtLayout.hint = "Password"
                binding.space.visibility = View.GONE
                binding.btnBackFromForgot.visibility = View.INVISIBLE
                binding.root.findViewById<View>(R.id.tv_back_from_forgot).visibility = View.INVISIBLE
                binding.groupAuth.visibility = View.VISIBLE
                binding.tvForgotPass.visibility = View.VISIBLE
                // The sign-up branch calls this with the two buttons in reverse order, so each
                // mode animates its own button into place.
                AnimationUtils.replaceViewBetweenSelfAnim(binding.signUpLoginButton, binding.signInLoginButton)

            }
            SignInFragment.VIEW_SIGN_UP -> {
                binding.signInPassEtLayout.error = null
                binding.loginButtonCreate.text = activity?.resources?.getString(R.string.create_account)
                binding.signInPassEt.setText("")
                binding.signInPassEtLayout.hint = "Create password"
                binding.space.visibility = View.GONE
                binding.btnBackFromForgot.visibility = View.INVISIBLE
                binding.root.findViewById<View>(R.id.tv_back_from_forgot).visibility = View.INVISIBLE
                binding.groupAuth.visibility = View.VISIBLE
                binding.tvForgotPass.visibility = View.GONE
                AnimationUtils.replaceViewBetweenSelfAnim(binding.signInLoginButton, binding.signUpLoginButton)
            }
            VIEW_SIGN_FORGOT -> {
                binding.loginButtonCreate.text = "Send"
                binding.groupAuth.visibility = View.GONE
                binding.tvForgotPass.visibility = View.GONE
                binding.btnBackFromForgot.visibility = View.VISIBLE
                binding.root.findViewById<View>(R.id.tv_back_from_forgot).visibility = View.VISIBLE
                binding.space.visibility = View.VISIBLE
            }
            VIEW_TO_PURCHASE -> {
                // Only the first PurchaseFragment that find returns is removed before the new one
                // is added.
                val existingPurchaseFragment = fragmentManager?.fragments?.find { it is PurchaseFragment }
                if (existingPurchaseFragment != null) {
                    fragmentManager?.beginTransaction()?.remove(existingPurchaseFragment)?.commitAllowingStateLoss()
                }
                val layout = requireView().findViewById<FrameLayout>(R.id.mainConatiner)
                fragmentManager?.beginTransaction()?.add(layout.id, PurchaseFragment())
                    ?.addToBackStack("purchase")
                    ?.commitAllowingStateLoss()

                // After the purchase screen is queued, the stored state becomes VIEW_SIGN_UP (4),
                // so the value 6 is never left in the model and the form is in sign-up mode when
                // the user comes back.
                updateViewState(VIEW_SIGN_UP)
            }
        }
    }

    companion object {
        /**
         * Plain Ints stored in model.currentViewState and received through
         * changeCurrentViewStateLiveData; setViewState matches on exactly these four values.
         */
        const val VIEW_SIGN_IN = 3
        const val VIEW_SIGN_UP = 4
        const val VIEW_SIGN_FORGOT = 5
        const val VIEW_TO_PURCHASE = 6
    }
}
