/*
 * Flattens a back stack entry into arrays and primitives that can be written to a Parcel and
 * rebuilt from it. The entry constructor packs each op into six ints, one fragment tag and two
 * state ordinals. writeToParcel writes every field in a fixed order, and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackSnapshot implements Parcelable {
    public static final Parcelable.Creator<BackStackSnapshot> CREATOR = new IndexedCreator(3);
    public final int[] opData;
    public final ArrayList fragmentTags;
    public final int[] oldStates;
    public final int[] currentStates;
    public final int transition;
    public final String name;
    public final int id;
    public final int breadCrumbTitleRes;
    public final CharSequence breadCrumbTitle;
    public final int breadCrumbShortTitleRes;
    public final CharSequence breadCrumbShortTitle;
    public final ArrayList sharedElementSourceNames;
    public final ArrayList sharedElementTargetNames;
    public final boolean reorderingAllowed;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a mismatch would shift
     * every later read.
     */
    public BackStackSnapshot(Parcel parcel) {
        this.opData = parcel.createIntArray();
        this.fragmentTags = parcel.createStringArrayList();
        this.oldStates = parcel.createIntArray();
        this.currentStates = parcel.createIntArray();
        this.transition = parcel.readInt();
        this.name = parcel.readString();
        this.id = parcel.readInt();
        this.breadCrumbTitleRes = parcel.readInt();
        // Both titles use the TextUtils CharSequence creator to match the TextUtils.writeToParcel
        // calls on the write side.
        Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
        this.breadCrumbTitle = creator.createFromParcel(parcel);
        this.breadCrumbShortTitleRes = parcel.readInt();
        this.breadCrumbShortTitle = creator.createFromParcel(parcel);
        this.sharedElementSourceNames = parcel.createStringArrayList();
        this.sharedElementTargetNames = parcel.createStringArrayList();
        this.reorderingAllowed = parcel.readInt() != 0;
    }

    /**
     * Requires an entry that was added to the back stack; otherwise Logger.fail is called and the
     * constructor ends with a NullPointerException from throw null.
     */
    public BackStackSnapshot(BackStackEntry entry) {
        int size = entry.ops.size();
        this.opData = new int[size * 6];
        if (!entry.addToBackStack) {
            Logger.fail("Not on back stack");
            throw null;
        }
        this.fragmentTags = new ArrayList(size);
        this.oldStates = new int[size];
        this.currentStates = new int[size];
        // i is the start of the current op's six-int block in opData, and it advances by 6 per op.
        int i = 0;
        for (int opIndex = 0; opIndex < size; opIndex++) {
            BackStackOp op = entry.ops.get(opIndex);
            int next = i + 1;
            // Block layout is command, expanded flag (1 or 0), enterAnim, exitAnim, popEnterAnim,
            // popExitAnim; for example, the second op fills indices 6 to 11.
            this.opData[i] = op.command;
            FragmentRecord fragment = op.fragment;
            // An op without a fragment stores a null tag, which keeps tags aligned with op
            // indices.
            this.fragmentTags.add(fragment != null ? fragment.tag : null);
            int[] data = this.opData;
            data[next] = op.expanded ? 1 : 0;
            data[i + 2] = op.enterAnim;
            data[i + 3] = op.exitAnim;
            int last = i + 5;
            data[i + 4] = op.popEnterAnim;
            i += 6;
            data[last] = op.popExitAnim;
            // States are kept as enum ordinals, so reordering those enum constants changes how
            // stored snapshots are read.
            this.oldStates[opIndex] = op.oldState.ordinal();
            this.currentStates[opIndex] = op.currentState.ordinal();
        }
        this.transition = entry.transition;
        this.name = entry.name;
        this.id = entry.index;
        this.breadCrumbTitleRes = entry.breadCrumbTitleRes;
        this.breadCrumbTitle = entry.breadCrumbTitle;
        this.breadCrumbShortTitleRes = entry.breadCrumbShortTitleRes;
        this.breadCrumbShortTitle = entry.breadCrumbShortTitle;
        this.sharedElementSourceNames = entry.sharedElementSourceNames;
        this.sharedElementTargetNames = entry.sharedElementTargetNames;
        this.reorderingAllowed = entry.reorderingAllowed;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeIntArray(this.opData);
        parcel.writeStringList(this.fragmentTags);
        parcel.writeIntArray(this.oldStates);
        parcel.writeIntArray(this.currentStates);
        parcel.writeInt(this.transition);
        parcel.writeString(this.name);
        parcel.writeInt(this.id);
        parcel.writeInt(this.breadCrumbTitleRes);
        TextUtils.writeToParcel(this.breadCrumbTitle, parcel, 0);
        parcel.writeInt(this.breadCrumbShortTitleRes);
        TextUtils.writeToParcel(this.breadCrumbShortTitle, parcel, 0);
        parcel.writeStringList(this.sharedElementSourceNames);
        parcel.writeStringList(this.sharedElementTargetNames);
        // The boolean travels as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(this.reorderingAllowed ? 1 : 0);
    }
}
