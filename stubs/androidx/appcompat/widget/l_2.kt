// Stand-in for the app's obfuscated action menu presenter.
package androidx.appcompat.widget

class l_2(var overflowShowing: Boolean) {
    /** Whether its overflow menu shows. */
    fun i(): Boolean = overflowShowing
}
