/*
 * Builds a tab of eight image buttons that each play their own sound clip through one shared
 * MediaPlayer, so only one clip sounds at a time. Each tap shows a pressed picture for 100 ms,
 * stops and releases any clip still playing, and starts the new clip. Each tap also increments a
 * tap counter that addTime checks, opening loadAct on every fifteenth tap. onDestroy releases
 * whatever player is left. The eight listeners differ only in their image view, clip and idle
 * picture.
 */
package com.aldafen.yzyzz.gsguns;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Tab2Fragment extends Fragment{
    private static final String TAG = "Tab2Fragment";


    // declare buttons

    private ImageView img1, img2, img3, img4, img5, img6, img7, img8;

    // other declarations
    AudioManager audioManager;
    Context context;
    /**
     * The one player shared by all eight buttons: null until the first tap and again after
     * onDestroy. Every listener releases the old instance before storing a new one here.
     */
    MediaPlayer mdPlayer;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Counts taps across all eight buttons together, starting at 0. Each listener increments it
     * before calling addTime, so the first tap is checked as 1, not 0.
     */
    private int kiekPaspausta;

    @Nullable




    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself; attaching it here as well would give the view two parents.
        View view = inflater.inflate(R.layout.tab2_fragment, container, false);

        // bind buttons

        img1 = view.findViewById (R.id.imgvb11);
        img2 = view.findViewById (R.id.imgvb12);
        img3 = view.findViewById (R.id.imgvb13);
        img4 = view.findViewById (R.id.imgvb14);
        img5 = view.findViewById (R.id.imgvb21);
        img6 = view.findViewById (R.id.imgvb22);
        img7 = view.findViewById (R.id.imgvb23);
        img8 = view.findViewById (R.id.imgvb24);

        // The img1 listener sets the pattern the other seven repeat: count the tap, run the ad
        // check, flash the pressed picture, then switch the shared player to this button's clip.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Incremented before addTime, so that on the 15th tap addTime sees 15, and 15 % 15
                // == 0 opens the ad screen.
                kiekPaspausta++;
                addTime();
                img1.setImageResource(R.drawable.on_click_buttons);
                // A Handler made on the main thread posts to the main looper, so the restore runs
                // on the UI thread 100 ms later. A second tap within that time just queues another
                // restore of the same picture.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img1.setImageResource (R.drawable.b_one_button);
                    }
                }, 100);
                // The short-circuit && keeps isPlaying from being called on a null player on the
                // very first tap.
                if (mdPlayer != null && mdPlayer.isPlaying()) {
                    // Stopping and then releasing cuts off the running clip and frees its native
                    // resources before the field is overwritten. Overwriting first would leave the
                    // old player unreachable but still holding those resources.
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_one);
                    mdPlayer.start();
                    // Only this branch resets the other seven images to their idle pictures; a tap
                    // while nothing plays leaves them as they are.
                    img2.setImageResource (R.drawable.b_two_button);
                    img3.setImageResource (R.drawable.b_three_button);
                    img4.setImageResource (R.drawable.b_four_button);
                    img5.setImageResource (R.drawable.b_five_button);
                    img6.setImageResource (R.drawable.b_six_button);
                    img7.setImageResource (R.drawable.b_seven_button);
                    img8.setImageResource (R.drawable.b_eith_button);
                } else {
                    // This path is taken when nothing is playing, as on the first tap when
                    // mdPlayer is still null or after the last clip has ended. The ended player
                    // is released, and a fresh player is created for this clip.
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_one);
                    mdPlayer.start();
                }
            }
        });

        // Same sequence as img1, with clip b_two and idle picture b_two_button; all eight buttons
        // share the pressed picture on_click_buttons.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                kiekPaspausta++;
                addTime();
                img2.setImageResource(R.drawable.on_click_buttons);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Restores through the img2 field rather than the clicked view v; both
                        // refer to the same view here.
                        img2.setImageResource (R.drawable.b_two_button);

                    }
                }, 100);
                // Example: tapping img2 while b_one still plays takes this branch, stops b_one,
                // starts b_two, and puts the idle pictures back on img1 and img3 to img8.
                if (mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_two);
                    mdPlayer.start();
                    img1.setImageResource (R.drawable.b_one_button);
                    img3.setImageResource (R.drawable.b_three_button);
                    img4.setImageResource (R.drawable.b_four_button);
                    img5.setImageResource (R.drawable.b_five_button);
                    img6.setImageResource (R.drawable.b_six_button);
                    img7.setImageResource (R.drawable.b_seven_button);
                    img8.setImageResource (R.drawable.b_eith_button);
                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_two);
                    mdPlayer.start();
                }
            }
        });

        // Mirrors img1 with clip b_three. Every listener holds its own copy of this logic, so a
        // change to one must be made in all eight.
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                kiekPaspausta++;
                addTime();
                img3.setImageResource(R.drawable.on_click_buttons);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img3.setImageResource (R.drawable.b_three_button);
                    }
                }, 100);
                if (mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_three);
                    mdPlayer.start();
                    img1.setImageResource (R.drawable.b_one_button);
                    img2.setImageResource (R.drawable.b_two_button);
                    img4.setImageResource (R.drawable.b_four_button);
                    img5.setImageResource (R.drawable.b_five_button);
                    img6.setImageResource (R.drawable.b_six_button);
                    img7.setImageResource (R.drawable.b_seven_button);
                    img8.setImageResource (R.drawable.b_eith_button);
                } else {
                    // When a clip ends by itself, isPlaying returns false, so the finished player
                    // comes here to be released before the new one is made.
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_three);
                    mdPlayer.start();
                }
            }
        });

        // Same pattern as img1, with clip b_four and idle picture b_four_button.
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                kiekPaspausta++;
                addTime();
                img4.setImageResource(R.drawable.on_click_buttons);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img4.setImageResource (R.drawable.b_four_button);
                    }
                }, 100);
                if (mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_four);
                    mdPlayer.start();
                    img1.setImageResource (R.drawable.b_one_button);
                    img2.setImageResource (R.drawable.b_two_button);
                    img3.setImageResource (R.drawable.b_three_button);
                    img5.setImageResource (R.drawable.b_five_button);
                    img6.setImageResource (R.drawable.b_six_button);
                    img7.setImageResource (R.drawable.b_seven_button);
                    img8.setImageResource (R.drawable.b_eith_button);
                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    // MediaPlayer.create both loads and prepares the clip, so start can follow at
                    // once without a separate prepare call.
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_four);
                    mdPlayer.start();
                }
            }
        });

        // img5 to img8 are bound to ids imgvb21 to imgvb24 but behave just like img1 to img4.
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                kiekPaspausta++;
                addTime();
                img5.setImageResource(R.drawable.on_click_buttons);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img5.setImageResource (R.drawable.b_five_button);
                    }
                }, 100);
                if (mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_five);
                    mdPlayer.start();
                    img1.setImageResource (R.drawable.b_one_button);
                    img2.setImageResource (R.drawable.b_two_button);
                    img3.setImageResource (R.drawable.b_three_button);
                    img4.setImageResource (R.drawable.b_four_button);
                    img6.setImageResource (R.drawable.b_six_button);
                    img7.setImageResource (R.drawable.b_seven_button);
                    img8.setImageResource (R.drawable.b_eith_button);
                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_five);
                    mdPlayer.start();
                }
            }
        });

        // Same pattern as img1, with clip b_six and idle picture b_six_button.
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                kiekPaspausta++;
                addTime();
                img6.setImageResource(R.drawable.on_click_buttons);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img6.setImageResource (R.drawable.b_six_button);
                    }
                }, 100);
                if (mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_six);
                    mdPlayer.start();
                    img1.setImageResource (R.drawable.b_one_button);
                    img2.setImageResource (R.drawable.b_two_button);
                    img3.setImageResource (R.drawable.b_three_button);
                    img4.setImageResource (R.drawable.b_four_button);
                    img5.setImageResource (R.drawable.b_five_button);
                    img7.setImageResource (R.drawable.b_seven_button);
                    img8.setImageResource (R.drawable.b_eith_button);
                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_six);
                    mdPlayer.start();
                }
            }
        });

        // Same pattern as img1, with clip b_seven and idle picture b_seven_button.
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                kiekPaspausta++;
                addTime();
                img7.setImageResource(R.drawable.on_click_buttons);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img7.setImageResource (R.drawable.b_seven_button);
                    }
                }, 100);
                if (mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_seven);
                    mdPlayer.start();
                    img1.setImageResource (R.drawable.b_one_button);
                    img2.setImageResource (R.drawable.b_two_button);
                    img3.setImageResource (R.drawable.b_three_button);
                    img4.setImageResource (R.drawable.b_four_button);
                    img5.setImageResource (R.drawable.b_five_button);
                    img6.setImageResource (R.drawable.b_six_button);
                    img8.setImageResource (R.drawable.b_eith_button);
                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_seven);
                    mdPlayer.start();
                }
            }
        });

        // The idle picture resource here is named b_eith_button while the clip is b_eight; both
        // names must be used as they stand.
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                kiekPaspausta++;
                addTime();
                img8.setImageResource(R.drawable.on_click_buttons);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img8.setImageResource (R.drawable.b_eith_button);
                    }
                }, 100);
                if (mdPlayer != null && mdPlayer.isPlaying()) {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_eight);
                    mdPlayer.start();
                    img1.setImageResource (R.drawable.b_one_button);
                    img2.setImageResource (R.drawable.b_two_button);
                    img3.setImageResource (R.drawable.b_three_button);
                    img4.setImageResource (R.drawable.b_four_button);
                    img5.setImageResource (R.drawable.b_five_button);
                    img6.setImageResource (R.drawable.b_six_button);
                    img7.setImageResource (R.drawable.b_seven_button);
                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.b_eight);
                    mdPlayer.start();
                }
            }
        });


        return view;
    }

    /** Frees the last player when the tab is left or the fragment is destroyed. */
    @Override
    public void onDestroy() {
        // The field is set to null after release, so no handle to a released player remains for a
        // later null check to pass.
        super.onDestroy();
        if (mdPlayer != null) {
            mdPlayer.release();
            mdPlayer = null;
        }
    }

    // every 15th tap opens the ad loading screen
    private void addTime() {
        int checkeris;
        // Example: taps 1 to 14 give remainders 1 to 14 and do nothing; taps 15, 30 and 45 give 0,
        // and each one starts loadAct. The counter is never reset, so the gap stays fifteen taps
        // after each ad screen.
        checkeris = kiekPaspausta % 15;
        if (checkeris == 0) {
            // getActivity supplies the host activity as the context for the Intent that opens
            // loadAct.
            Intent loadAd = new Intent(getActivity(), loadAct.class);
            startActivity(loadAd);
        }
    }

}
