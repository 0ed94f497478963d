// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// the parent graph whose providers the static accessors hand out: each gives the graph itself,
// except t, which gives one zzdst.
package com.google.android.gms.internal.ads;

public final class zzbhg {
    private final zzeps<zzbhg> self = () -> this;
    private final zzeps<zzdst> t = zzepg.zzas(zzdst::new);

    public static zzeps<zzbhg> b(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> c(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> D(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> g(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> i(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> I(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> l(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> m(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> n(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> N(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> o(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> p(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> R(zzbhg graph) { return graph.self; }
    public static zzeps<zzbhg> S(zzbhg graph) { return graph.self; }
    public static zzeps<zzdst> t(zzbhg graph) { return graph.t; }
}
