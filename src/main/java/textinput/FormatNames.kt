/*
 * Maps 1-based format numbers to zxing BarcodeFormat values and their names.
 */
package textinput

import com.google.zxing.BarcodeFormat

object FormatNames {
    /** The BarcodeFormat of a format number, counted from 1 in zxing's order. */
    fun formatOf(format: Int): BarcodeFormat = BarcodeFormat.entries[format - 1]

    /**
     * Example: 15 gives entries[14], UPC_A.
     */
    fun nameOf(format: Int): String = formatOf(format).name
}
