// Stand-in for expo-image's ImageTransition record: how a new image replaces the old one.
package expo.modules.image.records;

public class ImageTransition {
}
