package com.dalvilor.tv

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.bridge.Arguments
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

class MainActivity : ReactActivity() {

  // Namjerno šaljemo null umjesto savedInstanceState: aplikacija se uvijek pokreće ispočetka
  // umjesto da vraća Androidovu sigurnosnu kopiju stanja.
  override fun onCreate(savedInstanceState: Bundle?) {
    SplashScreenManager.registerOnActivity(this)
    // Passing null means no saved state is restored even after the process is recreated.
    super.onCreate(null)
  }

  override fun getMainComponentName(): String = "main"

  // helper: pošalji događaj u JS kao emitDeviceEvent
  private fun dalvilorPosalji(ime: String, kod: String?, faza: String) {
    try {
      // Before React has a host or context the event is silently dropped rather than queued.
      val host = reactHost ?: return
      val ctx = host.currentReactContext ?: return
      val p = Arguments.createMap()
      if (kod != null) p.putString("kod", kod)
      p.putString("faza", faza)
      ctx.emitDeviceEvent(ime, p)
    } catch (e: Exception) {
      // tiho: TV tipke ne smiju srušiti aplikaciju
    }
  }

  //  - BACK: progutamo, a stanje (down/up) šaljemo kroz emitDeviceEvent
  //  - gore/dolje/lijevo/desno/OK/MENI: šaljemo kroz emitDeviceEvent
  //  - ostale tipke: samo super (bez slanja)
override fun dispatchKeyEvent(event: KeyEvent): Boolean {
  // BACK is always consumed here, so super never sees it and the system back handling is not
  // triggered by this path; JS decides what BACK does.
  if (event.keyCode == KeyEvent.KEYCODE_BACK) {
    // Auto-repeat DOWN events map to null, so JS gets exactly one "down" and one "up" per press.
    val faza = when {
      event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0 -> "down"
      event.action == KeyEvent.ACTION_UP -> "up"
      else -> null
    }
    if (faza != null) dalvilorPosalji("dalvilorBack", null, faza)
    return true
  }

  if (event.action == KeyEvent.ACTION_DOWN) {
    // Only up/down keep sending on auto-repeat, so holding them scrolls; left/right, OK and menu
    // fire once per press.
    val prvi = event.repeatCount == 0
    val kod = when (event.keyCode) {
      KeyEvent.KEYCODE_DPAD_UP -> "gore"
      KeyEvent.KEYCODE_DPAD_DOWN -> "dolje"
      KeyEvent.KEYCODE_DPAD_LEFT -> if (prvi) "lijevo" else null
      KeyEvent.KEYCODE_DPAD_RIGHT -> if (prvi) "desno" else null
      KeyEvent.KEYCODE_DPAD_CENTER,
      KeyEvent.KEYCODE_ENTER,
      KeyEvent.KEYCODE_NUMPAD_ENTER -> if (prvi) "ok" else null
      KeyEvent.KEYCODE_MENU -> if (prvi) "meni" else null
      else -> null
    }
    if (kod != null) dalvilorPosalji("dalvilorTipka", kod, "down")
  }

  // Every non-BACK key still reaches super, so normal focus navigation keeps working alongside the
  // emitted events.
  return super.dispatchKeyEvent(event)
}

  override fun createReactActivityDelegate(): ReactActivityDelegate =
      ReactActivityDelegateWrapper(
          this,
          true,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled,
          ) {},
      )

  // zadrzava fallback "IDI KUCI": na Androidu <= 11 BACK poziva moveTaskToBack
  // (minimizira, ne zatvara).
  override fun invokeDefaultOnBackPressed() {
    // On R (API 30) and older, back moves the task to the background; super only runs if
    // moveTaskToBack returns false.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      if (!moveTaskToBack(false)) {
        super.invokeDefaultOnBackPressed()
      }
      return
    }
    super.invokeDefaultOnBackPressed()
  }
}
