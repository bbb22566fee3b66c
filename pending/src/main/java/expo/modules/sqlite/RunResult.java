package expo.modules.sqlite;

import io.github.expo.modules.v2.records.Record;
import io.github.expo.modules.v2.records.RecordCodec;

import java.util.List;

import unnamed.StringUtils;
import unnamed.StringUtils3;

public final class RunResult implements Record {
    private static final RecordCodec<RunResult> recordCodec$ExpoModulesV2 = new RunResult$RecordCodec$ExpoModulesV2();
    public final int changes;
    public final List<?> firstRowValues;
    public final long lastInsertRowId;

    /**
     * changes comes before lastInsertRowId here, while equals, hashCode and toString list
     * lastInsertRowId first. A null firstRowValues throws NullPointerException.
     */
    public RunResult(int changes, long lastInsertRowId, List<? extends Object> firstRowValues) {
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
        return this.lastInsertRowId == runResult.lastInsertRowId && this.changes == runResult.changes && StringUtils.areEqual(this.firstRowValues, runResult.firstRowValues);
    }

    @Override
    public final int hashCode() {
        // The list's hash depends on its contents. Changing a list held by a result that is used
        // as a map key would lose that entry.
        return this.firstRowValues.hashCode() + StringUtils3.hashInt(this.changes, Long.hashCode(this.lastInsertRowId) * 31, 31);
    }

    @Override
    public final String toString() {
        return "RunResult(lastInsertRowId=" + this.lastInsertRowId + ", changes=" + this.changes + ", firstRowValues=" + this.firstRowValues + ')';
    }
}
