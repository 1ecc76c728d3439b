package app.helpers.mylib.analytics.tracker

/**
 * Common tracking interface; build returns either TrackerManager or EmptyTrackManager behind it.
 */
interface Tracker {
  fun trackEvent(eventName: String, vararg pair: Pair<String, String>)

  /**
   * To use case you want track a purchase any thing in your app. Example when user click buy or subcrible any product in our app.
   */
  fun trackPurchase(orderID: String, applicationId: String)

  fun trackDeepLink()

  fun addOrganicLink(organicLink: String)
}
