package com.ironsource.mediationsdk.check

import com.ironsource.mediationsdk.logger.IronLog

/**
 * Utility class for null checks
 */
object NullChecks {
    /**
     * Returns the first value if it's not null, otherwise return the second value.
     */
    @JvmStatic
    fun <T> firstNonNull(first: T?, second: T?): T? {
        // Returns null only when both arguments are null.
        return first ?: second
    }

    /**
     * Returns true if the object is not null, otherwise logs the error message and returns false
     */
    @JvmStatic
    fun checkNotNullOrLog(obj: Any?, errorMessage: String): Boolean {
        // Logs at error level on the API logger, and leaves the caller to decide what to do with
        // false.
        if (obj == null) {
            IronLog.API.error(errorMessage)
            return false
        }
        return true
    }
}
