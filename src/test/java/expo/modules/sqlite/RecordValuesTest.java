/*
 * Checks that several record types compare, hash and print by their fields in declaration order.
 * Hash values are rebuilt by hand with the 31-multiplier chain.
 */
package expo.modules.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import expo.modules.crypto.DigestOptions;

import java.util.Arrays;

import org.junit.Test;

import unnamed.ChangeType;
import unnamed.DigestEncoding;

public class RecordValuesTest {
    @Test
    public void recordsCompareHashAndPrintByTheirFields() {
        RunResult result = new RunResult(7L, 2, Arrays.asList("a", 1));
        assertEquals("RunResult(lastInsertRowId=7, changes=2, firstRowValues=[a, 1])", result.toString());
        assertEquals(new RunResult(7L, 2, Arrays.asList("a", 1)), result);
        assertEquals(new RunResult(7L, 2, Arrays.asList("a", 1)).hashCode(), result.hashCode());
        // With 7 and 2 this is (7 × 31 + 2) × 31 + listHash = 6789 + listHash, so field order
        // decides the value.
        assertEquals((Long.hashCode(7L) * 31 + 2) * 31 + Arrays.asList("a", 1).hashCode(), result.hashCode());
        // The same values in swapped fields must not be equal.
        assertNotEquals(new RunResult(2L, 7, Arrays.asList("a", 1)), result);

        DatabaseChangeEvent event = new DatabaseChangeEvent("main", "/db/main.db", "notes", 3L, ChangeType.UPDATE);
        // The hash folds the five fields in order, starting from the name's hash and multiplying
        // by 31 before each next field.
        int expected = (((("main".hashCode() * 31 + "/db/main.db".hashCode()) * 31 + "notes".hashCode()) * 31
                + Long.hashCode(3L)) * 31) + ChangeType.UPDATE.hashCode();
        assertEquals(expected, event.hashCode());
        assertEquals(new DatabaseChangeEvent("main", "/db/main.db", "notes", 3L, ChangeType.UPDATE), event);
        assertNotEquals(new DatabaseChangeEvent("main", "/db/main.db", "notes", 3L, ChangeType.DELETE), event);
        assertEquals("DatabaseChangeEvent(databaseName=main, databaseFilePath=/db/main.db, tableName=notes, rowId=3, typeId=UPDATE)", event.toString());

        OpenDatabaseOptions options = new OpenDatabaseOptions(true, false, true);
        assertEquals("OpenDatabaseOptions(enableChangeListener=true, useNewConnection=false, finalizeUnusedStatementsBeforeClosing=true)", options.toString());
        // Boolean.hashCode gives 1231 for true and 1237 for false: (1231 × 31 + 1237) × 31 + 1231
        // = 1222569.
        assertEquals((Boolean.hashCode(true) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(true), options.hashCode());
        assertNotEquals(new OpenDatabaseOptions(true, true, false), options);

        // Options with the same encoding are equal even as separate instances.
        assertEquals(new DigestOptions(DigestEncoding.HEX), new DigestOptions(DigestEncoding.HEX));
        assertNotEquals(new DigestOptions(DigestEncoding.BASE64), new DigestOptions(DigestEncoding.HEX));
        assertEquals("DigestOptions(encoding=BASE64)", new DigestOptions(DigestEncoding.BASE64).toString());
    }
}
