/*
 * A chat text field hosted in an Expo view that shows bracketed emoji tokens as inline images,
 * colors mention ranges and keeps an optional length limit counted in graphemes or UTF-16 units.
 * User edits pass through the input filter (fitReplacement), then either the text watcher or the
 * composition callbacks; each path re-renders emoji, bumps eventCount and emits onChangeText.
 * Values coming from JS are only staged by setValue and are applied in applyControlledState. That
 * method drops them during composition, or when mostRecentEventCount lags eventCount, so a stale
 * value cannot overwrite newer typing. settingValue and compositionText are shared flags that
 * silence the filter, watcher and selection events during programmatic changes and IME
 * composition.
 */
package cn.talvitro.petask.chatemoji

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.icu.text.BreakIterator
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView
import java.util.regex.Pattern

import unnamed.ComposingEditText

class ChatEmojiInputView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
  var allowLineBreaks = false
  /**
   * Holds the id of the last applied selection command, so a command that is still set is not
   * applied again on every applyControlledState call.
   */
  private var appliedSelectionCommandId: String? = null
  var centerContentVertically = false
  private var compositionEnd = 0
  private var compositionStart = 0
  /**
   * Snapshot of the text when a composition starts; non-null means a composition is in progress,
   * and it is restored if the composed result breaks the limit.
   */
  private var compositionText: SpannedString? = null
  var contentPaddingVertical: Float? = null
  /**
   * Incremented for each emitted text change and sent with onChangeText; applyControlledState
   * compares it with mostRecentEventCount.
   */
  private var eventCount = 0
  var fixedLineHeight: Float? = null
  var maxTextChars: Int? = null
  var mostRecentEventCount: Int? = null
  private var pendingValue: String? = null
  var selectionCommand: EmojiSelectionCommand? = null
  /**
   * True while the view itself changes the text, so the filter, watcher and selection listener do
   * not treat that change as user input.
   */
  private var settingValue = false

  override val shouldUseAndroidLayout = true

  private val onEmojiSelectionChange by EventDispatcher()

  private val onEmojiKeyPress by EventDispatcher()

  val onChangeText by EventDispatcher()

  private val onCompositionChange by EventDispatcher()

  private val onContentSizeChange by EventDispatcher()

  private val onInputFocus by EventDispatcher()

  private val onInputBlur by EventDispatcher()

  private val onSubmit by EventDispatcher()

  /**
   * "utf16" counts code units; any other value counts grapheme clusters.
   */
  var textLengthUnit = "grapheme"

  private var mentionRanges: List<Map<String, Int>> = listOf()

  var mentionColor = Color.BLUE

  private var labels: List<String> = listOf()

  private var assetUris: List<String> = listOf()

  /**
   * Starts at -1 so that the first measured height differs and is emitted.
   */
  private var lastContentHeightPx = -1
  /**
   * Decoded emoji bitmaps keyed by asset index; cleared when the asset list changes.
   */
  private val bitmaps = mutableMapOf<Int, Bitmap>()

  val editor = ComposingEditText(context).also {
    it.background = null
    it.setPadding(
      (it.resources.displayMetrics.density * 16).toInt(),
      0,
      (16 * it.resources.displayMetrics.density).toInt(),
      0,
    )
    it.gravity = Gravity.CENTER_VERTICAL
    it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    it.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEND
    it.isVerticalScrollBarEnabled = false
    // Send submits only when line breaks are off; returning false otherwise leaves the action to
    // default handling.
    it.setOnEditorActionListener { _, actionId, _ ->
      if (!allowLineBreaks && actionId == EditorInfo.IME_ACTION_SEND) {
        onSubmit(emptyMap())
        return@setOnEditorActionListener true
      }
      return@setOnEditorActionListener false
    }
    it.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onInputFocus(emptyMap()) else onInputBlur(emptyMap()) }
    it.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

      override fun afterTextChanged(s: Editable?) {
        // Programmatic updates and IME compositions report their own changes.
        if (settingValue || compositionText != null || it.composingEdit) return
        renderEmoji()
        eventCount++
        onChangeText(mapOf("text" to s?.toString().orEmpty(), "eventCount" to eventCount))
      }
    })
  }

  init {
    editor.filters = arrayOf(
      InputFilter { source, start, end, dest, dstart, dend ->
        when {
          // Trimming applies only to user edits outside composition; returning null keeps the
          // source unchanged during programmatic sets or while a composing span exists.
          !settingValue && maxTextChars != null && !editor.composingEdit && (dest !is Spannable || BaseInputConnection.getComposingSpanStart(
            dest
          ) < 0
            ) ->
            fitReplacement(source, start, end, dest, dstart, dend)

          else -> null
        }
      },
    )
    editor.shouldLimitComposition = { maxTextChars != null }
    // Records text and selection at composition start so compositionFinished can roll back to
    // them.
    editor.compositionStarted = {
      compositionText = SpannedString(editor.text)
      compositionStart = editor.selectionStart
      compositionEnd = editor.selectionEnd
      onCompositionChange(mapOf("isComposing" to true))
    }
    // Checks the composed text with permits against the snapshot, so text that was already over
    // the limit may stay but may not grow.
    editor.compositionFinished = {
      val previous = compositionText
      compositionText = null
      if (previous != null && !permits(editor.text.toString(), previous.toString())) {
        // Restore the text from before the composition when it exceeds the limit.
        settingValue = true
        editor.setText(previous)
        editor.setSelection(compositionStart.coerceIn(0, editor.length()), compositionEnd.coerceIn(0, editor.length()))
        settingValue = false
      }
      renderEmoji()
      eventCount++
      onChangeText(mapOf("text" to editor.text.toString(), "eventCount" to eventCount))
      onCompositionChange(mapOf("isComposing" to false))
      onEmojiSelectionChange(mapOf("selection" to mapOf("start" to editor.selectionStart, "end" to editor.selectionEnd)))
    }
    // Selection events are suppressed during programmatic sets and composition;
    // compositionFinished emits the final selection itself.
    editor.selectionChanged = { start, end ->
      if (!settingValue && compositionText == null && !editor.composingEdit) onEmojiSelectionChange(
        mapOf("selection" to mapOf("start" to start, "end" to end)),
      )
    }
    editor.backspacePressed = { onEmojiKeyPress(mapOf("key" to "Backspace")) }
    editor.contentLayoutChanged = { emitContentHeight() }
    addView(editor, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
  }

  /**
   * Only stages the value; applyControlledState applies it.
   */
  fun setValue(value: String) {
    pendingValue = value
  }

  /**
   * Replaces the selection with "[label]", e.g. label smile at cursor 3 inserts "[smile]" and
   * moves the cursor to 10; an unknown index or an insert the limit rejects does nothing.
   */
  fun insertEmoji(index: Int) {
    val label = labels.getOrNull(index) ?: return
    val start = editor.selectionStart.coerceAtLeast(0)
    // Clamped to at least start so that replaceRange never gets an inverted range.
    val end = editor.selectionEnd.coerceAtLeast(start)
    val token = "[$label]"
    val next = editor.text.toString().replaceRange(start, end, token).toString()
    if (!permits(next, editor.text.toString())) return
    editor.text.replace(start, end, token)
    editor.setSelection(token.length + start)
  }

  /**
   * Removes every ImageSpan, then matches either [cw_emoji:N], where N indexes assetUris directly,
   * or [label], where the label's list position is the index.
   */
  fun renderEmoji() {
    val text = editor.text ?: return
    text.getSpans(0, text.length, ImageSpan::class.java).forEach(text::removeSpan)
    editor.requestLayout()
    if (labels.isEmpty() || assetUris.isEmpty()) return
    // If a label appears twice, the later index wins.
    val labelIds = labels.withIndex().associate { it.value to it.index }
    val matches = Regex(
      """\[cw_emoji:(\d+)\]|\[(${labels.joinToString("|") { Pattern.quote(it) }})\]""",
    ).findAll(text.toString())

    for (match in matches) {
      val groupId = match.groups[1]?.value?.toIntOrNull()
      val groupLabel = match.groups[2]?.value
      val id = groupId ?: labelIds[groupLabel] ?: continue
      // A missing or empty asset leaves the token as plain text.
      val path = assetUris.getOrNull(id)?.ifEmpty { null } ?: continue
      var bitmap = bitmaps[id]
      if (bitmap == null) {
        val options = BitmapFactory.Options()
        // Decodes at one eighth of the width and height.
        options.inSampleSize = 8
        // A file URI is decoded by its path, any other string as given; a failed decode is not
        // cached, so it is tried again on the next render.
        bitmap = BitmapFactory.decodeFile(Uri.parse(path).path ?: path, options) ?: continue
        bitmaps[id] = bitmap
      }
      // A 24dp square, e.g. 72px at density 3.
      val size = (24 * resources.displayMetrics.density).toInt()
      val drawable = BitmapDrawable(resources, bitmap)
      drawable.setBounds(0, 0, size, size)
      text.setSpan(
        ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
        match.range.first,
        match.range.last + 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
      )
    }
  }

  // Shortens an insertion to the longest grapheme prefix that still fits the limit,
  // never cutting through an emoji token.
  private fun fitReplacement(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned,
    dstart: Int,
    dend: Int,
  ): CharSequence? {
    val insertion = source.subSequence(start, end).toString()
    val prefix = dest.subSequence(0, dstart).toString()
    val suffix = dest.subSequence(dend, dest.length).toString()
    // Null accepts the insertion unchanged.
    if (permits(prefix + insertion + suffix, dest.toString())) {
      return null
    }
    // Finds whole tokens in the insertion; bracketed text that is not a known label counts as
    // ordinary characters.
    val emojiRanges = Regex("""\[cw_emoji:(\d+)\]|\[([^\]]+)\]""")
      .findAll(insertion)
      .filter { it.groups[1] != null || labels.contains(it.groups[2]?.value) }
      .map { it.range }
      .toList()
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(insertion)
    iterator.first()
    var fittedEnd = 0
    var boundary = iterator.next()
    while (boundary != BreakIterator.DONE) {
      // Boundaries strictly inside a token are skipped, so a token is kept whole or not at all.
      // For "a[smile]" the token spans 1..7, so only boundaries 1 and 8 are tried, and with room
      // for three characters the result is "a".
      if (emojiRanges.none { boundary > it.first && boundary <= it.last }) {
        val candidate = prefix + insertion.substring(0, boundary) + suffix
        if (!permits(candidate, dest.toString())) {
          break
        }
        fittedEnd = boundary
      }
      boundary = iterator.next()
    }
    if (fittedEnd == 0) {
      // Nothing fits: returning the replaced destination text leaves the destination unchanged,
      // which rejects the edit.
      return dest.subSequence(dstart, dend)
    }
    return SpannableString(source.subSequence(start, start + fittedEnd))
  }

  private fun charCount(value: String) = when (textLengthUnit) {
    "utf16" -> value.length
    else -> {
      // In grapheme mode, "e" plus a combining accent counts as 1, while utf16 mode counts 2.
      val iterator = BreakIterator.getCharacterInstance()
      iterator.setText(value)
      iterator.first()
      var count = 0
      while (iterator.next() != BreakIterator.DONE) count++
      count
    }
  }

  // Text already above the limit may be edited as long as it does not grow.
  private fun permits(candidate: String, previous: String) = maxTextChars?.let {
    // With limit 10 and previous length 12, a candidate of 11 passes and one of 13 fails; with no
    // limit, every candidate passes.
    this.charCount(candidate) <= maxOf(it, this.charCount(previous))
  } ?: true

  /**
   * Returns null while any composition is active, since the text is not final yet.
   */
  fun finishText() = when {
    compositionText != null || editor.composingEdit || BaseInputConnection.getComposingSpanStart(
      editor.text,
    ) >= 0 -> null

    else -> editor.text.toString()
  }

  fun applyControlledState() {
    when {
      compositionText != null || editor.composingEdit -> pendingValue = null

      // The JS value was built from an older change than the latest native one, so it is
      // discarded.
      mostRecentEventCount?.let { it < eventCount } == true -> pendingValue = null

      else -> {
        pendingValue?.let(this::applyValue)
        pendingValue = null
        applySelectionCommand()
      }
    }
  }

  fun setAssets(next: List<String>) {
    if (assetUris == next) return
    assetUris = next
    // Cached bitmaps are dropped because an index may now point to a different file.
    bitmaps.clear()
    renderEmoji()
  }

  fun setLabels(next: List<String>) {
    if (labels == next) return
    labels = next
    renderEmoji()
  }

  fun setFontFile(uri: String) {
    val parsed = Uri.parse(uri)
    // Only file URIs are loaded; other schemes are ignored.
    if (parsed.scheme != "file") return
    editor.typeface = Typeface.createFromFile(parsed.path ?: return)
    // Line spacing depends on font metrics, so it is recomputed for the new typeface.
    applyLineHeight()
  }

  fun setMentionRanges(ranges: List<Map<String, Int>>) {
    mentionRanges = ranges
    renderMentions()
  }

  fun renderMentions() {
    val text = editor.text ?: return
    text.getSpans(0, text.length, ForegroundColorSpan::class.java).forEach(text::removeSpan)
    mentionRanges.forEach { range ->
      val start = range["start"] ?: return@forEach
      val end = range["end"] ?: return@forEach
      // Ranges that are missing a key, empty, reversed or beyond the text are skipped.
      if (start < 0 || end <= start || end > text.length) return@forEach
      text.setSpan(ForegroundColorSpan(mentionColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
  }

  private fun applyValue(value: String) {
    if (editor.text.toString() == value) return
    settingValue = true
    // Keeps the old cursor position, clamped to the new length: a cursor at 8 in a new value "hi"
    // lands at 2.
    val nextSelection = editor.selectionStart.coerceIn(0, value.length)
    editor.setText(value)
    editor.setSelection(nextSelection)
    // setText replaces the content, so emoji images and mention colors are applied again.
    renderEmoji()
    renderMentions()
    settingValue = false
  }

  private fun emitContentHeight() {
    val layout = editor.layout ?: return
    val height = layout.height + editor.compoundPaddingTop + editor.compoundPaddingBottom
    if (height == lastContentHeightPx) return
    lastContentHeightPx = height
    // The pixel height is converted to dp before emitting, and it is emitted only when it changes.
    onContentSizeChange(mapOf("height" to height / resources.displayMetrics.density))
  }

  fun applyLineHeight() {
    val lineHeight = fixedLineHeight ?: return
    val metrics = editor.paint.fontMetrics
    // Adds the gap between the target line height and the font's natural height, e.g. 20dp at
    // density 2 with a natural height of 30px adds 10px.
    editor.setLineSpacing(
      lineHeight * resources.displayMetrics.density - (metrics.descent - metrics.ascent),
      1f,
    )
  }

  fun applySelectionCommand() {
    val command = selectionCommand ?: return
    // Each command id is applied once.
    if (command.id == appliedSelectionCommandId) return
    appliedSelectionCommandId = command.id
    editor.setSelection(
      command.start.coerceIn(0, editor.length()),
      command.end.coerceIn(0, editor.length()),
    )
  }

  fun applyVerticalPadding() {
    // An explicit padding wins; otherwise centering gives 7dp top and bottom, and no centering
    // gives 0.
    val padding = ((contentPaddingVertical ?: if (centerContentVertically) 7f else 0f) * resources.displayMetrics.density).toInt()
    editor.setPadding(editor.paddingLeft, padding, editor.paddingRight, padding)
  }

  fun focusEditor() {
    // The keyboard opens only if focus was granted and soft input is enabled.
    if (editor.requestFocus() && editor.showSoftInputOnFocus) showKeyboard()
  }

  fun clearInputFocus() = editor.clearFocus()

  fun setSelection(start: Int, end: Int) {
    editor.setSelection(start.coerceIn(0, editor.length()), end.coerceIn(0, editor.length()))
  }

  fun setShowSoftInputOnFocus(show: Boolean) {
    val changed = editor.showSoftInputOnFocus != show
    editor.showSoftInputOnFocus = show
    // Focus is already held, so nothing else would open the keyboard when soft input is turned
    // back on.
    if (changed && show && editor.hasFocus()) showKeyboard()
  }

  private fun showKeyboard() {
    // Without a current activity window no keyboard is shown.
    val window = appContext.currentActivity?.window ?: return
    WindowInsetsControllerCompat(window, editor).show(WindowInsetsCompat.Type.ime())
  }
}
