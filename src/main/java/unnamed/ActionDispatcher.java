package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The parameters a sheet's dialog acts on; dispatch hands it the latest dismiss action, dismissal
 * request and layout direction, which the dialog reads when it is next shown or dismissed.
 */
public class ActionDispatcher {
    public Function0 onDismissRequest;
    public ActionRequest request;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;

    public void dispatch(Function0 onDismissRequest, ActionRequest request, LayoutDirection layoutDirection) {
        this.onDismissRequest = onDismissRequest;
        this.request = request;
        this.layoutDirection = layoutDirection;
    }
}
