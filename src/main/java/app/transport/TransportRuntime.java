/*
 * Keeps the process-wide transport component and turns send requests into scheduled events.
 * initialize must run before getInstance, which otherwise throws; it builds the component once
 * using double-checked locking on a volatile field. createTransport wraps an event's encodings and
 * metadata in an EventRequest that sends back through this runtime. send stamps each request with
 * wall-clock and monotonic times and hands it, at the event's priority, to the scheduler.
 */
package app.transport;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import app.scheduling.Scheduler;
import app.time.Clock;
import app.transportapi.Encoding;
import app.transportapi.ScheduleCallback;
import app.transportapi.TransportFactory;
import app.uploader.Uploader;
import app.uploader.WorkInitializer;

public class TransportRuntime implements RequestSender {

	private static volatile TransportComponent instance = null;

	private final Clock wallClock;
	private final Clock monotonicClock;
	private final Scheduler scheduler;
	private final Uploader eventStore;

	TransportRuntime(
			Clock wallClock,
			Clock monotonicClock,
			Scheduler scheduler,
			Uploader eventStore,
			WorkInitializer uploader) {
		this.wallClock = wallClock;
		this.monotonicClock = monotonicClock;
		this.scheduler = scheduler;
		this.eventStore = eventStore;

		// Constructing a runtime makes sure upload work is scheduled.
		uploader.ensureScheduled();
	}

	private EventInternal toEventInternal(SendRequest sendRequest) {
		return EventInternal.builder()
				.setEventMillis(wallClock.getTime())
				.setUptimeMillis(monotonicClock.getTime())
				.setTransportName(sendRequest.getTransportName())
				.setEncodedPayload(new EncodedPayload(sendRequest.getEncoding(), sendRequest.getPayload()))
				.setCode(sendRequest.getEvent().getCode())
				.build();
	}

	public static TransportRuntime getInstance() {
		// The volatile field is read once into a local so that the null check and the later use
		// see the same value.
		final TransportComponent component = instance;
		if (component == null) {
			throw new IllegalStateException("Not initialized!");
		}

		return component.getTransportRuntime();
	}

	private static Set<Encoding> getEncodings(Event event) {
		if (event instanceof EncodedEvent) {
			return Collections.unmodifiableSet(((EncodedEvent) event).getEncodings());
		} else {
			// Events that are not EncodedEvent get the single encoding "proto".
			return Collections.singleton(Encoding.of("proto"));
		}
	}

	public static void initialize(Context applicationContext) {
		// After the first successful call, further calls do nothing, so a different Context passed
		// later is ignored.
		if (instance == null) {
			synchronized (TransportRuntime.class) {
				if (instance == null) {
					instance = DaggerTransportComponent.builder()
							.application(applicationContext)
							.build();
				}
			}
		}
	}



	@Override
	public void send(SendRequest request, ScheduleCallback callback) {
		scheduler.schedule(
				request.getContext().withPriority(request.getEvent().getPriority()), toEventInternal(request), callback);
	}
	/**
	 * Returns the Uploader passed to the constructor, which is held in the field named eventStore.
	 */
	public Uploader getUploader() {
		return eventStore;
	}

	public TransportFactory createTransport(Event event) {
		return new EventRequest(
				getEncodings(event),
				EventMetadata.builder().setName(event.getName()).setExtras(event.getExtras()).build(),
				this);
	}
}
