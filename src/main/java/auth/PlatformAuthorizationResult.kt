/*
 * Carries an access token, server auth code and granted scopes, and compares and hashes instances
 * by those three values together.
 */
package auth

class PlatformAuthorizationResult(
    val accessToken: String?,
    val serverAuthCode: String?,
    val grantedScopes: List<String?>
) : AuthorizationResult() {
    // Values that define equality and the hash code.
    fun equalityFields(): List<Any?> {
        return listOf(accessToken, serverAuthCode, grantedScopes)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PlatformAuthorizationResult) return false
        if (this === other) return true
        // Equal only when all three values match, with the scope lists compared element by element
        // in order.
        return equalityFields() == other.equalityFields()
    }

    override fun hashCode(): Int {
        return equalityFields().hashCode()
    }

    override fun toString(): String {
        return "PlatformAuthorizationResult(accessToken=$accessToken, serverAuthCode=$serverAuthCode, grantedScopes=$grantedScopes)"
    }
}
