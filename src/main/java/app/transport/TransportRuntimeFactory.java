/*
 * Factory that delays building a TransportRuntime until get is called, holding one provider per
 * constructor argument. create only stores the five providers. get pulls one value from each, in
 * constructor order, and passes them to newInstance, which calls the package-private constructor.
 * That constructor calls ensureScheduled on the work initializer, so every runtime built here also
 * schedules upload work.
 */
package app.transport;

import app.inject.Provider;
import app.providers.Factory;
import app.scheduling.Scheduler;
import app.time.Clock;
import app.uploader.Uploader;
import app.uploader.WorkInitializer;

public final class TransportRuntimeFactory implements Factory<TransportRuntime> {
  private final Provider<Clock> wallClock;

  private final Provider<Clock> monotonicClock;

  private final Provider<Scheduler> scheduler;

  private final Provider<Uploader> storeProvider;

  private final Provider<WorkInitializer> uploaderProvider;

  public TransportRuntimeFactory(
      Provider<Clock> wallClock,
      Provider<Clock> monotonicClock,
      Provider<Scheduler> scheduler,
      Provider<Uploader> storeProvider,
      Provider<WorkInitializer> uploaderProvider) {
    this.wallClock = wallClock;
    this.monotonicClock = monotonicClock;
    this.scheduler = scheduler;
    this.storeProvider = storeProvider;
    this.uploaderProvider = uploaderProvider;
  }

  public static TransportRuntimeFactory create(
      Provider<Clock> wallClock,
      Provider<Clock> monotonicClock,
      Provider<Scheduler> scheduler,
      Provider<Uploader> storeProvider,
      Provider<WorkInitializer> uploaderProvider) {
    return new TransportRuntimeFactory(
        wallClock, monotonicClock, scheduler, storeProvider, uploaderProvider);
  }

  /**
   * Public and static, so code outside this package can build a runtime from ready values without
   * providers.
   */
  public static TransportRuntime newInstance(
      Clock wallClock,
      Clock monotonicClock,
      Scheduler scheduler,
      Uploader store,
      WorkInitializer uploader) {
    return new TransportRuntime(wallClock, monotonicClock, scheduler, store, uploader);
  }

  @Override
  public TransportRuntime get() {
    // All five providers are queried on each call. Two calls can therefore yield runtimes built
    // from different dependency instances, unless the providers return the same objects.
    return newInstance(
        wallClock.get(),
        monotonicClock.get(),
        scheduler.get(),
        storeProvider.get(),
        uploaderProvider.get());
  }
}
