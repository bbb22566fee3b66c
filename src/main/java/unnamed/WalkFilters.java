package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Filters for walks over the offline storage tree.
 */
public final class WalkFilters {
    // The leftovers a prepare clears: the part files that a failed commit leaves behind.
    public static final Function1<File, Boolean> CLEANUP = file -> file.isFile() && file.getName().endsWith(".part");
}
