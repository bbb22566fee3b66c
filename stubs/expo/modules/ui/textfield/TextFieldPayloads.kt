// Stand-in for expo-ui's text-field event payloads: a selection, and a value with its selection.
package expo.modules.ui.textfield

data class TextFieldSelectionPayload(val start: Int, val end: Int)

data class TextFieldValuePayload(val value: String, val selection: TextFieldSelectionPayload)
