/*
 * Applies a list of filter maps to a view, either as a color-matrix paint on a hardware layer or,
 * on API 31 and above, as a render effect. Any earlier render effect is cleared first. The list
 * goes down one of the two paths, chosen by a first scan, and the layer type is set at the end.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewFilters {
	public static void applyFilters(View view, ReadableArray filters, Boolean setHWLayer) {
		if (Build.VERSION.SDK_INT >= 31) {
			// Cleared on every call, so a previous effect does not survive a new filter list.
			ViewApiHelper.clearRenderEffect(view);
		}
		Paint paint = null;

		colorFilter: {
			if (filters != null) {
				// Blur and drop shadow (and an empty list) go through a render effect instead of a color filter.
				renderEffect: {
					if (filters.size() != 0) {
						// A single blur or dropShadow entry sends the whole list, including any
						// color entries, to the render effect path.
						for (int k = 0; k < filters.size(); k++) {
							ReadableMap filterDescription = filters.getMap(k);
							if (filterDescription == null) {
								Logger.error("Required value was null.");
								// A null entry stops the method, leaving the effect cleared and
								// the layer type unchanged.
								return;
							}
							// Only the first entry of each map is read: its key names the filter
							// and its value is the amount.
							Map.Entry firstPair = (Map.Entry) filterDescription.getEntryIterator().next();
							String filterKey = (String) firstPair.getKey();
							if (Intrinsics.areEqual(filterKey, "blur") || Intrinsics.areEqual(filterKey, "dropShadow")) {
								break renderEffect;
							}
						}

						paint = new Paint();
						ColorMatrix matrix = new ColorMatrix();

						for (int j = 0; j < filters.size(); j++) {
							ReadableMap filterDescription = filters.getMap(j);
							if (filterDescription == null) {
								Logger.error("Required value was null.");
								return;
							}
							Map.Entry firstPair = (Map.Entry) filterDescription.getEntryIterator().next();
							String filterKey = (String) firstPair.getKey();
							// The amount must be a Double; any other type fails the cast.
							float filterAmount = (float) ((Double) firstPair.getValue()).doubleValue();

							ColorMatrix filterMatrix;
							switch (filterKey) {
							case "saturate":
								filterMatrix = new ColorMatrix();
								filterMatrix.setSaturation(filterAmount);
								// preConcat makes the new matrix act on colors before the ones
								// already chained. So for [saturate, opacity], opacity is applied
								// first.
								matrix.preConcat(filterMatrix);
								break;
							case "opacity":
								filterMatrix = new ColorMatrix();
								// Scales alpha only, so 0.5 halves the opacity.
								filterMatrix.setScale(1.0F, 1.0F, 1.0F, filterAmount);
								matrix.preConcat(filterMatrix);
								break;
							case "invert":
								filterMatrix = FilterMatrices.invert(filterAmount);
								matrix.preConcat(filterMatrix);
								break;
							case "grayscale":
								filterMatrix = FilterMatrices.grayscale(filterAmount);
								matrix.preConcat(filterMatrix);
								break;
							case "contrast":
								filterMatrix = FilterMatrices.contrast(filterAmount);
								matrix.preConcat(filterMatrix);
								break;
							case "sepia":
								filterMatrix = FilterMatrices.sepia(filterAmount);
								matrix.preConcat(filterMatrix);
								break;
							case "brightness":
								filterMatrix = new ColorMatrix();
								// Scales red, green and blue and leaves alpha as it is.
								filterMatrix.setScale(filterAmount, filterAmount, filterAmount, 1.0F);
								matrix.preConcat(filterMatrix);
								break;
							case "hueRotate":
								filterMatrix = FilterMatrices.hueRotate(filterAmount);
								matrix.preConcat(filterMatrix);
								break;
							default:
								// An unknown key aborts the method, so no paint or layer change is
								// applied.
								Logger.error("Invalid color matrix filter: " + filterKey);
								return;
							}
						}
						paint.setColorFilter(new ColorMatrixColorFilter(matrix));
						// Leaving the outer block skips the render effect call.
						break colorFilter;
					}
				}
				// Below API 31, blur and dropShadow lists have no visible effect and paint stays
				// null.
				if (Build.VERSION.SDK_INT >= 31) {
					view.setRenderEffect(FilterMatrices.createRenderEffect(filters));
				}
			}
		}

		if (paint == null) {
			int layerType;
			// A null setHWLayer counts as false.
			if (setHWLayer != null && setHWLayer) {
				layerType = View.LAYER_TYPE_HARDWARE;
			} else {
				layerType = View.LAYER_TYPE_NONE;
			}
			view.setLayerType(layerType, null);
		} else {
			// A color filter paint is only honored through a layer, so a hardware layer is always
			// used here.
			view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
		}
	}
}
