/*
 * A growable object array whose fields callers use directly: inserts double the storage when it is
 * full and shift later elements right, and removals shift them left and null the freed slot.
 */
package ralrarex.android.util;

import java.util.Arrays;

/**
 * A growable array of objects whose count and storage are open to the caller.
 */
public final class ObjectVector {

    public Object[] elements = new Object[8];

    public int size;

    public void removeAllElements() {
        Arrays.fill(elements, 0, size, null);
        size = 0;
    }

    public Object lastElement() {
        // On an empty vector this reads index -1 and throws.
        return elements[size - 1];
    }

    public void removeElementAt(int index) {
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        elements[--size] = null;
    }

    public void insertElementAt(Object o, int index) {
        if (size == elements.length) {
            // Doubling from the initial 8 gives 16, then 32.
            elements = Arrays.copyOf(elements, size * 2);
        }
        System.arraycopy(elements, index, elements, index + 1, size - index);
        elements[index] = o;
        size++;
    }
}
