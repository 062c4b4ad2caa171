// Stand-in for the app's obfuscated Play services client: getService() gives its service.
package com.google.android.gms.common.internal

open class f_2(private val service: Any) {
    fun getService(): Any = service
}
