/*
 * Checks that the shared activity holder keeps its latest activity and only lets that same
 * activity clear it.
 */
package ly.count.android.sdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountlyActivityHolderTest {
    @Test
    public void keepsTheCurrentActivityUntilThatSameActivityClearsIt() {
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        // getInstance returns the one shared holder, so the activity set here stays after the test
        // unless it is cleared.
        CountlyActivityHolder holder = CountlyActivityHolder.getInstance();
        holder.setActivity(first);
        holder.setActivity(second);

        // Clearing with an activity that is no longer current leaves the current one in place.
        holder.clearActivity(first);
        assertSame(second, holder.getActivity());
        holder.clearActivity(second);
        assertNull(holder.getActivity());
    }
}
