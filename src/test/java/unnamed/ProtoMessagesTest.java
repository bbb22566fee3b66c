/*
 * Runs the same checks over six LiteMessage classes. The default instance, its builder and the
 * dynamicMethod cases must all agree on the message type, and each build must give a new object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProtoMessagesTest {
    private static final List<Class<? extends LiteMessage>> MESSAGES = Arrays.asList(
            ProtoMessage.class, TitledMessage.class, ProtoPadding.class, ProtoSettings.class,
            CropSettingsMessage.class, ScanSettingsMessage.class);

    @Test
    public void eachMessageAnswersItsDynamicMethod() {
        for (Class<? extends LiteMessage> type : MESSAGES) {
            LiteMessage defaultInstance = LiteMessage.getDefaultInstance(type);
            assertSame(type.getName(), type, defaultInstance.getClass());
            assertSame(defaultInstance, defaultInstance.getDefaultInstanceForType());
            assertTrue(defaultInstance.isInitialized());

            // Case 4 returns a fresh instance of the type, distinct from the default.
            Object created = defaultInstance.dynamicMethod(4, null);
            assertSame(type, created.getClass());
            assertNotSame(defaultInstance, created);

            LiteMessageBuilder builder = defaultInstance.newBuilderForType();
            assertSame(defaultInstance, builder.getDefaultInstanceForType());
            assertSame(type, builder.build().getClass());
            assertNotSame(defaultInstance, builder.build());
            // Each build gives a new instance, even across two separate builders.
            assertNotSame(builder.build(), defaultInstance.newBuilderForType().build());

            // Case 3 returns schema info bound to the default instance, with empty string info.
            MessageSchemaInfo info = (MessageSchemaInfo) defaultInstance.dynamicMethod(3, null);
            assertSame(defaultInstance, info.getDefaultInstance());
            assertEquals("", info.getStringInfo());

            // Cases 2 and 7 return null.
            assertNull(defaultInstance.dynamicMethod(2, null));
            assertNull(defaultInstance.dynamicMethod(7, null));
        }
    }
}
