// Stand-in for the app's obfuscated Play services remote call.
package com.google.android.gms.common.api.internal

interface w_2<A, B> {
    fun accept(client: A, completion: B)
}
