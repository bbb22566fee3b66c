package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog shown while the effect that owns it is active.
 */
public class ManagedDialog extends Dialog {
    public ManagedDialog(Context context) {
        super(context);
    }
}
