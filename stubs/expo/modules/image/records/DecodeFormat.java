// Stand-in for expo-image's DecodeFormat: the bitmap format images are decoded to.
package expo.modules.image.records;

public enum DecodeFormat {
    ARGB_8888
}
