/*
 * Sends debug messages to Android's logcat through Log.d under a tag.
 */
package logging

import android.util.Log

object CameraLogger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
