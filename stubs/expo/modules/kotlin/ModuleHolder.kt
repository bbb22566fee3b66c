// Stand-in for expo-modules-core's module holder: the host's handle on one loaded module. It calls
// functions by name, creates the module's view, applies props and calls view functions.
package expo.modules.kotlin

import android.content.Context
import android.view.View
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.views.ExpoView
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ModuleHolder(val module: Module) {
  val definition = module.definition()

  val name: String get() = definition.name

  fun call(functionName: String, args: List<Any?>, promise: Promise) {
    val function = definition.functions[functionName] ?: definition.view?.functions?.get(functionName)
    if (function == null) {
      promise.reject("ERR_FUNCTION_NOT_FOUND", "$name has no function '$functionName'", null)
      return
    }
    function.call(args, promise)
  }

  /**
   * Calls a function and waits for its promise; [whileWaiting] runs between checks (a test host
   * uses it to run the main looper). Returns the resolved value or throws the rejection.
   */
  @JvmOverloads
  fun callAndWait(functionName: String, args: List<Any?>, whileWaiting: Runnable? = null, timeoutMs: Long = 10_000): Any? {
    val latch = CountDownLatch(1)
    var value: Any? = null
    var error: CodedException? = null
    call(functionName, args, object : Promise {
      override fun resolve(value: Any?) {
        setResult(value, null)
      }

      override fun reject(code: String, message: String?, cause: Throwable?) {
        setResult(null, cause as? CodedException ?: CodedException(code, message, cause))
      }

      private fun setResult(result: Any?, failure: CodedException?) {
        value = result
        error = failure
        latch.countDown()
      }
    })
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!latch.await(5, TimeUnit.MILLISECONDS)) {
      whileWaiting?.run()
      if (System.currentTimeMillis() > deadline) throw CodedException("ERR_TIMEOUT", "$functionName did not settle", null)
    }
    error?.let { throw it }
    return value
  }

  /** Creates the module's view; events it declares go to [listener]. */
  fun createView(context: Context, listener: (String, Map<String, Any?>) -> Unit): View {
    val viewDefinition = requireNotNull(definition.view) { "$name has no view" }
    val view = viewDefinition.viewClass.getConstructor(Context::class.java, AppContext::class.java)
      .newInstance(context, module.appContext)
    (view as? ExpoView)?.eventListener = { event, payload -> if (event in viewDefinition.events) listener(event, payload) }
    return view
  }

  /** Applies props by name, then runs OnViewDidUpdateProps. */
  fun updateProps(view: View, props: Map<String, Any?>) {
    val viewDefinition = requireNotNull(definition.view) { "$name has no view" }
    props.forEach { (prop, value) ->
      val setter = viewDefinition.props[prop] ?: throw CodedException("ERR_PROP_NOT_FOUND", "$name has no prop '$prop'", null)
      setter(view, value)
    }
    viewDefinition.onViewDidUpdateProps?.invoke(view)
  }
}
