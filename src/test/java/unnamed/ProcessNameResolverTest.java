/*
 * Checks that the process name resolved for the test application is its package name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessNameResolverTest {
    @Test
    public void resolvesTheCurrentProcessName() {
        // The static field is cleared so the name is resolved afresh and not taken from a value an
        // earlier test left behind.
        ProcessNameResolver.processName = null;
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), ProcessNameResolver.getProcessName());
    }
}
