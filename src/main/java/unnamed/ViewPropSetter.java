/*
 * Applies a single view property or small action chosen by index: each instance is a Function2
 * whose invoke takes the target as receiver and the new value as arg. The thirty static instances
 * carry indexes 0 to 29. invoke switches on that index, casts both arguments to the types the case
 * expects, replaces a null value with a default where the case defines one, calls the setter and
 * returns Unit.INSTANCE. Indexes 0 to 9 drive an ExpoImageViewWrapper, 10 drives an RNHostView, 14
 * to 19 drive a GradientView and 20 to 29 drive a ChatEmojiInputView. Index 11 rethrows an
 * IOException, and 12 and 13 return the result of Filter.apply.
 */
package unnamed;

import cn.talvitro.petask.chatemoji.ChatEmojiInputView;

import expo.modules.image.ExpoImageViewWrapper;
import expo.modules.image.enums.ContentFit;
import expo.modules.image.records.ContentPosition;
import expo.modules.image.records.DecodeFormat;
import expo.modules.image.records.ImageTransition;
import expo.modules.ui.RNHostView;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ViewPropSetter
        implements Function2 {

    public static final ViewPropSetter autoplaySetter;
    public static final ViewPropSetter decodeFormatSetter;
    public static final ViewPropSetter contentFitSetter;
    public static final ViewPropSetter placeholderContentFitSetter;
    public static final ViewPropSetter contentPositionSetter;
    public static final ViewPropSetter blurRadiusSetter;
    public static final ViewPropSetter transitionSetter;
    public static final ViewPropSetter tintColorSetter;
    public static final ViewPropSetter svgVariablesSetter;
    public static final ViewPropSetter placeholdersSetter;
    public static final ViewPropSetter layoutRootSetter;
    public static final ViewPropSetter ioErrorThrower;
    public static final ViewPropSetter hashSetFilter;
    public static final ViewPropSetter intFilter;
    public static final ViewPropSetter colorsSetter;
    public static final ViewPropSetter locationsSetter;
    public static final ViewPropSetter startPointSetter;
    public static final ViewPropSetter endPointSetter;
    public static final ViewPropSetter borderRadiiSetter;
    public static final ViewPropSetter ditherSetter;
    public static final ViewPropSetter mostRecentEventCountSetter;
    public static final ViewPropSetter valueSetter;
    public static final ViewPropSetter labelsSetter;
    public static final ViewPropSetter assetsSetter;
    public static final ViewPropSetter hintSetter;
    public static final ViewPropSetter editorEnabledSetter;
    public static final ViewPropSetter showSoftInputOnFocusSetter;
    public static final ViewPropSetter contentPaddingHorizontalSetter;
    public static final ViewPropSetter contentPaddingVerticalSetter;
    public static final ViewPropSetter mentionRangesSetter;
    /**
     * Chooses the case in invoke; 29 and any value outside 0 to 28 fall into the default branch,
     * which sets mention ranges.
     */
    public final int index;

    static {
        // Each index must match its case label in invoke; changing a number here without changing
        // the switch gives the field another case's behaviour.
        autoplaySetter = new ViewPropSetter(0);
        decodeFormatSetter = new ViewPropSetter(1);
        contentFitSetter = new ViewPropSetter(2);
        placeholderContentFitSetter = new ViewPropSetter(3);
        contentPositionSetter = new ViewPropSetter(4);
        blurRadiusSetter = new ViewPropSetter(5);
        transitionSetter = new ViewPropSetter(6);
        tintColorSetter = new ViewPropSetter(7);
        svgVariablesSetter = new ViewPropSetter(8);
        placeholdersSetter = new ViewPropSetter(9);
        layoutRootSetter = new ViewPropSetter(10);
        ioErrorThrower = new ViewPropSetter(11);
        hashSetFilter = new ViewPropSetter(12);
        intFilter = new ViewPropSetter(13);
        colorsSetter = new ViewPropSetter(14);
        locationsSetter = new ViewPropSetter(15);
        startPointSetter = new ViewPropSetter(16);
        endPointSetter = new ViewPropSetter(17);
        borderRadiiSetter = new ViewPropSetter(18);
        ditherSetter = new ViewPropSetter(19);
        mostRecentEventCountSetter = new ViewPropSetter(20);
        valueSetter = new ViewPropSetter(21);
        labelsSetter = new ViewPropSetter(22);
        assetsSetter = new ViewPropSetter(23);
        hintSetter = new ViewPropSetter(24);
        editorEnabledSetter = new ViewPropSetter(25);
        showSoftInputOnFocusSetter = new ViewPropSetter(26);
        contentPaddingHorizontalSetter = new ViewPropSetter(27);
        contentPaddingVerticalSetter = new ViewPropSetter(28);
        mentionRangesSetter = new ViewPropSetter(29);
    }

    public ViewPropSetter(int index) {
        this.index = index;
    }

    /**
     * A receiver or value of the wrong type fails with ClassCastException at the cast at the top
     * of its case; Unit.INSTANCE is the result everywhere except cases 11 to 13.
     */
    @Override
    public final Object invoke(Object receiver, Object arg) {
        // Shared defaults: 0.5, 0 and 1 fill missing gradient point coordinates and the padding
        // clamp, true is the autoplay default, and null is the blur radius used when none is
        // valid.
        float zero = 0.0f;
        float one = 1.0f;
        float half = 0.5f;
        boolean autoplayValue = true;
        Integer noBlurRadius = null;
        switch (index) {
            case 0:
                ExpoImageViewWrapper autoplayView = (ExpoImageViewWrapper) receiver;
                Boolean autoplay = (Boolean) arg;
                // getClass on the receiver throws NullPointerException for a null view before any
                // setter runs; the same pattern recurs in every case.
                autoplayView.getClass();
                // Only an explicit FALSE turns autoplay off; null or TRUE leave it on.
                if (Intrinsics.areEqual(autoplay, Boolean.FALSE)) {
                    autoplayValue = false;
                }
                autoplayView.setAutoplay$expo_image_release(autoplayValue);
                return Unit.INSTANCE;
            case 1:
                ExpoImageViewWrapper decodeFormatView = (ExpoImageViewWrapper) receiver;
                DecodeFormat decodeFormat = (DecodeFormat) arg;
                decodeFormatView.getClass();
                // A null format falls back to ARGB_8888, so the setter never receives null.
                if (decodeFormat == null) {
                    decodeFormat = DecodeFormat.ARGB_8888;
                }
                decodeFormatView.setDecodeFormat$expo_image_release(decodeFormat);
                return Unit.INSTANCE;
            case 2:
                ExpoImageViewWrapper contentFitView = (ExpoImageViewWrapper) receiver;
                ContentFit contentFit = (ContentFit) arg;
                contentFitView.getClass();
                // A null fit falls back to ContentFit.Cover.
                if (contentFit == null) {
                    contentFit = ContentFit.Cover;
                }
                contentFitView.setContentFit$expo_image_release(contentFit);
                return Unit.INSTANCE;
            case 3:
                ExpoImageViewWrapper placeholderFitView = (ExpoImageViewWrapper) receiver;
                ContentFit placeholderFit = (ContentFit) arg;
                placeholderFitView.getClass();
                // The placeholder defaults to ScaleDown, unlike the main image's Cover.
                if (placeholderFit == null) {
                    placeholderFit = ContentFit.ScaleDown;
                }
                placeholderFitView.setPlaceholderContentFit$expo_image_release(placeholderFit);
                return Unit.INSTANCE;
            case 4:
                ExpoImageViewWrapper contentPositionView = (ExpoImageViewWrapper) receiver;
                ContentPosition contentPosition = (ContentPosition) arg;
                contentPositionView.getClass();
                // A null position falls back to the center position.
                if (contentPosition == null) {
                    contentPosition = ContentPosition.center;
                }
                contentPositionView.setContentPosition$expo_image_release(contentPosition);
                return Unit.INSTANCE;
            case 5:
                ExpoImageViewWrapper blurRadiusView = (ExpoImageViewWrapper) receiver;
                Integer blurRadius = (Integer) arg;
                blurRadiusView.getClass();
                // Only a positive radius is kept: 4 stays 4, while 0, -3 or null all become null.
                if (blurRadius != null && blurRadius.intValue() > 0) {
                    noBlurRadius = blurRadius;
                }
                blurRadiusView.setBlurRadius$expo_image_release(noBlurRadius);
                return Unit.INSTANCE;
            case 6:
                ExpoImageViewWrapper transitionView = (ExpoImageViewWrapper) receiver;
                ImageTransition transition = (ImageTransition) arg;
                transitionView.getClass();
                // The transition is passed as given, null included, with no default.
                transitionView.setTransition$expo_image_release(transition);
                return Unit.INSTANCE;
            case 7:
                ExpoImageViewWrapper tintColorView = (ExpoImageViewWrapper) receiver;
                Integer tintColor = (Integer) arg;
                tintColorView.getClass();
                // A null tint is passed on as null.
                tintColorView.setTintColor$expo_image_release(tintColor);
                return Unit.INSTANCE;
            case 8:
                ExpoImageViewWrapper svgVariablesView = (ExpoImageViewWrapper) receiver;
                Map variables = (Map) arg;
                svgVariablesView.getClass();
                svgVariablesView.setSvgVariables$expo_image_release(variables);
                return Unit.INSTANCE;
            case 9:
                ExpoImageViewWrapper placeholdersView = (ExpoImageViewWrapper) receiver;
                List placeholders = (List) arg;
                placeholdersView.getClass();
                if (placeholders == null) {
                    // A null list is replaced with an empty list, so the setter never receives null.
                    placeholders = CollectionsKt.emptyList();
                }
                placeholdersView.setPlaceholders$expo_image_release(placeholders);
                return Unit.INSTANCE;
            case 10:
                RNHostView hostView = (RNHostView) receiver;
                // Unboxing a null Boolean here throws NullPointerException, so this case needs a
                // value.
                boolean layoutRoot = (Boolean) arg;
                hostView.getClass();
                hostView.setLayoutRoot$expo_ui_release(layoutRoot);
                return Unit.INSTANCE;
            case 11:
                File file = (File) receiver;
                IOException ioException = (IOException) arg;
                file.getClass();
                ioException.getClass();
                // Both arguments must be non-null; the IOException then leaves invoke unchecked
                // through sneakyThrow, and the throw keyword only satisfies the compiler because
                // sneakyThrow never returns.
                throw sneakyThrow(ioException);
            case 12:
                Filter setFilter = (Filter) receiver;
                FilterItem item = (FilterItem) arg;
                HashSet filterEntries = SetFilterState.entries;
                setFilter.getClass();
                item.getClass();
                // The value returned by apply with true goes back to the caller as is, rather than
                // Unit.INSTANCE.
                return setFilter.apply(item, true);
            case 13:
                Filter countFilter = (Filter) receiver;
                FilterItem countItem = (FilterItem) arg;
                int filterValue = IntFilterState.value;
                countFilter.getClass();
                countItem.getClass();
                // Same as case 12 except that IntFilterState.value is read first; the result of
                // apply is returned.
                return countFilter.apply(countItem, true);
            case 14:
                GradientView colorsView = (GradientView) receiver;
                int[] colors = (int[]) arg;
                colorsView.getClass();
                // The colors array must be non-null, unlike the locations in the next case.
                colors.getClass();
                colorsView.setColors(colors);
                return Unit.INSTANCE;
            case 15:
                GradientView locationsView = (GradientView) receiver;
                float[] locations = (float[]) arg;
                locationsView.getClass();
                // A null array leaves the current locations unchanged.
                if (locations != null) {
                    locationsView.setLocations(locations);
                }
                return Unit.INSTANCE;
            case 16:
                GradientView startView = (GradientView) receiver;
                Pair startPoint = (Pair) arg;
                startView.getClass();
                // A null pair gives (0.5, 0), and coordinates are read as Number so any boxed
                // numeric type works. The field is written directly, so updateGradient is called
                // right after it.
                startView.startPoint = new float[]{startPoint != null ? ((Number) startPoint.getFirst()).floatValue() : half,
                        startPoint != null ? ((Number) startPoint.getSecond()).floatValue() : zero};
                startView.updateGradient();
                return Unit.INSTANCE;
            case 17:
                GradientView endView = (GradientView) receiver;
                Pair endPoint = (Pair) arg;
                endView.getClass();
                // A null pair gives (0.5, 1); otherwise this works like the start point.
                endView.endPoint = new float[]{endPoint != null ? ((Number) endPoint.getFirst()).floatValue() : half,
                        endPoint != null ? ((Number) endPoint.getSecond()).floatValue() : one};
                endView.updateGradient();
                return Unit.INSTANCE;
            case 18:
                GradientView radiiView = (GradientView) receiver;
                float[] borderRadii = (float[]) arg;
                radiiView.getClass();
                if (borderRadii == null) {
                    // Null radii become an array of eight zeros.
                    float[] zeroRadii = new float[8];
                    for (int i = 0; i < 8; i = i + 1) {
                        zeroRadii[i] = 0.0f;
                    }
                    borderRadii = zeroRadii;
                }
                radiiView.setBorderRadii(borderRadii);
                return Unit.INSTANCE;
            case 19:
                GradientView ditherView = (GradientView) receiver;
                Boolean dither = (Boolean) arg;
                ditherView.getClass();
                // A null value keeps dithering on.
                ditherView.setDither(dither == null ? true : dither.booleanValue());
                return Unit.INSTANCE;
            case 20:
                ChatEmojiInputView eventCountView = (ChatEmojiInputView) receiver;
                // The value is read as Number, so any boxed numeric value is accepted and
                // truncated to int.
                int mostRecentEventCount = ((Number) arg).intValue();
                eventCountView.getClass();
                eventCountView.setMostRecentEventCount(mostRecentEventCount);
                return Unit.INSTANCE;
            case 21:
                ChatEmojiInputView valueView = (ChatEmojiInputView) receiver;
                String value = (String) arg;
                valueView.getClass();
                // The value, labels and assets in cases 21 to 23 must be non-null; getClass throws
                // otherwise.
                value.getClass();
                valueView.setValue(value);
                return Unit.INSTANCE;
            case 22:
                ChatEmojiInputView labelsView = (ChatEmojiInputView) receiver;
                List labels = (List) arg;
                labelsView.getClass();
                labels.getClass();
                labelsView.setLabels(labels);
                return Unit.INSTANCE;
            case 23:
                ChatEmojiInputView assetsView = (ChatEmojiInputView) receiver;
                List assets = (List) arg;
                assetsView.getClass();
                assets.getClass();
                assetsView.setAssets(assets);
                return Unit.INSTANCE;
            case 24:
                ChatEmojiInputView hintView = (ChatEmojiInputView) receiver;
                String hint = (String) arg;
                hintView.getClass();
                hint.getClass();
                // The hint goes to the inner editor from getEditor, not to the outer view; case 25
                // does the same with enabled.
                hintView.getEditor().setHint(hint);
                return Unit.INSTANCE;
            case 25:
                ChatEmojiInputView enabledView = (ChatEmojiInputView) receiver;
                boolean enabled = (Boolean) arg;
                enabledView.getClass();
                enabledView.getEditor().setEnabled(enabled);
                return Unit.INSTANCE;
            case 26:
                ChatEmojiInputView softInputView = (ChatEmojiInputView) receiver;
                boolean show = (Boolean) arg;
                softInputView.getClass();
                // Unlike hint and enabled, this flag is set on the outer view.
                softInputView.setShowSoftInputOnFocus(show);
                return Unit.INSTANCE;
            case 27:
                ChatEmojiInputView paddingView = (ChatEmojiInputView) receiver;
                float horizontal = ((Number) arg).floatValue();
                paddingView.getClass();
                // Negative values clamp to 0, then dp become pixels by density with truncation: 12
                // at density 2.625 gives 31.5 and then 31, and -4 gives 0.
                float paddingDp = !(horizontal < 0.0f) ? horizontal : zero;
                float density = paddingView.getResources().getDisplayMetrics().density;
                int paddingPx = (int) (paddingDp * density);
                // The current top and bottom padding are read back so only left and right change.
                paddingView.getEditor().setPadding(paddingPx, paddingView.getEditor().getPaddingTop(), paddingPx, paddingView.getEditor().getPaddingBottom());
                return Unit.INSTANCE;
            case 28:
                ChatEmojiInputView verticalPaddingView = (ChatEmojiInputView) receiver;
                Float vertical = (Float) arg;
                verticalPaddingView.getClass();
                // Null stays null here, unlike the horizontal case; negative values clamp to 0,
                // and no density conversion happens in this case.
                Float padding = vertical == null ? null : vertical.floatValue() < 0.0f ? zero : vertical.floatValue();
                verticalPaddingView.setContentPaddingVertical(padding);
                // applyVerticalPadding runs after the value is stored, so it sees the new padding.
                verticalPaddingView.applyVerticalPadding();
                return Unit.INSTANCE;
            // Reached for index 29 and any index without a case.
            default:
                ChatEmojiInputView mentionsView = (ChatEmojiInputView) receiver;
                List mentionRanges = (List) arg;
                mentionsView.getClass();
                mentionRanges.getClass();
                mentionsView.setMentionRanges(mentionRanges);
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T unchecked at run time, so the checked exception is
        // thrown without a throws clause; the RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
