// Stand-in for expo-video's VideoView: holds the player and the props its view manager sets.
package expo.modules.video;

import expo.modules.video.enums.ContentFit;
import expo.modules.video.player.VideoPlayer;
import expo.modules.video.records.ButtonOptions;
import expo.modules.video.records.FullscreenOptions;

/**
 * expo-video's VideoView is an ExpoView that applies each prop to its player view; this stub is no
 * View, and each setter only stores its value.
 */
public class VideoView {
    public VideoPlayer videoPlayer;
    public boolean useNativeControls;
    public ContentFit contentFit;
    public boolean autoEnterPiP;
    public FullscreenOptions fullscreenOptions;
    public boolean requiresLinearPlayback;
    public ButtonOptions buttonOptions;
    public Boolean useExoShutter;
    public boolean controllerAutoShow;

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setUseNativeControls(boolean useNativeControls) {
        this.useNativeControls = useNativeControls;
    }

    public void setContentFit(ContentFit contentFit) {
        this.contentFit = contentFit;
    }

    public void setAutoEnterPiP(boolean autoEnterPiP) {
        this.autoEnterPiP = autoEnterPiP;
    }

    public void setFullscreenOptions(FullscreenOptions fullscreenOptions) {
        this.fullscreenOptions = fullscreenOptions;
    }

    public void setRequiresLinearPlayback(boolean requiresLinearPlayback) {
        this.requiresLinearPlayback = requiresLinearPlayback;
    }

    public void setButtonOptions(ButtonOptions buttonOptions) {
        this.buttonOptions = buttonOptions;
    }

    public void setUseExoShutter(Boolean useExoShutter) {
        this.useExoShutter = useExoShutter;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }
}
