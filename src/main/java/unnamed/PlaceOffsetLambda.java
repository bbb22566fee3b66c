package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaceOffsetLambda extends Lambda implements Function1 {
	public final PlaceableItem $context;

	public final LayerSettings $this_drawWithContent;

	public final long $srcOffset;

	public final long $srcSize;

	public final long $dstOffset;
	public final long $baseOffset;
	public final ValueState $rotateTarget;

	public final OffsetNode $this_with;
	
	public PlaceOffsetLambda(OffsetNode node, ValueState rotateTarget, long baseOffset, long srcOffset, long dstOffset, PlaceableItem context, long srcSize, LayerSettings drawWithContent) {
			super(1);
			this.$this_with = node;
			this.$rotateTarget = rotateTarget;
			this.$baseOffset = baseOffset;
			this.$srcOffset = srcOffset;
			this.$dstOffset = dstOffset;
			this.$context = context;
			this.$srcSize = srcSize;
			this.$this_drawWithContent = drawWithContent;
		
	}

	@Override
	public Object invoke(Object scope) {
		PlacingScope placement = (PlacingScope)scope;
		OffsetNode node = this.$this_with;
		LayerState graphicsLayer = node.layerState;
		long alignedOffset = 0L;
		ValueState rotateTarget = this.$rotateTarget;
		// Without a rotateTarget the target offset is zero. The base offset is added to it.
		long targetOffset = rotateTarget != null ? ((PackedOffset) rotateTarget.getValue()).packedValue : 0L;
		graphicsLayer.isActive();
		if (graphicsLayer.isActive()) graphicsLayer.target.getClass();
		long newScaleFactor = PackedOffset.plus(targetOffset, this.$baseOffset);
	      // The layer offset is written only while the layer is active.
	      if(graphicsLayer.isActive()) {
	         graphicsLayer.offset = newScaleFactor;
	      }

        PlacementAlignment layerBlock  = node.alignment;
        if (layerBlock != null) {
           LayoutDirection posx = LayoutDirection.Ltr;
           // Alignment is applied only when the node has one, and always with Ltr. Otherwise it
           // contributes zero.
           alignedOffset = layerBlock.align($srcOffset, $dstOffset, posx);
        }
		// position is the aligned offset plus the target and base offsets. The srcSize offset is added
		// below, so position (10, 20) with srcSize (5, 7) places at (15, 27).
		long position = PackedOffset.plus(alignedOffset, newScaleFactor);
		long srcSize = this.$srcSize;
		LayerSettings drawScope = this.$this_drawWithContent;
		// offsets are packed as two 32-bit ints: x in the high bits, y in the low bits
		placement.placeWithLayer(this.$context, (int)(position >> 32) + (int)(srcSize >> 32), (int)(position & 4294967295L) + (int)(srcSize & 4294967295L), 0.0F, drawScope);
		return Unit.INSTANCE;
	}
}
