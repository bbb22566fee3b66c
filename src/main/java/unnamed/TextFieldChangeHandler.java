/*
 * Handles each new text-field content: applies an optional maximum length, stores the content in
 * valueState, then pushes selection and text changes to observable state and callbacks. Selection
 * updates fire only when the packed selection differs from the previous content's, and text
 * updates only when the string changed, so a selection-only edit reaches onSelectionChange but not
 * onValueChange.
 */
package unnamed;

import expo.modules.ui.state.ObservableState;
import expo.modules.ui.state.WorkletCallback;
import expo.modules.ui.textfield.TextFieldSelectionPayload;
import expo.modules.ui.textfield.TextFieldValuePayload;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import unnamed.TextFieldContent.Text;

public final class TextFieldChangeHandler implements Function1 {
   public final Integer maxLength;
   public final ValueState valueState;
   public final ObservableState selectionState;
   public final Function1 onSelectionChange;
   public final ObservableState textState;
   public final Function1 onValueChange;
   public final WorkletCallback workletCallback;

   public TextFieldChangeHandler(Integer maxLength, ValueState valueState, ObservableState selectionState, Function1 onSelectionChange, ObservableState textState, Function1 onValueChange, WorkletCallback workletCallback) {
      this.maxLength = maxLength;
      this.valueState = valueState;
      this.selectionState = selectionState;
      this.onSelectionChange = onSelectionChange;
      this.textState = textState;
      this.onValueChange = onValueChange;
      this.workletCallback = workletCallback;
   }

   @Override
   public final Object invoke(Object argument) {
      TextFieldContent newContent = (TextFieldContent) argument;
      Text text = newContent.annotated;
      Number limit = this.maxLength;
      // A null maxLength disables truncation; text at or under the limit keeps the original
      // content object.
      if (limit != null) {
         int max = limit.intValue();
         TextFieldContent truncated;
         if (text.text.length() > max) {
            // Cut the text to the limit and clamp the selection into it.
            String clipped = text.text.substring(0, max);
            long selection = newContent.selection;
            int start = (int) (selection >> 32);
            int end = (int) (selection & 0xffffffffL);
            // Start and end are each capped at max; e.g. with max 5 and selection (3, 9) the text
            // keeps its first 5 characters and the selection becomes (3, 5). The composition range
            // is carried over unchanged.
            long clampedSelection = SelectionRange.pack(start > max ? max : start, end <= max ? end : max);
            SelectionRange composition = newContent.composition;
            truncated = new TextFieldContent(new Text(clipped), clampedSelection, composition);
         } else {
            truncated = null;
         }

         if (truncated != null) {
            newContent = truncated;
         }
      }

      Text newText = newContent.annotated;
      // The selection is packed as start in the high and end in the low 32 bits.
      long selection = newContent.selection;
      ValueState state = this.valueState;
      // The old content is read before setValue so both comparisons below see it; it is used
      // without a null check, so the stored value must already be non-null.
      TextFieldContent previous = (TextFieldContent) state.getValue();
      state.setValue(newContent);
      if (!SelectionRange.equalsValue(selection, previous.selection)) {
         ObservableState selectionState = this.selectionState;
         Object current = selectionState.d.getValue();
         Map map;
         // The observable selection is read as a map with numeric start and end; any other shape,
         // a missing key or a non-number makes that bound null, which forces a write below.
         if (current instanceof Map) {
            map = (Map) current;
         } else {
            map = null;
         }

         Object startValue;
         if (map != null) {
            startValue = map.get("start");
         } else {
            startValue = null;
         }

         Number startNumber;
         if (startValue instanceof Number) {
            startNumber = (Number) startValue;
         } else {
            startNumber = null;
         }

         Integer start;
         if (startNumber != null) {
            start = startNumber.intValue();
         } else {
            start = null;
         }

         Object endValue;
         if (map != null) {
            endValue = map.get("end");
         } else {
            endValue = null;
         }

         Number endNumber;
         if (endValue instanceof Number) {
            endNumber = (Number) endValue;
         } else {
            endNumber = null;
         }

         Integer end = null;
         if (endNumber != null) {
            end = endNumber.intValue();
         }

         int selectionStart = (int) (selection >> 32);
         // The observable map is rewritten only when it disagrees with the new selection, but
         // onSelectionChange is called whenever the selection differs from the previous content.
         if (start == null || start.intValue() != selectionStart
               || (end == null || end.intValue() != (int) (selection & 0xffffffffL))) {
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair<>("start", selectionStart);
            pairs[1] = new Pair<>("end", (int) (selection & 0xffffffffL));
            selectionState.e0(MapsKt.mapOf(pairs));
         }

         TextFieldSelectionPayload payload = new TextFieldSelectionPayload(selectionStart, (int) (selection & 0xffffffffL));
         this.onSelectionChange.invoke(payload);
      }

      String value = newText.text;
      // A text change updates the observable text, reports value plus current selection to
      // onValueChange, and hands the string to the worklet callback when one was supplied.
      if (!Intrinsics.areEqual(value, previous.annotated.text)) {
         this.textState.e0(value);
         TextFieldValuePayload payload = new TextFieldValuePayload(value, new TextFieldSelectionPayload((int) (selection >> 32), (int) (0xffffffffL & selection)));
         this.onValueChange.invoke(payload);
         WorkletCallback callback = this.workletCallback;
         if (callback != null) {
            callback.e0(value);
         }
      }

      return Unit.INSTANCE;
   }
}
