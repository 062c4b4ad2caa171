/*
 * Bridges numeric formats to zxing's EAN-13 writer, converting the number to a BarcodeFormat
 * before encoding.
 */
package barcodewriters

import barcodematrix.BarcodeMatrix
import com.google.zxing.EncodeHintType
import com.google.zxing.oned.EAN13Writer
import textinput.FormatNames
import java.util.EnumMap

/**
 * Writes EAN-13 codes. Formats are numbers: zxing's BarcodeFormat order counted from 1, so 8 is
 * EAN_13; any other format is refused by the writer.
 */
class ProductCodeWriter(val kind: Int) {
    fun encode(contents: String, format: Int, hints: EnumMap<*, *>?): BarcodeMatrix {
        // Width and height 0 let the writer use its own minimum size.
        return EAN13Writer().encode(contents, FormatNames.formatOf(format), 0, 0, hints as Map<EncodeHintType, *>?)
    }
}
