// Stand-in for the Facebook Audience Network SDK (an ad service is not rebuilt here).
package com.facebook.ads;

/**
 * Stand-in: the type of a loaded ad that the listeners receive.
 */
public interface Ad {
}
