/*
 * Empty abstract base for authorization result types.
 */
package auth

abstract class AuthorizationResult
