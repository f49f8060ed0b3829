// Stand-in for the ad SDK (not served): what a splash ad load reports.
package app.ads.core.listener;

public interface SplashAdListener {
    void onAdFailed(String msg);

    void onAdShow();

    void onAdClick();

    void onAdDismiss();

    void onAdTick(long millisUntilFinished);
}
