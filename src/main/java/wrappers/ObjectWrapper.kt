/*
 * Boxes any value, including null, in an immutable object.
 */
package wrappers

class ObjectWrapper(val value: Any?)
