// Stand-in for the app's obfuscated app-compat delegate: only the fields that the window-insets job reads.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class z_2 {
    /** The context. */
    public Context X;
    /** The action mode view. */
    public View i0;
    public Rect P0;
    public Rect Q0;
    /** The sub-decor. */
    public ViewGroup n0;
    /** The status guard. */
    public View p0;
    /** Whether the top inset is handed on. */
    public boolean u0;
}
