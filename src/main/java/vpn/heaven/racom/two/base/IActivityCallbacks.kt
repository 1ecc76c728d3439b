/*
 * Navigation the host activity offers; BaseFragment.showFragment calls it by screen name.
 */
package vpn.heaven.racom.two.base

interface IActivityCallbacks
{
    fun showVpnFragment()

    fun showServersFragment()

    fun showSettingsFragment()

    fun showSubscriptionsFragment()
}
