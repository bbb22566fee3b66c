// Stand-in for androidx CoordinatorLayout: the served AAR's classes need the R class that an
// Android build generates from its resources, which this build does not make. Here it is only the
// parent view that the app bar behaviour is handed.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
