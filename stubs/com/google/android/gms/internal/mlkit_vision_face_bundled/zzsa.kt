// Stand-in for ML Kit's face-module loader: a holder; no module loads.
package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context

class zzsa(val context: Context, val options: zzrz)
