/*
 * Local name for zxing's BitMatrix, the grid of set and unset bits a barcode writer returns.
 */
package barcodematrix

typealias BarcodeMatrix = com.google.zxing.common.BitMatrix
