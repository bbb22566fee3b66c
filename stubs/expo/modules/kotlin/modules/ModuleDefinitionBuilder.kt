// Stand-in for expo-modules-core's module definition: the builder the DSL runs in and the data it
// produces (name, functions, one view, OnDestroy).
package expo.modules.kotlin.modules

import expo.modules.kotlin.functions.AsyncFunctionComponent
import expo.modules.kotlin.functions.FunctionsBuilder
import expo.modules.kotlin.views.ViewDefinitionBuilder
import kotlin.reflect.KClass

class ModuleDefinitionData(
  val name: String,
  val functions: Map<String, AsyncFunctionComponent>,
  val view: ViewDefinitionBuilder<*>?,
  val onDestroy: (() -> Unit)?
)

class ModuleDefinitionBuilder(val module: Module) : FunctionsBuilder() {
  private var name: String? = null
  private var view: ViewDefinitionBuilder<*>? = null
  private var onDestroy: (() -> Unit)? = null

  fun Name(name: String) {
    this.name = name
  }

  fun OnDestroy(body: () -> Unit) {
    onDestroy = body
  }

  fun <T : android.view.View> View(viewClass: KClass<T>, body: ViewDefinitionBuilder<T>.() -> Unit) {
    view = ViewDefinitionBuilder(viewClass.java).apply(body)
  }

  fun build() = ModuleDefinitionData(name ?: module.javaClass.simpleName, functions, view, onDestroy)
}
