// Stand-in for ML Kit's face detector: a holder; no model runs.
package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context
import vision.VisionContext

class zzse(val context: Context, val visionContext: VisionContext, val loader: zzsa, val moduleName: String)
