/*
 * Lists two analytics choices: APPSFLYER and FACEBOOK.
 */
package app.helpers.mylib.common

enum class SupportAnalytics {
    APPSFLYER,
    FACEBOOK
}
