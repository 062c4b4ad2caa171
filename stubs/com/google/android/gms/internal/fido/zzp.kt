// Stand-in for the app's FIDO client, whose service is the zzs stand-in.
package com.google.android.gms.internal.fido

import com.google.android.gms.common.internal.f_2

class zzp : f_2(zzs())
