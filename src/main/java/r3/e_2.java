/*
 * Receives connector messages, unpacks the event name and params bundle, and hands the event to
 * one of two settable listeners, chosen by the params' "_o" entry; until a listener is set, events
 * meant for it are dropped.
 */
package r3;

import android.os.Bundle;

import java.util.Locale;

import o3.a_2;

import s3.f_2;

import t3.b_2;

/**
 * Routes incoming Analytics events to the "clx" listener or the default listener
 * using the origin parameter.
 */
class e_2 implements a_2.b_2 {

    // Receives events whose origin is "clx"
    private b_2 a;

    // Receives events of any other origin
    private b_2 b;

    @Override
    public void a(int id, Bundle extras) {
        f_2.f()
                .i(
                        String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s",
                                id, extras));

        // Messages without extras or without a "name" string are ignored after logging.
        if (extras == null) {
            return;
        }

        String eventName = extras.getString("name");
        if (eventName == null) {
            return;
        }
        Bundle eventExtras = extras.getBundle("params");

        // Missing params become an empty Bundle so routing can read "_o" and listeners always get
        // a non-null bundle.
        if (eventExtras == null) {
            eventExtras = new Bundle();
        }

        c(eventName, eventExtras);
    }

    private void c(String eventName, Bundle eventExtras) {
        b_2 listener;

        String origin = eventExtras.getString("_o");
        if ("clx".equals(origin)) {
            listener = a;
        } else {
            listener = b;
        }
        b(listener, eventName, eventExtras);
    }

    private static void b(
            b_2 eventListener, String eventName, Bundle eventExtras) {
        // A null listener drops the event, as happens before d or e has been called.
        if (eventListener == null) {
            return;
        }
        eventListener.onEvent(eventName, eventExtras);
    }

    public void d(b_2 defaultListener) {
        this.b = defaultListener;
    }

    public void e(b_2 clxListener) {
        this.a = clxListener;
    }
}
