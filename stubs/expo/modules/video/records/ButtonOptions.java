// Stand-in for expo-video's ButtonOptions record: the player buttons to show; new is the default.
package expo.modules.video.records;

public class ButtonOptions {
}
