/*
 * Tests the descriptor tables that read and write fields of three record types by property index,
 * along with the index-based accessors behind them. An index that a record lacks reads null, and a
 * write to it returns normally, even for a receiver of another type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import expo.modules.calendar.dialogs.ViewedEventOptions;
import expo.modules.calendar.next.records.RecurringEventOptions;
import expo.modules.updates.UpdatesConfigurationOverrideParamDescriptor;
import expo.modules.updates.UpdatesModule.UpdatesConfigurationOverrideParam;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordDescriptorsTest {
    @Test
    public void propertiesAreReadAndWrittenByTheirDescriptorIndex() {
        RecurringEventOptions recurring = new RecurringEventOptions();
        PropertyDescriptor[] properties = RecurringEventOptionsDescriptor.DESCRIPTOR.properties;
        // Index 0 is the instance start date and index 1 is a boolean flag.
        properties[0].set(recurring, "2024-05-01");
        properties[1].set(recurring, true);
        assertEquals("2024-05-01", recurring.instanceStartDate);
        assertEquals(true, properties[1].get(recurring));

        ViewedEventOptions viewed = new ViewedEventOptions();
        properties = ViewedEventOptionsProperties.descriptor.properties;
        // Index 1 of these options is named startNewActivityTask.
        assertEquals("startNewActivityTask", properties[1].name);
        properties[0].set(viewed, "42");
        assertEquals("42", properties[0].get(viewed));

        UpdatesConfigurationOverrideParam param = new UpdatesConfigurationOverrideParam();
        properties = UpdatesConfigurationOverrideParamDescriptor.descriptor.properties;
        Uri url = Uri.parse("https://updates.example/manifest");
        Map<String, String> headers = Collections.singletonMap("channel", "beta");
        properties[0].set(param, url);
        properties[1].set(param, headers);
        // assertSame shows the setter stores the given object itself, which reads back the same by
        // index and by getter.
        assertSame(url, properties[0].get(param));
        assertSame(headers, param.getRequestHeaders());
        // The header map's declared type is the raw Map class.
        assertEquals(Map.class, properties[1].type.type);
    }

    @Test
    public void anUnknownIndexIsReportedAndReadsNull() {
        RecordAccessor[] accessors = {new RecurringEventOptionsDescriptor(), new ViewedEventOptionsProperties(), new UpdatesConfigurationOverrideParamDescriptor()};
        for (RecordAccessor accessor : accessors) {
            // Index 2 is beyond all three tables; with a plain Object as receiver, get returns
            // null and set returns without throwing.
            assertNull(accessor.__pika$PropertyGet(new Object(), 2));
            accessor.__pika$PropertySet(new Object(), 2, "x");
        }
    }
}
