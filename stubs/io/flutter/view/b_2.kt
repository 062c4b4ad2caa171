// Stand-in for the app's obfuscated accessibility listener: a is the bridge.
package io.flutter.view

class b_2(@JvmField val a: h)
