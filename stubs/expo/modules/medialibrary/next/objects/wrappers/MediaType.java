// Stand-in for expo-media-library's MediaType: the kind of media an asset is.
package expo.modules.medialibrary.next.objects.wrappers;

public enum MediaType {
    IMAGE,
    AUDIO,
    VIDEO,
    UNKNOWN
}
