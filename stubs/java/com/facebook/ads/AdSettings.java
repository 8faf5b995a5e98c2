// Stand-in for the Audience Network SDK (no ad network here): its settings.
package com.facebook.ads;

public class AdSettings {
    /**
     * Empty here; the Audience Network SDK records the hash so that this device gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
