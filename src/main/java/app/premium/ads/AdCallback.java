/*
 * A marker type with no methods, which InterstitialAdListener casts to MainActivity.
 */
package app.premium.ads;

public interface AdCallback {
}
