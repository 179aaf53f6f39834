/*
 * Splash screen that animates the app name up and the Lottie view off to the right, then opens
 * PLActivity after five seconds and finishes itself.
 */
package ahmad.smart.pl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

public class Splash extends AppCompatActivity {
   LottieAnimationView lottie;
   TextView appName ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_splash);
        appName=findViewById(R.id.appname);
        lottie=findViewById(R.id.lottie);
        // The title slides 1000 px up over 2.7 s; the Lottie view starts at 2.9 s, right after it,
        // and slides 2000 px right over 2 s, ending at 4.9 s, before the 5 s handoff.
        appName.animate().translationY(-1000).setDuration(2700).setStartDelay(0);
        lottie.animate().translationX(2000).setDuration(2000).setStartDelay(2900);


       // A Handler with no Looper argument binds to the current thread's looper, here the main
       // thread, so run executes on the UI thread.
       Handler h= new Handler();
       h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A splash the user already closed opens nothing.
                if (isFinishing()) return;
                Intent i = new Intent(getApplicationContext(), PLActivity.class);
                // NO_HISTORY keeps PLActivity off the back stack once the user navigates away from
                // it.
                i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);

                startActivity(i);
                // The splash is done once the home screen opens, so back does not return to it.
                finish();
            }
        },5000);
    }



}
