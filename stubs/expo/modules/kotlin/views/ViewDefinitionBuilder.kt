// Stand-in for expo-modules-core's view definition: props applied by name, events the view may
// send, view functions (the view is their first argument) and OnViewDidUpdateProps.
package expo.modules.kotlin.views

import expo.modules.kotlin.functions.FunctionsBuilder
import expo.modules.kotlin.types.TypeConverter
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class ViewDefinitionBuilder<T : android.view.View>(val viewClass: Class<T>) : FunctionsBuilder() {
  val events = LinkedHashSet<String>()
  val props = LinkedHashMap<String, (android.view.View, Any?) -> Unit>()
  var onViewDidUpdateProps: ((android.view.View) -> Unit)? = null

  fun Events(vararg names: String) {
    events.addAll(names)
  }

  inline fun <reified V : android.view.View, reified P> Prop(name: String, crossinline body: (V, P) -> Unit) {
    val type: KType = typeOf<P>()
    props[name] = { view, value -> body(view as V, TypeConverter.convert(value, type) as P) }
  }

  inline fun <reified V : android.view.View> OnViewDidUpdateProps(crossinline body: (V) -> Unit) {
    onViewDidUpdateProps = { view -> body(view as V) }
  }
}
