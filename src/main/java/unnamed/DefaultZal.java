package unnamed;

import com.google.android.gms.internal.base.zal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The process-wide executor factory that zan hands out: each call makes a pool of the given
 * number of threads from the given thread factory (the default one where none is given). Idle
 * threads end after 60 seconds. The priority hint is not used.
 */
public final class DefaultZal implements zal {

  public DefaultZal(AccessMarker marker) {}

  @Override
  public ExecutorService zaa(int threads, int priority) {
    return zaa(threads, Executors.defaultThreadFactory(), priority);
  }

  @Override
  public ExecutorService zaa(int threads, ThreadFactory threadFactory, int priority) {
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
    executor.allowCoreThreadTimeOut(true);
    return executor;
  }
}
