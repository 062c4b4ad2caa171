// Stand-in for the app's obfuscated app-compat provider holder: it keeps its eight arguments.
package androidx.appcompat.widget

class A1_2(
    val a: Any?, val b: Any?, val c: Any?, val d: Any?, val e: Any?, val f: Any?, val g: Any?, val kind: Int
)
