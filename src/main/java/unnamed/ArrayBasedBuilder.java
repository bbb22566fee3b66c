/*
 * Collects elements into a growable Object array, with size counting the filled slots. Each add
 * path reserves room through ensureCapacity before it writes. When arrayShared is set,
 * ensureCapacity copies the array before the next write and then clears the flag.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

abstract public class ArrayBasedBuilder extends CollectionBuilder {

	public ArrayBasedBuilder(int initialCapacity) {
		super();
		Checks.checkNonNegative(initialCapacity, "initialCapacity");
		this.contents = new Object[initialCapacity];
		this.size = 0;
	}

	public Object[] contents;
	public boolean arrayShared;
	public int size;

	public final void addElement(Object element) {
		// The getClass call throws NullPointerException for a null element before anything is
		// reserved or stored.
		element.getClass();
		ensureCapacity(1);
		contents[size++] = element;
	}

	public final void addElements(Object... elements) {
		int count = elements.length;
		ArrayChecks.requireNonNullElements(count, elements);
		ensureCapacity(count);
		// Copies count elements starting at the first free slot, which is the current size.
		System.arraycopy(elements, 0, contents, this.size, count);
		this.size += count;
	}

	public final void addAllIterable(Iterable elements) {
		if (elements instanceof Collection) {
			Collection collection = (Collection) elements;
			// Room for the whole collection is reserved up front. An ArrayWritable writes itself
			// starting at size and returns the new size. Other iterables add one element at a
			// time.
			ensureCapacity(collection.size());
			if (collection instanceof ArrayWritable) {
				ArrayWritable arrayWritable = (ArrayWritable) collection;
				size = arrayWritable.copyInto(size, contents);
				return;
			}
		}
		for (Object element : elements) {
			addElement(element);
		}

	}

	public final void ensureCapacity(int minCapacity) {
		int oldCapacity = contents.length;
		// For example, size 3 and minCapacity 2 request room for 5 slots.
		int newMinCapacity = this.size + minCapacity;
		int newCapacity = calculateCapacity(oldCapacity, newMinCapacity);
		// A shared array is copied even when the capacity does not grow, so the builder then owns
		// its array.
		if (newCapacity > oldCapacity || arrayShared) {
			contents = Arrays.copyOf(contents, newCapacity);
			arrayShared = false;
		}
	}
}
