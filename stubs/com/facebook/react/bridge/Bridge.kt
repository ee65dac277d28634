// Stand-in for React Native's bridge: the React context keeps the device events sent to
// JavaScript, and the native modules that JavaScript calls.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.facebook.react.NativeModule

class ReactContext(base: Context, val currentActivity: Activity) : ContextWrapper(base) {
  val nativeModules = mutableMapOf<String, NativeModule>()
  val deviceEvents = mutableListOf<Pair<String, Any?>>()

  fun emitDeviceEvent(eventName: String, data: Any?) {
    deviceEvents += eventName to data
  }
}

object Arguments {
  fun createMap() = WritableMap()
}

class WritableMap : HashMap<String, Any?>() {
  fun putString(key: String, value: String?) = put(key, value)
}
