/*
 * Holds one fixed set of dependencies and hands them out through static accessors; each accessor
 * takes the module and returns one of its fields. Every field except moduleConfig and
 * requestDefaults is a zzeps built by constant, whose lambda returns the same object on every
 * call. That object is made once, when the module is constructed, so all readers of a slot share
 * it. Single-listener slots hold one new zzbxy. Listener-set slots hold an immutable singleton set
 * containing one new zzbxy. The context slot holds the context passed in.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzp;
import com.google.android.gms.internal.ads.zzbhg;
import com.google.android.gms.internal.ads.zzbru;
import com.google.android.gms.internal.ads.zzbsi;
import com.google.android.gms.internal.ads.zzbsm;
import com.google.android.gms.internal.ads.zzbsp;
import com.google.android.gms.internal.ads.zzbti;
import com.google.android.gms.internal.ads.zzbtj;
import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.internal.ads.zzbvs;
import com.google.android.gms.internal.ads.zzbvy;
import com.google.android.gms.internal.ads.zzbxy;
import com.google.android.gms.internal.ads.zzbyd;
import com.google.android.gms.internal.ads.zzcrg;
import com.google.android.gms.internal.ads.zzeps;
import com.google.android.gms.internal.ads.zzqu;
import com.google.android.gms.internal.ads.zzva;

import java.util.Collections;
import java.util.Set;

/**
 * The module's providers that AdComponent reads: its context, its parent graph (moduleConfig),
 * plain values, and for each listener slot the module's own listener or listener set, each one
 * fixed value.
 */
public final class AdModule {

  /**
   * Public and built with no arguments at construction; unlike the other slots, it is read
   * directly rather than through an accessor.
   */
  public final zzbhg moduleConfig = new zzbhg();
  /**
   * Filled by the constructor, so this is the only slot whose value depends on the caller.
   */
  private final zzeps<Context> context;
  /**
   * Each of these three slots holds its own plain Object, distinct from the other two, so only
   * object identity tells them apart.
   */
  private final zzeps<Object> versionInfo = constant(new Object());
  private final zzeps<Object> activeViewState = constant(new Object());
  private final zzeps<Object> activeViewFlags = constant(new Object());
  /**
   * Like every slot below, created once per module instance; two modules never share these
   * objects.
   */
  private final zzeps<zzcrg> renderer = constant(new zzcrg());
  private final zzeps<zzbti> clientLifecycle = constant(new zzbti());
  private final zzeps<zzbvy> players = constant(new zzbvy());
  /**
   * Held directly rather than wrapped in a zzeps, so its accessor returns the object itself.
   */
  private final RequestDefaults requestDefaults = new RequestDefaults();
  /**
   * Primary and secondary slots of the same type each get their own zzbxy, so the two never hold
   * the same instance.
   */
  private final zzeps<Set<zzbxy<zzbsp>>> primaryAdLoadListenerSet = listenerSet();
  private final zzeps<Set<zzbxy<zzbsp>>> secondaryAdLoadListenerSet = listenerSet();
  private final zzeps<zzbxy<zzbsm>> primaryImpressionListener = listener();
  private final zzeps<zzbxy<zzbsm>> secondaryImpressionListener = listener();
  private final zzeps<Set<zzbxy<zzbsm>>> primaryImpressionListenerSet = listenerSet();
  private final zzeps<Set<zzbxy<zzbsm>>> secondaryImpressionListenerSet = listenerSet();
  private final zzeps<Set<zzbxy<zzbub>>> metadataListenerSet = listenerSet();
  private final zzeps<zzbxy<zzbru>> primaryAdEventListener = listener();
  private final zzeps<zzbxy<zzbru>> secondaryAdEventListener = listener();
  private final zzeps<Set<zzbxy<zzbru>>> primaryAdEventListenerSet = listenerSet();
  private final zzeps<Set<zzbxy<zzbru>>> secondaryAdEventListenerSet = listenerSet();
  private final zzeps<zzbxy<zzva>> primaryClickListener = listener();
  private final zzeps<zzbxy<zzva>> secondaryClickListener = listener();
  private final zzeps<Set<zzbxy<zzva>>> primaryClickListenerSet = listenerSet();
  private final zzeps<Set<zzbxy<zzva>>> secondaryClickListenerSet = listenerSet();
  private final zzeps<Set<zzbxy<zzbyd>>> videoEventListenerSet = listenerSet();
  /**
   * Four single close-listener slots and three close-listener sets, each built around its own
   * zzbxy.
   */
  private final zzeps<zzbxy<zzbtj>> primaryCloseListener = listener();
  private final zzeps<zzbxy<zzbtj>> secondaryCloseListener = listener();
  private final zzeps<zzbxy<zzbtj>> tertiaryCloseListener = listener();
  private final zzeps<zzbxy<zzbtj>> extraCloseListener = listener();
  private final zzeps<Set<zzbxy<zzbtj>>> primaryCloseListenerSet = listenerSet();
  private final zzeps<Set<zzbxy<zzbtj>>> secondaryCloseListenerSet = listenerSet();
  private final zzeps<Set<zzbxy<zzbtj>>> tertiaryCloseListenerSet = listenerSet();
  private final zzeps<Set<zzbxy<zzp>>> overlayListenerSet = listenerSet();
  private final zzeps<Set<zzbxy<VideoController.VideoLifecycleCallbacks>>> videoLifecycleCallbackSet = listenerSet();
  private final zzeps<Set<zzbxy<zzbsi>>> leaveListenerSet = listenerSet();
  private final zzeps<Set<zzbxy<zzqu>>> visibilityListenerSet = listenerSet();
  private final zzeps<Set<zzbxy<zzbvs>>> rewardListenerSet = listenerSet();

  /**
   * Field initializers have already filled every other slot when this body runs. A null context is
   * wrapped as it is, and the context provider then returns null.
   */
  public AdModule(Context context) {
    this.context = constant(context);
  }

  /**
   * The request defaults that every request starts from; zzals gives their extras.
   */
  public static final class RequestDefaults {
    /**
     * One Bundle per RequestDefaults, made when it is constructed.
     */
    private final Bundle extras = new Bundle();

    /**
     * Returns the same mutable Bundle each time, so extras put into it are seen by every later
     * caller.
     */
    public Bundle zzals() {
      return this.extras;
    }
  }

  /**
   * Every accessor reads the field of the module passed in, so a null module throws
   * NullPointerException. context and viewContext return the same provider and therefore the very
   * same Context.
   */
  public static zzeps<Context> context(AdModule m) { return m.context; }
  public static zzeps<Context> viewContext(AdModule m) { return m.context; }
  public static zzeps<Object> versionInfoProvider(AdModule m) { return m.versionInfo; }
  public static zzeps<Object> activeViewStateProvider(AdModule m) { return m.activeViewState; }
  public static zzeps<Object> activeViewFlagsProvider(AdModule m) { return m.activeViewFlags; }
  public static zzeps<zzcrg> rendererProvider(AdModule m) { return m.renderer; }
  public static zzeps<zzbti> clientLifecycleProvider(AdModule m) { return m.clientLifecycle; }
  public static zzeps<zzbvy> players(AdModule m) { return m.players; }
  /**
   * The only accessor that returns a plain value rather than a zzeps.
   */
  public static RequestDefaults requestDefaults(AdModule m) { return m.requestDefaults; }
  public static zzeps<Set<zzbxy<zzbsp>>> primaryAdLoadListenerSet(AdModule m) { return m.primaryAdLoadListenerSet; }
  public static zzeps<Set<zzbxy<zzbsp>>> secondaryAdLoadListenerSet(AdModule m) { return m.secondaryAdLoadListenerSet; }
  public static zzeps<zzbxy<zzbsm>> primaryImpressionListener(AdModule m) { return m.primaryImpressionListener; }
  public static zzeps<zzbxy<zzbsm>> secondaryImpressionListener(AdModule m) { return m.secondaryImpressionListener; }
  public static zzeps<Set<zzbxy<zzbsm>>> primaryImpressionListenerSet(AdModule m) { return m.primaryImpressionListenerSet; }
  public static zzeps<Set<zzbxy<zzbsm>>> secondaryImpressionListenerSet(AdModule m) { return m.secondaryImpressionListenerSet; }
  public static zzeps<Set<zzbxy<zzbub>>> metadataListenerSet(AdModule m) { return m.metadataListenerSet; }
  public static zzeps<zzbxy<zzbru>> primaryAdEventListener(AdModule m) { return m.primaryAdEventListener; }
  public static zzeps<zzbxy<zzbru>> secondaryAdEventListener(AdModule m) { return m.secondaryAdEventListener; }
  public static zzeps<Set<zzbxy<zzbru>>> primaryAdEventListenerSet(AdModule m) { return m.primaryAdEventListenerSet; }
  public static zzeps<Set<zzbxy<zzbru>>> secondaryAdEventListenerSet(AdModule m) { return m.secondaryAdEventListenerSet; }
  public static zzeps<zzbxy<zzva>> primaryClickListener(AdModule m) { return m.primaryClickListener; }
  public static zzeps<zzbxy<zzva>> secondaryClickListener(AdModule m) { return m.secondaryClickListener; }
  public static zzeps<Set<zzbxy<zzva>>> primaryClickListenerSet(AdModule m) { return m.primaryClickListenerSet; }
  public static zzeps<Set<zzbxy<zzva>>> secondaryClickListenerSet(AdModule m) { return m.secondaryClickListenerSet; }
  public static zzeps<Set<zzbxy<zzbyd>>> videoEventListenerSet(AdModule m) { return m.videoEventListenerSet; }
  public static zzeps<zzbxy<zzbtj>> primaryCloseListener(AdModule m) { return m.primaryCloseListener; }
  public static zzeps<zzbxy<zzbtj>> secondaryCloseListener(AdModule m) { return m.secondaryCloseListener; }
  public static zzeps<zzbxy<zzbtj>> tertiaryCloseListener(AdModule m) { return m.tertiaryCloseListener; }
  public static zzeps<zzbxy<zzbtj>> extraCloseListener(AdModule m) { return m.extraCloseListener; }
  public static zzeps<Set<zzbxy<zzbtj>>> primaryCloseListenerSet(AdModule m) { return m.primaryCloseListenerSet; }
  public static zzeps<Set<zzbxy<zzbtj>>> secondaryCloseListenerSet(AdModule m) { return m.secondaryCloseListenerSet; }
  public static zzeps<Set<zzbxy<zzbtj>>> tertiaryCloseListenerSet(AdModule m) { return m.tertiaryCloseListenerSet; }
  public static zzeps<Set<zzbxy<zzp>>> overlayListenerSet(AdModule m) { return m.overlayListenerSet; }
  public static zzeps<Set<zzbxy<VideoController.VideoLifecycleCallbacks>>> videoLifecycleCallbackSet(AdModule m) {
    return m.videoLifecycleCallbackSet;
  }
  public static zzeps<Set<zzbxy<zzbsi>>> leaveListenerSet(AdModule m) { return m.leaveListenerSet; }
  public static zzeps<Set<zzbxy<zzqu>>> visibilityListenerSet(AdModule m) { return m.visibilityListenerSet; }
  public static zzeps<Set<zzbxy<zzbvs>>> rewardListenerSet(AdModule m) { return m.rewardListenerSet; }

  /**
   * The lambda captures value, so each call to the provider returns that one object rather than a
   * new one. zzeps must have a single abstract method for this lambda to compile.
   */
  private static <T> zzeps<T> constant(T value) {
    return () -> value;
  }

  /**
   * A new zzbxy is made each time this is called, which means once per field initializer, not once
   * per read.
   */
  private static <T> zzeps<zzbxy<T>> listener() {
    return constant(new zzbxy<>());
  }

  /**
   * Collections.singleton gives an immutable set of size one; adding to it or removing from it
   * throws UnsupportedOperationException.
   */
  private static <T> zzeps<Set<zzbxy<T>>> listenerSet() {
    return constant(Collections.singleton(new zzbxy<>()));
  }
}
