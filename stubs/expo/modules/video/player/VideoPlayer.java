// Stand-in for expo-video's VideoPlayer: the player a VideoView shows.
package expo.modules.video.player;

public class VideoPlayer {
}
