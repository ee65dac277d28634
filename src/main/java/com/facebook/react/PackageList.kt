package com.facebook.react

import android.app.Application
import com.dalvilor.tv.kiosk.DalvilorKioskModule
import expo.modules.ExpoModulesPackage

// Autolinking's output: the packages whose native modules the React host creates.
class PackageList(application: Application) {
  /**
   * Built anew on each read; only the kiosk module goes to Expo.
   */
  val packages: ArrayList<ReactPackage>
    get() = arrayListOf(ExpoModulesPackage(listOf(DalvilorKioskModule::class.java)))
}
