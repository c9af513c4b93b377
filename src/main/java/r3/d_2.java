/*
 * Until the connector provider resolves, events go to an initial f_2 sink and listener
 * registrations to an initial c_2 registrar. The function objects from d() and e() read the
 * volatile fields on every call, so callers keep working after the switch. When the connector
 * arrives, i registers an e_2 router with it, replays the recorded listeners into a new dispatcher
 * and swaps both fields under the lock that guards registration.
 */
package r3;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import p4.a_2;

import t3.f_2;

import u3.b_2;
import u3.c_2;

/**
 * Forwards events and listener registrations to the analytics connector once it becomes available.
 */
public class d_2 {
    private final a_2<o3.a_2> a;

    private volatile b_2 c;
    private volatile t3.a_2 b;

    // Listeners registered before the connector was available
    private final List<u3.a_2> d;

    public d_2(a_2<o3.a_2> analyticsProvider) {
        this(analyticsProvider, new c_2(), new f_2());
    }

    public d_2(
            a_2<o3.a_2> analyticsProvider,
            b_2 listenerRegistrar,
            t3.a_2 eventSink) {
        this.a = analyticsProvider;
        this.c = listenerRegistrar;
        this.d = new ArrayList<>();
        this.b = eventSink;
        // Called last, after every field is set, because the provider callback reads and replaces
        // those fields.
        f();
    }

    private void f() {
        a.a(provider -> {
            i(provider);
        });
    }

    private void g(String name, Bundle bundle) {
        this.b.a(name, bundle);
    }

    public t3.a_2 d() {
        return this::g;
    }

    private void h(u3.a_2 listener) {
        synchronized (this) {
            // Records the listener only while the registrar is still the initial c_2, so it can be
            // replayed into the real dispatcher later; it is passed to the current registrar
            // either way.
            if (this.c instanceof c_2) {
                d.add(listener);
            }
            c.a(listener);
        }
    }

    public b_2 e() {
        return this::h;
    }

    private void i(p4.b_2 provider) {
        s3.f_2.f().b("AnalyticsConnector now available.");

        o3.a_2 connector = (o3.a_2) provider.get();
        t3.e_2 connectorSink = new t3.e_2(connector);

        e_2 analyticsListener = new e_2();

        // A null handle means neither origin could be registered; the initial sink and registrar
        // then stay in place.
        if (j(connector, analyticsListener) != null) {
            s3.f_2.f().b("Registered Firebase Analytics listener.");
            t3.d_2 listenerDispatcher = new t3.d_2();
            t3.c_2 eventSink = new t3.c_2(connectorSink, 500, TimeUnit.MILLISECONDS);

            // Replay and swap share the lock with h, so a listener registered concurrently is
            // either recorded and replayed or handed straight to the new dispatcher.
            synchronized (this) {
                for (u3.a_2 listener : d) {
                    listenerDispatcher.a(listener);
                }
                // The dispatcher becomes the router's default target and the new sink its "clx"
                // target, matching e_2's d and e setters.
                analyticsListener.d(listenerDispatcher);
                analyticsListener.e(eventSink);

                c = listenerDispatcher;
                this.b = eventSink;
            }
        } else {
            s3.f_2.f()
                    .k(
                            "Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    private static o3.a_2.a_3 j(
            o3.a_2 connector, e_2 analyticsListener) {
        // Tries the "clx" origin first and falls back to "crash", returning null if both
        // registrations fail.
        o3.a_2.a_3 handle =
                connector.d("clx", analyticsListener);
        if (handle == null) {
            s3.f_2.f()
                    .b("Could not register AnalyticsConnectorListener with Crashlytics origin.");

            handle =
                    connector.d("crash", analyticsListener);
            if (handle != null) {
                s3.f_2.f()
                        .k(
                                "A new version of the Google Analytics for Firebase SDK is now available. For improved "
                                        + "performance and compatibility with Crashlytics, please update to the latest "
                                        + "version.");
            }
        }
        return handle;
    }
}
