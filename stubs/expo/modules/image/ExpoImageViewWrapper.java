// Stand-in for expo-image's ExpoImageViewWrapper: holds the props its view manager sets.
package expo.modules.image;

import expo.modules.image.enums.ContentFit;
import expo.modules.image.records.ContentPosition;
import expo.modules.image.records.DecodeFormat;
import expo.modules.image.records.ImageTransition;

import java.util.List;
import java.util.Map;

/**
 * Keeps each image prop its view manager sets in a public field, one plain setter per field;
 * autoplay starts true and every other field stays null until its setter runs.
 */
public class ExpoImageViewWrapper {
    public boolean autoplay = true;
    public DecodeFormat decodeFormat;
    public ContentFit contentFit;
    public ContentFit placeholderContentFit;
    public ContentPosition contentPosition;
    public Integer blurRadius;
    public ImageTransition transition;
    public Integer tintColor;
    public Map svgVariables;
    public List placeholders;

    public void setAutoplay$expo_image_release(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setDecodeFormat$expo_image_release(DecodeFormat decodeFormat) {
        this.decodeFormat = decodeFormat;
    }

    public void setContentFit$expo_image_release(ContentFit contentFit) {
        this.contentFit = contentFit;
    }

    public void setPlaceholderContentFit$expo_image_release(ContentFit placeholderContentFit) {
        this.placeholderContentFit = placeholderContentFit;
    }

    public void setContentPosition$expo_image_release(ContentPosition contentPosition) {
        this.contentPosition = contentPosition;
    }

    public void setBlurRadius$expo_image_release(Integer blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setTransition$expo_image_release(ImageTransition transition) {
        this.transition = transition;
    }

    public void setTintColor$expo_image_release(Integer tintColor) {
        this.tintColor = tintColor;
    }

    public void setSvgVariables$expo_image_release(Map svgVariables) {
        this.svgVariables = svgVariables;
    }

    public void setPlaceholders$expo_image_release(List placeholders) {
        this.placeholders = placeholders;
    }
}
