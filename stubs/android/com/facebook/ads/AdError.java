// Stand-in for Facebook Audience Network's AdError (com.facebook.ads, not served here).
package com.facebook.ads;

/**
 * This stub has no error code or message, unlike the library's AdError.
 */
public final class AdError {
}
