/*
 * Checks view prop setter functions and the ConcreteViewProp path, which converts a JS value
 * before applying it. Setter tests call a setter directly on a view and check the field it set,
 * including what null or zero turns into. The last test sends a Dynamic string through applyProp
 * and checks both the applied color and how conversion and setter failures are wrapped in a
 * PropException with a coded cause.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Color;

import cn.talvitro.petask.chatemoji.ChatEmojiInputView;

import com.facebook.react.bridge.Dynamic;

import expo.modules.image.ExpoImageViewWrapper;
import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.exception.CodedException;
import expo.modules.ui.RNHostView;
import expo.modules.video.VideoView;
import expo.modules.video.enums.ContentFit;
import expo.modules.video.records.ButtonOptions;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewPropSettersTest {
    /** A JS string as the host hands it to a prop. */
    private static Dynamic string(String value) {
        // Only asString is usable; reading the value as a boolean or a number throws
        // ClassCastException.
        return new Dynamic() {
            public boolean isNull() { return false; }
            public boolean asBoolean() { throw new ClassCastException(); }
            public double asDouble() { throw new ClassCastException(); }
            public String asString() { return value; }
        };
    }

    @Test
    public void videoPropsTreatNullByProp() {
        VideoView video = new VideoView();
        // A null controllerAutoShow is expected to become true, and a null buttonOptions a fresh
        // ButtonOptions.
        ViewPropertySetter.controllerAutoShow.invoke(video, null);
        ViewPropertySetter.buttonOptions.invoke(video, null);
        ViewPropertySetter.contentFit.invoke(video, ContentFit.COVER);
        assertTrue(video.controllerAutoShow);
        assertSame(ContentFit.COVER, video.contentFit);
        assertTrue(video.buttonOptions instanceof ButtonOptions);
    }

    @Test
    public void imagePropsFallBackToTheirDefaults() {
        ExpoImageViewWrapper image = new ExpoImageViewWrapper();
        // A blur radius of 0 clears the field to null; 4 is stored as given.
        ViewPropSetter.blurRadiusSetter.invoke(image, 0);
        assertNull(image.blurRadius);
        ViewPropSetter.blurRadiusSetter.invoke(image, 4);
        assertEquals(Integer.valueOf(4), image.blurRadius);
        // Null placeholders become an empty list.
        ViewPropSetter.placeholdersSetter.invoke(image, null);
        assertEquals(Collections.emptyList(), image.placeholders);

        RNHostView host = new RNHostView();
        ViewPropSetter.layoutRootSetter.invoke(host, true);
        assertTrue(host.layoutRoot);
    }

    @Test
    public void filtersGradientsAndRethrownIoErrors() {
        Filter filter = new Filter(Collections.singleton("a"));
        // The filter returns true when the item's name is in its set.
        assertEquals(true, ViewPropSetter.hashSetFilter.invoke(filter, new FilterItem("a")));

        GradientView gradient = new GradientView(RuntimeEnvironment.getApplication());
        // A null end point falls back to (0.5, 1).
        ViewPropSetter.endPointSetter.invoke(gradient, null);
        assertArrayEquals(new float[]{0.5f, 1f}, gradient.endPoint, 0f);

        IOException error = new IOException("disk");
        try {
            // The same IOException instance comes out, not a wrapper around it.
            ViewPropSetter.ioErrorThrower.invoke(new File("x"), error);
            fail();
        } catch (Throwable thrown) {
            assertSame(error, thrown);
        }
    }

    @Test
    public void convertsPackedColorsAndMergesSources() {
        // 16 does not yield a color, and the parser returns false.
        assertEquals(false, ViewPropertySetter.colorParser.invoke(null, new ColorValue(16L)));
        // A color held in the upper 32 bits of the packed value comes back as the int 0xFF112233.
        assertEquals(0xFF112233, ViewPropertySetter.colorParser.invoke(null, new ColorValue(0xFF112233L << 32)));

        SourceDetail kept = new SourceDetail();
        // The merged entry takes the second entry's URI and keeps the first entry's detail.
        SourceEntry merged = (SourceEntry) ViewPropertySetter.recordMerger.invoke(
                new SourceEntry(null, kept), new SourceEntry("file:///a.mp4", new SourceDetail()));
        assertEquals("file:///a.mp4", merged.uri);
        assertSame(kept, merged.detail);
    }

    @Test
    public void appliesAConvertedPropAndWrapsItsErrors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext appContext = new AppContext(app);
        ChatEmojiInputView view = new ChatEmojiInputView(app, appContext);
        ArgumentSpec spec = new ArgumentSpec(Reflection.typeOf(String.class));
        // The Dynamic is converted as a String and applied; #00FF00 sets the editor's text color
        // to green.
        new ConcreteViewProp("textColor", spec, ViewPropertySetter.textColor)
                .applyProp(string("#00FF00"), view, appContext);
        assertEquals(Color.GREEN, view.getEditor().getCurrentTextColor());

        try {
            // An unparseable color fails, and the PropException names the prop and wraps a coded
            // exception with ERR_UNEXPECTED.
            new ConcreteViewProp("textColor", spec, ViewPropertySetter.textColor)
                    .applyProp(string("green-ish"), view, appContext);
            fail();
        } catch (PropException e) {
            assertEquals("ERR_UNEXPECTED", ((CodedException) e.getCause()).getCode());
            assertTrue(e.getMessage().startsWith("Cannot set prop 'textColor' on view"));
        }
        try {
            // A NativeException thrown by the setter is wrapped with the
            // ERR_UNSPECIFIED_ANDROID_EXCEPTION code.
            new ConcreteViewProp("value", spec, (v, value) -> {
                throw new NativeException("native failure", null);
            }).applyProp(string("x"), view, appContext);
            fail();
        } catch (PropException e) {
            assertEquals("ERR_UNSPECIFIED_ANDROID_EXCEPTION", ((CodedException) e.getCause()).getCode());
        }
    }
}
