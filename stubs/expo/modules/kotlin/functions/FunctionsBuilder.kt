// Stand-in for expo-modules-core's function builders: AsyncFunction with up to four typed
// arguments (the last may be a Promise), and AsyncFunction(name) Coroutine { } for suspend bodies.
package expo.modules.kotlin.functions

import kotlin.reflect.typeOf

open class FunctionsBuilder {
  val functions = LinkedHashMap<String, AsyncFunctionComponent>()

  fun register(function: AsyncFunctionComponent): AsyncFunctionComponent {
    functions[function.name] = function
    return function
  }

  fun AsyncFunction(name: String) = AsyncFunctionBuilder(this, name)

  @JvmName("AsyncFunctionWithoutArgs")
  inline fun <reified R> AsyncFunction(name: String, crossinline body: () -> R) =
    register(AsyncFunctionComponent(name, emptyList(), blockingBody = { body() }))

  @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
  @kotlin.internal.LowPriorityInOverloadResolution
  inline fun <reified R, reified P0> AsyncFunction(name: String, crossinline body: (P0) -> R) =
    register(AsyncFunctionComponent(name, listOf(typeOf<P0>()), blockingBody = { body(it[0] as P0) }))

  inline fun <reified R, reified P0, reified P1> AsyncFunction(name: String, crossinline body: (P0, P1) -> R) =
    register(AsyncFunctionComponent(name, listOf(typeOf<P0>(), typeOf<P1>()), blockingBody = { body(it[0] as P0, it[1] as P1) }))

  inline fun <reified R, reified P0, reified P1, reified P2> AsyncFunction(name: String, crossinline body: (P0, P1, P2) -> R) =
    register(AsyncFunctionComponent(name, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>()), blockingBody = { body(it[0] as P0, it[1] as P1, it[2] as P2) }))

  /**
   * Four arguments is where this stub stops; expo-modules-core declares AsyncFunction overloads
   * for more, so a longer lambda fails to compile only here.
   */
  inline fun <reified R, reified P0, reified P1, reified P2, reified P3> AsyncFunction(name: String, crossinline body: (P0, P1, P2, P3) -> R) =
    register(AsyncFunctionComponent(name, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>(), typeOf<P3>()), blockingBody = { body(it[0] as P0, it[1] as P1, it[2] as P2, it[3] as P3) }))
}

class AsyncFunctionBuilder(val owner: FunctionsBuilder, val name: String)

@JvmName("CoroutineWithoutArgs")
inline infix fun <reified R> AsyncFunctionBuilder.Coroutine(crossinline body: suspend () -> R) =
  owner.register(AsyncFunctionComponent(name, emptyList(), body = { body() }))

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@kotlin.internal.LowPriorityInOverloadResolution
inline infix fun <reified R, reified P0> AsyncFunctionBuilder.Coroutine(crossinline body: suspend (P0) -> R) =
  owner.register(AsyncFunctionComponent(name, listOf(typeOf<P0>()), body = { body(it[0] as P0) }))

inline infix fun <reified R, reified P0, reified P1> AsyncFunctionBuilder.Coroutine(crossinline body: suspend (P0, P1) -> R) =
  owner.register(AsyncFunctionComponent(name, listOf(typeOf<P0>(), typeOf<P1>()), body = { body(it[0] as P0, it[1] as P1) }))

/**
 * Coroutine bodies stop at three arguments here, one fewer than AsyncFunction above, while
 * expo-modules-core offers Coroutine overloads for more.
 */
inline infix fun <reified R, reified P0, reified P1, reified P2> AsyncFunctionBuilder.Coroutine(crossinline body: suspend (P0, P1, P2) -> R) =
  owner.register(AsyncFunctionComponent(name, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>()), body = { body(it[0] as P0, it[1] as P1, it[2] as P2) }))
