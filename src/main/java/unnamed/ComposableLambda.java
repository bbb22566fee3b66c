/*
 * Stores up to three object arguments, an int and a flags value, and when invoked with a composer
 * renders one of three pieces of UI content chosen by selector. Selector 0 renders
 * CallbackListContent, 1 renders IndexedContent, and any other value renders PanelContent, each
 * time casting the stored arguments to the types that renderer expects. The flags are passed on
 * after setting their lowest bit and running them through ChangedFlags.update.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
   public final int selector;
   public final Object firstArg,secondArg,thirdArg;
   public final int intArg, flags;

   public ComposableLambda(Object firstArg, int intArg, Object secondArg, Object thirdArg, int flags, int selector) {
      this.selector = selector;
      this.firstArg = firstArg;
      this.intArg = intArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.flags = flags;
   }

   /**
    * Fixes selector to 2, so invoke takes the PanelContent branch; state goes into secondArg and
    * modifier into firstArg to match the casts made there.
    */
   public ComposableLambda(PanelState state, UiModifier modifier, PanelStyle style, int intArg, int flags) {
      this.selector = 2;
      this.secondArg = state;
      this.firstArg = modifier;
      this.thirdArg = style;
      this.intArg = intArg;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int selector = this.selector;
      Object third = this.thirdArg;
      Object second = this.secondArg;
      Object first = this.firstArg;
      int flags = this.flags;
      if(selector != 0) {
         if(selector != 1) {
            PanelState state = (PanelState)second;
            UiModifier modifier = (UiModifier)first;
            PanelStyle style = (PanelStyle)third;
            UiComposer uiComposer = (UiComposer)composer;
            ((Integer)changed).intValue();
            // Sets the lowest bit before updating, so stored flags 6 become 7; each of the three
            // branches repeats this step.
            int updatedFlags = ChangedFlags.update(flags | 1);
            PanelContent.render(state, modifier, style, this.intArg, uiComposer, updatedFlags);
            return Unit.INSTANCE;
         } else {
            IndexedContentStyle style = (IndexedContentStyle)second;
            IndexedContentSlot slot = (IndexedContentSlot)third;
            UiComposer uiComposer = (UiComposer)composer;
            ((Integer)changed).intValue();
            int updatedFlags = ChangedFlags.update(flags | 1);
            // firstArg is passed without a cast, so IndexedContent.render receives it as a plain
            // Object.
            IndexedContent.render(this.firstArg, this.intArg, style, slot, uiComposer, updatedFlags);
            return Unit.INSTANCE;
         }
      } else {
         UiModifier modifier = (UiModifier)first;
         Function1 callback = (Function1)second;
         CallbackListState state = (CallbackListState)third;
         UiComposer uiComposer = (UiComposer)composer;
         ((Integer)changed).intValue();
         int updatedFlags = ChangedFlags.update(flags | 1);
         CallbackListContent.render(modifier, this.intArg, callback, state, uiComposer, updatedFlags);
         return Unit.INSTANCE;
      }
   }
}
