// Stand-in for the ad service's banner view (the service is not rebuilt here); the tabs only
// declare it.
package com.google.android.gms.ads;

public class AdView {
}
