// Stand-in for the Audience Network SDK (no ad network here): an ad.
package com.facebook.ads;

public interface Ad {
}
