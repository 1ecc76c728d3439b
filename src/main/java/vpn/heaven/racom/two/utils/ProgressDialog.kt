package vpn.heaven.racom.two.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment

/**
 * The spinner BaseFragment shows around a backend call; only the code dismisses it.
 */
class ProgressDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps are ignored, so the spinner stays until code dismisses it.
        isCancelable = false
        return ProgressBar(inflater.context)
    }
}
