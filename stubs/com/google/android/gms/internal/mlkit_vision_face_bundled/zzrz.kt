// Stand-in for ML Kit's face-module options: a holder of the module name; no model runs.
package com.google.android.gms.internal.mlkit_vision_face_bundled

class zzrz(private val moduleName: String) {
    /** The module name. */
    fun zzb(): String = moduleName

    class Builder(private val moduleName: String) {
        fun zzd(): zzrz = zzrz(moduleName)
    }

    companion object {
        fun zzd(moduleName: String): Builder = Builder(moduleName)
    }
}
