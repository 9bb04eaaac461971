/*
 * Date parsing with a fixed pattern read in UTC.
 */
package io.privonor.sdk.internal

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    /**
     * Reads a UTC date such as "2024-05-01T10:00:00Z" (what follows the seconds is ignored); null or
     * unreadable text gives null.
     */
    @JvmStatic
    fun parseDate(text: String?): Date? {
        if (text.isNullOrEmpty()) return null
        // A new SimpleDateFormat is made per call, since that class keeps parse state and must not
        // be shared across threads. Locale.US keeps the digits the same on every device.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
