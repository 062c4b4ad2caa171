/*
 * Distinct IllegalStateException subclass built with no message and no cause.
 */
package errors

class UnexpectedStateException : IllegalStateException()
