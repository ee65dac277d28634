// Stand-in for Expo's Android glue, which comes only as Gradle and native source: the host
// factory, the package that hands the React host each Expo module, and pass-throughs.
package expo.modules

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactContext
import expo.modules.kotlin.modules.AppContext
import expo.modules.kotlin.modules.Module

object ExpoReactHostFactory {
  fun getDefaultReactHost(context: Context, packageList: List<ReactPackage>) = ReactHost(context, packageList)
}

// No Expo package of this app listens to the application's lifecycle.
object ApplicationLifecycleDispatcher {
  fun onApplicationCreate(application: Application) {}

  fun onConfigurationChanged(application: Application, newConfig: Configuration) {}
}

class ReactActivityDelegateWrapper(
  activity: ReactActivity,
  isNewArchitectureEnabled: Boolean,
  private val delegate: ReactActivityDelegate,
) : ReactActivityDelegate(activity, null) {
  /**
   * Forwards only onCreate; Expo's wrapper forwards every callback.
   */
  override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)
}

class ExpoModulesPackage(private val modules: List<Class<out Module>>) : ReactPackage {
  override fun createNativeModules(reactContext: ReactContext) = modules.map {
    it.getDeclaredConstructor().newInstance().apply { appContext = AppContext(reactContext) }.definition()
  }
}
