/*
 * Wraps two string subjects: a ReplaySubject exposed by behaviorObservable and fed by
 * emitBehavior, and a PublishSubject fed by emitPublish.
 */
package app.repository;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import io.reactivex.Observable;

public class StringSubjectHolder {
    private final PublishSubject<String> publishSubject;

    private ReplaySubject<String> behaviorSubject;

    public StringSubjectHolder() {
        publishSubject = PublishSubject.create();
        behaviorSubject = ReplaySubject.create();
    }

    public void resetBehavior() {
        // Subscribers obtained before this call stay on the old subject and get no later
        // emitBehavior values. Callers must fetch behaviorObservable again, and the new subject
        // starts with no history to replay.
        behaviorSubject = ReplaySubject.create();
    }
    public Observable<String> behaviorObservable() {
        return behaviorSubject;
    }

    public void emitBehavior(String subject) {
        behaviorSubject.onNext(subject);
    }

    public void emitPublish(String subject) {
        publishSubject.onNext(subject);
    }
}
