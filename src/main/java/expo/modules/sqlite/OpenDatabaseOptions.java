/*
 * Immutable record of three boolean switches used when opening a database: change listening,
 * connection reuse and finalising statements before close. It provides equality over all three
 * flags, a matching hash and a toString that lists them in constructor order.
 */
package expo.modules.sqlite;

import io.github.expo.modules.v2.records.Record;
import io.github.expo.modules.v2.records.RecordCodec;

import unnamed.DataClassHelpers;

public final class OpenDatabaseOptions implements Record {
    private static final RecordCodec<OpenDatabaseOptions> recordCodec$ExpoModulesV2 = new OpenDatabaseOptions$RecordCodec$ExpoModulesV2();
    public final boolean enableChangeListener;
    public final boolean finalizeUnusedStatementsBeforeClosing;
    public final boolean useNewConnection;

    /**
     * Callers pass enableChangeListener first, then useNewConnection, then
     * finalizeUnusedStatementsBeforeClosing, which is not the order the fields are declared in.
     */
    public OpenDatabaseOptions(boolean enableChangeListener, boolean useNewConnection, boolean finalizeUnusedStatementsBeforeClosing) {
        this.enableChangeListener = enableChangeListener;
        this.useNewConnection = useNewConnection;
        this.finalizeUnusedStatementsBeforeClosing = finalizeUnusedStatementsBeforeClosing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenDatabaseOptions)) {
            return false;
        }
        OpenDatabaseOptions openDatabaseOptions = (OpenDatabaseOptions) obj;
        return this.enableChangeListener == openDatabaseOptions.enableChangeListener && this.useNewConnection == openDatabaseOptions.useNewConnection && this.finalizeUnusedStatementsBeforeClosing == openDatabaseOptions.finalizeUnusedStatementsBeforeClosing;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so with enableChangeListener
        // true the seed is 1231 * 31 = 38161 before useNewConnection is folded in;
        // finalizeUnusedStatementsBeforeClosing is added last.
        return Boolean.hashCode(this.finalizeUnusedStatementsBeforeClosing) + DataClassHelpers.hashBoolean(Boolean.hashCode(this.enableChangeListener) * 31, 31, this.useNewConnection);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OpenDatabaseOptions(enableChangeListener=");
        sb.append(this.enableChangeListener);
        sb.append(", useNewConnection=");
        sb.append(this.useNewConnection);
        sb.append(", finalizeUnusedStatementsBeforeClosing=");
        // The helper appends the last flag and the closing parenthesis and returns the finished
        // string.
        return DataClassHelpers.appendBooleanAndBuild(sb, this.finalizeUnusedStatementsBeforeClosing, ")");
    }
}
