/*
 * Local alias for CameraX's Quirks collection of device quirks.
 */
package quirks

typealias QuirkSet = androidx.camera.core.impl.Quirks
