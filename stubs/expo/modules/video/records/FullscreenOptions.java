// Stand-in for expo-video's FullscreenOptions record: how the view enters fullscreen.
package expo.modules.video.records;

public class FullscreenOptions {
}
