/*
 * Projects points through a 4x4 transform and grows a box over them.
 */
package app.bridge

/**
 * Widens bounds = [minX, maxX, minY, maxY] with points mapped through the column-major 4x4
 * transform, divided by w when the transform is not affine.
 */
class TransformedBounds(val isAffine: Boolean, val transform: DoubleArray, val bounds: DoubleArray) {
    fun include(x: Double, y: Double) {
        val m = transform
        // Affine means w = 1; otherwise w is the fourth row applied to (x, y, 0, 1).
        val w = if (isAffine) 1.0 else m[3] * x + m[7] * y + m[15]
        // Example: m[12]=10, m[13]=30, identity elsewhere, maps (100, 20) to (110, 50).
        val mappedX = (m[0] * x + m[4] * y + m[12]) / w
        val mappedY = (m[1] * x + m[5] * y + m[13]) / w
        bounds[0] = minOf(bounds[0], mappedX)
        bounds[1] = maxOf(bounds[1], mappedX)
        bounds[2] = minOf(bounds[2], mappedY)
        bounds[3] = maxOf(bounds[3], mappedY)
    }
}
