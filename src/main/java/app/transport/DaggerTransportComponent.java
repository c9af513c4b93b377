/*
 * Builds the transport object graph from one application Context and exposes the event store and
 * the transport runtime. initialize creates providers in dependency order. It starts with the
 * executor and the Context, then the backend pieces, schema manager and event store. Next come the
 * job-scheduling config, work scheduler, default scheduler, uploader and work initializer, and
 * finally the runtime. The executor, backend registry, event store and runtime providers are
 * wrapped with CachingProvider.wrap; the others are used as the factories return them. Components
 * are created only through the builder, which requires a Context before build.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.concurrent.Executor;

import app.backends.BackendContextFactory;
import app.backends.BackendRegistryFactory;
import app.inject.Provider;
import app.persistence.DbNameFactory;
import app.persistence.EventStore;
import app.persistence.LocalEventStore;
import app.persistence.LocalEventStoreFactory;
import app.persistence.PackageNameFactory;
import app.persistence.SchemaManagerFactory;
import app.persistence.SchemaVersionFactory;
import app.persistence.StoreConfigFactory;
import app.providers.CachingProvider;
import app.providers.Checks;
import app.providers.InstanceProvider;
import app.scheduling.DefaultScheduler;
import app.scheduling.DefaultSchedulerFactory;
import app.scheduling.JobSchedulingConfigFactory;
import app.scheduling.WorkSchedulerFactory;
import app.time.MonotonicClockFactory;
import app.time.WallClockFactory;
import app.uploader.Uploader;
import app.uploader.UploaderFactory;
import app.uploader.WorkInitializer;
import app.uploader.WorkInitializerFactory;
import app.uploader.WorkScheduler;

final class DaggerTransportComponent extends TransportComponent {
  private Provider<Context> contextProvider;

  private Provider dbFactory;

  private Provider schemaManagerProvider;

  private Provider<String> packageNameProvider;

  private Provider<Executor> executorProvider;

  private Provider<LocalEventStore> eventStoreProvider;

  private Provider<SchedulerConfig> jobSchedulingProvider;

  private Provider<WorkScheduler> workInitializerProvider;

  private Provider<DefaultScheduler> workSchedulerProvider;

  private Provider<Uploader> uploaderProvider;

  private Provider<WorkInitializer> uploadScheduler;

  private Provider<TransportRuntime> transportRuntimeProvider;

  private Provider schedulerProvider;

  /**
   * Order matters here. Each factory receives the provider objects already assigned by earlier
   * lines, so moving a line below its first use would hand that factory a null field.
   */
  private void initialize(final Context applicationParam) {
    this.executorProvider = CachingProvider.wrap(ExecutorFactory.create());

    this.contextProvider = InstanceProvider.of(applicationParam);
    // Backend context factory fed the wall and monotonic clocks. Within this class it is consumed
    // only by the backend registry on the next line.
    this.dbFactory =
        BackendContextFactory.create(
            contextProvider, WallClockFactory.create(), MonotonicClockFactory.create());
    // schedulerProvider holds the backend registry. It is passed on to DefaultSchedulerFactory and
    // UploaderFactory.
    this.schedulerProvider = CachingProvider.wrap(BackendRegistryFactory.create(contextProvider, dbFactory));
    this.schemaManagerProvider = SchemaManagerFactory.create(contextProvider, DbNameFactory.create(), SchemaVersionFactory.create());
    this.packageNameProvider = PackageNameFactory.create(contextProvider);
    // The event store provider is later cast to a raw Provider and passed in several roles. This
    // lets one store back the work scheduler, default scheduler, uploader and work initializer.
    this.eventStoreProvider =
        CachingProvider.wrap(LocalEventStoreFactory.create(WallClockFactory.create(), MonotonicClockFactory.create(), StoreConfigFactory.create(), schemaManagerProvider, packageNameProvider
           ));
    this.jobSchedulingProvider = JobSchedulingConfigFactory.create(WallClockFactory.create());
    // Built from the context, event store, job-scheduling config and monotonic clock. The result
    // feeds the default scheduler, uploader and work initializer.
    this.workInitializerProvider = WorkSchedulerFactory.create(contextProvider,
        (Provider) eventStoreProvider, jobSchedulingProvider, MonotonicClockFactory.create()
        );
    workSchedulerProvider = DefaultSchedulerFactory.create(executorProvider, schedulerProvider,workInitializerProvider, (Provider) eventStoreProvider,(Provider) eventStoreProvider
    );
    this.uploaderProvider =
            UploaderFactory.create(
                contextProvider,
                schedulerProvider,
                (Provider) eventStoreProvider,
                workInitializerProvider,
                executorProvider,
                (Provider) eventStoreProvider, WallClockFactory.create(), MonotonicClockFactory.create(),
                (Provider) eventStoreProvider);
    this.uploadScheduler =
        WorkInitializerFactory.create(executorProvider, (Provider) eventStoreProvider, workInitializerProvider, (Provider) eventStoreProvider
        );
    // The runtime gets the default scheduler as its Scheduler, plus the uploader and the work
    // initializer. Because the TransportRuntime constructor calls ensureScheduled, creating a
    // runtime here also schedules upload work.
    this.transportRuntimeProvider =
        CachingProvider.wrap(TransportRuntimeFactory.create(WallClockFactory.create(), MonotonicClockFactory.create(), (Provider) workSchedulerProvider, uploaderProvider,
                    uploadScheduler));
  }

  /**
   * Entry point used by TransportRuntime.initialize to obtain a component.
   */
  public static Builder builder() {
    return new ComponentBuilder();
  }

  @Override
  EventStore getEventStore() {
    return eventStoreProvider.get();
  }

  @Override
  TransportRuntime getTransportRuntime() {
    return transportRuntimeProvider.get();
  }

  private DaggerTransportComponent(Context applicationParam) {
    initialize(applicationParam);
  }

  private static final class ComponentBuilder implements Builder {
    private Context application;

    @Override
    public ComponentBuilder application(Context application) {
      this.application = Checks.checkNotNull(application);
      return this;
    }

    @Override
    public TransportComponent build() {
      // build checks that a Context was supplied before wiring the graph, because initialize
      // passes it to every context-dependent factory.
      Checks.requireSet(application, Context.class);
      return new DaggerTransportComponent(application);
    }
  }
}
