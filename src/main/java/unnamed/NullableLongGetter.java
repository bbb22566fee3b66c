/*
 * Kotlin function reference that adapts androidx.core's Cursor.getLongOrNull to a two-argument
 * function. Code that expects a Function2 can then read a column as a nullable Long. The INSTANCE
 * singleton hands the reference's arity, owner class, name and signature to FunctionReferenceImpl.
 */
package unnamed;

import android.database.Cursor;

import androidx.core.database.CursorKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NullableLongGetter extends FunctionReferenceImpl
        implements Function2 {

    /**
     * Stands for androidx.core's Cursor.getLongOrNull with arity 2: a cursor and a column index.
     */
    public static final NullableLongGetter INSTANCE = new NullableLongGetter(2,
            CursorKt.class,"getLongOrNull","getLongOrNull(Landroid/database/Cursor;I)Ljava/lang/Long;",1);

    public NullableLongGetter(int arity,
             Class target,
             String name,
             String signature,
             int builtins) {
        super(arity, target, name, signature, builtins);
    }

    /**
     * Casts the untyped arguments and checks that the cursor is non-null. A SQL NULL column yields
     * null rather than 0.
     */
    @Override public final Object invoke(Object cursorArg, Object indexArg) {
        Cursor cursor = (Cursor) cursorArg;
        int idx = ((Number) indexArg).intValue();
        cursor.getClass();
        return CursorKt.getLongOrNull(cursor,idx);
    }}
