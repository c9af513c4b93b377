/*
 * Holds two values of the same type that can be replaced together through set, and compares equal
 * to another MutablePair or an androidx Pair with equal elements.
 */
package i1;

import androidx.core.util.Pair;

public class MutablePair<T> {
    T f;
    T s;

    private static boolean objectsEqual(Object a, Object b) {
        return (a == b || (a != null && a.equals(b)));
    }

    public void set(T f, T s) {
        this.f = f;
        this.s = s;
    }

    /**
     * Elements are compared with null-aware equality, so two null fields count as equal.
     */
    @Override public boolean equals(Object o) {
        if(o instanceof MutablePair) {
            MutablePair p2 = (MutablePair)o;
            return objectsEqual(p2.f, this.f) && objectsEqual(p2.s, this.s);
        }
        if(!(o instanceof Pair)) {
            return false;
        } else {
            Pair p = (Pair)o;
            return objectsEqual(p.first, this.f) && objectsEqual(p.second, this.s);
        }
    }

    @Override public int hashCode() {
        // XOR makes (a, b) and (b, a) hash alike; changing the fields through set after the object
        // is put in a hashed collection changes its hash.
        return (f == null ? 0 : f.hashCode()) ^ (s == null ? 0 : s.hashCode());
    }

    @Override public String toString() {
        return "Pair{" + f + " " + s + "}";
    }
}
