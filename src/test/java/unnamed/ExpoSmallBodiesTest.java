/*
 * Checks four small Expo pieces in isolation under Robolectric: the switch map over recording
 * sources, a text field change handler, an attribute updater and a range-limited integer item.
 * Each test builds its object directly, calls it once or twice and compares every value it
 * publishes. In the text field test both event callbacks append to one shared list, so the order
 * of events is checked as well as their content.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import expo.modules.audio.RecordingSource;
import expo.modules.ui.state.ObservableState;
import expo.modules.ui.state.WorkletCallback;
import expo.modules.ui.textfield.TextFieldSelectionPayload;
import expo.modules.ui.textfield.TextFieldValuePayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpoSmallBodiesTest {
    @Test
    public void switchMapNumbersEachRecordingSourceByItsCase() {
        // The map is indexed by ordinal and holds the case number for each constant; the numbers
        // need not be consecutive, so VOICE_RECOGNITION maps to 8.
        int[] map = RecordingSourceSwitchMap.$SwitchMap$expo$modules$audio$RecordingSource;
        assertEquals(1, map[RecordingSource.CAMCORDER.ordinal()]);
        assertEquals(2, map[RecordingSource.DEFAULT.ordinal()]);
        assertEquals(3, map[RecordingSource.MIC.ordinal()]);
        assertEquals(8, map[RecordingSource.VOICE_RECOGNITION.ordinal()]);
    }

    @Test
    public void textFieldChangeIsCutToMaxLength() {
        ValueState value = new ValueState(new TextFieldContent(new TextFieldContent.Text("abc"), SelectionRange.pack(3, 3), null));
        ObservableState selection = new ObservableState(null);
        ObservableState text = new ObservableState("abc");
        List<Object> events = new ArrayList<>();
        List<Object> worklet = new ArrayList<>();
        // The first argument, 5, is the maximum length; the selection and value callbacks both
        // append to events, so the list records the order in which they fire.
        TextFieldChangeHandler handler = new TextFieldChangeHandler(5, value, selection, events::add, text,
                events::add, new WorkletCallback(v -> { worklet.add(v); return Unit.INSTANCE; }));

        // Eight characters come in with the range 2..8; the text is cut to five characters and the
        // range end is pulled back to 5, while the start of 2 already fits.
        handler.invoke(new TextFieldContent(new TextFieldContent.Text("abcdefgh"), SelectionRange.pack(2, 8), null));
        TextFieldContent current = (TextFieldContent) value.getValue();
        assertEquals("abcde", current.annotated.text);
        assertEquals(SelectionRange.pack(2, 5), current.selection);
        assertEquals(Map.of("start", 2, "end", 5), selection.d.getValue());
        assertEquals("abcde", text.d.getValue());
        // The selection payload comes before the value payload, and the value payload carries the
        // same clamped range.
        assertEquals(List.of(new TextFieldSelectionPayload(2, 5), new TextFieldValuePayload("abcde", new TextFieldSelectionPayload(2, 5))), events);
        assertEquals(List.of("abcde"), worklet);

        events.clear();
        // Content equal to what the handler already holds produces no events at all.
        handler.invoke(new TextFieldContent(new TextFieldContent.Text("abcde"), SelectionRange.pack(2, 5), null));
        assertEquals(List.of(), events);
    }

    @Test
    public void attributeUpdatesSetTheLabelAndAddOrRemoveAnExtraParam() {
        Map<String, Object> semantics = new HashMap<>();
        // With 3 as the last argument the updater writes to a property receiver: the label is the
        // value and the key joined by a comma, and index is 0.
        new AttributeUpdater("Play", "button", 3).invoke((PropertyReceiver) semantics::put);
        assertEquals(Map.of("label", "Play, button", "index", 0), semantics);

        // With 4 it edits a JSON object string instead, appending the new key after the existing
        // ones.
        String added = (String) new AttributeUpdater("beta", "channel", 4).invoke("{\"user\":\"ann\"}");
        assertEquals("{\"user\":\"ann\",\"channel\":\"beta\"}", added);
        // A null value removes the key, and a null input starts from an empty object.
        assertEquals("{\"channel\":\"beta\"}", new AttributeUpdater(null, "user", 4).invoke(added));
        assertEquals("{\"a\":\"x\"}", new AttributeUpdater("x", "a", 4).invoke(null));
        // A key such as "Bad Key" and a value with a non-ASCII character are both refused.
        assertThrows(IllegalArgumentException.class, () -> new AttributeUpdater("x", "Bad Key", 4).invoke(null));
        assertThrows(IllegalArgumentException.class, () -> new AttributeUpdater("caf\u00e9", "name", 4).invoke(null));
    }

    @Test
    public void integerItemKeepsItsRangeAndWritesItsParams() {
        Parameters params = new Parameters(Collections.singletonMap("q", new LimitedLongValue(5, new Parameters(Collections.emptyMap()))));
        // A magnitude of 999999999999999 is accepted and 1000000000000000 is refused, so the bound
        // lies between them.
        LimitedLongValue item = new LimitedLongValue(-999999999999999L, params);
        // appendTo writes the number and then each parameter as ;name=value.
        assertEquals("-999999999999999;q=5", item.appendTo(new StringBuilder()).toString());
        assertEquals(item, item.withParams(new Parameters(Collections.emptyMap())));
        assertThrows(IllegalArgumentException.class, () -> new LimitedLongValue(1000000000000000L, params));
    }
}
