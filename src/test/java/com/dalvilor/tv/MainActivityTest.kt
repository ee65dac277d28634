package com.dalvilor.tv

import android.os.Build
import android.os.Looper
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.ACTION_UP
import android.view.KeyEvent.KEYCODE_BACK
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  private val activity by lazy { Robolectric.setupActivity(MainActivity::class.java) }

  @Test
  fun tvLauncherStartsReactWithKioskModule() {
    // Resolved from the manifest's leanback launcher entry; the !! fails the test if the app
    // declares none.
    val launch = RuntimeEnvironment.getApplication().packageManager.getLeanbackLaunchIntentForPackage("com.dalvilor.tv")!!
    val started = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    val host = (started.application as MainApplication).reactHost
    assertEquals(MainActivity::class.java.name, launch.component!!.className)
    assertEquals("main", host.componentName)
    assertSame(started, host.currentReactContext!!.currentActivity)
    assertTrue("DalvilorKiosk" in host.currentReactContext!!.nativeModules)
  }

  @Test
  fun remoteKeysReachJavaScript() {
    val handled = mutableListOf<Int>()
    val view = View(activity).apply {
      isFocusableInTouchMode = true
      // Returning false leaves each key unconsumed, so the listener only records which codes got
      // past the activity.
      setOnKeyListener { _, code, _ -> handled += code; false }
    }
    activity.setContentView(view)
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(view.requestFocus())
    fun press(code: Int, action: Int = ACTION_DOWN, repeat: Int = 0) =
      activity.dispatchKeyEvent(KeyEvent(0, 0, action, code, repeat))

    // Infix and on Booleans does not short-circuit, so the repeated BACK is dispatched even if the
    // first press returned false.
    assertTrue(press(KEYCODE_BACK) and press(KEYCODE_BACK, repeat = 1))
    assertTrue(press(KEYCODE_BACK, ACTION_UP))
    // D-pad up, down, left, right, center; ENTER, NUMPAD_ENTER, MENU; A, which sends nothing
    val codes = listOf(19, 20, 21, 22, 23, 66, 160, 82, 29)
    for (code in codes) {
      press(code)
      press(code, repeat = 1)
      press(code, ACTION_UP)
    }

    fun back(faza: String) = "dalvilorBack" to mapOf("faza" to faza)
    fun tipka(kod: String) = "dalvilorTipka" to mapOf("kod" to kod, "faza" to "down")
    // Traced from the presses: BACK sends its first down and its up; up and down send for a press
    // and its repeat, the other keys for the first press only, and no release sends a key event.
    val sent = listOf(back("down"), back("up"), tipka("gore"), tipka("gore"), tipka("dolje"),
      tipka("dolje"), tipka("lijevo"), tipka("desno"), tipka("ok"), tipka("ok"), tipka("ok"), tipka("meni"))
    assertEquals(sent, activity.reactHost.currentReactContext!!.deviceEvents)
    // Each listed code reaches the view three times, while the BACK presses never do.
    assertEquals(codes.flatMap { listOf(it, it, it) }, handled)
    assertFalse(activity.isFinishing)
  }

  @Test
  fun defaultBackFinishesOnNewerAndroid() {
    activity.invokeDefaultOnBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun defaultBackMovesTaskToBackOnAndroid11() {
    val sdk = Build.VERSION.SDK_INT
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      // The activity is first created here, inside the try, so it is set up while SDK_INT reads R.
      activity.invokeDefaultOnBackPressed()
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }
    assertTrue(shadowOf(activity).isTaskMovedToBack)
    assertFalse(activity.isFinishing)
  }
}
