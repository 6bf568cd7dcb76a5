// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.Ad (no registry serves it).
package com.facebook.ads;

public interface Ad {
}
