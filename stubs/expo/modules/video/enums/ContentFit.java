// Stand-in for expo-video's ContentFit: how the video fills its view.
package expo.modules.video.enums;

public enum ContentFit {
    CONTAIN,
    FILL,
    COVER
}
