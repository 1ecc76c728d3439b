/*
 * A current fragment returning false here stops BaseActivity's default back handling.
 */
package vpn.heaven.racom.two.base

interface IOnBackPressed
{
    fun onBackPressed(): Boolean
}
