package unnamed;

import com.google.android.gms.internal.cloudmessaging.zzb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The process-wide executor factory that zza hands out: a one-thread executor, or a scheduled
 * pool of the given number of threads, on the given thread factory. The one-thread executor's
 * idle thread ends after 60 seconds. The priority hint is not used.
 */
public final class DefaultZzb implements zzb {

  public DefaultZzb(AccessMarker marker) {}

  @Override
  public ExecutorService zza(ThreadFactory threadFactory, int priority) {
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
    executor.allowCoreThreadTimeOut(true);
    return executor;
  }

  @Override
  public ScheduledExecutorService zza(int threads, ThreadFactory threadFactory, int priority) {
    return Executors.newScheduledThreadPool(threads, threadFactory);
  }
}
