/** Stand-in for Audience Network's Ad: the common type of every ad. */
package com.facebook.ads;

/**
 * Declares no methods, unlike Audience Network's Ad, which declares loadAd, destroy and
 * getPlacementId.
 */
public interface Ad {
}
