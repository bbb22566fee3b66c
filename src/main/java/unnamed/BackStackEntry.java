package unnamed;

import java.util.ArrayList;

/**
 * A fragment transaction: its ops, whether it goes on the back stack, and how the stack shows it.
 */
public class BackStackEntry {
    public final ArrayList<BackStackOp> ops = new ArrayList<>();
    public boolean addToBackStack;
    public int transition;
    public String name;
    public int index = -1;
    public int breadCrumbTitleRes;
    public CharSequence breadCrumbTitle;
    public int breadCrumbShortTitleRes;
    public CharSequence breadCrumbShortTitle;
    public ArrayList<String> sharedElementSourceNames;
    public ArrayList<String> sharedElementTargetNames;
    public boolean reorderingAllowed;
}
