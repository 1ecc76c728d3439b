/*
 * Runs the sign-in screen only once the device is online. onCreate checks the active network, and
 * only when it reports connected does start() track the deep link, create the purchase and sign-in
 * view models through the injected factory and put the lazily provided SignInFragment in the
 * container. When offline, the retry button and a toast appear instead. Tapping retry shows the
 * progress view and runs the same check again, so start() can run at launch or on a later retry.
 * modelPurchase and modelSignIn, which fragments read from this activity, stay null until start()
 * has run.
 */
package vpn.heaven.racom.two.screens.auth

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import app.helpers.mylib.GlobalLibrary

import dagger.Lazy
import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.base.ViewModelFactory
import vpn.heaven.racom.two.screens.purchase.PurchaseViewModel

class SignInActivity : DaggerAppCompatActivity() {

    @Inject internal lateinit var providerSignInFragment: Lazy<SignInFragment>
    @Inject internal lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy.get() creates the fragment on first access and returns that same instance afterwards,
     * so a repeated start() places the same fragment again.
     */
    private val defaultFragment: SignInFragment get() = providerSignInFragment.get()
    /**
     * Looked up on every access, so this and progress only work after setContentView in onCreate.
     */
    private val btnRetry: View get() = findViewById(R.id.btnRetry)
    private val progress: View get() = findViewById(R.id.progress)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        isNetworkAvailable(this)

        btnRetry.setOnClickListener {
            progress.visibility = View.VISIBLE
            // With a network the check itself starts the screen.
            isNetworkAvailable(this)
        }

    }

    // Shows the retry button and a toast when offline; starts the screen right away when connected
    private fun isNetworkAvailable(context: Context?): Boolean {
        btnRetry.visibility = View.GONE
        // With a null context it returns false with the retry button hidden and no toast.
        if (context == null) return false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An exception from the network query falls through to the offline branch below, the same
        // as a missing or disconnected network.
        try {
            connectivityManager.activeNetworkInfo?.let {
                if (it.isConnected) {
                    start()
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        btnRetry.visibility = View.VISIBLE
        progress.visibility = View.GONE
        Toast.makeText(this, "Need internet", Toast.LENGTH_SHORT).show()
        return false
    }

    fun start() {
        GlobalLibrary.tracker.trackDeepLink()

        // Both models are scoped to this activity, so a repeated start() gets back the instances
        // already stored.
        modelPurchase = ViewModelProviders.of(this, viewModelFactory).get(PurchaseViewModel::class.java)
        modelSignIn = ViewModelProviders.of(this, viewModelFactory).get(SignInViewModel::class.java)



        // commitAllowingStateLoss lets the swap go through even when a retry lands after the
        // activity saved its state, but such a transaction is not restored.
        supportFragmentManager.beginTransaction()
            .replace(containerId, defaultFragment)
            .commitAllowingStateLoss()
    }

    private val containerId: Int get() = R.id.fragment_container

    /**
     * Null until start() succeeds; PurchaseFragment reads modelSignIn only through safe calls.
     */
    var modelPurchase: PurchaseViewModel? = null
    var modelSignIn: SignInViewModel? = null
}
