/*
 * Builds one ad's object graph in a single constructor. A session provider comes from the ad
 * configuration, and a chain of providers comes from the module, the host context and four helper
 * objects created with the instance. These are combined into listener sets, and each set feeds one
 * emitter per event kind. Later providers are built from earlier ones, so the statement order in
 * the constructor is also the dependency order. The overriding methods only read what the
 * constructor stored. Each returns one provider's current value or bundles several emitter values
 * into a new object on every call.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzp;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzaij;
import com.google.android.gms.internal.ads.zzamq;
import com.google.android.gms.internal.ads.zzawq;
import com.google.android.gms.internal.ads.zzawu;
import com.google.android.gms.internal.ads.zzbdv;
import com.google.android.gms.internal.ads.zzbhg;
import com.google.android.gms.internal.ads.zzbjv;
import com.google.android.gms.internal.ads.zzbjz;
import com.google.android.gms.internal.ads.zzbka;
import com.google.android.gms.internal.ads.zzbkf;
import com.google.android.gms.internal.ads.zzbkg;
import com.google.android.gms.internal.ads.zzbki;
import com.google.android.gms.internal.ads.zzbkj;
import com.google.android.gms.internal.ads.zzbkl;
import com.google.android.gms.internal.ads.zzbkm;
import com.google.android.gms.internal.ads.zzbkn;
import com.google.android.gms.internal.ads.zzbko;
import com.google.android.gms.internal.ads.zzbkp;
import com.google.android.gms.internal.ads.zzbkq;
import com.google.android.gms.internal.ads.zzbks;
import com.google.android.gms.internal.ads.zzbkw;
import com.google.android.gms.internal.ads.zzbob;
import com.google.android.gms.internal.ads.zzbor;
import com.google.android.gms.internal.ads.zzbos;
import com.google.android.gms.internal.ads.zzbot;
import com.google.android.gms.internal.ads.zzbou;
import com.google.android.gms.internal.ads.zzbov;
import com.google.android.gms.internal.ads.zzbow;
import com.google.android.gms.internal.ads.zzbox;
import com.google.android.gms.internal.ads.zzboy;
import com.google.android.gms.internal.ads.zzbpp;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzbps;
import com.google.android.gms.internal.ads.zzbpt;
import com.google.android.gms.internal.ads.zzbpu;
import com.google.android.gms.internal.ads.zzbpv;
import com.google.android.gms.internal.ads.zzbpx;
import com.google.android.gms.internal.ads.zzbpy;
import com.google.android.gms.internal.ads.zzbpz;
import com.google.android.gms.internal.ads.zzbqa;
import com.google.android.gms.internal.ads.zzbqb;
import com.google.android.gms.internal.ads.zzbqc;
import com.google.android.gms.internal.ads.zzbqe;
import com.google.android.gms.internal.ads.zzbqf;
import com.google.android.gms.internal.ads.zzbqg;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbqi;
import com.google.android.gms.internal.ads.zzbqj;
import com.google.android.gms.internal.ads.zzbqk;
import com.google.android.gms.internal.ads.zzbql;
import com.google.android.gms.internal.ads.zzbqm;
import com.google.android.gms.internal.ads.zzbqu;
import com.google.android.gms.internal.ads.zzbqv;
import com.google.android.gms.internal.ads.zzbra;
import com.google.android.gms.internal.ads.zzbrp;
import com.google.android.gms.internal.ads.zzbrq;
import com.google.android.gms.internal.ads.zzbrr;
import com.google.android.gms.internal.ads.zzbrt;
import com.google.android.gms.internal.ads.zzbru;
import com.google.android.gms.internal.ads.zzbrv;
import com.google.android.gms.internal.ads.zzbry;
import com.google.android.gms.internal.ads.zzbsb;
import com.google.android.gms.internal.ads.zzbsf;
import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzbsi;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbsl;
import com.google.android.gms.internal.ads.zzbsm;
import com.google.android.gms.internal.ads.zzbsn;
import com.google.android.gms.internal.ads.zzbso;
import com.google.android.gms.internal.ads.zzbsp;
import com.google.android.gms.internal.ads.zzbsu;
import com.google.android.gms.internal.ads.zzbsv;
import com.google.android.gms.internal.ads.zzbtd;
import com.google.android.gms.internal.ads.zzbte;
import com.google.android.gms.internal.ads.zzbtg;
import com.google.android.gms.internal.ads.zzbti;
import com.google.android.gms.internal.ads.zzbtj;
import com.google.android.gms.internal.ads.zzbtr;
import com.google.android.gms.internal.ads.zzbtw;
import com.google.android.gms.internal.ads.zzbtx;
import com.google.android.gms.internal.ads.zzbty;
import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.internal.ads.zzbul;
import com.google.android.gms.internal.ads.zzbvp;
import com.google.android.gms.internal.ads.zzbvr;
import com.google.android.gms.internal.ads.zzbvs;
import com.google.android.gms.internal.ads.zzbvt;
import com.google.android.gms.internal.ads.zzbvv;
import com.google.android.gms.internal.ads.zzbvw;
import com.google.android.gms.internal.ads.zzbvy;
import com.google.android.gms.internal.ads.zzbvz;
import com.google.android.gms.internal.ads.zzbxm;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzbxu;
import com.google.android.gms.internal.ads.zzbxv;
import com.google.android.gms.internal.ads.zzbxx;
import com.google.android.gms.internal.ads.zzbxy;
import com.google.android.gms.internal.ads.zzbxz;
import com.google.android.gms.internal.ads.zzbyc;
import com.google.android.gms.internal.ads.zzbyd;
import com.google.android.gms.internal.ads.zzbye;
import com.google.android.gms.internal.ads.zzbyf;
import com.google.android.gms.internal.ads.zzbyg;
import com.google.android.gms.internal.ads.zzbyi;
import com.google.android.gms.internal.ads.zzbym;
import com.google.android.gms.internal.ads.zzbyn;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzd;
import com.google.android.gms.internal.ads.zzbzf;
import com.google.android.gms.internal.ads.zzbzg;
import com.google.android.gms.internal.ads.zzbzh;
import com.google.android.gms.internal.ads.zzbzi;
import com.google.android.gms.internal.ads.zzbzj;
import com.google.android.gms.internal.ads.zzbzk;
import com.google.android.gms.internal.ads.zzbzl;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzn;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzbzp;
import com.google.android.gms.internal.ads.zzbzq;
import com.google.android.gms.internal.ads.zzbzr;
import com.google.android.gms.internal.ads.zzbzs;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzbzu;
import com.google.android.gms.internal.ads.zzbzv;
import com.google.android.gms.internal.ads.zzbzy;
import com.google.android.gms.internal.ads.zzcah;
import com.google.android.gms.internal.ads.zzcaj;
import com.google.android.gms.internal.ads.zzcak;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcam;
import com.google.android.gms.internal.ads.zzcao;
import com.google.android.gms.internal.ads.zzcgz;
import com.google.android.gms.internal.ads.zzcha;
import com.google.android.gms.internal.ads.zzchc;
import com.google.android.gms.internal.ads.zzchd;
import com.google.android.gms.internal.ads.zzche;
import com.google.android.gms.internal.ads.zzchg;
import com.google.android.gms.internal.ads.zzchm;
import com.google.android.gms.internal.ads.zzcho;
import com.google.android.gms.internal.ads.zzchr;
import com.google.android.gms.internal.ads.zzcie;
import com.google.android.gms.internal.ads.zzcih;
import com.google.android.gms.internal.ads.zzcii;
import com.google.android.gms.internal.ads.zzcij;
import com.google.android.gms.internal.ads.zzcik;
import com.google.android.gms.internal.ads.zzckd;
import com.google.android.gms.internal.ads.zzcke;
import com.google.android.gms.internal.ads.zzcrg;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzcvc;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzdmu;
import com.google.android.gms.internal.ads.zzdmz;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnv;
import com.google.android.gms.internal.ads.zzdny;
import com.google.android.gms.internal.ads.zzdqm;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzdst;
import com.google.android.gms.internal.ads.zzdws;
import com.google.android.gms.internal.ads.zzdwt;
import com.google.android.gms.internal.ads.zzepg;
import com.google.android.gms.internal.ads.zzepo;
import com.google.android.gms.internal.ads.zzeps;
import com.google.android.gms.internal.ads.zzqr;
import com.google.android.gms.internal.ads.zzqu;
import com.google.android.gms.internal.ads.zzva;

import java.util.Set;

import org.json.JSONObject;

/**
 * Wires the providers for one ad's listener sets and the event emitters built from them.
 */
public final class AdComponent extends zzche {

  /**
   * Source of the contexts, the module config (read through zzbhg accessors), the players provider
   * and the module-level listeners and listener sets that open most combined sets. zzahq and the
   * bundle methods read it again after construction.
   */
  public final AdModule adModule;
  /**
   * The four fields created at their declarations exist before the constructor body runs. registry
   * is handed to the registry ad-load, close and overlay listeners, so all three share one
   * instance.
   */
  public final zzbpx registry = new zzbpx();
  /**
   * Read only once, as the first argument to zzcij.zza when eventBusAdLoadListener is built.
   */
  public final zzcik eventBus = new zzcik();
  /**
   * Per-ad configuration. sessionProvider, requestProvider and responseProvider are derived from
   * it in the constructor, and zzahq derives further values from it on every call.
   */
  public final zzbos adConfig;
  /**
   * Passed to many of the factories below. zzahq reads it again: it calls zzaim on it and hands it
   * to zzbzh.zzb, zzbzp.zza and zzbzn.zza.
   */
  public final zzchd hostContext;
  /**
   * Created at its declaration, like registry, so it already exists when the constructor body
   * hands it to zzbpy.zza.
   */
  public final zzbpv scheduler = new zzbpv();
  public final zzbrr dispatcher = new zzbrr();

  /**
   * Derived from adConfig and stored without the zzepg.zzas wrapper used for most providers. More
   * than a dozen factories below read it, so it is assigned first.
   */
  public zzeps<zzdmu> sessionProvider;
  /**
   * The only provider field declared with a raw zzeps type. It holds the zzbra.zzh result and is
   * read only by the two registry listener factories (zzbqm.zzc and zzbql.zzb).
   */
  public zzeps adStateProvider;
  /**
   * One of the two single ad-load listeners added with zzau. The other is eventBusAdLoadListener.
   */
  public zzeps<zzbxy<zzbsp>> registryAdLoadListener;
  public zzeps<zzamq> measurementProvider;
  public zzeps<JSONObject> jsonProvider;
  /**
   * Read by both viewabilitySourceProvider and viewabilityListenerProvider, so it must be assigned
   * before either of them.
   */
  public zzeps<zzqr> viewabilityConfigProvider;
  public zzeps<zzbkg> viewabilitySourceProvider;
  public zzeps<zzbjz> viewabilityListenerProvider;
  /**
   * Each viewability listener-set factory (zzbkq, zzbkl, zzbks, zzbkp) takes this provider
   * together with the zzdqo.zzawk provider and jsonProvider.
   */
  public zzeps<zzbki> viewabilityTrackerProvider;
  public zzeps<Set<zzbxy<zzbsp>>> viewabilityAdLoadListeners;
  public zzeps<zzbdv> hostWebViewProvider;
  public zzeps<zzcii> eventBusListenerProvider;
  public zzeps<zzbxy<zzbsp>> eventBusAdLoadListener;
  /**
   * Holds two module sets, the registry and event-bus listeners, and the viewability set.
   * adLoadEmitter is built from it, and adLoadBridgeProvider is in turn built from that emitter.
   */
  public zzeps<Set<zzbxy<zzbsp>>> adLoadListeners;
  public zzeps<zzbso> adLoadEmitter;
  /**
   * Comes from a factory call with no arguments, so it depends on nothing else in the graph. zzahq
   * passes its value into zzbob.
   */
  public zzeps<zzbul> listenerSourceProvider;
  public zzeps<zzbxy<zzbru>> sourceAdEventListener;
  public zzeps<zzdnj> requestProvider;
  public zzeps<zzdmz> responseProvider;
  public zzeps<zzdnv> responseInfoProvider;
  public zzeps<View> adViewProvider;
  public zzeps<zzbjv> activeViewProvider;
  public zzeps<zzbxy<zzbru>> activeViewAdEventListener;
  public zzeps<zzcke> sessionTrackerProvider;
  public zzeps<zzbxy<zzbsm>> trackerImpressionListener;
  public zzeps<zzbxy<zzbsm>> sourceImpressionListener;
  public zzeps<zzbxy<zzbub>> sourceMetadataListener;
  public zzeps<Set<zzbxy<zzbub>>> metadataListeners;
  /**
   * No getter returns this emitter. It reaches the rest of the graph only as
   * metadataImpressionListener inside the impression set.
   */
  public zzeps<zzbtw> metadataEmitter;
  public zzeps<zzbxy<zzbsm>> metadataImpressionListener;
  public zzeps<zzbxy<zzbsm>> activeViewImpressionListener;
  public zzeps<Set<zzbxy<zzbsm>>> viewabilityImpressionListeners;
  public zzeps<Set<zzbxy<zzbsm>>> impressionListeners;
  /**
   * Read by impressionReporter's factory, the three bundle methods and mediationProvider.
   */
  public zzeps<zzbsl> impressionEmitter;
  public zzeps<zzbqu> impressionReporter;
  /**
   * Assigned a set rather than a single listener, and built from hostContext and
   * impressionReporter. Because of that, the whole impression chain has to be assembled before the
   * ad-event set.
   */
  public zzeps<Set<zzbxy<zzbru>>> hostAdEventListeners;
  public zzeps<zzawu> containerProvider;
  public zzeps<View> anchorViewProvider;
  public zzeps<zzcal> viewControllerProvider;
  public zzeps<zzbxy<zzbru>> viewControllerAdEventListener;
  public zzeps<Set<zzbxy<zzbru>>> adEventListeners;
  /**
   * Read by adEventBridgeProvider, adEventSessionProvider, sessionRunner, mediationProvider, zzafr
   * and the bundle methods.
   */
  public zzeps<zzbsu> adEventEmitter;
  public zzeps<zzbxy<zzva>> trackerClickListener;
  public zzeps<zzbxy<zzva>> sourceClickListener;
  public zzeps<zzbxy<zzva>> activeViewClickListener;
  public zzeps<Set<zzbxy<zzva>>> clickListeners;
  /**
   * Read by sessionRunner, mediationProvider, zzafs and every bundle method.
   */
  public zzeps<zzbrt> clickEmitter;
  public zzeps<zzbyg> videoEventSourceProvider;
  public zzeps<zzbxy<zzbyd>> sourceVideoEventListener;
  public zzeps<Set<zzbxy<zzbyd>>> videoEventListeners;
  /**
   * Returned only by zzafu. No bundle method, sessionRunner or mediationProvider reads it.
   */
  public zzeps<zzbyc> videoEventEmitter;
  public zzeps<zzbxy<zzbtj>> registryCloseListener;
  public zzeps<zzbxy<zzbtj>> activeViewCloseListener;
  public zzeps<zzcah> viewStateProvider;
  public zzeps<zzbxy<zzbtj>> viewStateCloseListener;
  public zzeps<zzbxy<zzbtj>> hostCloseListener;
  public zzeps<Set<zzbxy<zzbtj>>> closeListeners;
  /**
   * Besides the bundle methods and mediationProvider, zzahq passes its value into zzbob.
   */
  public zzeps<zzbte> closeEmitter;
  public zzeps<zzbov> adEventBridgeProvider;
  public zzeps<zzbxy<zzp>> registryOverlayListener;
  public zzeps<zzbxy<zzp>> sourceOverlayListener;
  public zzeps<Set<zzbxy<zzp>>> viewabilityOverlayListeners;
  public zzeps<zzbxy<zzp>> viewStateOverlayListener;
  public zzeps<Set<zzbxy<zzp>>> overlayListeners;
  /**
   * Read by overlaySignalProvider, sessionRunner, mediationProvider, zzahi and the bundle methods.
   */
  public zzeps<zzbtr> overlayEmitter;
  /**
   * Filled only from the module's set, as zzepo.zzas(0, 1) shows. No listener built in this class
   * is added.
   */
  public zzeps<Set<zzbxy<VideoController.VideoLifecycleCallbacks>>> videoLifecycleCallbacks;
  public zzeps<zzbyn> videoLifecycleEmitter;
  public zzeps<zzbxy<zzbvz>> trackerAppEventListener;
  public zzeps<Set<zzbxy<zzbvz>>> reporterAppEventListeners;
  public zzeps<Set<zzbxy<zzbvz>>> appEventListeners;
  public zzeps<zzbvv> appEventEmitter;
  public zzeps<zzbxy<zzbsi>> sourceLeaveListener;
  public zzeps<zzbxy<zzbsi>> activeViewLeaveListener;
  public zzeps<Set<zzbxy<zzbsi>>> reporterLeaveListeners;
  public zzeps<Set<zzbxy<zzbsi>>> leaveListeners;
  public zzeps<zzbsf> leaveEmitter;
  public zzeps<zzbxy<zzbry>> trackerFailureListener;
  /**
   * Declared as a zzeps of a set, but cast to zzepo when passed to zzbsj.zzj. The value zzblv
   * returns must therefore be a zzepo, or that cast throws ClassCastException.
   */
  public zzeps<Set<zzbxy<zzbry>>> failureListeners;
  /**
   * Combines leaveEmitter with the failure listener set. It is read by zzahq, mediationProvider
   * and the bundle methods.
   */
  public zzeps<zzbsb> failureEmitter;
  public zzeps<zzcaj> adLoadBridgeProvider;
  public zzeps<Set<zzbxy<zzbxr>>> bridgeSignalListeners;
  public zzeps<Set<zzbxy<zzbxr>>> signalListeners;
  public zzeps<zzbxu> signalEmitter;
  /**
   * Built from overlayEmitter and signalEmitter, and returned by zzags.
   */
  public zzeps<zzbzv> overlaySignalProvider;
  public zzeps<zzcha> adEventSessionProvider;
  public zzeps<zzbxy<zzaij>> sessionGestureListener;
  public zzeps<Set<zzbxy<zzaij>>> gestureListeners;
  /**
   * Read by zzahr, mediationProvider and zzaht, but not by zzafv or zzafw.
   */
  public zzeps<zzbyi> gestureEmitter;
  public zzeps<Set<zzbxy<zzqu>>> viewabilityVisibilityListeners;
  public zzeps<Set<zzbxy<zzqu>>> visibilityListeners;
  /**
   * Read only by sessionRunner.
   */
  public zzeps<zzbxx> visibilityEmitter;
  public zzeps<zzawq> clickTrackerProvider;
  /**
   * Built from scheduler, the context and clickTrackerProvider. It is read only by sessionRunner.
   */
  public zzeps<zza> clickHandlerProvider;
  public zzeps<zzbxy<zzbvs>> hostRewardListener;
  public zzeps<Set<zzbxy<zzbvs>>> rewardListeners;
  /**
   * Read only by sessionRunner. No getter or bundle method exposes it.
   */
  public zzeps<zzbvr> rewardEmitter;
  /**
   * Returned by zzagr.
   */
  public zzeps<zzchr> sessionRunner;
  /**
   * Returned by zzahs.
   */
  public zzeps<zzcuz> mediationProvider;

  /**
   * Each statement reads only fields that earlier statements assigned or that were created at
   * their declarations. A reference field read before its assignment is still null, and that null
   * would be passed into the factory. Several fields are assigned inside another statement's
   * argument list, and those statements count as their definitions when the code is reordered.
   */
  public AdComponent(AdModule adModule, zzbos adConfig, zzchd hostContext) {
    this.adModule = adModule;
    this.adConfig = adConfig;
    this.hostContext = hostContext;
    // Runs first because the next statement and many later ones read sessionProvider.
    this.sessionProvider = zzbor.zza(adConfig);
    // adStateProvider is assigned inside the argument list. It must stay ahead of
    // registryCloseListener, which reads it.
    this.registryAdLoadListener = zzepg.zzas(zzbqm.zzc(this.registry, this.adStateProvider = zzepg.zzas(zzbra.zzh(AdModule.context(adModule), this.sessionProvider, zzbhg.l(adModule.moduleConfig)))));
    // Read by viewabilityListenerProvider and viewabilityTrackerProvider only.
    this.measurementProvider = zzepg.zzas(zzbkn.zzb(zzbhg.m(adModule.moduleConfig)));
    // Derived from sessionProvider. It feeds viewabilityConfigProvider and all four viewability
    // listener-set factories.
    this.jsonProvider = zzepg.zzas(zzbkw.zzc(this.sessionProvider));
    this.viewabilityConfigProvider = zzepg.zzas(zzbko.zza(this.sessionProvider, zzbhg.N(adModule.moduleConfig), this.jsonProvider, zzcho.zzaoz()));
    this.viewabilitySourceProvider = zzepg.zzas(zzbkf.zza(AdModule.viewContext(adModule), this.viewabilityConfigProvider));
    // Combines the config and measurement providers, so both must be assigned above. The raw zzeps
    // cast on zzdqm.zzawk only satisfies the factory's parameter type.
    this.viewabilityListenerProvider = zzepg.zzas(zzbkm.zzb(this.viewabilityConfigProvider, this.measurementProvider, (zzeps) zzdqm.zzawi()));
    // viewabilityTrackerProvider is assigned inline here and read again by the viewability
    // impression, overlay and visibility listeners and by sessionRunner. Those statements must stay
    // after this one.
    this.viewabilityAdLoadListeners = zzepg.zzas(zzbkq.zzd(this.viewabilityTrackerProvider = zzepg.zzas(zzbkj.zza(this.measurementProvider, this.viewabilitySourceProvider,
        zzbhg.c(adModule.moduleConfig), this.viewabilityListenerProvider, zzbhg.R(adModule.moduleConfig))), (zzeps) zzdqo.zzawk(), this.jsonProvider));
    // hostWebViewProvider is assigned inline and read again by viewStateProvider.
    this.eventBusAdLoadListener = zzcij.zza(this.eventBus, this.eventBusListenerProvider = zzcih.zzaa(this.hostWebViewProvider = zzbzt.zzc(hostContext)));
    // zzepo.zzas(2, 3) matches two zzau calls (providers of one listener) and three zzav calls
    // (providers of a set). In every zzepo.zzas call in this constructor, the first number equals
    // the zzau count and the second the zzav count, so both must change whenever a listener is
    // added or removed.
    this.adLoadEmitter = zzepg.zzas(zzbsv.zzj(this.adLoadListeners = zzepo.zzas(2, 3).zzav(AdModule.primaryAdLoadListenerSet(adModule))
        .zzav(AdModule.secondaryAdLoadListenerSet(adModule)).zzau(this.registryAdLoadListener).zzav(this.viewabilityAdLoadListeners).zzau(this.eventBusAdLoadListener).zzblv()));
    // listenerSourceProvider is assigned here and shared by the source impression, metadata, click,
    // overlay and leave listeners, and by zzahq.
    this.sourceAdEventListener = zzepg.zzas(zzbpz.zzk(this.listenerSourceProvider = zzepg.zzas(zzbvp.zzalf()), zzbhg.c(adModule.moduleConfig)));
    // requestProvider and responseProvider are both derived directly from adConfig, without the
    // zzepg.zzas wrapper.
    this.requestProvider = zzbow.zzf(adConfig);
    this.responseProvider = zzbot.zzc(adConfig);
    // Needs responseProvider and sessionProvider from above, plus three module config values.
    this.responseInfoProvider = zzepg.zzas(zzdny.zzj(zzbhg.n(adModule.moduleConfig), zzbhg.D(adModule.moduleConfig), this.sessionProvider, this.responseProvider));
    // Read only by the activeViewProvider factory in the next statement.
    this.adViewProvider = zzbzu.zzd(hostContext);
    // activeViewProvider is assigned inline and reused by the impression, click, close and leave
    // listeners below.
    this.activeViewAdEventListener = zzbps.zzh(this.activeViewProvider = zzepg.zzas(zzbka.zza(AdModule.viewContext(adModule), (zzeps) zzdqo.zzawk(),
        zzbhg.b(adModule.moduleConfig), this.requestProvider, this.sessionProvider, AdModule.activeViewStateProvider(adModule), this.responseInfoProvider,
        this.adViewProvider, zzbhg.S(adModule.moduleConfig), AdModule.activeViewFlagsProvider(adModule), zzbhg.o(adModule.moduleConfig))), (zzeps) zzdqo.zzawk());
    // sessionTrackerProvider is assigned inline and reused by the tracker click, app-event and
    // failure listeners.
    this.trackerImpressionListener = zzepg.zzas(zzbqj.zzt(this.sessionTrackerProvider = zzepg.zzas(zzckd.zza(AdModule.viewContext(adModule),
        zzbhg.g(adModule.moduleConfig), zzbhg.i(adModule.moduleConfig), this.requestProvider, this.sessionProvider, zzbhg.n(adModule.moduleConfig))),
        (zzeps) zzdqo.zzawk()));
    // The source impression and metadata listeners are built the same way, from
    // listenerSourceProvider and the zzbhg.c config value.
    this.sourceImpressionListener = zzepg.zzas(zzbqe.zzp(this.listenerSourceProvider, zzbhg.c(adModule.moduleConfig)));
    this.sourceMetadataListener = zzepg.zzas(zzbqi.zzs(this.listenerSourceProvider, zzbhg.c(adModule.moduleConfig)));
    // metadataEmitter is built from its own listener set (1 zzau, 1 zzav). It is then wrapped as
    // one more impression listener, so it must exist before the impression set below.
    this.metadataImpressionListener = zzbox.zzb(this.metadataEmitter = zzepg.zzas(zzbty.zzv(this.metadataListeners = zzepo.zzas(1, 1)
        .zzav(AdModule.metadataListenerSet(adModule)).zzau(this.sourceMetadataListener).zzblv(), this.sessionProvider)), (zzeps) zzdqo.zzawk());
    // Stored without the zzepg.zzas wrapper, like the other active-view listeners built with zzbp*
    // factories.
    this.activeViewImpressionListener = zzbpu.zzj(this.activeViewProvider, (zzeps) zzdqo.zzawk());
    // Produces a set, so the impression list adds it with zzav, not zzau.
    this.viewabilityImpressionListeners = zzepg.zzas(zzbkl.zza(this.viewabilityTrackerProvider, (zzeps) zzdqo.zzawk(), this.jsonProvider));
    // impressionReporter is assigned inside this expression and read later by the reporter
    // app-event and leave listeners and in zzahq. Counts: 6 zzau and 3 zzav.
    this.hostAdEventListeners = zzbzl.zze(hostContext,
        this.impressionReporter = zzepg.zzas(zzbqv.zzb(this.impressionEmitter = zzepg.zzas(zzbsn.zzi(this.impressionListeners = zzepo.zzas(6, 3)
            .zzau(AdModule.primaryImpressionListener(adModule)).zzau(AdModule.secondaryImpressionListener(adModule))
            .zzav(AdModule.primaryImpressionListenerSet(adModule)).zzav(AdModule.secondaryImpressionListenerSet(adModule))
            .zzau(this.trackerImpressionListener).zzau(this.sourceImpressionListener).zzau(this.metadataImpressionListener)
            .zzau(this.activeViewImpressionListener).zzav(this.viewabilityImpressionListeners).zzblv())), this.sessionProvider,
            zzbhg.b(adModule.moduleConfig), (zzeps) zzdqo.zzawk())));
    // Read only by the viewControllerProvider factory, as is anchorViewProvider.
    this.containerProvider = zzbzo.zza(hostContext, AdModule.viewContext(adModule), AdModule.versionInfoProvider(adModule));
    this.anchorViewProvider = zzbzg.zza(hostContext);
    // viewControllerProvider is assigned inline. Its listener joins the ad-event set below, and
    // zzahq reads it again.
    this.viewControllerAdEventListener = zzbzq.zzb(hostContext, this.viewControllerProvider = zzepg.zzas(zzcao.zzd(this.containerProvider,
        AdModule.viewContext(adModule), zzbhg.I(adModule.moduleConfig), this.anchorViewProvider, zzchm.zzaox())), (zzeps) zzdqo.zzawk());
    // Counts: 5 zzau and 3 zzav. hostAdEventListeners is added as a set because zzbzl builds it as
    // a set.
    this.adEventEmitter = zzepg.zzas(zzbtd.zzk(this.adEventListeners = zzepo.zzas(5, 3).zzau(AdModule.primaryAdEventListener(adModule))
        .zzav(AdModule.primaryAdEventListenerSet(adModule)).zzav(AdModule.secondaryAdEventListenerSet(adModule))
        .zzau(AdModule.secondaryAdEventListener(adModule)).zzau(this.sourceAdEventListener).zzau(this.activeViewAdEventListener)
        .zzav(this.hostAdEventListeners).zzau(this.viewControllerAdEventListener).zzblv()));
    // The click listeners mirror the impression ones: one tracker-based, one source-based and one
    // active-view listener.
    this.trackerClickListener = zzepg.zzas(zzbqk.zzu(this.sessionTrackerProvider, (zzeps) zzdqo.zzawk()));
    this.sourceClickListener = zzepg.zzas(zzbqa.zzl(this.listenerSourceProvider, zzbhg.c(adModule.moduleConfig)));
    this.activeViewClickListener = zzbpp.zze(this.activeViewProvider, (zzeps) zzdqo.zzawk());
    // Two module single listeners and two module sets, then the three local listeners, matching
    // zzas(5, 2).
    this.clickEmitter = zzepg.zzas(zzbrv.zzg(this.clickListeners = zzepo.zzas(5, 2).zzau(AdModule.primaryClickListener(adModule))
        .zzau(AdModule.secondaryClickListener(adModule)).zzav(AdModule.primaryClickListenerSet(adModule))
        .zzav(AdModule.secondaryClickListenerSet(adModule)).zzau(this.trackerClickListener).zzau(this.sourceClickListener)
        .zzau(this.activeViewClickListener).zzblv()));
    // videoEventSourceProvider is assigned inline and read nowhere else.
    this.sourceVideoEventListener = zzbpq.zzf(this.videoEventSourceProvider = zzepg.zzas(zzbyf.zzw(this.sessionProvider, zzbhg.D(adModule.moduleConfig))),
        (zzeps) zzdqo.zzawk());
    // One module set plus the source listener, matching zzas(1, 1).
    this.videoEventEmitter = zzepg.zzas(zzbye.zzu(this.videoEventListeners = zzepo.zzas(1, 1).zzav(AdModule.videoEventListenerSet(adModule))
        .zzau(this.sourceVideoEventListener).zzblv()));
    // Reuses the registry field and the adStateProvider assigned with registryAdLoadListener.
    this.registryCloseListener = zzepg.zzas(zzbql.zzb(this.registry, this.adStateProvider));
    // The active-view close, leave, click, impression and ad-event listeners all read
    // activeViewProvider, each paired with zzdqo.zzawk.
    this.activeViewCloseListener = zzbpt.zzi(this.activeViewProvider, (zzeps) zzdqo.zzawk());
    // viewStateProvider is assigned inline and read again for the view-state overlay listener.
    this.viewStateCloseListener = zzbzk.zzd(hostContext, this.viewStateProvider = zzepg.zzas(zzcak.zzc(AdModule.viewContext(adModule),
        this.hostWebViewProvider, this.sessionProvider, zzbhg.N(adModule.moduleConfig), zzchm.zzaox())));
    // Needs the context, a module config value, sessionProvider and the version-info provider, but
    // no local listener provider.
    this.hostCloseListener = zzbzi.zza(hostContext, AdModule.context(adModule), zzbhg.N(adModule.moduleConfig), this.sessionProvider,
        AdModule.versionInfoProvider(adModule));
    // Three module single listeners, three module sets and an extra module listener, then the
    // registry, active-view, view-state and host close listeners. That makes eight zzau and three
    // zzav calls, matching zzas(8, 3).
    this.closeEmitter = zzepg.zzas(zzbtg.zzl(this.closeListeners = zzepo.zzas(8, 3).zzau(AdModule.primaryCloseListener(adModule))
        .zzau(AdModule.secondaryCloseListener(adModule)).zzau(AdModule.tertiaryCloseListener(adModule))
        .zzav(AdModule.primaryCloseListenerSet(adModule)).zzav(AdModule.secondaryCloseListenerSet(adModule))
        .zzav(AdModule.tertiaryCloseListenerSet(adModule)).zzau(AdModule.extraCloseListener(adModule)).zzau(this.registryCloseListener)
        .zzau(this.activeViewCloseListener).zzau(this.viewStateCloseListener).zzau(this.hostCloseListener).zzblv()));
    // adEventBridgeProvider is built from adEventEmitter, so this statement must follow that one.
    // zzahq also returns it.
    this.registryOverlayListener = zzbqf.zza(this.registry, this.adEventBridgeProvider = zzepg.zzas(zzboy.zze(this.adEventEmitter)));
    // Same factory shape as the other source listeners: listenerSourceProvider plus the zzbhg.c
    // config value.
    this.sourceOverlayListener = zzepg.zzas(zzbqg.zzq(this.listenerSourceProvider, zzbhg.c(adModule.moduleConfig)));
    // Another viewability set, added to the overlay list with zzav.
    this.viewabilityOverlayListeners = zzepg.zzas(zzbks.zze(this.viewabilityTrackerProvider, (zzeps) zzdqo.zzawk(), this.jsonProvider));
    // Reuses viewStateProvider, assigned with viewStateCloseListener, so it must come after that
    // statement.
    this.viewStateOverlayListener = zzbzj.zzc(hostContext, this.viewStateProvider);
    // One module set, the registry, source and view-state listeners, and the viewability set,
    // matching zzas(3, 2).
    this.overlayEmitter = zzepg.zzas(zzbtx.zzo(this.overlayListeners = zzepo.zzas(3, 2).zzav(AdModule.overlayListenerSet(adModule))
        .zzau(this.registryOverlayListener).zzau(this.sourceOverlayListener).zzav(this.viewabilityOverlayListeners)
        .zzau(this.viewStateOverlayListener).zzblv()));
    // Only the module's callback set is added, matching zzas(0, 1).
    this.videoLifecycleEmitter = zzepg.zzas(zzbyt.zzv(this.videoLifecycleCallbacks = zzepo.zzas(0, 1)
        .zzav(AdModule.videoLifecycleCallbackSet(adModule)).zzblv()));
    // The third listener built from sessionTrackerProvider, after the impression and click
    // listeners.
    this.trackerAppEventListener = zzepg.zzas(zzbqh.zzr(this.sessionTrackerProvider, (zzeps) zzdqo.zzawk()));
    // Takes the impressionReporter assigned with hostAdEventListeners.
    this.reporterAppEventListeners = zzbzf.zzb(hostContext, this.impressionReporter);
    // One tracker listener and the reporter set, matching zzas(1, 1).
    this.appEventEmitter = zzepg.zzas(zzbvw.zzq(this.appEventListeners = zzepo.zzas(1, 1).zzau(this.trackerAppEventListener)
        .zzav(this.reporterAppEventListeners).zzblv()));
    this.sourceLeaveListener = zzepg.zzas(zzbqb.zzm(this.listenerSourceProvider, zzbhg.c(adModule.moduleConfig)));
    this.activeViewLeaveListener = zzbpr.zzg(this.activeViewProvider, (zzeps) zzdqo.zzawk());
    // Built, like reporterAppEventListeners, from hostContext and impressionReporter, and added as
    // a set.
    this.reporterLeaveListeners = zzbzd.zza(hostContext, this.impressionReporter);
    // leaveEmitter is stored without the zzepg.zzas wrapper used for the other emitters. It is
    // read by failureEmitter, so it must be assigned before that.
    this.leaveEmitter = zzbsg.zzh(this.leaveListeners = zzepo.zzas(2, 2).zzav(AdModule.leaveListenerSet(adModule))
        .zzau(this.sourceLeaveListener).zzau(this.activeViewLeaveListener).zzav(this.reporterLeaveListeners).zzblv());
    // The only member of the failure set, as zzas(1, 0) shows.
    this.trackerFailureListener = zzepg.zzas(zzbqc.zzn(this.sessionTrackerProvider, (zzeps) zzdqo.zzawk()));
    this.failureListeners = zzepo.zzas(1, 0).zzau(this.trackerFailureListener).zzblv();
    // Reads leaveEmitter, so it must stay after the leave statement above. failureListeners is
    // cast to zzepo here.
    this.failureEmitter = zzepg.zzas(zzbsj.zzj(this.leaveEmitter, (zzepo) this.failureListeners, (zzeps) zzdqo.zzawk()));
    // adLoadBridgeProvider is built from adLoadEmitter, so this statement must stay after that one.
    this.bridgeSignalListeners = zzbzs.zzw(this.adLoadBridgeProvider = zzepg.zzas(zzcam.zzx(this.adLoadEmitter)));
    // The signal set holds only the bridge set, matching zzas(0, 1).
    this.signalEmitter = zzepg.zzas(zzbxv.zzt(this.signalListeners = zzepo.zzas(0, 1).zzav(this.bridgeSignalListeners).zzblv()));
    // Needs both overlayEmitter and signalEmitter to be assigned already.
    this.overlaySignalProvider = zzepg.zzas(zzbzy.zzx(this.overlayEmitter, this.signalEmitter));
    // adEventSessionProvider must be assigned before the next statement passes it to zzbzm.
    this.adEventSessionProvider = zzepg.zzas(new zzcgz(this.adEventEmitter, this.sessionProvider));
    // Constructed directly with new instead of through a factory, and stored without the
    // zzepg.zzas wrapper.
    this.sessionGestureListener = new zzbzm(hostContext, this.adEventSessionProvider);
    // The gesture set holds just this one listener.
    this.gestureListeners = zzepo.zzas(1, 0).zzau(this.sessionGestureListener).zzblv();
    // This relies on the same zzepo cast as failureEmitter, applied to the gesture set built just
    // above.
    this.gestureEmitter = zzepg.zzas(new zzbym((zzepo) this.gestureListeners));
    // The fourth viewability listener-set factory, taking the same three arguments as the others.
    this.viewabilityVisibilityListeners = zzepg.zzas(zzbkp.zzc(this.viewabilityTrackerProvider, (zzeps) zzdqo.zzawk(), this.jsonProvider));
    // Two sets and no single listeners, matching zzas(0, 2).
    this.visibilityListeners = zzepo.zzas(0, 2).zzav(AdModule.visibilityListenerSet(adModule)).zzav(this.viewabilityVisibilityListeners).zzblv();
    // Unlike most emitters, it also takes the context and sessionProvider, not just its listener
    // set.
    this.visibilityEmitter = zzepg.zzas(zzbxz.zzk(AdModule.context(adModule), this.visibilityListeners, this.sessionProvider));
    // Passes the dispatcher field created at its declaration. clickHandlerProvider below takes
    // this provider together with the scheduler field.
    this.clickTrackerProvider = zzepg.zzas(zzbrq.zza(this.dispatcher, AdModule.context(adModule), zzbhg.N(adModule.moduleConfig),
        this.sessionProvider, zzbhg.p(adModule.moduleConfig)));
    // Needs clickTrackerProvider from the previous statement and the scheduler created at its
    // declaration.
    this.clickHandlerProvider = zzepg.zzas(zzbpy.zza(this.scheduler, AdModule.context(adModule), this.clickTrackerProvider));
    // The only local reward listener, added after the module's reward set.
    this.hostRewardListener = zzbzr.zzf(hostContext, zzbhg.c(adModule.moduleConfig));
    this.rewardEmitter = zzepg.zzas(zzbvt.zzp(this.rewardListeners = zzepo.zzas(1, 1).zzav(AdModule.rewardListenerSet(adModule))
        .zzau(this.hostRewardListener).zzblv()));
    // Must follow every field it reads: the click, ad-event, overlay, visibility, ad-load and
    // reward emitters, plus viewabilityTrackerProvider, clickHandlerProvider and
    // clickTrackerProvider. It takes no close, failure, gesture or impression emitter.
    this.sessionRunner = zzepg.zzas(zzcie.zza(this.clickEmitter, this.adEventEmitter, AdModule.clientLifecycleProvider(adModule), this.overlayEmitter,
        AdModule.players(adModule), zzbhg.c(adModule.moduleConfig), this.visibilityEmitter, this.viewabilityTrackerProvider, this.clickHandlerProvider,
        this.adLoadEmitter, this.clickTrackerProvider, zzbhg.S(adModule.moduleConfig), this.rewardEmitter, zzbhg.n(adModule.moduleConfig),
        zzbhg.D(adModule.moduleConfig), zzbhg.i(adModule.moduleConfig)));
    // Placed last for the same reason: it reads ten emitters assigned above, including
    // failureEmitter and gestureEmitter.
    this.mediationProvider = zzepg.zzas(new zzcvc(this.clickEmitter, this.impressionEmitter, this.adEventEmitter, this.closeEmitter, this.failureEmitter,
        AdModule.players(adModule), this.videoLifecycleEmitter, this.overlayEmitter, this.gestureEmitter, this.appEventEmitter));
  }

  /**
   * Ignores marker and delegates to the three-argument constructor, so both produce the same
   * graph.
   */
  public AdComponent(AdModule adModule, zzbos adConfig, zzchd hostContext, AccessMarker marker) {
    this(adModule, adConfig, hostContext);
  }

  /**
   * Returns the current adLoadEmitter value. Like the other single-provider getters below, it
   * builds nothing itself.
   */
  @Override
  public final zzbso zzafq() {
    return this.adLoadEmitter.get();
  }

  @Override
  public final zzbsu zzafr() {
    return this.adEventEmitter.get();
  }

  @Override
  public final zzbrt zzafs() {
    return this.clickEmitter.get();
  }

  @Override
  public final zzbsl zzaft() {
    return this.impressionEmitter.get();
  }

  @Override
  public final zzbyc zzafu() {
    return this.videoEventEmitter.get();
  }

  /**
   * Builds a new zzcwb on every call from nine provider values. The players value is cast to
   * zzbvy, so that provider must yield a zzbvy or the cast throws.
   */
  @Override
  public final zzcwb zzafv() {
    return new zzcwb(this.clickEmitter.get(), this.impressionEmitter.get(), this.adEventEmitter.get(), this.closeEmitter.get(),
        (zzbvy) AdModule.players(this.adModule).get(), this.overlayEmitter.get(), this.videoLifecycleEmitter.get(), this.appEventEmitter.get(),
        this.failureEmitter.get());
  }

  /**
   * Passes the same nine values in the same order as zzafv, but constructs a zzcvv.
   */
  @Override
  public final zzcvv zzafw() {
    return new zzcvv(this.clickEmitter.get(), this.impressionEmitter.get(), this.adEventEmitter.get(), this.closeEmitter.get(),
        (zzbvy) AdModule.players(this.adModule).get(), this.overlayEmitter.get(), this.videoLifecycleEmitter.get(), this.appEventEmitter.get(),
        this.failureEmitter.get());
  }

  /**
   * Returns the sessionRunner value. Its factory was given the click, ad-event, overlay,
   * visibility, ad-load and reward emitters.
   */
  @Override
  public final zzchr zzagr() {
    return this.sessionRunner.get();
  }

  /**
   * Returns the value of overlaySignalProvider, which was built from overlayEmitter and
   * signalEmitter.
   */
  @Override
  public final zzbzv zzags() {
    return this.overlaySignalProvider.get();
  }

  @Override
  public final zzbtr zzahi() {
    return this.overlayEmitter.get();
  }

  /**
   * Assembles a new argument graph on each call and passes it to zzchg.zza. zzbor.zzb(adConfig) is
   * evaluated three times: inside zzbob, inside zzbrp and as a later argument. It reads seven of
   * the fields built by the constructor.
   */
  @Override
  public final zzchc zzahq() {
    // zzdwt.zzer(2) is given exactly two entries: one from zzbzp.zza with the impressionReporter
    // value, one from zzbzn.zza with the viewControllerProvider value. zzayz finishes the result,
    // which is then wrapped in zzbxm.
    return zzchg.zza(new zzbob(zzbow.zzg(this.adConfig), zzbor.zzb(this.adConfig), this.adLoadEmitter.get(), this.closeEmitter.get(),
            AdModule.requestDefaults(this.adModule).zzals(),
            new zzbrp(zzbor.zzb(this.adConfig), zzbou.zze(this.adConfig), (zzcrg) AdModule.rendererProvider(this.adModule).get()),
            this.listenerSourceProvider.get()),
        (Context) AdModule.context(this.adModule).get(),
        this.hostContext.zzaim(), zzbzh.zzb(this.hostContext),
        new zzbxm(((zzdws) ((zzdws) zzdwt.zzer(2).zzg(zzbzp.zza(this.hostContext, this.impressionReporter.get())))
            .zzac(zzbzn.zza(this.hostContext, this.viewControllerProvider.get()))).zzayz()),
        this.failureEmitter.get(), (zzbti) AdModule.clientLifecycleProvider(this.adModule).get(), this.adEventBridgeProvider.get(),
        zzbor.zzb(this.adConfig), (zzdst) zzbhg.t(this.adModule.moduleConfig).get());
  }

  /**
   * Returns the gestureEmitter value, whose only listener is sessionGestureListener.
   */
  @Override
  public final zzbyi zzahr() {
    return this.gestureEmitter.get();
  }

  /**
   * Returns the mediationProvider value, built once from ten emitter-related providers.
   */
  @Override
  public final zzcuz zzahs() {
    return this.mediationProvider.get();
  }

  /**
   * Builds a new zzcvw on every call from the same ten values, in the same order, that
   * mediationProvider's zzcvc received. Unlike zzafv and zzafw, it includes gestureEmitter, and it
   * places failureEmitter before players.
   */
  @Override
  public final zzcvw zzaht() {
    return new zzcvw(this.clickEmitter.get(), this.impressionEmitter.get(), this.adEventEmitter.get(), this.closeEmitter.get(),
        this.failureEmitter.get(), (zzbvy) AdModule.players(this.adModule).get(), this.videoLifecycleEmitter.get(), this.overlayEmitter.get(),
        this.gestureEmitter.get(), this.appEventEmitter.get());
  }
}
