/*
 * Immutable result of running a statement: the last inserted row id, the number of changed rows
 * and the values of the first result row. It supplies equality, hashing and a readable string over
 * these three fields.
 */
package expo.modules.sqlite;

import io.github.expo.modules.v2.records.Record;
import io.github.expo.modules.v2.records.RecordCodec;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DataClassHelpers;

public final class RunResult implements Record {
    private static final RecordCodec<RunResult> recordCodec$ExpoModulesV2 = new RunResult$RecordCodec$ExpoModulesV2();
    public final int changes;
    /**
     * The element type is unconstrained; the field holds the very list reference passed to the
     * constructor.
     */
    public final List<?> firstRowValues;
    public final long lastInsertRowId;

    /**
     * Same order as equals, hashCode and toString. A null firstRowValues throws NullPointerException.
     */
    public RunResult(long lastInsertRowId, int changes, List<? extends Object> firstRowValues) {
        firstRowValues.getClass();
        this.lastInsertRowId = lastInsertRowId;
        this.changes = changes;
        this.firstRowValues = firstRowValues;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RunResult)) {
            return false;
        }
        RunResult runResult = (RunResult) obj;
        // firstRowValues is compared through Intrinsics.areEqual, which defers to List.equals, so
        // two results whose lists hold equal elements in the same order are equal.
        return this.lastInsertRowId == runResult.lastInsertRowId && this.changes == runResult.changes && Intrinsics.areEqual(this.firstRowValues, runResult.firstRowValues);
    }

    @Override
    public final int hashCode() {
        return this.firstRowValues.hashCode() + DataClassHelpers.hashInt(Long.hashCode(this.lastInsertRowId) * 31, 31, this.changes);
    }

    @Override
    public final String toString() {
        return "RunResult(lastInsertRowId=" + this.lastInsertRowId + ", changes=" + this.changes + ", firstRowValues=" + this.firstRowValues + ')';
    }
}
