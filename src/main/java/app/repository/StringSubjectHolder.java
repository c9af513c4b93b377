package app.repository;

import s8.b_2;
import s8.c_2;

import t7.l_2;

public class StringSubjectHolder {
    private final b_2<String> publishSubject;

    private c_2<String> behaviorSubject;

    public StringSubjectHolder() {
        publishSubject = b_2.q0();
        behaviorSubject = c_2.q0();
    }

    /**
     * Swaps in a new instance. Observables returned earlier keep the old one and miss any later
     * emitBehavior values.
     */
    public void resetBehavior() {
        behaviorSubject = c_2.q0();
    }
    public l_2<String> behaviorObservable() {
        return behaviorSubject;
    }

    public void emitBehavior(String subject) {
        behaviorSubject.f(subject);
    }

    public void emitPublish(String subject) {
        publishSubject.f(subject);
    }
}
