/*
 * Tests Compose modifier elements, restart lambdas, a placement lambda, a text input bridge and a
 * selection handle drag under Robolectric. Each test builds the objects directly, calls them as
 * the layout or composer would, and reads their fields. So it relies on fields such as
 * items.animator, composer.groups, bridge.eventQueue and controller.toolbarShown being reachable
 * from the test. The modifier test checks how elements create, update and compare nodes. The
 * lambda tests check the flags each group records and the offsets used for placement. The input
 * and selection tests follow a queued command run and a full handle drag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.AlignmentLineKt;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComposeFragmentsTest {

    @Test
    public void modifierElementsCreateUpdateAndCompare() throws Exception {
        // One alignment line is reused, so the equality checks below differ only in the before and
        // after values.
        AlignmentLine line = AlignmentLineKt.getFirstBaseline();
        // A NaN after is accepted at construction, and create copies before = 4 into the new node.
        AlignmentLineOffsetElement padding = new AlignmentLineOffsetElement(line, 4f, Float.NaN);
        AlignmentLineOffsetNode paddingNode = padding.create();
        assertEquals(4f, paddingNode.getBefore(), 0f);
        // update writes into the existing node rather than making a new one, so the node now
        // reports after = 2.
        new AlignmentLineOffsetElement(line, 1f, 2f).update(paddingNode);
        assertEquals(2f, paddingNode.getAfter(), 0f);
        assertEquals(padding, new AlignmentLineOffsetElement(line, 4f, Float.NaN));
        // -0f passes construction, unlike the -1f case below, and an element with a different
        // before compares unequal.
        assertNotEquals(padding, new AlignmentLineOffsetElement(line, -0f, Float.NaN));
        // The constructor rejects a negative before with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new AlignmentLineOffsetElement(line, -1f, 0f));

        // Two lambdas with the same body are distinct objects, so element equality here follows
        // the callback instance.
        Function1 callback = coordinates -> null;
        OnPlacedElement placed = new OnPlacedElement(callback);
        // create hands the node the exact callback object, not a wrapper.
        assertSame(callback, placed.create().callback);
        assertEquals(placed, new OnPlacedElement(callback));
        assertNotEquals(placed, new OnPlacedElement(coordinates -> null));

        // Colors are ARGB bits packed in a long; two ColorValues with the same bits give equal
        // elements with equal hash codes.
        ColorValue red = new ColorValue(0xffff0000L);
        SharedBorderElement border = new SharedBorderElement(red);
        SharedBorderNode borderNode = border.create();
        ColorValue blue = new ColorValue(0xff0000ffL);
        // update replaces the border color on the existing node and keeps the exact instance it
        // was given.
        new SharedBorderElement(blue).update(borderNode);
        assertSame(blue, borderNode.getBorderColor());
        assertEquals(border, new SharedBorderElement(new ColorValue(0xffff0000L)));
        assertEquals(border.hashCode(), new SharedBorderElement(new ColorValue(0xffff0000L)).hashCode());
        assertNotEquals(border, new SharedBorderElement(blue));

        // The animator is swapped only on an attached node; the old one is cancelled and detached.
        LayoutItemAnimator first = new LayoutItemAnimator();
        LayoutItemAnimator second = new LayoutItemAnimator();
        // create returns a node that is not yet attached, so the update right after it leaves the
        // first animator in place.
        DisappearingItemsNode items = new DisplayingDisappearingItemsElement(first).create();
        new DisplayingDisappearingItemsElement(second).update(items);
        // The node still holds the first animator because it was never attached.
        assertSame(first, items.animator);
        // What the layout does on attaching a node: isAttached is set, then onAttach runs.
        MethodHandles.privateLookupIn(Modifier.Node.class, MethodHandles.lookup())
                .findVarHandle(Modifier.Node.class, "isAttached", boolean.class).set(items, true);
        // onAttach ties the node to its current animator, which getAttachedNode then reports.
        items.onAttach();
        assertSame(items, first.getAttachedNode());
        new DisplayingDisappearingItemsElement(second).update(items);
        assertSame(second, items.animator);
        assertNull(first.getAttachedNode());
    }

    @Test
    public void restartLambdasRenderTheirTargetAgain() {
        // UiComposer appends one list per restarted group: the group name, the arguments it was
        // given, and the flags it ends with.
        UiComposer composer = new UiComposer();
        PanelState state = new PanelState();
        UiModifier modifier = new UiModifier();
        PanelStyle style = new PanelStyle();
        // Parameter 0 marked different (0b100) comes back as same (0b010), with the force bit.
        new ComposableLambda(state, modifier, style, 3, 0b100).invoke(composer, 0);
        Object item = "row";
        IndexedContentStyle itemStyle = new IndexedContentStyle();
        IndexedContentSlot slot = new IndexedContentSlot();
        // Flags 0b1000 come back as 0b1001: the higher bits pass through and the low bit is set.
        new ComposableLambda(item, 7, itemStyle, slot, 0b1000, 1).invoke(composer, 0);
        Function1 onClick = index -> null;
        CallbackListState listState = new CallbackListState();
        // Parameter 0 marked static (0b110) stays static; bit 31 is kept.
        new ComposableLambda(modifier, 2, onClick, listState, 0b110 | 1 << 31, 0).invoke(composer, 0);
        FrameModel model = new FrameModel();
        FrameStyle frameStyle = new FrameStyle();
        List<Object> frameItems = Arrays.asList("a", "b");
        // Frame is started with flags 0 and is recorded with 1, the same low bit that the other
        // groups gain.
        new FrameRenderer(model, 1L, 9L, frameStyle, frameItems, 0).invoke(composer, 0);

        // Groups appear in the order the lambdas were invoked, and each keeps the argument objects
        // it was handed, compared by equality.
        assertEquals(Arrays.asList(
                Arrays.asList("Panel", state, modifier, style, 3, 0b011),
                Arrays.asList("IndexedContent", item, 7, itemStyle, slot, 0b1001),
                Arrays.asList("CallbackList", modifier, 2, onClick, listState, 0b111 | 1 << 31),
                Arrays.asList("Frame", model, 1L, 9L, frameStyle, frameItems, 1)), composer.groups);
    }

    @Test
    public void placesAtAlignedPlusAnimatedOffset() {
        // A node with an alignment and a layer target adds the aligned position and the animated
        // offset. Without them, the item lands at the node offset plus the given offset.
        OffsetNode node = new OffsetNode();
        // With biases of 0, the item takes half the free space on each axis: (30 - 10) / 2 = 10
        // and (50 - 10) / 2 = 20.
        node.alignment = new PlacementAlignment(0f, 0f);
        // Giving layerState a target makes the lambda record the animated offset in it, as the
        // last check of this block shows.
        node.layerState.target = new Object();
        PlaceableItem item = new PlaceableItem();
        LayerSettings layer = new LayerSettings();
        ValueState animated = new ValueState(new PackedOffset(PackedOffset.pack(3, 4)));
        // A 10x10 item centered in 30x50 sits at (10, 20); plus (3, 4) animated and (5, 7) given.
        new PlaceOffsetLambda(node, animated, 0L, PackedOffset.pack(10, 10), PackedOffset.pack(30, 50),
                item, PackedOffset.pack(5, 7), layer).invoke(new PlacingScope());
        assertEquals(18, item.x);
        assertEquals(31, item.y);
        assertSame(layer, item.layer);
        // Only the animated (3, 4) is stored in the layer state, not the aligned or given parts.
        assertEquals(PackedOffset.pack(3, 4), node.layerState.offset);

        OffsetNode plain = new OffsetNode();
        // With no animated state and zero sizes, the position is the node offset plus the given
        // one: (1 + 5, 2 + 7) = (6, 9).
        new PlaceOffsetLambda(plain, null, PackedOffset.pack(1, 2), 0L, 0L, item, PackedOffset.pack(5, 7), layer).invoke(new PlacingScope());
        assertEquals(6, item.x);
        assertEquals(9, item.y);
        // A node whose layer has no target keeps its recorded offset at 0.
        assertEquals(0L, plain.layerState.offset);
    }

    @Test
    public void textInputCommandsAreQueuedAndRun() {
        Context context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        List<Runnable> tasks = new ArrayList<>();
        // The bridge posts its work through the executor given here, and the test captures that
        // work in tasks instead of running it.
        TextInputBridge bridge = new TextInputBridge(view, new RootPositionSource(), tasks::add);
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        bridge.startInput();
        bridge.hideKeyboard();
        bridge.showKeyboard();
        // Three commands are queued, but only one task is posted while it is pending.
        assertEquals(1, tasks.size());
        assertEquals(3, bridge.eventQueue.size);
        // Running the task drains the queue and clears pendingRunnable. After start, hide and
        // show, the soft input ends up visible.
        tasks.get(0).run();
        assertEquals(0, bridge.eventQueue.size);
        assertNull(bridge.pendingRunnable);
        assertTrue(shadowOf(manager).isSoftInputVisible());

        // Once the queue has been drained, a new command posts a fresh task.
        bridge.stopInput();
        assertEquals(2, tasks.size());
        tasks.get(1).run();
        assertFalse(shadowOf(manager).isSoftInputVisible());

        // Each edge is rounded to the nearest integer, with halves going up: 1.4 → 1, 2.5 → 3,
        // 10.6 → 11, 20.49 → 20.
        bridge.notifyFocusedRect(new Bounds(1.4f, 2.5f, 10.6f, 20.49f));
        assertEquals(new Rect(1, 3, 11, 20), bridge.lastCursorRect);
    }

    @Test
    public void selectionHandleDragStartMoveAndRelease() {
        SelectionFieldState field = new SelectionFieldState();
        field.layout = new TextLayoutInfo(10f, 20f, 5f, 0f);
        // SelectionRange.pack(0, 5) selects "hello" in "hello world".
        SelectionController controller = new SelectionController(new TextFieldContent(SelectionRange.pack(0, 5), 4, "hello world"), field);
        SelectionHandleCallback end = new SelectionHandleCallback(controller, false);

        // Pressing shows the toolbar. Starting the drag then hides it and turns the handles on.
        end.onPress();
        assertTrue(controller.toolbarShown);
        end.onStart();
        assertEquals(SelectionAnchor.SelectionEnd, controller.draggingHandle.getValue());
        // The end handle stands at x 55 under the line; in the text, one pixel up: (50, 19).
        assertEquals(TextOffset.of(50f, 19f), controller.dragBeginPosition);
        assertEquals(true, field.showHandles.getValue());
        assertFalse(controller.toolbarShown);

        // A move of 30 in x takes the drag from (50, 19) to (80, 19), and the selection end
        // follows from 5 to 8.
        end.onMove(TextOffset.of(30f, 0f));
        assertEquals(TextOffset.of(80f, 19f), controller.dragPosition().value);
        assertEquals(SelectionRange.pack(0, 8), controller.currentValue().selection);
        TextFieldContent moved = controller.currentValue();
        // A 2-pixel move lands on the same offset, so the controller keeps the same
        // TextFieldContent instance.
        end.onMove(TextOffset.of(2f, 0f));
        assertSame(moved, controller.currentValue());

        // Release clears the dragged handle and its position, and brings the toolbar back.
        end.onRelease();
        assertNull(controller.draggingHandle.getValue());
        assertNull(controller.currentDragPosition.getValue());
        assertTrue(controller.toolbarShown);

        // Without a layout the handle is taken but no drag origin is recorded.
        field.layout = null;
        // Passing true picks the start handle, where false picked the end.
        new SelectionHandleCallback(controller, true).onStart();
        assertEquals(SelectionAnchor.SelectionStart, controller.draggingHandle.getValue());
        assertNull(controller.currentDragPosition.getValue());
    }
}
