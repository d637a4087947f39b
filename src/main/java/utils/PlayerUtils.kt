/*
 * Provides stand-alone helpers that check list bounds and resolve resources, broadcast intents and
 * classes by name.
 */
package utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

internal fun <T> isValidIndex(index: Int, list: List<T>?): Boolean {
    return list != null && index in list.indices
}

fun Context.getResourceId(name: String, className: String): Int {
    return applicationContext.resources.getIdentifier(name, className, applicationContext.packageName)
}

fun Context.createBroadcast(action: String): PendingIntent {
    val intent = Intent(action).apply { setPackage(applicationContext.packageName) }
    // A fixed request code plus FLAG_CANCEL_CURRENT means each call cancels the earlier
    // PendingIntent for the same action and replaces it.
    return PendingIntent.getBroadcast(
        this, 100,
        intent,
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

fun classForName(className: String?): Class<*>? {
    // Returns null when the name is null or empty, or when loading throws.
    try {
        if (!className.isNullOrEmpty()) {
            return Class.forName(className)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
    return null
}
