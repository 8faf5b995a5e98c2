// Stand-in for the Google Mobile Ads SDK (no ad network here): a banner's size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
