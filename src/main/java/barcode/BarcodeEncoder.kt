/*
 * Contract for turning text into a barcode matrix, given a numeric format and optional hints.
 */
package barcode

import barcodematrix.BarcodeMatrix
import java.util.EnumMap

interface BarcodeEncoder {
    fun encode(contents: String?, format: Int, hints: EnumMap<*, *>?): BarcodeMatrix
}
