package unnamed;

import android.content.Context;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The view a text input bridge serves and its input method manager, looked up when first needed.
 */
public final class InputMethodHelper {
    public final View view;
    public final Lazy managerLazy;

    public InputMethodHelper(View view) {
        this.view = view;
        this.managerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
    }
}
