// Stand-in for the AdMob mediation adapter (library not served); used only as a Class key.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
