// Stand-in for the FIDO service: it has no authenticator and answers at once with the options given.
package com.google.android.gms.internal.fido

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import credentials.RegistrationCallback

class zzs {
    fun zzc(callback: RegistrationCallback, options: PublicKeyCredentialCreationOptions) {
        callback.onResult(options)
    }
}
