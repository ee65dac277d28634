// Stand-in for Expo's module API: a definition is the module's name and the functions that
// JavaScript calls by name; the app context gives the React context and its activity.
package expo.modules.kotlin.modules

import com.facebook.react.NativeModule
import com.facebook.react.bridge.ReactContext

class AppContext(val reactContext: ReactContext?) {
  val currentActivity get() = reactContext?.currentActivity
}

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData
}

class ModuleDefinitionData : NativeModule {
  override var name = ""
  private val functions = mutableMapOf<String, () -> Any?>()

  fun Name(name: String) {
    this.name = name
  }

  fun Function(name: String, body: () -> Any?) {
    functions[name] = body
  }

  override fun call(function: String) = functions.getValue(function)()
}

fun ModuleDefinition(block: ModuleDefinitionData.() -> Unit) = ModuleDefinitionData().apply(block)
