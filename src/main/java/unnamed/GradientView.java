/*
 * Draws a linear gradient clipped to a rounded rectangle the size of the view. The setters store
 * colors, stops or radii and rebuild the shader or the path. onSizeChanged rebuilds both, since
 * both are laid out in pixels from the current width and height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/**
 * A linear gradient filling the view, from startPoint to endPoint (fractions of the size), inside
 * a rectangle with the given corner radii.
 */
public class GradientView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * This stays empty until set, so nothing is shaded before setColors gives at least two colors.
     */
    private int[] colors = new int[0];
    private float[] locations;
    /**
     * Holds eight values, an x and a y radius for each corner in turn, as Path.addRoundRect
     * expects.
     */
    private float[] borderRadii = new float[8];
    /**
     * Given as fractions of width and height, and a direct write takes effect only at the next
     * updateGradient; at 200 by 100 the defaults run from (100, 0) to (100, 100).
     */
    public float[] startPoint = {0.5f, 0.0f};
    public float[] endPoint = {0.5f, 1.0f};

    public GradientView(Context context) {
        super(context);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        updateGradient();
    }

    public void setLocations(float[] locations) {
        this.locations = locations;
        updateGradient();
    }

    public void setBorderRadii(float[] borderRadii) {
        this.borderRadii = borderRadii;
        updatePath();
        invalidate();
    }

    public void setDither(boolean dither) {
        paint.setDither(dither);
        invalidate();
    }

    // A shader needs two colors at least; locations are used only when one is given per color.
    public void updateGradient() {
        if (colors.length < 2) {
            paint.setShader(null);
        } else {
            // With null stops, LinearGradient spaces the colors evenly.
            float[] stops = locations != null && locations.length == colors.length ? locations : null;
            paint.setShader(new LinearGradient(startPoint[0] * getWidth(), startPoint[1] * getHeight(),
                    endPoint[0] * getWidth(), endPoint[1] * getHeight(), colors, stops, Shader.TileMode.CLAMP));
        }
        invalidate();
    }

    private void updatePath() {
        path.reset();
        // Before layout the size is 0, so the path stays empty until onSizeChanged.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), borderRadii, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath();
        updateGradient();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
