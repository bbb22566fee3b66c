package unnamed;

/**
 * A SwitchingFunction case run later: run() invokes case caseIndex on captured$0 with argument.
 */
public final class SwitchingRunnable implements Runnable {
    public final Object captured$0;
    public final int caseIndex;
    public final Object argument;

    public SwitchingRunnable(Object captured$0, int caseIndex, Object argument) {
        this.captured$0 = captured$0;
        this.caseIndex = caseIndex;
        this.argument = argument;
    }

    @Override
    public void run() {
        new SwitchingFunction(caseIndex, captured$0).invoke(argument);
    }
}
