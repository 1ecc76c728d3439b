/*
 * Holds the fixed web addresses the app opens for legal, about and help pages.
 */
package vpn.heaven.racom.two.utils

const val URL_PRIVACY = "http://vpnsite.example/privacy.html"
const val URL_TERMS_CONDITION = "http://vpnsite.example/terms.html"
const val URL_ABOUT_US = "http://vpnsite.example"
const val URL_FAQ = "www.yandex.ru"
