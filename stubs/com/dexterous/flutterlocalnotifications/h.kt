// Stand-in for the notifications plugin's obfuscated permission-answer callback.
package com.dexterous.flutterlocalnotifications

interface h {
    fun s(granted: Boolean)

    fun j()
}
