/*
 * Unit tests for the value-class helpers, the empty member lookup, substitution of type parameters
 * by index, reflective property reads and the per-class cache. Each test builds its declarations
 * directly from constructors and checks one helper's answers case by case. Apart from the three
 * static constants, the tests share nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import org.junit.Test;

public class ReflectionInternalsTest {
    /**
     * Name used for the inline class's underlying property and as a name that the multi-field
     * class below does not declare.
     */
    private static final DeclName VALUE = new DeclName("value");
    /**
     * Declaration with null class info, which the value-class checks report as neither inline nor
     * multi-field.
     */
    private static final ClassDeclaration PLAIN = new ClassDeclaration(null);
    /**
     * Non-nullable reference to the plain class, used as the inline class's underlying type and as
     * a type that is not a type parameter.
     */
    private static final TypeRef INT = new TypeRef.SimpleTypeRef(PLAIN, false);

    @Test
    public void recognisesInlineAndMultiFieldValueClasses() {
        // An inline class carries one name and its underlying type; a multi-field class carries
        // only field names, so it has no single underlying type to return below.
        ClassDeclaration inline = new ClassDeclaration(new InlineClassInfo(VALUE, INT));
        ClassDeclaration point = new ClassDeclaration(new MultiFieldClassInfo(Arrays.asList(new DeclName("x"), new DeclName("y"))));
        assertTrue(InlineClassUtils.isInlineClass(inline));
        assertFalse(InlineClassUtils.isMultiFieldValueClass(inline));
        assertTrue(InlineClassUtils.isInlineOrMultiField(point));
        assertFalse(InlineClassUtils.isInlineOrMultiField(PLAIN));
        assertSame(INT, InlineClassUtils.getUnderlyingType(new TypeRef.SimpleTypeRef(inline, false)));
        assertNull(InlineClassUtils.getUnderlyingType(new TypeRef.SimpleTypeRef(point, false)));

        // A property whose third argument is null counts as the inline class's own underlying
        // property.
        assertTrue(InlineClassUtils.isInlineClassProperty(new PropertyDeclaration(inline, VALUE, null)));
        // An extension with the same name is not the underlying property.
        assertFalse(InlineClassUtils.isInlineClassProperty(new PropertyDeclaration(inline, VALUE, INT)));
        // An accessor counts as underlying only when the property's name is one of the multi-field
        // class's field names: y matches, value does not.
        assertTrue(InlineClassUtils.isUnderlyingPropertyAccessor(new PropertyAccessor(new PropertyDeclaration(point, new DeclName("y"), null))));
        assertFalse(InlineClassUtils.isUnderlyingPropertyAccessor(new PropertyAccessor(new PropertyDeclaration(point, VALUE, null))));

        // Only the non-nullable reference to the multi-field class is expected to be backed by
        // underlying properties; the nullable one is not.
        assertTrue(InlineClassUtils.isUnderlyingPropertyBacked(new TypeRef.SimpleTypeRef(point, false)));
        assertFalse(InlineClassUtils.isUnderlyingPropertyBacked(new TypeRef.SimpleTypeRef(point, true)));
    }

    @Test
    public void emptyLookupFindsNothing() {
        // The shared empty lookup answers each query with an empty collection or null.
        assertTrue(EmptyLookup.INSTANCE.getNames().isEmpty());
        assertTrue(EmptyLookup.INSTANCE.getPropertyNames().isEmpty());
        assertNull(EmptyLookup.INSTANCE.findPropertyDescriptor(VALUE));
        assertTrue(EmptyLookup.INSTANCE.findFunctions(VALUE).isEmpty());
    }

    @Test
    public void substitutesOnlyTheParameterAtItsIndex() {
        IndexedParameter first = new IndexedParameter(0);
        IndexedParameter second = new IndexedParameter(1);
        ParameterValue firstValue = new ParameterValue(INT);
        ParameterValue secondValue = new ParameterValue(INT);
        // Parameters and their values are paired by position in the two arrays.
        IndexedLookupRule rule = new IndexedLookupRule(new IndexedParameter[] {first, second}, new ParameterValue[] {firstValue, secondValue}, false);
        // The exact parameter instance at index 1 resolves to the value at index 1.
        assertSame(secondValue, rule.lookup(new TypeRef.SimpleTypeRef(second, false)));
        // Another declaration's parameter at the same index has another key.
        assertNull(rule.lookup(new TypeRef.SimpleTypeRef(new IndexedParameter(1), false)));
        // Index 2 lies past both arrays and yields null instead of an out-of-bounds error.
        assertNull(rule.lookup(new TypeRef.SimpleTypeRef(new IndexedParameter(2), false)));
        // A type that is not a parameter reference has nothing to substitute.
        assertNull(rule.lookup(INT));
        assertFalse(rule.isEmpty());
    }

    @Test
    public void readsAPropertyThroughItsReference() {
        // The string names the getter by its JVM signature; reading the property on a Pair returns
        // its first component.
        ReflectedProperty first = new ReflectedProperty(Pair.class, "first", "getFirst()Ljava/lang/Object;", 0);
        assertEquals("a", first.get(new Pair<>("a", "b")));
    }

    @Test
    public void cacheMakesEachClassValueOnce() {
        AtomicInteger made = new AtomicInteger();
        // The factory counts its calls so the test can see whether the cache reuses a value it
        // already made.
        SerializerCache cache = ClassValueSupport.createCache(type -> {
            made.incrementAndGet();
            return ((Class<?>) type).getSimpleName();
        });
        // The support helper is expected to return the ClassValue-based cache.
        assertTrue(cache instanceof ClassValueCache);
        assertEquals("String", cache.get(String.class));
        assertEquals("String", cache.get(String.class));
        // Two lookups of the same class made only one value.
        assertEquals(1, made.get());
    }
}
