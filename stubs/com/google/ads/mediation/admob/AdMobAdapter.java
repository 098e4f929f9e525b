// Stand-in for the ad SDK's AdMob adapter: only the class that keys network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
