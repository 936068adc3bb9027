// Stand-in for the StartApp ad type that its listeners receive.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
