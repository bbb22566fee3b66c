// Stand-in for expo-image's ContentPosition record: where the image sits in its view.
package expo.modules.image.records;

public class ContentPosition {
    public static final ContentPosition center = new ContentPosition();
}
