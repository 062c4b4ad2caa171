// Stand-in for the app's obfuscated app-compat view utilities: View's hidden computeFitSystemWindows.
package androidx.appcompat.widget;

import android.graphics.Rect;
import android.view.View;
import java.lang.reflect.Method;

public class D1_2 {
    /** View's computeFitSystemWindows(Rect, Rect), or null when it cannot be found. */
    public static final Method a = find();

    private static Method find() {
        try {
            Method method = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
            method.setAccessible(true);
            return method;
        } catch (Exception e) {
            return null;
        }
    }
}
