package unnamed;

/**
 * CAM16 constants: the D65 white point in XYZ (Y = 100) and the matrix from XYZ to the CAM16 cone
 * responses.
 */
public final class ColorTransforms {
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    public static final float[][] xyzToCone = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
}
