// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// the component type that AdComponent extends, with the getters it implements.
package com.google.android.gms.internal.ads;

public abstract class zzche {
    public abstract zzbso zzafq();

    public abstract zzbsu zzafr();

    public abstract zzbrt zzafs();

    public abstract zzbsl zzaft();

    public abstract zzbyc zzafu();

    public abstract zzcwb zzafv();

    public abstract zzcvv zzafw();

    public abstract zzchr zzagr();

    public abstract zzbzv zzags();

    public abstract zzbtr zzahi();

    public abstract zzchc zzahq();

    public abstract zzbyi zzahr();

    public abstract zzcuz zzahs();

    public abstract zzcvw zzaht();
}
