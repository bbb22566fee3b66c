// Stand-in for expo-sqlite's SQLiteModule: d is the callback it hands each database change to.
package expo.modules.sqlite;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SQLiteModule {
    public final Function1<a, Unit> d;

    public SQLiteModule(Function1<a, Unit> onChange) {
        this.d = onChange;
    }
}
