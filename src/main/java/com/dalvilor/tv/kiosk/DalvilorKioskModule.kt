package com.dalvilor.tv.kiosk

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

/**
 * Kiosk helpers for the DALVILOR TV app.
 *
 * - hasOverlayPermission(): check whether Android lets us draw over other apps.
 * - openOverlaySettings(): jump the user to the system screen where they can
 *   grant "Allow display over other apps" for this app.
 * - hasTouchscreen(): whether the device reports a touchscreen.
 * - isDefaultHome(): returns true when DALVILOR is the device's current default
 *   HOME app.
 * - openSettings(): start Android's HOME_SETTINGS (or fallback SETTINGS) so the
 *   user can flip the Default Home App preference themselves.
 * - exitApp(): finish the current activity's task affinity.
 */
class DalvilorKioskModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("DalvilorKiosk")

    Function("hasOverlayPermission") {
      val ctx = appContext.reactContext ?: return@Function false
      Settings.canDrawOverlays(ctx)
    }

    Function("openOverlaySettings") {
      val ctx = appContext.reactContext ?: return@Function false
      // Try per-package detail screen first, then generic fallback list.
      val perApp = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${ctx.packageName}"))
      val generic = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
      // The generic screen is tried only when starting the per-package screen throws.
      pokreni(ctx, perApp) || pokreni(ctx, generic)
    }

    // true = device has touchscreen (mobile/tablet), also when it can't be checked
    // false = D-pad only TV
    Function("hasTouchscreen") {
      val ctx = appContext.reactContext ?: return@Function true
      // A null package manager counts as touchscreen, matching the default when no context exists.
      ctx.packageManager?.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) ?: true
    }

    Function("isDefaultHome") {
      val ctx = appContext.reactContext ?: return@Function false
      try {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        // With several HOME apps and no default chosen, this can resolve to the system chooser,
        // whose package differs, so the result is false.
        val resolveInfo = ctx.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val defaultHome = resolveInfo?.activityInfo?.packageName
        defaultHome == ctx.packageName
      } catch (_: Exception) {
        false
      }
    }

    Function("openSettings") {
      val ctx = appContext.reactContext ?: return@Function false
      // Falls back to general settings on devices without a Default Home screen.
      pokreni(ctx, Intent(Settings.ACTION_HOME_SETTINGS)) ||
      pokreni(ctx, Intent(Settings.ACTION_SETTINGS))
    }

    // Finishes the current activity together with the activities below it in
    // the task, on the UI thread.
    Function("exitApp") {
      // With no current activity this does nothing and still returns Unit.
      val act = appContext.currentActivity ?: return@Function Unit
      act.runOnUiThread { act.finishAffinity() }
      Unit
    }
  }

  /**
   * NEW_TASK is needed because ctx may not be an Activity; any start failure, such as no matching
   * activity, returns false instead of throwing to JS.
   */
  private fun pokreni(ctx: Context, intent: Intent): Boolean = try {
    // The flag is added to the caller's intent object.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    ctx.startActivity(intent)
    true
  } catch (_: Exception) {
    false
  }
}
