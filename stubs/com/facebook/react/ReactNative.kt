// Stand-in for React Native's Android runtime, whose native libraries no JVM loads: no JavaScript
// runs. The host makes a React context for the activity it starts, with each package's modules.
package com.facebook.react

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.facebook.react.bridge.ReactContext

interface ReactApplication {
  val reactHost: ReactHost
}

object ReactNativeApplicationEntryPoint {
  // No native libraries to load here.
  fun loadReactNative(context: Context) {}
}

interface ReactPackage {
  fun createNativeModules(reactContext: ReactContext): List<NativeModule>
}

// A native module as JavaScript reaches it: by its name, and its functions by theirs.
interface NativeModule {
  val name: String

  fun call(function: String): Any?
}

class ReactHost(private val context: Context, private val packages: List<ReactPackage>) {
  var currentReactContext: ReactContext? = null
    private set
  var componentName: String? = null
    private set

  fun start(activity: Activity, componentName: String) {
    this.componentName = componentName
    currentReactContext = ReactContext(context, activity).apply {
      packages.flatMap { it.createNativeModules(this) }.associateByTo(nativeModules) { it.name }
    }
  }
}

open class ReactActivityDelegate(private val activity: ReactActivity, private val mainComponentName: String?) {
  open fun onCreate(savedInstanceState: Bundle?) = activity.reactHost.start(activity, mainComponentName!!)
}
