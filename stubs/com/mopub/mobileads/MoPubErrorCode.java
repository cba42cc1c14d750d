// Stand-in for MoPub's banner error codes; the blank ads of the stand-ins never fail.
package com.mopub.mobileads;

/**
 * Has no constants, unlike MoPub's enum, which lists codes such as NO_FILL.
 */
public enum MoPubErrorCode
{
}
