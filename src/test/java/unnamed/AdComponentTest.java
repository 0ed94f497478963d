/*
 * Checks two groups of ad library code under Robolectric. The executor factories must return pools
 * of the requested size that run tasks on the requested thread factory, which threadOf confirms by
 * reading a task's thread name. AdComponent, built from an AdModule and plain parts, must assemble
 * a click emitter whose first input is the set of click listeners, and each of its product
 * accessors must yield an object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.internal.ads.zzbos;
import com.google.android.gms.internal.ads.zzchd;
import com.google.android.gms.internal.base.zan;
import com.google.android.gms.internal.cloudmessaging.zza;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdComponentTest {

  /**
   * Runs one task, blocks for its thread name, and shuts the pool down in finally, so the pool's
   * threads stop even if get throws.
   */
  private static String threadOf(ExecutorService executor) throws Exception {
    try {
      return executor.submit(() -> Thread.currentThread().getName()).get();
    } finally {
      executor.shutdown();
    }
  }

  @Test
  public void executorFactoriesRunTasksOnThePoolsTheyAreAskedFor() throws Exception {
    ThreadFactory named = task -> new Thread(task, "named");
    // No thread factory is passed here, so the name check expects the default pool-N-thread-M
    // naming.
    ThreadPoolExecutor pool = (ThreadPoolExecutor) zan.zact().zaa(3, 0);
    assertEquals(3, pool.getMaximumPoolSize());
    assertTrue(threadOf(pool).startsWith("pool-"));
    assertEquals("named", threadOf(zan.zact().zaa(2, named, 0)));
    assertEquals("named", threadOf(zza.zza().zza(named, 0)));
    // The cast holds only if this factory returns a ThreadPoolExecutor; its core size must then
    // equal the 2 requested.
    ThreadPoolExecutor scheduled = (ThreadPoolExecutor) zza.zza().zza(2, named, 0);
    assertEquals(2, scheduled.getCorePoolSize());
    assertEquals("named", threadOf(scheduled));
  }

  @Test
  public void clickEmitterHoldsTheModulesClickListenersAndItsOwn() {
    AdModule module = new AdModule(RuntimeEnvironment.getApplication());
    AdComponent component =
        new AdComponent(module, new zzbos(), new zzchd(new View(RuntimeEnvironment.getApplication())), null);

    // The emitter's first input is taken as the listener set; the cast is unchecked, so the
    // element types are not verified.
    Set<?> clicks = (Set<?>) component.zzafs().from[0];
    // Two listeners and two one-element sets from the module, and the tracker's, source's and
    // active view's own.
    assertEquals(7, clicks.size());
    assertTrue(clicks.containsAll(Arrays.asList(AdModule.primaryClickListener(module).get(),
        AdModule.secondaryClickListener(module).get(), component.trackerClickListener.get(),
        component.sourceClickListener.get())));
    // The module's one-element sets are checked by their elements, because the emitter's set holds
    // the listeners rather than the sets.
    assertTrue(clicks.containsAll(AdModule.primaryClickListenerSet(module).get()));
    assertTrue(clicks.containsAll(AdModule.secondaryClickListenerSet(module).get()));
    // The clickEmitter provider must give an emitter equal to the one zzafs returns.
    assertEquals(component.zzafs(), component.clickEmitter.get());

    // Building each product walks its whole provider chain, so a broken or null link fails here
    // instead of in later ad code.
    for (Object product : new Object[] {component.zzafq(), component.zzafr(), component.zzaft(), component.zzafu(),
        component.zzafv(), component.zzafw(), component.zzagr(), component.zzags(), component.zzahi(),
        component.zzahq(), component.zzahr(), component.zzahs(), component.zzaht()}) {
      assertNotNull(product);
    }
  }
}
