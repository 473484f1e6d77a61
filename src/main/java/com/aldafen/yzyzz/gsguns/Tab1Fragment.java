/*
 * Plays one of eight raw audio clips when the matching image button is pressed, with all clips
 * going through a single shared MediaPlayer. Each press adds one to a press counter and may open
 * loadAct through addTime. It then swaps the pressed image to a shared pressed drawable for 100 ms
 * and replaces the shared player with a new one for its own clip. The other seven images are reset
 * to their idle drawables only when a clip was still playing at the moment of the press. The
 * player from the latest press stays in a field until onDestroy releases it, so every handler and
 * onDestroy work on that one field.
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

/**
 * The fragment's state lives in fields that all eight click handlers read and change, so the
 * handlers depend on each other only through mdPlayer, the press counter and the image views.
 */
public class Tab1Fragment extends Fragment {
    private static final String TAG = "Tab1Fragment";

    //integers
    private int kiekPaspausta;
    AudioManager audioManager;
    //widgets
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * One player is shared by every button. A press releases it before starting its own clip,
     * stopping it first when it is still playing, so this field always points at the most
     * recently started clip.
     */
    MediaPlayer mdPlayer;
    Context context;

    /**
     * Looked up once in onCreateView: img1 to img4 come from imgva11 to imgva14 and img5 to img8
     * from imgva21 to imgva24. Each handler pairs every image with its own idle drawable by this
     * fixed numbering, so renaming a drawable means editing all eight handlers.
     */
    private ImageView img1, img2, img3, img4, img5, img6, img7, img8;

    private ImageView imageViewBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the view and the host
        // places it in the container.
        View view = inflater.inflate(R.layout.tab1_fragment, container, false);
        img1 = view.findViewById(R.id.imgva11);
        img2 = view.findViewById(R.id.imgva12);
        img3 = view.findViewById(R.id.imgva13);
        img4 = view.findViewById(R.id.imgva14);
        img5 = view.findViewById(R.id.imgva21);
        img6 = view.findViewById(R.id.imgva22);
        img7 = view.findViewById(R.id.imgva23);
        img8 = view.findViewById(R.id.imgva24);
        imageViewBack = view.findViewById(R.id.imageViewBack);


        //onClick
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // All eight handlers follow the same order, shown here for img1: count the press, maybe
        // open loadAct, flash the image, then swap the clip. Because the counter goes up before
        // addTime, the fifteenth press opens loadAct and still plays its clip afterwards.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //inkrementuojame kiek kartu paspausta
                kiekPaspausta++;
                //pridedame laika
                addTime();

                // The pressed drawable is set first, and the Runnable below puts the idle drawable
                // back after 100 ms, so the press shows as a short flash whether or not the clip
                // keeps playing.
                img1.setImageResource(R.drawable.on_click_buttons);
                // Built inside onClick, which runs on the UI thread, so the Handler posts to the
                // main looper and the restore runs on the thread that may touch the views.
                Handler handleris = new Handler();
                handleris.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img1.setImageResource(R.drawable.a_one_button);
                    }
                }, 100);

                // Two cases decide the path. Example: clip two is playing and img1 is pressed, so
                // this branch stops and releases it, starts a_one and resets the other seven
                // images. If the last clip has ended, or this is the first press and mdPlayer is
                // null, the else branch runs instead.
                if (mdPlayer != null && mdPlayer.isPlaying()) ///jeigu grojama kita daina
                {
                    // Stop comes before release so playback ends first. The old player is released
                    // before the field is overwritten, because afterwards nothing else refers to
                    // it.
                    mdPlayer.stop();
                    mdPlayer.release();
                    // MediaPlayer.create returns a player that is already prepared, so start can
                    // be called right away with no prepare step.
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.a_one);
                    mdPlayer.start();
                    // The other images get their idle drawables here and not in the else branch.
                    // Their own 100 ms restores normally put them back anyway, so this mostly
                    // matters for a second press that lands within that window.
                    img2.setImageResource(R.drawable.a_two_button);
                    img3.setImageResource(R.drawable.a_thre_button);
                    img4.setImageResource(R.drawable.a_four_button);
                    img5.setImageResource(R.drawable.a_five_button);
                    img6.setImageResource(R.drawable.a_six_button);
                    img7.setImageResource(R.drawable.a_seven_button);
                    img8.setImageResource(R.drawable.a_eith_button);
                } else {
                    // A finished clip's player is still held, so it is released here before being
                    // replaced. On the very first press the field is null and nothing needs
                    // releasing.
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.a_one);
                    mdPlayer.start();
                }
            }
        });

        // Same steps as img1, but with clip a_two and drawable a_two_button. Its reset list covers
        // every image except img2.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //inkrementuojame kiek kartu paspausta
                kiekPaspausta++;
                //pridedame laika
                addTime();
                img2.setImageResource(R.drawable.on_click_buttons);
                Handler handleris = new Handler();
                handleris.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img2.setImageResource(R.drawable.a_two_button);
                    }
                }, 100);
                if (mdPlayer != null && mdPlayer.isPlaying()) ///jeigu grojama kita daina
                {
                    mdPlayer.stop();
                    mdPlayer.release();
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.a_two);
                    mdPlayer.start();
                    img1.setImageResource(R.drawable.a_one_button);
                    img3.setImageResource(R.drawable.a_thre_button);
                    img4.setImageResource(R.drawable.a_four_button);
                    img5.setImageResource(R.drawable.a_five_button);
                    img6.setImageResource(R.drawable.a_six_button);
                    img7.setImageResource(R.drawable.a_seven_button);
                    img8.setImageResource(R.drawable.a_eith_button);
                } else {
                    if (mdPlayer != null) {
                        mdPlayer.release();
                    }
                    mdPlayer = MediaPlayer.create(getContext(), R.raw.a_two);
                    mdPlayer.start();
                }
        }
    });

    // Same steps as img1, using clip a_three and drawable a_thre_button. The drawable names here
    // are spelled as the resources define them.
    img3.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){
        //inkrementuojame kiek kartu paspausta
        kiekPaspausta++;
        //pridedame laika
        addTime();
        img3.setImageResource(R.drawable.on_click_buttons);
        Handler handleris = new Handler();
        handleris.postDelayed(new Runnable() {
            @Override
            public void run() {
                img3.setImageResource(R.drawable.a_thre_button);
            }
        }, 100);

            if(mdPlayer != null && mdPlayer.isPlaying()) ///jeigu grojama kita daina
            {
                mdPlayer.stop();
                mdPlayer.release();
                mdPlayer=MediaPlayer.create(getContext(), R.raw.a_three);
                mdPlayer.start();
                img1.setImageResource(R.drawable.a_one_button);
                img2.setImageResource(R.drawable.a_two_button);
                img4.setImageResource(R.drawable.a_four_button);
                img5.setImageResource(R.drawable.a_five_button);
                img6.setImageResource(R.drawable.a_six_button);
                img7.setImageResource(R.drawable.a_seven_button);
                img8.setImageResource(R.drawable.a_eith_button);
            }else {
                if (mdPlayer != null) {
                    mdPlayer.release();
                }
                mdPlayer = MediaPlayer.create(getContext(), R.raw.a_three);
                mdPlayer.start();
            }



    }
    });

    // Same steps as img1, using clip a_four and drawable a_four_button.
    img4.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){
        //inkrementuojame kiek kartu paspausta
        kiekPaspausta++;
        //pridedame laika
        addTime();
        img4.setImageResource(R.drawable.on_click_buttons);
        Handler handleris = new Handler();
        handleris.postDelayed(new Runnable() {
            @Override
            public void run() {
                img4.setImageResource(R.drawable.a_four_button);
            }
        }, 100);

            if(mdPlayer != null && mdPlayer.isPlaying()) ///jeigu grojama kita daina
            {
                mdPlayer.stop();
                mdPlayer.release();
                mdPlayer=MediaPlayer.create(getContext(), R.raw.a_four);
                mdPlayer.start();
                img1.setImageResource(R.drawable.a_one_button);
                img2.setImageResource(R.drawable.a_two_button);
                img3.setImageResource(R.drawable.a_thre_button);
                img5.setImageResource(R.drawable.a_five_button);
                img6.setImageResource(R.drawable.a_six_button);
                img7.setImageResource(R.drawable.a_seven_button);
                img8.setImageResource(R.drawable.a_eith_button);
            } else {
                if (mdPlayer != null) {
                    mdPlayer.release();
                }
                mdPlayer = MediaPlayer.create(getContext(), R.raw.a_four);
                mdPlayer.start();
            }


    }
    });

    // Same steps as img1, using clip a_five and drawable a_five_button. img5 is the first image of
    // the imgva2x row.
    img5.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){

        //inkrementuojame kiek kartu paspausta
        kiekPaspausta++;
        //pridedame laika
        addTime();
        img5.setImageResource(R.drawable.on_click_buttons);
        Handler handleris = new Handler();
        handleris.postDelayed(new Runnable() {
            @Override
            public void run() {
                img5.setImageResource(R.drawable.a_five_button);
            }
        }, 100);

            if(mdPlayer != null && mdPlayer.isPlaying()) ///jeigu grojama kita daina
            {
                mdPlayer.stop();
                mdPlayer.release();
                mdPlayer=MediaPlayer.create(getContext(), R.raw.a_five);
                mdPlayer.start();
                img1.setImageResource(R.drawable.a_one_button);
                img2.setImageResource(R.drawable.a_two_button);
                img3.setImageResource(R.drawable.a_thre_button);
                img4.setImageResource(R.drawable.a_four_button);
                img6.setImageResource(R.drawable.a_six_button);
                img7.setImageResource(R.drawable.a_seven_button);
                img8.setImageResource(R.drawable.a_eith_button);
            } else {
                if (mdPlayer != null) {
                    mdPlayer.release();
                }
                mdPlayer = MediaPlayer.create(getContext(), R.raw.a_five);
                mdPlayer.start();
            }



    }
    });

    // Same steps as img1, using clip a_six and drawable a_six_button.
    img6.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){

        //inkrementuojame kiek kartu paspausta
        kiekPaspausta++;
        //pridedame laika
        addTime();
        img6.setImageResource(R.drawable.on_click_buttons);
        Handler handleris = new Handler();
        handleris.postDelayed(new Runnable() {
            @Override
            public void run() {
                img6.setImageResource(R.drawable.a_six_button);
            }
        }, 100);

            if(mdPlayer != null && mdPlayer.isPlaying()) ///jeigu grojama kita daina
            {
                mdPlayer.stop();
                mdPlayer.release();
                mdPlayer=MediaPlayer.create(getContext(), R.raw.a_six);
                mdPlayer.start();
                img1.setImageResource(R.drawable.a_one_button);
                img2.setImageResource(R.drawable.a_two_button);
                img3.setImageResource(R.drawable.a_thre_button);
                img4.setImageResource(R.drawable.a_four_button);
                img5.setImageResource(R.drawable.a_five_button);
                img7.setImageResource(R.drawable.a_seven_button);
                img8.setImageResource(R.drawable.a_eith_button);
            } else {
                if (mdPlayer != null) {
                    mdPlayer.release();
                }
                mdPlayer = MediaPlayer.create(getContext(), R.raw.a_six);
                mdPlayer.start();
            }


    }
    });

    // Same steps as img1, using clip a_seven and drawable a_seven_button.
    img7.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){

        //inkrementuojame kiek kartu paspausta
        kiekPaspausta++;
        //pridedame laika
        addTime();
        img7.setImageResource(R.drawable.on_click_buttons);
        Handler handleris = new Handler();
        handleris.postDelayed(new Runnable() {
            @Override
            public void run() {
                img7.setImageResource(R.drawable.a_seven_button);
            }
        }, 100);
            if(mdPlayer != null && mdPlayer.isPlaying()) ///jeigu grojama kita daina
            {
                mdPlayer.stop();
                mdPlayer.release();
                mdPlayer=MediaPlayer.create(getContext(), R.raw.a_seven);
                mdPlayer.start();
                img1.setImageResource(R.drawable.a_one_button);
                img2.setImageResource(R.drawable.a_two_button);
                img3.setImageResource(R.drawable.a_thre_button);
                img4.setImageResource(R.drawable.a_four_button);
                img5.setImageResource(R.drawable.a_five_button);
                img6.setImageResource(R.drawable.a_six_button);
                img8.setImageResource(R.drawable.a_eith_button);
            } else {
                if (mdPlayer != null) {
                    mdPlayer.release();
                }
                mdPlayer = MediaPlayer.create(getContext(), R.raw.a_seven);
                mdPlayer.start();
            }


    }
    });

    // Same steps as img1, using clip a_eight. Its idle drawable is a_eith_button, so the clip and
    // image names do not match.
    img8.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){

        //inkrementuojame kiek kartu paspausta
        kiekPaspausta++;
        //pridedame laika
        addTime();
        img8.setImageResource(R.drawable.on_click_buttons);
        Handler handleris = new Handler();
        handleris.postDelayed(new Runnable() {
            @Override
            public void run() {
                img8.setImageResource(R.drawable.a_eith_button);
            }
        }, 100);
            if(mdPlayer != null && mdPlayer.isPlaying()) ///jeigu grojama kita daina
            {
                mdPlayer.stop();
                mdPlayer.release();
                mdPlayer=MediaPlayer.create(getContext(), R.raw.a_eight);
                mdPlayer.start();
                img1.setImageResource(R.drawable.a_one_button);
                img2.setImageResource(R.drawable.a_two_button);
                img3.setImageResource(R.drawable.a_thre_button);
                img4.setImageResource(R.drawable.a_four_button);
                img5.setImageResource(R.drawable.a_five_button);
                img6.setImageResource(R.drawable.a_six_button);
                img7.setImageResource(R.drawable.a_seven_button);
            } else {
                if (mdPlayer != null) {
                    mdPlayer.release();
                }
                mdPlayer = MediaPlayer.create(getContext(), R.raw.a_eight);
                mdPlayer.start();
            }


    }
    });
        //pagrindinis matomas langas
        return view;
}

    /** Frees the last player when the tab is left or the fragment is destroyed. */
    @Override
    public void onDestroy() {
        // The superclass lifecycle call runs before the player is freed.
        super.onDestroy();
        if (mdPlayer != null) {
            // Release frees the player whether it is still playing or has finished, so no stop
            // call is needed at this point.
            mdPlayer.release();
            // Setting the field to null keeps any later null check from touching a released
            // player.
            mdPlayer = null;
        }
    }

/**
 * Called by every image handler after it has counted the press. A zero remainder means the counter
 * is a multiple of 15. Example: presses 1 to 14 give remainders 1 to 14, and press 15 gives 0 and
 * opens loadAct; press 30 opens it again.
 */
private void addTime() {
    //tikriname ar gali kuti reklama
    int checkeris = kiekPaspausta % 15;

    if (checkeris == 0) ///ikelame reklama
    {
        // The Intent is built from the host activity, and startActivity is called on the fragment,
        // so loadAct opens on top of the current screen while the clip chosen by the same press
        // still starts afterwards.
        Intent intent = new Intent(getActivity(), loadAct.class);
        startActivity(intent);
    }

    }
}
