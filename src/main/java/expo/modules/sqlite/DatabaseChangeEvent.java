/*
 * Immutable record describing one row change in a database table: the database (name and file
 * path), the table, the row id and the change type. Equality, hashing and toString all cover the
 * same five fields in constructor order, so two events for the same row and change type compare
 * equal.
 */
package expo.modules.sqlite;

import io.github.expo.modules.v2.records.Record;
import io.github.expo.modules.v2.records.RecordCodec;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ChangeType;
import unnamed.DataClassHelpers;

public final class DatabaseChangeEvent implements Record {
    private static final RecordCodec<DatabaseChangeEvent> recordCodec$ExpoModulesV2 = new DatabaseChangeEvent$RecordCodec$ExpoModulesV2();
    public final String databaseFilePath;
    public final String databaseName;
    public final long rowId;
    public final String tableName;
    public final ChangeType typeId;

    public DatabaseChangeEvent(String databaseName, String databaseFilePath, String tableName, long rowId, ChangeType typeId) {
        // Each getClass() call throws NullPointerException for a null argument, so after
        // construction every reference field is non-null, which hashCode relies on.
        databaseName.getClass();
        databaseFilePath.getClass();
        tableName.getClass();
        typeId.getClass();
        this.databaseName = databaseName;
        this.databaseFilePath = databaseFilePath;
        this.tableName = tableName;
        this.rowId = rowId;
        this.typeId = typeId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DatabaseChangeEvent)) {
            return false;
        }
        DatabaseChangeEvent databaseChangeEvent = (DatabaseChangeEvent) obj;
        // Strings are compared by value through Intrinsics.areEqual, rowId numerically and typeId
        // by identity.
        return Intrinsics.areEqual(this.databaseName, databaseChangeEvent.databaseName) && Intrinsics.areEqual(this.databaseFilePath, databaseChangeEvent.databaseFilePath) && Intrinsics.areEqual(this.tableName, databaseChangeEvent.tableName) && this.rowId == databaseChangeEvent.rowId && this.typeId == databaseChangeEvent.typeId;
    }

    @Override
    public final int hashCode() {
        // The hash folds databaseName, databaseFilePath, tableName and rowId in that order through
        // the helpers with multiplier 31, then adds typeId's hash; reordering the chain changes
        // every hash value.
        return this.typeId.hashCode() + DataClassHelpers.hashLong(DataClassHelpers.hashString(DataClassHelpers.hashString(this.databaseName.hashCode() * 31, 31, this.databaseFilePath), 31, this.tableName), 31, this.rowId);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DatabaseChangeEvent(databaseName=");
        sb.append(this.databaseName);
        sb.append(", databaseFilePath=");
        sb.append(this.databaseFilePath);
        sb.append(", tableName=");
        sb.append(this.tableName);
        sb.append(", rowId=");
        sb.append(this.rowId);
        sb.append(", typeId=");
        sb.append(this.typeId);
        sb.append(')');
        return sb.toString();
    }
}
