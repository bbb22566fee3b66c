// Stand-in for expo-image's ContentFit: how the image fills its view.
package expo.modules.image.enums;

public enum ContentFit {
    Cover, ScaleDown
}
