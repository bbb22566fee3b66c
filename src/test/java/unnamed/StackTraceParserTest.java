/*
 * Checks that the thread dump parser returns StackTraceElement frames only from the main thread's
 * block.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import kotlin.text.StringsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StackTraceParserTest {
    @Test
    public void parsesOnlyTheFramesOfTheMainThreadBlock() {
        // Three thread blocks: the parser must skip the daemon blocks before and after main, and
        // inside main the group line, the native frame and the lock line, none of which starts
        // with at.
        String trace = "\"FinalizerDaemon\" daemon prio=5 tid=4 Waiting\n"
                + "  at java.lang.Daemons$FinalizerDaemon.run(Daemons.java:291)\n"
                + "\"main\" prio=5 tid=1 Blocked\n"
                + "  | group=\"main\" sCount=1\n"
                + "  native: #00 pc 0009b9a4  /apex/lib64/libc.so (nanosleep+4)\n"
                + "  at java.lang.Object.wait(Native method)\n"
                + "  - waiting on <0x0ab1c2d3> (a java.lang.Object)\n"
                + "  at com.example.feed.FeedLoader.load$lambda$0(FeedLoader.kt:42)\n"
                + "  at com.example.Worker.a(Unknown Source)\n"
                + "\"Signal Catcher\" daemon prio=10 tid=2 Runnable\n"
                + "  at dalvik.system.VMRuntime.dump(VMRuntime.java:12)\n";

        StackTraceElement[] frames = StackTraceParser.parseStackTrace(StringsKt.lineSequence(trace));

        // A Native method frame becomes line -2 with no file, the value StackTraceElement uses for
        // native methods; Unknown Source becomes line -1 with no file; FeedLoader.kt:42 splits
        // into file name and line.
        assertEquals(Arrays.asList(
                new StackTraceElement("java.lang.Object", "wait", null, -2),
                new StackTraceElement("com.example.feed.FeedLoader", "load$lambda$0", "FeedLoader.kt", 42),
                new StackTraceElement("com.example.Worker", "a", null, -1)), Arrays.asList(frames));
    }

}
