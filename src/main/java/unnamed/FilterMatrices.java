/*
 * Builds 4x5 color matrices for CSS-style filter functions and chains a list of filters into one
 * RenderEffect. createRenderEffect walks the list in order, and each step takes the effect built
 * so far as its input. Blur is built inline, dropShadow by its own method, and every other name
 * goes through colorMatrix. All the matrices keep the alpha row as identity except opacity's.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.RenderEffect;
import android.graphics.Shader;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The CSS filter functions as color matrices (Filter Effects, section "Filter Functions"), and a
 * filter list as one render effect.
 */
public final class FilterMatrices {
    /**
     * Maps each channel c to (1 - 2*amount)*c + 255*amount, so amount 0 is the identity, 1 gives
     * 255 - c, and 0.5 sends every channel to 127.5.
     */
    public static ColorMatrix invert(float amount) {
        float scale = 1 - 2 * amount;
        float offset = 255 * amount;
        return new ColorMatrix(new float[] {
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }

    public static ColorMatrix grayscale(float amount) {
        float k = 1 - amount;
        // With k = 1 - amount, each row blends an identity row with one shared weighted sum:
        // amount 0 gives the identity (0.2126 + 0.7874 = 1), and amount 1 gives 0.2126r + 0.7152g
        // + 0.0722b in all three channels.
        return new ColorMatrix(new float[] {
                0.2126f + 0.7874f * k, 0.7152f - 0.7152f * k, 0.0722f - 0.0722f * k, 0, 0,
                0.2126f - 0.2126f * k, 0.7152f + 0.2848f * k, 0.0722f - 0.0722f * k, 0, 0,
                0.2126f - 0.2126f * k, 0.7152f - 0.7152f * k, 0.0722f + 0.9278f * k, 0, 0,
                0, 0, 0, 1, 0});
    }

    public static ColorMatrix contrast(float amount) {
        // The midpoint 127.5 stays fixed for any amount, since amount*127.5 + 127.5 - 127.5*amount
        // = 127.5; amount 1 is the identity and amount 0 makes every pixel 127.5 gray.
        float offset = 255 * (0.5f - 0.5f * amount);
        return new ColorMatrix(new float[] {
                amount, 0, 0, 0, offset,
                0, amount, 0, 0, offset,
                0, 0, amount, 0, offset,
                0, 0, 0, 1, 0});
    }

    public static ColorMatrix sepia(float amount) {
        float k = 1 - amount;
        // Uses the same blend as grayscale but toward fixed sepia rows, so amount 1 gives red =
        // 0.393r + 0.769g + 0.189b.
        return new ColorMatrix(new float[] {
                0.393f + 0.607f * k, 0.769f - 0.769f * k, 0.189f - 0.189f * k, 0, 0,
                0.349f - 0.349f * k, 0.686f + 0.314f * k, 0.168f - 0.168f * k, 0, 0,
                0.272f - 0.272f * k, 0.534f - 0.534f * k, 0.131f + 0.869f * k, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** amount in degrees. */
    public static ColorMatrix hueRotate(float amount) {
        double radians = Math.toRadians(amount);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        // Each color row sums to 1 at any angle because its cos and sin terms cancel (e.g. 0.787 -
        // 0.715 - 0.072 = 0), so grays stay gray; 0 degrees gives the identity.
        return new ColorMatrix(new float[] {
                0.213f + cos * 0.787f - sin * 0.213f, 0.715f - cos * 0.715f - sin * 0.715f, 0.072f - cos * 0.072f + sin * 0.928f, 0, 0,
                0.213f - cos * 0.213f + sin * 0.143f, 0.715f + cos * 0.285f + sin * 0.140f, 0.072f - cos * 0.072f - sin * 0.283f, 0, 0,
                0.213f - cos * 0.213f - sin * 0.787f, 0.715f - cos * 0.715f + sin * 0.715f, 0.072f + cos * 0.928f + sin * 0.072f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * Each filter applied on the result of those before it; null for an empty list. blur takes a
     * radius in pixels, dropShadow a map of offsetX, offsetY, standardDeviation and color.
     */
    public static RenderEffect createRenderEffect(ReadableArray filters) {
        // Starting from null lets the first filter read the content itself, and an empty list
        // returns null.
        RenderEffect effect = null;
        for (int i = 0; i < filters.size(); i++) {
            // Only the first entry of each map is read, and a map with no entries makes next()
            // throw NoSuchElementException.
            Map.Entry<String, Object> filter = filters.getMap(i).getEntryIterator().next();
            String name = filter.getKey();
            if (name.equals("blur")) {
                // The value must be a Double or the cast throws ClassCastException; DECAL leaves
                // transparent pixels past the edges rather than repeating them.
                float radius = ((Double) filter.getValue()).floatValue();
                effect = effect == null
                        ? RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.DECAL)
                        : RenderEffect.createBlurEffect(radius, radius, effect, Shader.TileMode.DECAL);
            } else if (name.equals("dropShadow")) {
                effect = dropShadow(effect, (ReadableMap) filter.getValue());
            } else {
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix(name, ((Double) filter.getValue()).floatValue()));
                // Passing the previous effect as input keeps list order, so for [blur, grayscale]
                // the gray is applied to the already blurred image.
                effect = effect == null
                        ? RenderEffect.createColorFilterEffect(colorFilter)
                        : RenderEffect.createColorFilterEffect(colorFilter, effect);
            }
        }
        return effect;
    }

    private static ColorMatrix colorMatrix(String name, float amount) {
        ColorMatrix matrix = new ColorMatrix();
        switch (name) {
            case "saturate":
                matrix.setSaturation(amount);
                return matrix;
            case "opacity":
                matrix.setScale(1, 1, 1, amount);
                return matrix;
            case "brightness":
                matrix.setScale(amount, amount, amount, 1);
                return matrix;
            case "invert":
                return invert(amount);
            case "grayscale":
                return grayscale(amount);
            case "contrast":
                return contrast(amount);
            case "sepia":
                return sepia(amount);
            case "hueRotate":
                return hueRotate(amount);
            default:
                throw new IllegalArgumentException("Invalid filter: " + name);
        }
    }

    /** The content in the shadow's color, blurred and offset, drawn under the content. */
    private static RenderEffect dropShadow(RenderEffect content, ReadableMap shadow) {
        Map<String, Object> values = new HashMap<>();
        for (Iterator<Map.Entry<String, Object>> it = shadow.getEntryIterator(); it.hasNext(); ) {
            Map.Entry<String, Object> entry = it.next();
            values.put(entry.getKey(), entry.getValue());
        }
        if (content == null) {
            // When no filter came before, a zero offset effect without input stands for the
            // unfiltered content, so the tint and the blend below have something to read.
            content = RenderEffect.createOffsetEffect(0, 0);
        }
        float sigma = number(values, "standardDeviation");
        Object color = values.get("color");
        // Without a color the shadow is opaque black; longValue before the int cast keeps the low
        // 32 bits of the number as the ARGB value.
        int argb = color == null ? 0xFF000000 : (int) ((Number) color).longValue();
        // SRC_IN keeps the content's alpha but paints it in argb, which gives a silhouette in the
        // shadow color.
        BlendModeColorFilter tint = new BlendModeColorFilter(argb, BlendMode.SRC_IN);
        RenderEffect shape = RenderEffect.createColorFilterEffect(tint, content);
        if (sigma > 0) {
            shape = RenderEffect.createBlurEffect(sigma, sigma, shape, Shader.TileMode.DECAL);
        }
        shape = RenderEffect.createOffsetEffect(number(values, "offsetX"), number(values, "offsetY"), shape);
        // The content is drawn with SRC_OVER on top of the blurred, offset silhouette, so the
        // shadow shows only where the content is not opaque.
        return RenderEffect.createBlendModeEffect(shape, content, BlendMode.SRC_OVER);
    }

    private static float number(Map<String, Object> values, String key) {
        Object value = values.get(key);
        // A missing key counts as 0, which means no offset, and no blur because sigma must be
        // above 0.
        return value == null ? 0 : ((Number) value).floatValue();
    }
}
