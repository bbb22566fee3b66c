/*
 * Holds precomputed colour appearance parameters for one set of viewing conditions and builds a
 * shared DEFAULT set in a static block. The block takes the white point through xyzToCone, then
 * derives the degree of adaptation, the per-channel factors, luminance adaptation and the
 * background terms. The constructor only stores its arguments, and rgbFactors keeps the given
 * array.
 */
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float backgroundRatio;
    public final float chromaticInduction;
    public final float luminanceAdaptation;
    public final float luminanceAdaptationRoot;
    public final float nbb;
    public final float ncb;
    public final float nonlinearity;
    public final float[] rgbFactors;
    public final float surroundImpact;

    static {
        float adaptingLuminance = (float) (Math.pow(0.5689655172413793d, 3.0d) * 100.0d * 63.66197723675813d / 100.0d);
        float[] whitePoint = ColorTransforms.whitePoint;
        float whiteX = whitePoint[0];
        float[][] matrix = ColorTransforms.xyzToCone;
        float[] row0 = matrix[0];
        // rW, gW and bW are the white's cone responses, each one row of xyzToCone dotted with
        // white X, Y and Z.
        float rW1 = row0[0] * whiteX;
        float whiteY = whitePoint[1];
        float rW2 = row0[1] * whiteY + rW1;
        float whiteZ = whitePoint[2];
        float rW = row0[2] * whiteZ + rW2;
        float[] row1 = matrix[1];
        float gW1 = row1[0] * whiteX;
        float gW2 = row1[1] * whiteY + gW1;
        float gW = row1[2] * whiteZ + gW2;
        float[] row2 = matrix[2];
        float bW1 = whiteX * row2[0];
        float bW2 = whiteY * row2[1] + bW1;
        float bW = whiteZ * row2[2] + bW2;
        float degree = (1.0f - ((float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f)) * 0.2777778f) * 1.0f;
        double degreeValue = degree;
        // The degree is clamped to [0, 1] so the blend below stays between no normalisation and
        // full normalisation.
        if (degreeValue > 1.0d) {
            degree = 1.0f;
        } else if (degreeValue < 0.0d) {
            degree = 0.0f;
        }
        // At degree 1, rD = 100 / rW, and at degree 0 it is exactly 1. With degree 0.8 and rW =
        // 95, rD = 0.8 · 100 / 95 + 0.2 ≈ 1.042.
        float rD = 100.0f / rW * degree + 1.0f - degree;
        float gD = 100.0f / gW * degree + 1.0f - degree;
        float bD = 100.0f / bW * degree + 1.0f - degree;
        float[] rgbD = {rD, gD, bD};
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = 0.1f * k4F * k4F * ((float) Math.cbrt(adaptingLuminance * 5.0d)) + k4 * adaptingLuminance;
        // n is the background luminance over white Y, and both z and nbb follow from it.
        float n = ((float) (Math.pow(0.5689655172413793d, 3.0d) * 100.0d)) / whitePoint[1];
        double nValue = n;
        float z = ((float) Math.sqrt(nValue)) + 1.48f;
        float nbb = 0.725f / ((float) Math.pow(nValue, 0.20000000298023224d));
        float[] rgbAF = {(float) Math.pow(rgbD[0] * fl * rW / 100.0f, 0.41999998688697815d), (float) Math.pow(rgbD[1] * fl * gW / 100.0f, 0.41999998688697815d), (float) Math.pow(rgbD[2] * fl * bW / 100.0f, 0.41999998688697815d)};
        float rAF = rgbAF[0];
        float gAF = rgbAF[1];
        float bAF = rgbAF[2];
        float[] rgbA = {rAF * 400.0f / (rAF + 27.13f), gAF * 400.0f / (gAF + 27.13f), 400.0f * bAF / (bAF + 27.13f)};
        float redGreenSum = rgbA[0] * 2.0f + rgbA[1];
        float aw = (rgbA[2] * 0.05f + redGreenSum) * nbb;
        // n goes to backgroundRatio, aw to achromaticResponse and z to nonlinearity, and ncb
        // receives the same value as nbb.
        DEFAULT = new ViewingConditions(n, aw, nbb, nbb, 0.69000006f, 1.0f, rgbD, fl, (float) Math.pow(fl, 0.25d), z);
    }

    public ViewingConditions(float backgroundRatio, float achromaticResponse, float nbb, float ncb, float surroundImpact, float chromaticInduction, float[] rgbFactors, float luminanceAdaptation, float luminanceAdaptationRoot, float nonlinearity) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surroundImpact = surroundImpact;
        this.chromaticInduction = chromaticInduction;
        this.rgbFactors = rgbFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.nonlinearity = nonlinearity;
    }
}
