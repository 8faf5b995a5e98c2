// Stand-in for the AppLovin SDK (no ad network here): a delivered ad.
package com.applovin.sdk;

public class AppLovinAd {
    AppLovinAd() {
    }
}
