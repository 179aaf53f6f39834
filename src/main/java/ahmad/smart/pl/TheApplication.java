/*
 * At app start-up it initializes the Mobile Ads SDK, then creates one AppOpenManager per process
 * and keeps it in a static field so it lives as long as the app.
 */
package ahmad.smart.pl;

import ahmad.smart.pl.ads.AppOpenManager;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class TheApplication extends Application {
    private  static AppOpenManager appOpenManager;
    @Override
    public void onCreate() {
        super.onCreate();

        // The completion callback is empty, so AppOpenManager is created without waiting for the
        // SDK to finish initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        appOpenManager=new AppOpenManager(this);
    }
}
