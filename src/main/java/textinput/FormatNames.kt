package textinput

import com.google.zxing.BarcodeFormat

object FormatNames {
    /** The BarcodeFormat name of a format number, counted from 1 in zxing's order. */
    fun nameOf(format: Int): String = BarcodeFormat.entries[format - 1].name
}
