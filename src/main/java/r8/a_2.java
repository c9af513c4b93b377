/*
 * A static initializer hands four Callable suppliers to p8.a_2, stores what two of those calls
 * return in a and b, and calls n_2.f() in between. a() and b() pass the stored values through
 * p8.a_2 again on every call.
 */
package r8;

import java.util.concurrent.Callable;

import k8.m_2;
import k8.n_2;

import t7.p_2;

public final class a_2 {
    static {
        p8.a_2.h(new h_2());

        a = p8.a_2.e(new b_2());

        b = p8.a_2.f(new c_2());

        n_2.f();

        p8.a_2.g(new f_2());
    }

    static final p_2 a;
    static final p_2 b;

    public static p_2 a() {
        return p8.a_2.q(a);
    }

    public static p_2 b() {
        return p8.a_2.s(b);
    }

    /**
     * Reading a_3.a inside call() defers loading a_3 until p8.a_2 invokes this supplier.
     */
    static final class b_2 implements Callable<p_2> {
        @Override
        public p_2 call() throws Exception {
            return a_3.a;
        }
    }

    static final class c_2 implements Callable<p_2> {
        @Override
        public p_2 call() throws Exception {
            return d_2.a;
        }
    }

    static final class f_2 implements Callable<p_2> {
        @Override
        public p_2 call() throws Exception {
            return e_2.a;
        }
    }

    static final class h_2 implements Callable<p_2> {
        @Override
        public p_2 call() throws Exception {
            return g_2.a;
        }
    }

    // Each holder creates its instance only when first requested
    static final class a_3 {
        static final p_2 a = new k8.b_2();
    }

    static final class g_2 {
        static final p_2 a = new m_2();
    }

    static final class e_2 {
        static final p_2 a = new k8.e_2();
    }

    static final class d_2 {
        static final p_2 a = new k8.d_2();
    }
}
