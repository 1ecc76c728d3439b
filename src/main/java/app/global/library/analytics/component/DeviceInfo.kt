/*
 * Takes a snapshot of app and device facts when the object is built: package, version, model,
 * locale, time zone, screen size and density, CPU count and RAM. toString joins them into one
 * comma-separated line. Every value is read in a property initializer, so each reflects the moment
 * of construction and never refreshes.
 */
package app.global.library.analytics.component

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DeviceInfo(application: Application) {

    private val memoryInfo = getMemoryInfo(application)
    /**
     * Initializers run top to bottom, and getTimeZone reads locale, so locale must be assigned
     * before timeZone or getTimeZone would be handed null.
     */
    private val locale = getLocale(application)
    private val timeZone = getTimeZone()
    private val calendar: Calendar = Calendar.getInstance()

    val appVersion: String = application.packageManager.getPackageInfo(application.packageName, 0).versionName
    val appVersionCode = getVersionCode(application)
    private val appPackageName = application.packageName.toString()
    private val localeLang = locale.toLanguageTag()
    /**
     * Formats the construction instant with the default locale and zone as an offset, while
     * timeZoneID below keeps the zone's ID.
     */
    private val localTimeZone = SimpleDateFormat("ZZZZ").format(calendar.time)
    private val width = application.resources.displayMetrics.widthPixels
    private val height = application.resources.displayMetrics.heightPixels
    private val density = application.resources.displayMetrics.density
    private val numCPUCore = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)
    // Memory sizes in gigabytes
    private val totalMemory = (memoryInfo.totalMem / (1024 * 1024L)) / 1024
    /**
     * Both sizes truncate by integer division: 3,900,000,000 bytes gives 3719 MB, then 3 GB, and
     * anything under 1 GB shows as 0.
     */
    private val availableMemory = (memoryInfo.availMem / (1024 * 1024L)) / 1024
    private val timeZoneID = timeZone.id

    private fun getLocale(application: Application): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the configuration holds a locale list, and the first entry is the
            // user's top preference.
            application.resources.configuration.locales[0]
        } else {
            application.resources.configuration.locale
        }

    private fun getMemoryInfo(application: Application): ActivityManager.MemoryInfo {
        // If the activity service is missing, this object is returned unfilled, so both memory
        // sizes come out as 0.
        val memoryInfo = ActivityManager.MemoryInfo()
        (application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.getMemoryInfo(
            memoryInfo
        )
        return memoryInfo
    }

    private fun getTimeZone(): TimeZone = Calendar.getInstance(locale).timeZone

    private fun getVersionCode(application: Application): Int {
        // From Android P the version code is a long, and toInt keeps only its low 32 bits.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            application.packageManager.getPackageInfo(application.packageName, 0).longVersionCode.toInt()
        } else {
            application.packageManager.getPackageInfo(application.packageName, 0).versionCode
        }
    }


    /**
     * Fields appear in a fixed order with the literal "Android" between the offset and the width,
     * so reordering changes every later field's position.
     */
    override fun toString(): String {
        return "a2,"+
                appPackageName + "," +
                appVersionCode + "," +
                appVersion + "," +
                Build.MODEL + "," +
                localeLang + "," +
                localTimeZone + ",Android," +
                width + "," +
                height + "," +
                density + "," +
                numCPUCore + "," +
                totalMemory + "," +
                availableMemory + "," +
                timeZoneID + ")"
    }
}
