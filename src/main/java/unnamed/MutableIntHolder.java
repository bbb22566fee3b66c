package unnamed;

/**
 * An int value that can be read and replaced.
 */
public class MutableIntHolder implements IntHolder {
    private int value;

    public MutableIntHolder(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
