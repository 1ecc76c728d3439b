/*
 * Maps billing type strings to enum entries; instance resolves any string matching no entry's
 * value to SUBSCRIBE.
 */
package app.helpers.mylib.common

enum class BillingType(val value: String) {
    BUY("inapp"),
    SUBSCRIBE("subs");
    companion object{
        fun instance(name: String): BillingType {
            return entries.firstOrNull { it.value == name } ?: SUBSCRIBE

        }
    }
}
