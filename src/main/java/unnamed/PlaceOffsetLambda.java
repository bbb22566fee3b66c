package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaceOffsetLambda extends Lambda implements Function1 {
	public final PlaceableItem item;

	public final LayerSettings layer;

	public final long srcOffset;

	public final long srcSize;

	public final long dstOffset;
	public final long baseOffset;
	public final ValueState rotateTarget;

	public final OffsetNode node;
	
	public PlaceOffsetLambda(OffsetNode node, ValueState rotateTarget, long baseOffset, long srcOffset, long dstOffset, PlaceableItem item, long srcSize, LayerSettings layer) {
			super(1);
			this.node = node;
			this.rotateTarget = rotateTarget;
			this.baseOffset = baseOffset;
			this.srcOffset = srcOffset;
			this.dstOffset = dstOffset;
			this.item = item;
			this.srcSize = srcSize;
			this.layer = layer;
		
	}

	@Override
	public Object invoke(Object scope) {
		PlacingScope placement = (PlacingScope)scope;
		OffsetNode node = this.node;
		LayerState graphicsLayer = node.layerState;
		long alignedOffset = 0L;
		ValueState rotateTarget = this.rotateTarget;
		// Without a rotateTarget the target offset is zero. The base offset is added to it.
		long targetOffset = rotateTarget != null ? ((PackedOffset) rotateTarget.getValue()).packedValue : 0L;
		graphicsLayer.isActive();
		if (graphicsLayer.isActive()) graphicsLayer.target.getClass();
		long layerOffset = PackedOffset.plus(targetOffset, this.baseOffset);
	      // The layer offset is written only while the layer is active.
	      if(graphicsLayer.isActive()) {
	         graphicsLayer.offset = layerOffset;
	      }

        PlacementAlignment alignment  = node.alignment;
        if (alignment != null) {
           LayoutDirection layoutDirection = LayoutDirection.Ltr;
           // Alignment is applied only when the node has one, and always with Ltr. Otherwise it
           // contributes zero.
           alignedOffset = alignment.align(srcOffset, dstOffset, layoutDirection);
        }
		// position is the aligned offset plus the target and base offsets. The srcSize offset is added
		// below, so position (10, 20) with srcSize (5, 7) places at (15, 27).
		long position = PackedOffset.plus(alignedOffset, layerOffset);
		long srcSize = this.srcSize;
		LayerSettings layer = this.layer;
		// offsets are packed as two 32-bit ints: x in the high bits, y in the low bits
		placement.placeWithLayer(this.item, (int)(position >> 32) + (int)(srcSize >> 32), (int)(position & 4294967295L) + (int)(srcSize & 4294967295L), 0.0F, layer);
		return Unit.INSTANCE;
	}
}
