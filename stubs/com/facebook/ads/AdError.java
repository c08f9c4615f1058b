// Stand-in for the Facebook Audience Network SDK (an ad service is not rebuilt here).
package com.facebook.ads;

/**
 * Stand-in: the type of an ad error that onError receives. The stand-in never reports one.
 */
public class AdError {
}
