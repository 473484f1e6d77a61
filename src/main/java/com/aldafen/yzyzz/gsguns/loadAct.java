/*
 * Shows a loading screen whose progress bar a background thread fills over about five seconds,
 * while an interstitial ad loads in parallel. When the bar is full, the UI thread shows the ad if
 * it has loaded or finishes the activity if not; closing the ad also finishes it. The worker
 * shares myProgresBarStatus with the UI thread and changes views only through myHandler.
 */
package com.aldafen.yzyzz.gsguns;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class loadAct extends AppCompatActivity {


    private ProgressBar mProgressBar;
    private int myProgresBarStatus = 0;
    private TextView myText;
    /**
     * Created while the activity is built on the main thread, so everything it posts runs on the
     * UI thread.
     */
    private Handler myHandler = new Handler();
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd (new AdRequest.Builder().build());
                finish();
            }
        });

        myText = this.findViewById(R.id.mytextView);
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "mark.ttf");
        myText.setTypeface(typeface);


        mProgressBar = findViewById(R.id.myprogressBar2);

        // fill the progress bar over about five seconds, then show the ad if it is ready; a
        // screen that is destroyed first ends the worker and shows no ad
        new Thread(new Runnable() {

            public void run() {


                while (myProgresBarStatus < 100 && !isDestroyed()) {

                    myProgresBarStatus++;

                    SystemClock.sleep(50);

                    myHandler.post(new Runnable() {

                        public void run() {

                            // Reads the shared field when this post runs, so it may show a later
                            // value than the one just set.
                            mProgressBar.setProgress(myProgresBarStatus);

                        }
                    });

                }

                myHandler.post(new Runnable() {

                    public void run() {

                        // The activity can be destroyed after the loop ends but before this post
                        // runs, so the check is repeated here.
                        if (isDestroyed()) {
                            return;
                        }
                        myText.setText("Loaded");
                        if (mInterstitialAd.isLoaded()){
                            mInterstitialAd.show();
                        } else {
                            finish();
                        }
                    }
                });

            }
        }).start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();
        if (hasFocus) {
            // Reapplied on each focus gain, so the status and navigation bars are hidden again
            // after another window, such as the ad, has covered this one.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
