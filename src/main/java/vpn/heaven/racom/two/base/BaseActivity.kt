/*
 * Hosts one fragment container whose layout, id and first fragment come from subclasses, and
 * offers back presses first to the fragment shown there.
 */
package vpn.heaven.racom.two.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import dagger.android.support.DaggerAppCompatActivity

abstract class BaseActivity : DaggerAppCompatActivity()
{
    @LayoutRes
    internal abstract fun getLayoutRes(): Int

    internal abstract fun getContainerId(): Int

    internal abstract fun getDefaultFragment(): BaseFragment

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
        // After recreation the fragment manager restores the old fragment, and replacing it with
        // the default would throw that state away.
        if (savedInstanceState == null)
        {
            supportFragmentManager
                .beginTransaction()
                .replace(getContainerId(), getDefaultFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun onBackPressed()
    {
        val fragment = supportFragmentManager.findFragmentById(getContainerId())
        // A null result, from no fragment or one without IOnBackPressed, also lets default back
        // handling run; only false blocks it.
        if ((fragment as? IOnBackPressed)?.onBackPressed() != false)
        {
            super.onBackPressed()
        }
    }
}
