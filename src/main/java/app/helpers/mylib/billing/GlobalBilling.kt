/*
 * Billing front end over GoogleBillingLibrary, which reports each event back through notify.
 * Messages that arrive before addListener are kept in waitList and replayed in order once a
 * listener is attached. If none are waiting, addListener asks the library to send its main
 * messages again.
 */
package app.helpers.mylib.billing

import android.app.Activity
import android.app.Application

import app.global.library.common.Logger
import app.helpers.mylib.common.AlreadyHavePurchaseEventMessage
import app.helpers.mylib.common.BillingType
import app.helpers.mylib.common.EventMessage
import app.helpers.mylib.common.MySkuDetails
import app.helpers.mylib.common.SuccessEventMessage

class GlobalBilling(application: Application) : BaseBilling() {

  /**
   * This callback is how library events reach this class, so each one passes through notify's
   * purchase check and queuing.
   */
  private val googleBillingLib = GoogleBillingLibrary(application) { notify(it) }

  override var hasPurchase: Boolean = false

  override fun build(skuIds: List<String>) {
    googleBillingLib.build(skuIds)
  }

  override fun mockEmit(): BaseBilling {
    // Dropping queued messages first means a listener attached afterwards sees only messages
    // emitted from here on.
    waitList.clear()
    googleBillingLib.mockEmit()
    return this
  }

  override fun addListener(action: (EventMessage) -> Unit): GlobalBilling {
    this.action = action
    if (waitList.isNotEmpty()) {
      // action is already set, so each replayed message goes straight to the listener instead of
      // back into waitList, which is then cleared.
      waitList.forEach {
        notify(it)
      }
      waitList.clear()
    } else {
      googleBillingLib.notifyMainMessages()
    }
    return this
  }

  override fun showPurchaseBottomDialog(activity: Activity?, skuId:String): BaseBilling {
    activity?.let {
      googleBillingLib.showSystemPurchaseDialog(activity, skuId)
    }
    return this
  }

  override fun setBillingMode(type: BillingType): BaseBilling {
    googleBillingLib.setType(type)
    return this
  }

  override fun notify(eventMessage: EventMessage) {

    // hasPurchase only ever becomes true here, on a purchase or a non-empty list of existing ones;
    // nothing in this class resets it.
    if (eventMessage is SuccessEventMessage
        || (eventMessage is AlreadyHavePurchaseEventMessage && !eventMessage.bundle.isNullOrEmpty())) {
      hasPurchase = true
    }

    // After removeListener, new messages queue here again until the next addListener.
    if (action == null) {
      waitList.add(eventMessage)
      return
    }

    action?.invoke(eventMessage)

    Logger.d(
        this, "Send message: ${eventMessage.eventName} bundle: ${eventMessage.bundle}")
  }

  override fun getDetailsPurchaseBySkuName(skuName: String?): MySkuDetails {
    return googleBillingLib.getDetailsPurchaseByName(skuName) ?: MySkuDetails(null)
  }

  fun removeListener(){
    action = null
  }
}
