/*
 * Robolectric tests that call HandlerHolder with three kinds of target and check the results it
 * gives back. The targets are an app-compat delegate for window insets, a layout manager over a
 * ViewGroup for child bounds, and a toolbar for menu callbacks. The delegate helper builds a
 * sub-decor that holds a 10x10 action-mode view. It then sets the system UI flags and idles the
 * main looper, so the views settle before any insets are applied. Every holder here is built with
 * 0 as its second argument.
 */
package app.bridge

import android.app.Activity
import android.graphics.Insets
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.appcompat.app.z_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.l_2
import androidx.fragment.app.U_2
import androidx.recyclerview.widget.t_2
import androidx.recyclerview.widget.u_2
import menus.MenuModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import viewcompat.WindowInsetsValue

@RunWith(RobolectricTestRunner::class)
class ViewJobsTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with a fresh activity
     * that has already been set up.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Both systemUiVisibility and its SYSTEM_UI_FLAG constants are deprecated, hence the
     * suppression.
     */
    @Suppress("DEPRECATION")
    private fun delegate(optionalFits: Boolean, flags: Int): z_2 {
        val subDecor = FrameLayout(activity)
        // optionalFits decides whether the sub-decor is marked optional-fits. The second test
        // expects a sub-decor without this mark to hand the whole inset on and never get a guard.
        if (optionalFits) subDecor.makeOptionalFitsSystemWindows()
        val delegate = z_2()
        delegate.X = activity
        delegate.n0 = subDecor
        delegate.i0 = View(activity)
        // The action-mode view is the sub-decor's only child at this point. It has FrameLayout
        // params, so the tests can read the topMargin that the job sets.
        subDecor.addView(delegate.i0, FrameLayout.LayoutParams(10, 10))
        activity.setContentView(subDecor)
        // LAYOUT_FULLSCREEN and LAYOUT_STABLE are always set. The flags argument adds more, such
        // as LIGHT_STATUS_BAR.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or flags
        // Runs the pending main-looper work so the content view is attached before any insets are
        // applied.
        shadowOf(Looper.getMainLooper()).idle()
        return delegate
    }

    /**
     * Only the top system-window inset is set, so topInset(50) gives insets of (0, 50, 0, 0).
     */
    private fun topInset(top: Int) =
        WindowInsetsValue(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build())

    @Test
    fun insetsMoveTheActionModeViewAndShowOneGuard() {
        val delegate = delegate(true, 0)
        val holder = HandlerHolder(delegate, 0)
        // On the first pass the test expects these results: the top inset is used up, so 0 is
        // handed on; the action-mode view gets a topMargin of 50; and a visible guard appears, 50
        // high and opaque black.
        val handedOn = holder.onApplyWindowInsets(View(activity), topInset(50))
        assertEquals(0, handedOn.top())
        assertEquals(50, (delegate.i0.layoutParams as FrameLayout.LayoutParams).topMargin)
        val guard = delegate.p0
        assertEquals(View.VISIBLE, guard.visibility)
        assertEquals(50, guard.layoutParams.height)
        assertEquals(0xff000000.toInt(), (guard.background as ColorDrawable).color)
        // A second pass with the same inset must reuse the guard. The sub-decor should still hold
        // exactly two children: the action-mode view and one guard.
        holder.onApplyWindowInsets(View(activity), topInset(50))
        assertEquals(2, delegate.n0.childCount)
        // When u0 is set, the top inset of 50 is handed on unchanged.
        delegate.u0 = true
        assertEquals(50, holder.onApplyWindowInsets(View(activity), topInset(50)).top())
        // When the action-mode view is gone, the guard is hidden and the margin goes back to 0.
        delegate.i0.visibility = View.GONE
        holder.onApplyWindowInsets(View(activity), topInset(50))
        assertEquals(View.GONE, guard.visibility)
        assertEquals(0, (delegate.i0.layoutParams as FrameLayout.LayoutParams).topMargin)
    }

    @Test
    fun lightStatusBarGetsTheLightGuardAndAPlainSubDecorConsumesTheInsets() {
        val light = delegate(true, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        HandlerHolder(light, 0).onApplyWindowInsets(View(activity), topInset(50))
        // With a light status bar, the guard is opaque white instead of black.
        assertEquals(0xffffffff.toInt(), (light.p0.background as ColorDrawable).color)
        val plain = delegate(false, 0)
        assertEquals(50, HandlerHolder(plain, 0).onApplyWindowInsets(View(activity), topInset(50)).top())
        assertNull(plain.p0)
    }

    @Test
    fun childBoundsIncludeDecorationsAndMargins() {
        // onLayout does nothing, so the child stays where the explicit layout() call below puts
        // it.
        val group = object : ViewGroup(activity) {
            override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
        }
        group.setPadding(0, 5, 0, 7)
        val child = View(activity)
        val params = u_2(10, 100)
        params.a.set(0, 8, 0, 8)
        params.setMargins(0, 4, 0, 4)
        group.addView(child, params)
        group.layout(0, 0, 100, 300)
        child.layout(0, 100, 10, 200)
        val holder = HandlerHolder(t_2(group), 0)
        assertSame(child, holder.r(0))
        // h() is the group's top padding, which is 5. n() is the height minus the bottom padding:
        // 300 - 7 = 293.
        assertEquals(5, holder.h())
        assertEquals(293, holder.n())
        // d() gives the child's top minus the decoration top and the top margin: 100 - 8 - 4 = 88.
        // v() gives the bottom plus the same amounts: 200 + 8 + 4 = 212.
        assertEquals(88, holder.d(child))
        assertEquals(212, holder.v(child))
    }

    @Test
    fun closedMenuReachesProvidersUnlessTheOverflowShows() {
        val toolbar = Toolbar()
        val provider = U_2()
        toolbar.w0.b.add(provider)
        val holder = HandlerHolder(toolbar, 0)
        // The presenter j0 is still null here, so this close reaches the provider.
        holder.onMenuClosed(MenuModel())
        toolbar.a.j0 = l_2(true)
        // Now the presenter reports that its overflow shows, so this close is not passed on. The
        // count therefore stays at 1.
        holder.onMenuClosed(MenuModel())
        assertEquals(1, provider.a.optionsMenuClosed)
        assertFalse(holder.onMenuItemSelected(MenuModel(), RoboMenuItem()))
    }
}
