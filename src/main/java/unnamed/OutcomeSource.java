package unnamed;

/**
 * Work whose outcome its listener is told of.
 */
public class OutcomeSource {
    public interface Listener {
        void onOutcome(Outcome outcome);
    }

    public final Listener outcomeListener;

    public OutcomeSource(Listener outcomeListener) {
        this.outcomeListener = outcomeListener;
    }
}
