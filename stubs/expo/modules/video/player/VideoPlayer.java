// Stand-in for expo-video's VideoPlayer: the player a VideoView shows. It holds the source it is
// given (no decoding or rendering).
package expo.modules.video.player;

public class VideoPlayer {
    private Object source;

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }
}
