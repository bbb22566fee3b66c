package unnamed;

/**
 * A SwitchingFunction case run later: run() invokes case caseIndex on captured with argument.
 */
public final class SwitchingRunnable implements Runnable {
    public final Object captured;
    public final int caseIndex;
    public final Object argument;

    public SwitchingRunnable(Object captured, int caseIndex, Object argument) {
        this.captured = captured;
        this.caseIndex = caseIndex;
        this.argument = argument;
    }

    @Override
    public void run() {
        new SwitchingFunction(caseIndex, captured).invoke(argument);
    }
}
