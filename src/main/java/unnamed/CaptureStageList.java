/*
 * Keeps a non-empty list of capture stages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptureStageList {
    public final List mCaptureStages;

    public CaptureStageList(List list) {
        if (list == null || list.isEmpty()) {
            Logger.fail("Cannot set an empty CaptureStage list.");
            // fail() does not return normally.
            throw null;
        }
        // The list is copied before it is wrapped, so later changes to the caller's list do not
        // show here.
        this.mCaptureStages = Collections.unmodifiableList(new ArrayList(list));
    }
}
