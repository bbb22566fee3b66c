/*
 * Robolectric tests for the chat emoji input view. Each test registers the module in a new
 * AppContext, creates its view through the holder and gets the editor inside it. Tests drive the
 * view by applying props, calling module functions and editing the editor directly. Every event
 * the view emits is kept as "name payload" in one list, so tests can check what was sent and in
 * what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import cn.talvitro.petask.chatemoji.ChatEmojiInputView;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.ModuleHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatEmojiInputModuleTest {
    private Application app;
    private ModuleHolder holder;
    private ChatEmojiInputView view;
    private ComposingEditText editor;
    /**
     * Payloads appear through Map.toString, for example "onChangeText {text=abc, eventCount=1}".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        holder = new AppContext(app).registerModule(new ChatEmojiInputModule());
        view = (ChatEmojiInputView) holder.createView(app, (event, payload) -> {
            events.add(event + " " + payload);
            return Unit.INSTANCE;
        });
        editor = view.getEditor();
    }

    /** Applies props by name, in the given order, as the host does. */
    private void props(Object... namesAndValues) {
        Map<String, Object> props = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            props.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        // Props are applied one after another in the order they were inserted, because the map is
        // a LinkedHashMap.
        holder.updateProps(view, props);
    }

    private Map<String, Object> range(int start, int end) {
        Map<String, Object> range = new LinkedHashMap<>();
        range.put("start", start);
        range.put("end", end);
        return range;
    }

    private String smilePng() throws Exception {
        File png = new File(app.getCacheDir(), "smile.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The bitmap is 16 pixels wide, but the span is expected to scale it to 24 dp.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png).toString();
    }

    @Test
    public void limitsTextInGraphemesOrUtf16AndKeepsTokensWhole() {
        props("labels", Arrays.asList("ok"), "maxTextChars", 4);
        // With the default grapheme unit, 👍🏽 counts as one character, and the [ok] token that goes
        // past the limit is dropped whole rather than cut.
        editor.getText().insert(0, "👍🏽ab[ok]");
        assertEquals("👍🏽ab", editor.getText().toString());

        props("textLengthUnit", "utf16");
        editor.getText().clear();
        editor.getText().insert(0, "👍🏽ab");
        // In UTF-16 units, 👍🏽 is two surrogate pairs, four units, so a limit of 4 keeps only the
        // emoji.
        assertEquals("👍🏽", editor.getText().toString());
    }

    @Test
    public void showsKnownTokensAsImages() throws Exception {
        props("labels", Arrays.asList("smile"), "assetUris", Arrays.asList(smilePng()),
                "value", "a[smile][cw_emoji:0][nope][cw_emoji:9]");
        Editable text = editor.getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(8, text.getSpanEnd(spans[0]));
        assertEquals(8, text.getSpanStart(spans[1]));
        // The span size is 24 dp converted to pixels with the display density.
        int size = (int) (24 * app.getResources().getDisplayMetrics().density);
        assertEquals(size, spans[0].getDrawable().getBounds().width());
    }

    @Test
    public void insertsAnEmojiTokenAtTheCaretAndMovesTheCaretPastIt() {
        props("labels", Arrays.asList("a", "ok"), "value", "xy");
        // An end of 9 is clamped to the text length, 2.
        holder.callAndWait("setSelection", Arrays.asList(view, 1, 9));
        assertEquals(2, editor.getSelectionEnd());
        holder.callAndWait("setSelection", Arrays.asList(view, 1, 1));
        // Index 1 picks the label "ok", so [ok] goes in at caret 1 and the caret moves to 1 + 4 =
        // 5.
        holder.callAndWait("insertEmoji", Arrays.asList(view, 1));
        assertEquals("x[ok]y", editor.getText().toString());
        assertEquals(5, editor.getSelectionStart());
        assertEquals("x[ok]y", holder.callAndWait("finishText", Arrays.asList(view)));
    }

    @Test
    public void coloursMentionsAndIgnoresRangesOutsideTheText() {
        props("value", "hello world", "mentionColor", "#FF0000",
                "mentionRanges", Arrays.asList(range(0, 5), range(6, 40)));
        Editable text = editor.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(5, text.getSpanEnd(spans[0]));
    }

    @Test
    public void dropsAControlledValueOlderThanTheLastEdit() {
        editor.getText().append("abc");
        assertTrue(events.contains("onChangeText {text=abc, eventCount=1}"));
        // A mostRecentEventCount of 0 is older than the edit's eventCount of 1, so the value is
        // ignored; a count of 1 is current and is applied.
        props("mostRecentEventCount", 0, "value", "zzz");
        assertEquals("abc", editor.getText().toString());
        props("mostRecentEventCount", 1, "value", "zzz");
        assertEquals("zzz", editor.getText().toString());
    }

    @Test
    public void appliesEachSelectionCommandOnce() {
        Map<String, Object> command = new LinkedHashMap<>();
        command.put("id", "1");
        command.put("start", 1);
        command.put("end", 3);
        props("value", "hello", "selectionCommand", command);
        assertEquals(1, editor.getSelectionStart());
        assertEquals(3, editor.getSelectionEnd());

        editor.setSelection(5);
        // A repeated command id is ignored even after the caret has moved; a new id is applied,
        // with end 99 clamped to the length, 5.
        props("selectionCommand", command);
        assertEquals(5, editor.getSelectionStart());

        command.put("id", "2");
        command.put("end", 99);
        props("selectionCommand", command);
        assertEquals(1, editor.getSelectionStart());
        assertEquals(5, editor.getSelectionEnd());
    }

    @Test
    public void restoresTheTextWhenACompositionEndsOverTheLimit() {
        props("maxTextChars", 3, "value", "ab");
        editor.setSelection(2);
        events.clear();
        InputConnection input = editor.onCreateInputConnection(new EditorInfo());
        // Composing text may pass the limit while the composition is open; only the commit checks
        // it, puts back "ab" and then reports the end of composition.
        input.setComposingText("cd", 1);
        assertEquals("abcd", editor.getText().toString());
        assertEquals(Arrays.asList("onCompositionChange {isComposing=true}"), events);

        input.commitText("cd", 1);
        assertEquals("ab", editor.getText().toString());
        assertEquals("onChangeText {text=ab, eventCount=1}", events.get(1));
        assertEquals("onCompositionChange {isComposing=false}", events.get(2));
    }

    @Test
    public void snapsTheCaretOutOfTokensAndBackspaceRemovesAWholeToken() throws Exception {
        props("labels", Arrays.asList("smile"), "assetUris", Arrays.asList(smilePng()), "value", "a[smile]");
        // A caret inside [smile] (1 to 8) moves to the nearer edge: 3 is 2 from the start and goes
        // to 1, while 6 is 2 from the end and goes to 8.
        editor.setSelection(3);
        assertEquals(1, editor.getSelectionStart());
        editor.setSelection(6);
        assertEquals(8, editor.getSelectionStart());

        // Backspace with the caret just after a token deletes the whole token and reports the key
        // press.
        assertTrue(editor.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        assertEquals("a", editor.getText().toString());
        assertTrue(events.contains("onEmojiKeyPress {key=Backspace}"));
    }
}
