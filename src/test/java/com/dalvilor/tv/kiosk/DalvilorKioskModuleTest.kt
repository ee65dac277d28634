/*
 * Calls the DalvilorKiosk module by function name, as JavaScript would, against a Robolectric
 * activity. Before each call, the test changes the overlay setting, device features, home
 * preference or which activities can start. The module's answers and the intents it starts are
 * then read back from the shadows.
 */
package com.dalvilor.tv.kiosk

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.provider.Settings
import com.dalvilor.tv.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class DalvilorKioskModuleTest {
  private val activity by lazy { Robolectric.setupActivity(MainActivity::class.java) }
  private val app get() = shadowOf(activity.application)
  private val packages get() = shadowOf(activity.packageManager)

  /**
   * getValue throws if no module has that name, and the stub definition throws for an unknown
   * function.
   */
  private fun kiosk(function: String) =
    activity.reactHost.currentReactContext!!.nativeModules.getValue("DalvilorKiosk").call(function)

  // From here on, only the intents given can start.
  private fun onlyStartable(vararg intents: Intent) {
    // With this on, starting an intent that resolves to no registered activity throws instead of
    // being recorded, which is how the tests make a settings page missing.
    app.checkActivities(true)
    for (intent in intents) {
      val info = ActivityInfo().apply { packageName = "com.android.settings"; name = intent.action }
      packages.addResolveInfoForIntent(intent, ResolveInfo().apply { activityInfo = info })
    }
  }

  @Test
  fun overlayPermission() {
    assertEquals(false, kiosk("hasOverlayPermission"))
    ShadowSettings.setCanDrawOverlays(true)
    assertEquals(true, kiosk("hasOverlayPermission"))

    // On the first try the per-app overlay page opens, in a new task, for this package.
    assertEquals(true, kiosk("openOverlaySettings"))
    val perApp = app.nextStartedActivity
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, perApp.action)
    assertEquals("package:com.dalvilor.tv", perApp.dataString)
    assertTrue(perApp.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

    // With nothing startable the call reports false rather than throwing.
    onlyStartable()
    assertEquals(false, kiosk("openOverlaySettings"))
    onlyStartable(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
    assertEquals(true, kiosk("openOverlaySettings"))
    // Only the plain action resolves here, so the page opened is the one without this package's
    // URI.
    assertNull(app.nextStartedActivity.data)
  }

  @Test
  fun touchscreen() {
    packages.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, false)
    assertEquals(false, kiosk("hasTouchscreen"))
    packages.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, true)
    assertEquals(true, kiosk("hasTouchscreen"))
  }

  @Test
  fun defaultHome() {
    assertEquals(true, kiosk("isDefaultHome"))
    val other = ComponentName("com.example.home", "Home")
    val home = IntentFilter(Intent.ACTION_MAIN).apply {
      addCategory(Intent.CATEGORY_HOME)
      addCategory(Intent.CATEGORY_DEFAULT)
    }
    packages.addActivityIfNotPresent(other)
    packages.addIntentFilterForActivity(other, home)
    // Making another app the preferred HOME handler is what turns isDefaultHome false.
    activity.packageManager.addPreferredActivity(home, 0, null, other)
    assertEquals(false, kiosk("isDefaultHome"))

    assertEquals(true, kiosk("openSettings"))
    assertEquals(Settings.ACTION_HOME_SETTINGS, app.nextStartedActivity.action)
    // Home settings can no longer start, so openSettings falls back to general settings and still
    // reports true.
    onlyStartable(Intent(Settings.ACTION_SETTINGS))
    assertEquals(true, kiosk("openSettings"))
    assertEquals(Settings.ACTION_SETTINGS, app.nextStartedActivity.action)
  }

  @Test
  fun exitFinishesTask() {
    assertEquals(Unit, kiosk("exitApp"))
    assertTrue(activity.isFinishing)
  }
}
