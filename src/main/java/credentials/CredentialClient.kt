/*
 * Memberless class with no state or behavior of its own.
 */
package credentials

class CredentialClient
