package com.garlano.mynewsfree.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Time, date and size helpers. Timestamps are Unix seconds unless a name says milliseconds.
 */
object Util {

    /** The date format of the podcasts server's publish dates. */
    private const val SERVER_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"

    @JvmStatic
    fun getUnixTimeStamp(): Long = System.currentTimeMillis() / 1000

    /** The same as getUnixTimeStamp(), read as a property. */
    val unixTimeStamp: Long
        @JvmName("unixTimeStampValue") get() = getUnixTimeStamp()

    @JvmStatic
    fun secToMilli(sec: Long): Long = sec * 1000

    @JvmStatic
    fun milliToSec(milli: Long): Long = milli / 1000

    @JvmStatic
    fun getTimestampAsISODate(timestamp: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(secToMilli(timestamp)))
    }

    /**
     * Milliseconds still to wait so that at least minimumDuration passes from startTime (both in
     * milliseconds); zero or less when it has passed.
     */
    @JvmStatic
    fun getRemainingMinimumTime(startTime: Long, minimumDuration: Long): Long {
        return minimumDuration - (System.currentTimeMillis() - startTime)
    }

    /** The publish date in the device's medium date format, or as given when it can't be read. */
    @JvmStatic
    fun getFormattedPublishDate(publishDate: String): String {
        val timestamp = convertStringDateToTimestamp(publishDate) ?: return publishDate
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(secToMilli(timestamp)))
    }

    /** The Unix timestamp of a server date, or null when it can't be read. */
    @JvmStatic
    fun convertStringDateToTimestamp(date: String): Long? {
        val format = SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            milliToSec(format.parse(date)!!.time)
        } catch (e: ParseException) {
            null
        }
    }

    @JvmStatic
    fun convertUnixTimeStampToAndroidLongData(context: Context, timestamp: Long): String {
        return android.text.format.DateFormat.getLongDateFormat(context).format(Date(secToMilli(timestamp)))
    }

    /** h:mm:ss, or mm:ss under an hour. */
    @JvmStatic
    fun convertSecToHourMinSec(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, secs)
        }
    }

    @JvmStatic
    fun dpiToPixels(resources: Resources, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }
}
