// Stand-in for the app's obfuscated accessibility channel: d is its listener, or null.
package androidx.recyclerview.widget

class b_2 {
    @JvmField
    var d: io.flutter.view.b_2? = null
}
