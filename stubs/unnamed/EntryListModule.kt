// Stand-in for the Expo module that takes a list of entries from JS: it keeps the last list given;
// setEntriesAsync runs the project's body (ModuleBodyLambda 3).
package unnamed

import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module

class EntryListModule : Module() {
  var entries: List<String> = emptyList()
    private set

  override fun definition() = ModuleDefinition {
    Name("EntryList")

    AsyncFunction("setEntriesAsync") { entries: List<String>, promise: Promise ->
      ModuleBodyLambda(3, this@EntryListModule).invoke(arrayOf(entries), promise)
    }
  }

  companion object {
    @JvmStatic
    fun applyEntries(module: EntryListModule, entries: List<String>) {
      module.entries = entries
    }
  }
}
