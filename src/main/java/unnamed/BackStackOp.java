package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * One op of a fragment transaction: its command, its fragment, its animations and the most the
 * fragment's lifecycle may reach before and after it.
 */
public class BackStackOp {
    public final int command;
    public final FragmentRecord fragment;
    public boolean expanded;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public Lifecycle.State oldState = Lifecycle.State.RESUMED;
    public Lifecycle.State currentState = Lifecycle.State.RESUMED;

    public BackStackOp(int command, FragmentRecord fragment) {
        this.command = command;
        this.fragment = fragment;
    }
}
