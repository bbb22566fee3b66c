/*
 * Exposes ChatEmojiInputView to JavaScript as the Expo native view "PetaskChatEmojiInput". Each
 * Prop block receives a value converted from JavaScript and passes it unchanged to a setter on the
 * view, so all validation and state live in the view. The AsyncFunction blocks take the view
 * instance as their first argument, so JavaScript calls them on a mounted view through its ref.
 * After a batch of prop changes, OnViewDidUpdateProps asks the view to report its size, while
 * event names declared here are the only ones Expo will deliver to JavaScript listeners.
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
                view.setMentionRanges(ranges)
            }

            Prop("mentionColor") { view: ChatEmojiInputView, color: String ->
                view.setMentionColorString(color)
            }

            Prop("selectionCommand") { view: ChatEmojiInputView, command: EmojiSelectionCommand ->
                view.applySelectionCommand(command)
            }

            // The nullable Int lets JavaScript send null, and that null reaches setMaxTextLength
            // as is.
            Prop("maxTextChars") { view: ChatEmojiInputView, maxChars: Int? ->
                view.setMaxTextLength(maxChars)
            }

            Prop("textLengthUnit") { view: ChatEmojiInputView, mode: String ->
                view.setTextLengthUnit(mode)
            }

            Prop("allowLineBreaks") { view: ChatEmojiInputView, allow: Boolean ->
                view.setAllowLineBreaks(allow)
            }

            Prop("fontFileUri") { view: ChatEmojiInputView, uri: String ->
                view.setCustomFontUri(uri)
            }

            Prop("lineHeight") { view: ChatEmojiInputView, lineHeight: Float ->
                view.setLineHeight(lineHeight)
            }

            // This runs once after all props in an update are applied, so the size check sees the
            // final font, padding and line height together.
            OnViewDidUpdateProps { view: ChatEmojiInputView ->
                view.emitSizeIfNeeded()
            }

            AsyncFunction("finishText") { view: ChatEmojiInputView ->
                view.finishText()
            }

            Prop("mostRecentEventCount") { view: ChatEmojiInputView, count: Int ->
                view.setMostRecentEventCount(count)
            }

            AsyncFunction("focus") { view: ChatEmojiInputView ->
                view.requestInputFocus()
            }

            AsyncFunction("blur") { view: ChatEmojiInputView ->
                view.clearInputFocus()
            }

            // Start and end are forwarded without clamping, so range checks are left to the view.
            AsyncFunction("setSelection") { view: ChatEmojiInputView, start: Int, end: Int ->
                view.setSelection(start, end)
            }

            // The index is forwarded unchecked, and its meaning is up to insertEmojiAtCursor.
            AsyncFunction("insertEmoji") { view: ChatEmojiInputView, emojiIndex: Int ->
                view.insertEmojiAtCursor(emojiIndex)
            }

            Prop("value") { view: ChatEmojiInputView, value: String ->
                view.setControlledText(value)
            }

            Prop("labels") { view: ChatEmojiInputView, labels: List<String> ->
                view.setLabelsString(labels)
            }

            Prop("assetUris") { view: ChatEmojiInputView, uris: List<String> ->
                view.setAssetUrisString(uris)
            }

            Prop("placeholder") { view: ChatEmojiInputView, placeholder: String ->
                view.setPlaceholderString(placeholder)
            }

            Prop("editable") { view: ChatEmojiInputView, editable: Boolean ->
                view.setEditableState(editable)
            }

            Prop("showSoftInputOnFocus") { view: ChatEmojiInputView, show: Boolean ->
                view.setShowSoftInputOnFocusEnabled(show)
            }

            Prop("contentPaddingHorizontal") { view: ChatEmojiInputView, paddingDp: Float ->
                view.setContentHorizontalPaddingDp(paddingDp)
            }

            // Unlike the horizontal padding, this accepts null, which is forwarded to the view
            // unchanged.
            Prop("contentPaddingVertical") { view: ChatEmojiInputView, paddingDp: Float? ->
                view.setContentVerticalPaddingDp(paddingDp)
            }

            Prop("centerContentVertically") { view: ChatEmojiInputView, center: Boolean ->
                view.setCenterContentVertically(center)
            }

            Prop("fontSize") { view: ChatEmojiInputView, size: Float ->
                view.setInputFontSize(size)
            }

            Prop("textColor") { view: ChatEmojiInputView, color: String ->
                view.setInputTextColor(color)
            }
        }
    }
}
