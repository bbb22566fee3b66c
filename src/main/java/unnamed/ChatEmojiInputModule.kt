/*
 * Exposes ChatEmojiInputView to JavaScript as the Expo native view "PetaskChatEmojiInput". Each
 * Prop block receives a value converted from JavaScript and passes it unchanged to its case of
 * ViewPropertySetter or ViewPropSetter, so all validation and state live in the setters and the
 * view. The AsyncFunction blocks take the view instance as their first argument, so JavaScript
 * calls them on a mounted view through its ref. After a batch of prop changes,
 * OnViewDidUpdateProps applies the controlled value and selection command, while event names
 * declared here are the only ones Expo will deliver to JavaScript listeners.
 */
package unnamed

import cn.talvitro.petask.chatemoji.ChatEmojiInputView
import cn.talvitro.petask.chatemoji.EmojiSelectionCommand
import expo.modules.kotlin.modules.Module
import unnamed.ModuleDefinition

class ChatEmojiInputModule : Module() {
    override fun definition() = ModuleDefinition {
        Name("PetaskChatEmojiInput")

        View(ChatEmojiInputView::class) {
            // Expo delivers only events declared here, so any name the view dispatches must be
            // listed exactly as spelled here.
            Events(
                "onChangeText",
                "onCompositionChange",
                "onEmojiSelectionChange",
                "onEmojiKeyPress",
                "onContentSizeChange",
                "onInputFocus",
                "onInputBlur",
                "onSubmit"
            )

            // Each range arrives as a map of string keys to Int values; which keys are read is
            // decided by setMentionRanges.
            Prop("mentionRanges") { view: ChatEmojiInputView, ranges: List<Map<String, Int>> ->
                ViewPropSetter.mentionRangesSetter(view, ranges)
            }

            Prop("mentionColor") { view: ChatEmojiInputView, color: String ->
                ViewPropertySetter.mentionColor(view, color)
            }

            Prop("selectionCommand") { view: ChatEmojiInputView, command: EmojiSelectionCommand ->
                ViewPropertySetter.selectionCommand(view, command)
            }

            // The nullable Int lets JavaScript send null, and that null reaches the view as is.
            Prop("maxTextChars") { view: ChatEmojiInputView, maxChars: Int? ->
                ViewPropertySetter.maxTextChars(view, maxChars)
            }

            Prop("textLengthUnit") { view: ChatEmojiInputView, mode: String ->
                ViewPropertySetter.textLengthUnit(view, mode)
            }

            Prop("allowLineBreaks") { view: ChatEmojiInputView, allow: Boolean ->
                ViewPropertySetter.allowLineBreaks(view, allow)
            }

            Prop("fontFileUri") { view: ChatEmojiInputView, uri: String ->
                ViewPropertySetter.fontFile(view, uri)
            }

            Prop("lineHeight") { view: ChatEmojiInputView, lineHeight: Float ->
                ViewPropertySetter.fixedLineHeight(view, lineHeight)
            }

            // This runs once after all props in an update are applied, so the value and selection
            // command are checked against the final mostRecentEventCount.
            OnViewDidUpdateProps { view: ChatEmojiInputView ->
                view.applyControlledState()
            }

            AsyncFunction("finishText") { view: ChatEmojiInputView ->
                view.finishText()
            }

            Prop("mostRecentEventCount") { view: ChatEmojiInputView, count: Int ->
                ViewPropSetter.mostRecentEventCountSetter(view, count)
            }

            AsyncFunction("focus") { view: ChatEmojiInputView ->
                view.focusEditor()
            }

            AsyncFunction("blur") { view: ChatEmojiInputView ->
                view.clearInputFocus()
            }

            // Start and end are forwarded without clamping, so range checks are left to the view.
            AsyncFunction("setSelection") { view: ChatEmojiInputView, start: Int, end: Int ->
                view.setSelection(start, end)
            }

            // The index is forwarded unchecked, and its meaning is up to insertEmoji.
            AsyncFunction("insertEmoji") { view: ChatEmojiInputView, emojiIndex: Int ->
                view.insertEmoji(emojiIndex)
            }

            Prop("value") { view: ChatEmojiInputView, value: String ->
                ViewPropSetter.valueSetter(view, value)
            }

            Prop("labels") { view: ChatEmojiInputView, labels: List<String> ->
                ViewPropSetter.labelsSetter(view, labels)
            }

            Prop("assetUris") { view: ChatEmojiInputView, uris: List<String> ->
                ViewPropSetter.assetsSetter(view, uris)
            }

            Prop("placeholder") { view: ChatEmojiInputView, placeholder: String ->
                ViewPropSetter.hintSetter(view, placeholder)
            }

            Prop("editable") { view: ChatEmojiInputView, editable: Boolean ->
                ViewPropSetter.editorEnabledSetter(view, editable)
            }

            Prop("showSoftInputOnFocus") { view: ChatEmojiInputView, show: Boolean ->
                ViewPropSetter.showSoftInputOnFocusSetter(view, show)
            }

            Prop("contentPaddingHorizontal") { view: ChatEmojiInputView, paddingDp: Float ->
                ViewPropSetter.contentPaddingHorizontalSetter(view, paddingDp)
            }

            // Unlike the horizontal padding, this accepts null, which is forwarded to the view
            // unchanged.
            Prop("contentPaddingVertical") { view: ChatEmojiInputView, paddingDp: Float? ->
                ViewPropSetter.contentPaddingVerticalSetter(view, paddingDp)
            }

            Prop("centerContentVertically") { view: ChatEmojiInputView, center: Boolean ->
                ViewPropertySetter.centerContentVertically(view, center)
            }

            Prop("fontSize") { view: ChatEmojiInputView, size: Float ->
                ViewPropertySetter.textSize(view, size)
            }

            Prop("textColor") { view: ChatEmojiInputView, color: String ->
                ViewPropertySetter.textColor(view, color)
            }
        }
    }
}
