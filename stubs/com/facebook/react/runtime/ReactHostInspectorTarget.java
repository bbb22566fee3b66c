// Stand-in for React Native's ReactHostInspectorTarget: keeps the frame timings recorded for the inspector.
package com.facebook.react.runtime;

import com.facebook.react.devsupport.inspector.FrameTimingSequence;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactHostInspectorTarget {
    public final List<FrameTimingSequence> recorded = new CopyOnWriteArrayList<>();

    public void recordFrameTimings(FrameTimingSequence sequence) {
        recorded.add(sequence);
    }
}
