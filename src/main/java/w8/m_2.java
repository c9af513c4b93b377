/*
 * Gathers generic static operations on lists, sets, iterables and arrays from t_2, u_2, n_2, o_2,
 * p_2, s_2 and w_2 under one class. Each method passes its arguments unchanged to the same-named
 * static method of one of those classes and returns that method's result, if any. m_2 extends w_2,
 * so its own declarations hide w_2's same-named statics; a call through m_2 reaches the forwarder
 * declared here, which then names its target class outright. No state is kept, so the methods need
 * no call order.
 */
package w8;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Static facade that forwards to the collection helper classes. */
public final class m_2 extends w_2 {
    /**
     * Forwards to t_2.A with both arguments unchanged; the boolean comes back from t_2 as is.
     */
    public static <T> boolean A(Collection<? super T> collection, Iterable<? extends T> iterable) {
        return t_2.A(collection, iterable);
    }

    /**
     * Each call to w_2 is written with the class name: an unqualified call here would resolve to
     * this class's own hiding method and recurse without end.
     */
    public static <T> List<T> A0(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return w_2.A0(iterable, comparator);
    }

    public static <T> boolean B(Collection<? super T> collection, T[] elements) {
        return t_2.B(collection, elements);
    }

    public static <T> Set<T> B0(Iterable<? extends T> iterable, Iterable<? extends T> iterable2) {
        return w_2.B0(iterable, iterable2);
    }

    public static int C0(Iterable<Integer> iterable) {
        return w_2.C0(iterable);
    }

    /**
     * Hands the list to t_2.D and returns the T it gives back.
     */
    public static <T> T D(List<T> list) {
        return t_2.D(list);
    }

    public static <T> List<T> E0(List<? extends T> list, int i) {
        return w_2.E0(list, i);
    }

    public static boolean[] F0(Collection<Boolean> collection) {
        return w_2.F0(collection);
    }

    public static byte[] G0(Collection<Byte> collection) {
        return w_2.G0(collection);
    }

    public static <T> List<T> H(List<? extends T> list) {
        return u_2.H(list);
    }

    public static <T> List<T> I(List<T> list) {
        return u_2.I(list);
    }

    public static <T> HashSet<T> I0(Iterable<? extends T> iterable) {
        return w_2.I0(iterable);
    }

    public static int[] J0(Collection<Integer> collection) {
        return w_2.J0(collection);
    }

    public static <T> List<T> K0(Iterable<? extends T> iterable) {
        return w_2.K0(iterable);
    }

    /**
     * The f9.l_2 function is passed on without being called here; whether and how often it runs is
     * up to w_2.M.
     */
    public static <T> boolean M(Iterable<? extends T> iterable, f9.l_2<? super T, Boolean> function1) {
        return w_2.M(iterable, function1);
    }

    public static <T> List<T> M0(Collection<? extends T> collection) {
        return w_2.M0(collection);
    }

    public static <T> boolean N(Iterable<? extends T> iterable) {
        return w_2.N(iterable);
    }

    public static <T> Set<T> N0(Iterable<? extends T> iterable) {
        return w_2.N0(iterable);
    }

    /**
     * Returns the l9.c_2 value from w_2.O unchanged.
     */
    public static <T> l9.c_2<T> O(Iterable<? extends T> iterable) {
        return w_2.O(iterable);
    }

    public static <T> Set<T> O0(Iterable<? extends T> iterable) {
        return w_2.O0(iterable);
    }

    public static <T> boolean P(Iterable<? extends T> iterable, T t) {
        return w_2.P(iterable, t);
    }

    public static <T> Set<T> P0(Iterable<? extends T> iterable, Iterable<? extends T> iterable2) {
        return w_2.P0(iterable, iterable2);
    }

    public static <T> List<T> Q(Iterable<? extends T> iterable) {
        return w_2.Q(iterable);
    }

    /**
     * Returns w_2.Q0's Iterable of a0_2 values as is; no element is read here.
     */
    public static <T> Iterable<a0_2<T>> Q0(Iterable<? extends T> iterable) {
        return w_2.Q0(iterable);
    }

    public static <T> List<T> R(Iterable<? extends T> iterable, int i) {
        return w_2.R(iterable, i);
    }

    /**
     * Returns w_2.R0's List of v8.p_2<T, R> unchanged, with T and R taken from the element types
     * of the two iterables.
     */
    public static <T, R> List<v8.p_2<T, R>> R0(Iterable<? extends T> iterable, Iterable<? extends R> iterable2) {
        return w_2.R0(iterable, iterable2);
    }

    public static <T> List<T> S(List<? extends T> list, int i) {
        return w_2.S(list, i);
    }

    public static <T> List<T> T(Iterable<? extends T> iterable, f9.l_2<? super T, Boolean> function1) {
        return w_2.T(iterable, function1);
    }

    public static <T> List<T> U(Iterable<? extends T> iterable) {
        return w_2.U(iterable);
    }

    public static <T> T W(Iterable<? extends T> iterable) {
        return w_2.W(iterable);
    }

    public static <T> T X(List<? extends T> list) {
        return w_2.X(list);
    }

    public static <T> T Y(Iterable<? extends T> iterable) {
        return w_2.Y(iterable);
    }

    public static <T> T Z(List<? extends T> list) {
        return w_2.Z(list);
    }

    /**
     * a, c and d are the only methods that forward to n_2.
     */
    public static <E> List<E> a(List<E> list) {
        return n_2.a(list);
    }

    public static <T> T a0(List<? extends T> list, int i) {
        return w_2.a0(list, i);
    }

    public static <E> List<E> c() {
        return n_2.c();
    }

    public static <T> int c0(List<? extends T> list, T t) {
        return w_2.c0(list, t);
    }

    public static <T> List<T> d(T t) {
        return n_2.d(t);
    }

    public static <T> Set<T> d0(Iterable<? extends T> iterable, Iterable<? extends T> iterable2) {
        return w_2.d0(iterable, iterable2);
    }

    /**
     * The varargs array is passed on as the same reference and is not copied in this method.
     */
    public static <T> ArrayList<T> e(T... elements) {
        return o_2.e(elements);
    }

    /**
     * All ten parameters, including the trailing int and Object, reach w_2.f0 in the same order,
     * and the Appendable it returns is passed back.
     */
    public static Appendable f0(Iterable iterable, Appendable appendable, CharSequence charSequence, CharSequence charSequence2,
            CharSequence charSequence3, int i, CharSequence charSequence4, f9.l_2 function1, int i8, Object obj) {
        return w_2.f0(iterable, appendable, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i8, obj);
    }

    /**
     * Generic form taking seven parameters; h0 below is a raw-typed form with two more trailing
     * parameters.
     */
    public static <T> String g0(Iterable<? extends T> iterable, CharSequence charSequence, CharSequence charSequence2,
            CharSequence charSequence3, int i, CharSequence charSequence4, f9.l_2<? super T, ? extends CharSequence> function1) {
        return w_2.g0(iterable, charSequence, charSequence2, charSequence3, i, charSequence4, function1);
    }

    /**
     * The raw List and Comparable are passed to o_2.h as given, and its int is returned.
     */
    public static int h(List list, Comparable comparable, int i, int i8, int i10, Object obj) {
        return o_2.h(list, comparable, i, i8, i10, obj);
    }

    public static String h0(Iterable iterable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3,
            int i, CharSequence charSequence4, f9.l_2 function1, int i8, Object obj) {
        return w_2.h0(iterable, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i8, obj);
    }

    /**
     * Forwards to o_2.i, which takes no arguments.
     */
    public static <T> List<T> i() {
        return o_2.i();
    }

    public static <T> T i0(Iterable<? extends T> iterable) {
        return w_2.i0(iterable);
    }

    /**
     * Returns the k9.g_2 value that o_2.j gives for the collection.
     */
    public static k9.g_2 j(Collection<?> collection) {
        return o_2.j(collection);
    }

    public static <T> T j0(List<? extends T> list) {
        return w_2.j0(list);
    }

    public static <T> int k(List<? extends T> list) {
        return o_2.k(list);
    }

    public static <T> T k0(Iterable<? extends T> iterable) {
        return w_2.k0(iterable);
    }

    public static <T> List<T> l(T... elements) {
        return o_2.l(elements);
    }

    public static <T> T l0(List<? extends T> list) {
        return w_2.l0(list);
    }

    public static <T> List<T> m(T t) {
        return o_2.m(t);
    }

    public static <T, R> List<R> m0(Iterable<? extends T> iterable, f9.l_2<? super T, ? extends R> function1) {
        return w_2.m0(iterable, function1);
    }

    public static <T> List<T> n(T... elements) {
        return o_2.n(elements);
    }

    public static <T extends Comparable<? super T>> T n0(Iterable<? extends T> iterable) {
        return w_2.n0(iterable);
    }

    public static <T> List<T> o(T... elements) {
        return o_2.o(elements);
    }

    public static <T extends Comparable<? super T>> T o0(Iterable<? extends T> iterable) {
        return w_2.o0(iterable);
    }

    public static <T> List<T> p(List<? extends T> list) {
        return o_2.p(list);
    }

    public static <T> List<T> p0(Iterable<? extends T> iterable, T t) {
        return w_2.p0(iterable, t);
    }

    public static <T> List<T> q0(Iterable<? extends T> iterable, Iterable<? extends T> iterable2) {
        return w_2.q0(iterable, iterable2);
    }

    /**
     * r and s take and return nothing; calling either one only runs o_2.r or o_2.s.
     */
    public static void r() {
        o_2.r();
    }

    public static <T> List<T> r0(Iterable<? extends T> iterable, T t) {
        return w_2.r0(iterable, t);
    }

    public static void s() {
        o_2.s();
    }

    public static <T> List<T> s0(Collection<? extends T> collection, Iterable<? extends T> iterable) {
        return w_2.s0(collection, iterable);
    }

    /**
     * t and w are the only methods that forward to p_2.
     */
    public static <T> int t(Iterable<? extends T> iterable, int i) {
        return p_2.t(iterable, i);
    }

    public static <T> List<T> t0(Collection<? extends T> collection, T t) {
        return w_2.t0(collection, t);
    }

    public static <T> List<T> u0(Iterable<? extends T> iterable) {
        return w_2.u0(iterable);
    }

    public static <T> T v0(Iterable<? extends T> iterable) {
        return w_2.v0(iterable);
    }

    public static <T> List<T> w(Iterable<? extends Iterable<? extends T>> iterable) {
        return p_2.w(iterable);
    }

    public static <T> T w0(List<? extends T> list) {
        return w_2.w0(list);
    }

    public static <T> T x0(Iterable<? extends T> iterable) {
        return w_2.x0(iterable);
    }

    /**
     * y and z forward to s_2 and return nothing; y requires Comparable elements, while z takes a
     * Comparator instead.
     */
    public static <T extends Comparable<? super T>> void y(List<T> list) {
        s_2.y(list);
    }

    public static <T> T y0(List<? extends T> list) {
        return w_2.y0(list);
    }

    public static <T> void z(List<T> list, Comparator<? super T> comparator) {
        s_2.z(list, comparator);
    }

    /**
     * Like n0 and o0, this method bounds T to Comparable, so the compiler rejects other element
     * types before w_2.z0 is ever reached.
     */
    public static <T extends Comparable<? super T>> List<T> z0(Iterable<? extends T> iterable) {
        return w_2.z0(iterable);
    }
}
