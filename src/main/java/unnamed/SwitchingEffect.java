package unnamed;

/**
 * What a disposable effect hands back, picked by caseIndex; case 15 holds the dialog the effect
 * showed.
 */
public final class SwitchingEffect {
    public final int caseIndex;
    public final Object captured;

    public SwitchingEffect(int caseIndex, Object captured) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    /** Undoes what the effect did when it leaves; case 15 dismisses its dialog. */
    public void dispose() {
        if (caseIndex == 15) {
            ((ManagedDialog) captured).dismiss();
        }
    }
}
