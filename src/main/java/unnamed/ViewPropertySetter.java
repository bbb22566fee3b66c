/*
 * Implements a Kotlin two-argument function with prebuilt instances, one per kind; each takes a
 * target and an input and applies one prop. Kinds 0–9 configure a ChatEmojiInputView's editor,
 * sometimes followed by a relayout step. Kind 10 converts a packed color and kind 11 merges two
 * source entries; both return their result instead of Unit. The remaining kinds set a VideoView
 * prop, with 21–29 repeating 12–20 case for case. A target or input of the wrong type fails with
 * ClassCastException.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

import cn.talvitro.petask.chatemoji.ChatEmojiInputView;
import cn.talvitro.petask.chatemoji.EmojiSelectionCommand;

import expo.modules.video.VideoView;
import expo.modules.video.enums.ContentFit;
import expo.modules.video.player.VideoPlayer;
import expo.modules.video.records.ButtonOptions;
import expo.modules.video.records.FullscreenOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Applies a single prop value to a chat input view or a video view; the instance's kind selects
 * which prop is handled.
 */
public final class ViewPropertySetter implements Function2 {

  /**
   * Instances differ only in kind, so each constant's number must stay in step with its case in
   * invoke.
   */
  public static final ViewPropertySetter centerContentVertically = new ViewPropertySetter(0);
  public static final ViewPropertySetter textSize = new ViewPropertySetter(1);
  public static final ViewPropertySetter textColor = new ViewPropertySetter(2);
  public static final ViewPropertySetter mentionColor = new ViewPropertySetter(3);
  public static final ViewPropertySetter selectionCommand = new ViewPropertySetter(4);
  public static final ViewPropertySetter maxTextChars = new ViewPropertySetter(5);
  public static final ViewPropertySetter textLengthUnit = new ViewPropertySetter(6);
  public static final ViewPropertySetter allowLineBreaks = new ViewPropertySetter(7);
  public static final ViewPropertySetter fontFile = new ViewPropertySetter(8);
  public static final ViewPropertySetter fixedLineHeight = new ViewPropertySetter(9);
  public static final ViewPropertySetter colorParser = new ViewPropertySetter(10);
  public static final ViewPropertySetter recordMerger = new ViewPropertySetter(11);
  public static final ViewPropertySetter videoPlayer = new ViewPropertySetter(12);
  public static final ViewPropertySetter useNativeControls = new ViewPropertySetter(13);
  public static final ViewPropertySetter contentFit = new ViewPropertySetter(14);
  public static final ViewPropertySetter autoEnterPiP = new ViewPropertySetter(15);
  public static final ViewPropertySetter fullscreenOptions = new ViewPropertySetter(16);
  public static final ViewPropertySetter requiresLinearPlayback = new ViewPropertySetter(17);
  public static final ViewPropertySetter buttonOptions = new ViewPropertySetter(18);
  public static final ViewPropertySetter useExoShutter = new ViewPropertySetter(19);
  public static final ViewPropertySetter controllerAutoShow = new ViewPropertySetter(20);
  /**
   * Kinds 21–29 apply exactly the same setters and null defaults as kinds 12–20.
   */
  public static final ViewPropertySetter videoPlayer2 = new ViewPropertySetter(21);
  public static final ViewPropertySetter useNativeControls2 = new ViewPropertySetter(22);
  public static final ViewPropertySetter contentFit2 = new ViewPropertySetter(23);
  public static final ViewPropertySetter autoEnterPiP2 = new ViewPropertySetter(24);
  public static final ViewPropertySetter fullscreenOptions2 = new ViewPropertySetter(25);
  public static final ViewPropertySetter requiresLinearPlayback2 = new ViewPropertySetter(26);
  public static final ViewPropertySetter buttonOptions2 = new ViewPropertySetter(27);
  public static final ViewPropertySetter useExoShutter2 = new ViewPropertySetter(28);
  public static final ViewPropertySetter controllerAutoShow2 = new ViewPropertySetter(29);
  /**
   * Selects the switch case in invoke; it never changes after construction.
   */
  public final int kind;

  public ViewPropertySetter(final int kind) {
    super();
    this.kind = kind;
  }

  @Override public final Object invoke(final Object target, final Object input) {
    switch (this.kind) {
      case 0: {
        ChatEmojiInputView view = (ChatEmojiInputView) target;
        // Unboxing throws NullPointerException on a null input.
        boolean value = ((Boolean) input).booleanValue();
        view.setCenterContentVertically(value);
        // Centered content uses CENTER_VERTICAL gravity, otherwise TOP; padding is then recomputed
        // for the new alignment.
        view.getEditor().setGravity(
            value ? Gravity.CENTER_VERTICAL : Gravity.TOP
        );
        view.applyVerticalPadding();
        return Unit.INSTANCE;
      }
      case 1: {
        ChatEmojiInputView view = (ChatEmojiInputView) target;
        float value = ((Number) input).floatValue();
        view.getEditor().setTextSize(value);
        // Line height is reapplied after the new size is set, as kind 9 also does.
        view.applyLineHeight();
        return Unit.INSTANCE;
      }
      case 2: {
        ChatEmojiInputView view = (ChatEmojiInputView) target;
        String value = (String) input;
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything it cannot parse, leaving the color unchanged.
        view.getEditor().setTextColor(Color.parseColor(value));
        return Unit.INSTANCE;
      }
      case 3: {
        ChatEmojiInputView view = (ChatEmojiInputView) target;
        String hex = (String) input;
        view.setMentionColor(Color.parseColor(hex));
        // Mentions are re-rendered so ones already shown can pick up the new color.
        view.renderMentions();
        return Unit.INSTANCE;
      }
      case 4: {
        ChatEmojiInputView view = (ChatEmojiInputView) target;
        EmojiSelectionCommand command = (EmojiSelectionCommand) input;
        view.setSelectionCommand(command);
        return Unit.INSTANCE;
      }
      case 5: {
        ChatEmojiInputView view = (ChatEmojiInputView) target;
        Integer value = (Integer) input;
        view.setMaxTextChars(value);
        return Unit.INSTANCE;
      }
      case 6: {
        ChatEmojiInputView view = (ChatEmojiInputView) target;
        String value = (String) input;
        view.setTextLengthUnit(value);
        return Unit.INSTANCE;
      }
      case 7: {
        ChatEmojiInputView view = (ChatEmojiInputView) target;
        boolean value = ((Boolean) input).booleanValue();
        view.setAllowLineBreaks(value);
        // With line breaks allowed, the IME shows no action key and text sits at the top;
        // otherwise the action is SEND and text is centered. IME_FLAG_NO_EXTRACT_UI is set either
        // way. This gravity and the one from kind 0 overwrite each other, so whichever prop is
        // applied last decides alignment.
        view.getEditor().setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | (
            value ? EditorInfo.IME_ACTION_NONE : EditorInfo.IME_ACTION_SEND
        ));
        view.getEditor().setGravity(
            value ? Gravity.TOP : Gravity.CENTER_VERTICAL
        );
        return Unit.INSTANCE;
      }
      case 8: {
        ChatEmojiInputView view = (ChatEmojiInputView) target;
        String value = (String) input;
        view.setFontFile(value);
        return Unit.INSTANCE;
      }
      case 9: {
        ChatEmojiInputView view = (ChatEmojiInputView) target;
        float value = ((Number) input).floatValue();
        view.setFixedLineHeight(value);
        view.applyLineHeight();
        return Unit.INSTANCE;
      }
      case 10: {
        PropertyOwner holder = (PropertyOwner) target;
        // Reads the packed long color; the target is not used.
        long color = ((ColorValue) input).value;
        Object result;
        // 16L is the sentinel for an unset value
        if (color == 16L) {
            result = Boolean.FALSE;
        } else {
            // Color.toArgb converts the long color to a packed int, so callers get either this
            // Integer or Boolean.FALSE and must handle both types.
            result = Integer.valueOf(Color.toArgb(color));
        }
        return result;
      }
      case 11: {
        SourceEntry paramsHolder = (SourceEntry) target;
        SourceEntry propsHolder = (SourceEntry) input;
        String uriString;
        // Each field comes from the first entry when non-null, otherwise from the second. E.g.
        // first {uri "a", detail null} and second {uri "b", detail D} give {"a", D}. A null first
        // entry copies the second's fields, and a null second entry then throws
        // NullPointerException.
        if (paramsHolder == null || (uriString = paramsHolder.uri) == null) {
            uriString = propsHolder.uri;
        }
        SourceDetail detail;
        if (paramsHolder == null || (detail = paramsHolder.detail) == null) {
            detail = propsHolder.detail;
        }
        return new SourceEntry(uriString, detail);
      }
      case 12: {
        VideoView videoView = (VideoView) target;
        VideoPlayer videoPlayer = (VideoPlayer) input;
        videoView.setVideoPlayer(videoPlayer);
        return Unit.INSTANCE;
      }
      case 13: {
        VideoView videoView = (VideoView) target;
        // Unlike kinds 15, 17 and 20, a null input here throws NullPointerException on unboxing.
        boolean property = ((Boolean) input).booleanValue();
        videoView.setUseNativeControls(property);
        return Unit.INSTANCE;
      }
      case 14: {
        VideoView videoView = (VideoView) target;
        ContentFit property = (ContentFit) input;
        videoView.setContentFit(property);
        return Unit.INSTANCE;
      }
      case 15: {
        VideoView videoView = (VideoView) target;
        Boolean property = (Boolean) input;
        // A null input counts as false.
        videoView.setAutoEnterPiP(property != null && property.booleanValue());
        return Unit.INSTANCE;
      }
      case 16: {
        VideoView videoView = (VideoView) target;
        FullscreenOptions property = (FullscreenOptions) input;
        // A null input keeps the view's current fullscreen options.
        if (property != null) {
            videoView.setFullscreenOptions(property);
        }
        return Unit.INSTANCE;
      }
      case 17: {
        VideoView videoView = (VideoView) target;
        Boolean property = (Boolean) input;
        videoView.setRequiresLinearPlayback(property != null && property.booleanValue());
        return Unit.INSTANCE;
      }
      case 18: {
        VideoView videoView = (VideoView) target;
        ButtonOptions property = (ButtonOptions) input;
        // A null input resets the view to a freshly built default ButtonOptions rather than
        // keeping the old one.
        if (property == null) {
            property = new ButtonOptions();
        }
        videoView.setButtonOptions(property);
        return Unit.INSTANCE;
      }
      case 19: {
        VideoView videoView = (VideoView) target;
        Boolean property = (Boolean) input;
        // The Boolean is passed as is, null included; how null is handled is up to the view.
        videoView.setUseExoShutter(property);
        return Unit.INSTANCE;
      }
      case 20: {
        VideoView videoView = (VideoView) target;
        Boolean property = (Boolean) input;
        // A null input defaults to true, unlike the optional booleans in kinds 15 and 17, which
        // default to false.
        videoView.setControllerAutoShow(property == null || property.booleanValue());
        return Unit.INSTANCE;
      }
      case 21: {
        VideoView videoView = (VideoView) target;
        VideoPlayer videoPlayer = (VideoPlayer) input;
        videoView.setVideoPlayer(videoPlayer);
        return Unit.INSTANCE;
      }
      case 22: {
        VideoView videoView = (VideoView) target;
        boolean property = ((Boolean) input).booleanValue();
        videoView.setUseNativeControls(property);
        return Unit.INSTANCE;
      }
      case 23: {
        VideoView videoView = (VideoView) target;
        ContentFit property = (ContentFit) input;
        videoView.setContentFit(property);
        return Unit.INSTANCE;
      }
      case 24: {
        VideoView videoView = (VideoView) target;
        Boolean property = (Boolean) input;
        videoView.setAutoEnterPiP(property != null && property.booleanValue());
        return Unit.INSTANCE;
      }
      case 25: {
        VideoView videoView = (VideoView) target;
        FullscreenOptions property = (FullscreenOptions) input;
        if (property != null) {
            videoView.setFullscreenOptions(property);
        }
        return Unit.INSTANCE;
      }
      case 26: {
        VideoView videoView = (VideoView) target;
        Boolean property = (Boolean) input;
        videoView.setRequiresLinearPlayback(property != null && property.booleanValue());
        return Unit.INSTANCE;
      }
      case 27: {
        VideoView videoView = (VideoView) target;
        ButtonOptions property = (ButtonOptions) input;
        if (property == null) {
            property = new ButtonOptions();
        }
        videoView.setButtonOptions(property);
        return Unit.INSTANCE;
      }
      case 28: {
        VideoView videoView = (VideoView) target;
        Boolean property = (Boolean) input;
        videoView.setUseExoShutter(property);
        return Unit.INSTANCE;
      }
      // Any kind not matched above, including 29, sets controller auto-show.
      default: {
        VideoView videoView = (VideoView) target;
        Boolean property = (Boolean) input;
        videoView.setControllerAutoShow(property == null || property.booleanValue());
        return Unit.INSTANCE;
      }
    }
  }
}
