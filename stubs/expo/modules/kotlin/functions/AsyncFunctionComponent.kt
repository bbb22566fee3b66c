// Stand-in for expo-modules-core's async function component: a named native function whose
// arguments are converted to the declared types before the body runs. By default the body runs on
// the caller's thread; runOnQueue(scope) moves it to a coroutine scope, Coroutine bodies suspend.
package expo.modules.kotlin.functions

import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.types.TypeConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.reflect.KType

class AsyncFunctionComponent(
  val name: String,
  private val parameterTypes: List<KType>,
  private val body: (suspend (Array<Any?>) -> Any?)? = null,
  private val blockingBody: ((Array<Any?>) -> Any?)? = null
) {
  private var queue: CoroutineScope? = null

  private val takesPromise = parameterTypes.lastOrNull()?.classifier == Promise::class

  fun runOnQueue(scope: CoroutineScope): AsyncFunctionComponent {
    queue = scope
    return this
  }

  fun call(args: List<Any?>, promise: Promise) {
    val jsParameters = if (takesPromise) parameterTypes.dropLast(1) else parameterTypes
    val converted: Array<Any?>
    try {
      // This stub demands exactly as many arguments as are declared and rejects with
      // ERR_ARGUMENTS_COUNT; expo-modules-core throws InvalidArgsNumberException and also accepts
      // fewer arguments when the trailing parameters are optional.
      if (args.size != jsParameters.size) {
        throw CodedException("ERR_ARGUMENTS_COUNT", "$name takes ${jsParameters.size} arguments, ${args.size} given", null)
      }
      converted = jsParameters.mapIndexed { index, type -> TypeConverter.convert(args[index], type) }
        .let { if (takesPromise) it + promise else it }
        .toTypedArray()
    } catch (cause: CodedException) {
      promise.reject(cause.code, cause.message, cause)
      return
    }
    when {
      body != null -> (queue ?: CoroutineScope(Dispatchers.Default + SupervisorJob())).launch {
        settle(promise) { body.invoke(converted) }
      }
      queue != null -> queue!!.launch { settle(promise) { blockingBody!!.invoke(converted) } }
      else -> settle(promise) { blockingBody!!.invoke(converted) }
    }
  }

  private inline fun settle(promise: Promise, run: () -> Any?) {
    val result = try {
      run()
    } catch (cause: CodedException) {
      promise.reject(cause.code, cause.message, cause)
      return
    } catch (cause: Throwable) {
      promise.reject("ERR_UNEXPECTED", cause.message ?: cause.toString(), cause)
      return
    }
    if (!takesPromise) promise.resolve(if (result == Unit) null else result)
  }
}
