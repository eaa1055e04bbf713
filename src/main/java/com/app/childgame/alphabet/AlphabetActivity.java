/*
 * Shows an alphabet picker: a horizontal strip of letter images that wraps endlessly, with a word
 * picture, a word caption and a spoken clip for the centered letter below it. Scroll events and
 * item taps both resolve to a letter index, and that index picks entries from the parallel
 * picture, name and sound arrays through onItemChanged. Tapping the lower picture flips between
 * the letter's two words through a fade-out then fade-in chain guarded by flags. A sound toggle
 * mutes the single shared MediaPlayer and persists the choice through SessionManager.
 */
package com.app.childgame.alphabet;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.childgame.R;
import com.app.childgame.presentor.MyClicks;
import com.app.utils.Config;
import com.app.utils.SessionManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlphabetActivity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, MyClicks {

    ImageView mImageBack, mImageBottomAlphabet,mImageSound;
    TextView mTextHeader, mTextBottom;

    /**
     * Stops the picture fade chain in doYoyo: false while the fade-out runs, then set true once
     * the fade-in has been queued, so the fade-in's own end does nothing.
     */
    Boolean mIsBackVisible = false;

    /**
     * Chooses which of the current letter's two words is shown: true picks the *_first arrays,
     * false the *_sec arrays; moving to a new letter always resets it to true.
     */
    Boolean isFirst = true;

    /**
     * Same role as mIsBackVisible, for the caption's fade chain in doYoyoText.
     */
    Boolean isBackSecVisible = false;
    /**
     * Mirrors the persisted "music" setting and is checked before each clip is started.
     */
    Boolean isMusicOn = true;

    SessionManager mSessionManager;
    private List<String> AlphabetList = new ArrayList<>();

    private InfiniteScrollAdapter infiniteAdapter;
    /**
     * Letter images for the picker. This array and the six picture, name and sound arrays below
     * are parallel: entry i of each belongs to the same letter, so all must keep the same order
     * and the same 26 entries.
     */
    int[] images = {
            R.drawable.alphabet_a,
            R.drawable.alphabet_b,
            R.drawable.alphabet_c,
            R.drawable.alphabet_d,
            R.drawable.alphabet_e,
            R.drawable.alphabet_f,
            R.drawable.alphabet_g,
            R.drawable.alphabet_h,
            R.drawable.alphabet_i,
            R.drawable.alphabet_j,
            R.drawable.alphabet_k,
            R.drawable.alphabet_l,
            R.drawable.alphabet_m,
            R.drawable.alphabet_n,
            R.drawable.alphabet_o,
            R.drawable.alphabet_p,
            R.drawable.alphabet_q,
            R.drawable.alphabet_r,
            R.drawable.alphabet_s,
            R.drawable.alphabet_t,
            R.drawable.alphabet_u,
            R.drawable.alphabet_v,
            R.drawable.alphabet_w,
            R.drawable.alphabet_x,
            R.drawable.alphabet_y,
            R.drawable.alphabet_z,
    };

    int[] image_first = {
            R.drawable.apple,
            R.drawable.ball,
            R.drawable.cat,
            R.drawable.dog,
            R.drawable.elephantt,
            R.drawable.fan,
            R.drawable.goat,
            R.drawable.hen,
            R.drawable.ice,
            R.drawable.jeep,
            R.drawable.keyt,
            R.drawable.leaf,
            R.drawable.mango,
            R.drawable.nest,
            R.drawable.orange,
            R.drawable.pen,
            R.drawable.queen,
            R.drawable.rocket,
            R.drawable.snake,
            R.drawable.tiger,
            R.drawable.umbrella,
            R.drawable.vegetable,
            R.drawable.watch,
            R.drawable.x_ray,
            R.drawable.yak,
            R.drawable.zebra,

    };
    int[] image_sec = {
            R.drawable.airplane,
            R.drawable.boyt,
            R.drawable.car,
            R.drawable.doll,
            R.drawable.engine,
            R.drawable.fish,
            R.drawable.girlt,
            R.drawable.houset,
            R.drawable.igloo,
            R.drawable.jocker,
            R.drawable.kitchen,
            R.drawable.lamb,
            R.drawable.monkey,
            R.drawable.nurse,
            R.drawable.ostrich,
            R.drawable.pig,
            R.drawable.quail,
            R.drawable.rose,
            R.drawable.sun,
            R.drawable.truck,
            R.drawable.uniform,
            R.drawable.valture,
            R.drawable.watermelon,
            R.drawable.xylophone,
            R.drawable.yoyo,
            R.drawable.zero
    };
    /**
     * Captions shown under the picture, matched by index to image_first/soundsFirst and
     * image_sec/soundSec.
     */
    String[] name_first = {"APPLE","BALL","CAT","DOG","ELEPHANT","FAN","GOAT","HEN","ICE","JEEP","KEY","LEAF","MANGO","NEST","ORANGE","PEN","QUEEN","ROCKET","SNAKE","TIGER","UMBRELLA","VEGETABLE","WATCH","X_RAY","YAK","ZEBRA"};
    String[] name_sec = {"AIRPLANE","BOY","CAR","DOLL","ENGINE","FISH","GIRL","HOUSE","IGLOO","JOKER","KITCHEN","LAMB","MONKEY","NURSE","OSTRICH","PIG","QUAIL","ROSE","SUN","TRUCK","UNIFORM","VULTURE","WATERMELON","XYLOPHONE","YOYO","ZERO"};



    int[] soundsFirst = {
            R.raw.a_apple,
            R.raw.b_ball,
            R.raw.c_cat,
            R.raw.d_dog,
            R.raw.e_elephant,
            R.raw.f_fan,
            R.raw.g_goat,
            R.raw.h_hen,
            R.raw.i_ice,
            R.raw.j_jeep,
            R.raw.k_key,
            R.raw.l_leaf,
            R.raw.m_mango,
            R.raw.n_nest,
            R.raw.o_orange,
            R.raw.p_pen,
            R.raw.q_queen,
            R.raw.r_rocket,
            R.raw.s_snake,
            R.raw.t_tiger,
            R.raw.u_umbrella,
            R.raw.v_vegetable,
            R.raw.w_watch,
            R.raw.x_xray,
            R.raw.y_yak,
            R.raw.z_zebra


    };
    int[] soundSec = {
            R.raw.a_aroplane,
            R.raw.b_boy,
            R.raw.c_car,
            R.raw.d_doll,
            R.raw.e_engine,
            R.raw.f_fish,
            R.raw.g_girl,
            R.raw.h_house,
            R.raw.i_igloo,
            R.raw.j_joker,
            R.raw.k_kitchen,
            R.raw.l_lamb,
            R.raw.m_monkey,
            R.raw.n_nurse,
            R.raw.o_ostrich,
            R.raw.p_pig,
            R.raw.q_quail,
            R.raw.r_rose,
            R.raw.s_sun,
            R.raw.t_truck,
            R.raw.u_uniform,
            R.raw.v_vulture,
            R.raw.w_watermellon,
            R.raw.x_xylophone,
            R.raw.y_yoyo,
            R.raw.z_zero
    };

    private AnimatorSet mSetRightOut;
    private AnimatorSet mSetLeftIn;

    /**
     * Only one clip player is held at a time; each new clip releases the previous player before
     * creating the next.
     */
    private MediaPlayer mediaPlayer;

    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_alphabet);

        mImageBottomAlphabet = (ImageView) findViewById(R.id.image_bottom_alphabet);
        mImageBack = (ImageView) findViewById(R.id.image_back);

        mTextHeader = (TextView) findViewById(R.id.text_header);
        mTextHeader.setTypeface(Typeface.createFromAsset(getAssets(), Config.font_name));

        mTextBottom = (TextView) findViewById(R.id.text_bottom_alphabet);

        mImageSound = (ImageView) findViewById(R.id.imageView2);
        mSessionManager = new SessionManager(AlphabetActivity.this);


        // The stored value "2" means muted; any other value, including the empty default when
        // nothing was saved, leaves sound on.
        if(mSessionManager.getValue("music","").equals("2")){
            mImageSound.setImageResource(R.drawable.cross_volume);
            isMusicOn = false;
        }


        //load banner add
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView = (AdView) findViewById(R.id.animal_ad);
        adView.loadAd(adRequest);


        // Replaces the header typeface set just after lookup and gives the caption the same font,
        // loaded from the assets folder.
        mTextHeader.setTypeface(Typeface.createFromAsset(getAssets(), "font/jelly_crazies.ttf"));
        mTextBottom.setTypeface(Typeface.createFromAsset(getAssets(), "font/jelly_crazies.ttf"));


        DiscreteScrollView itemPicker = (DiscreteScrollView) findViewById(R.id.item_picker);
        itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
        itemPicker.addOnItemChangedListener(this);


        // The wrapper makes the strip endless, so the positions it reports are virtual and must go
        // through getRealPosition before indexing the arrays. AlphabetAdapter gets this activity
        // as its MyClicks, so item taps reach click().
        infiniteAdapter = InfiniteScrollAdapter.wrap(new AlphabetAdapter(images, this));
        itemPicker.setAdapter(infiniteAdapter);

        // Items away from the center are scaled down, to no less than 0.8 of full size.
        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        loadAnimations();



        setClicks();
    }


    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {

        // Change events that resolve to the letter already shown are ignored, so the same letter
        // is not reloaded twice in a row.
        int positionInDataSet = infiniteAdapter.getRealPosition(adapterPosition);
        if (position != positionInDataSet) {
            position = positionInDataSet;
            onItemChanged(position);
        }

    }


    private void loadAnimations() {
        // Both animator resources must have a set as their root, or these casts throw.
        mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.out_animation);
        mSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.in_animation);
    }


    /**
     * Index of the centered letter. It starts at 50, outside the 0 to 25 range of the arrays, so
     * the first change event always differs from it and loads the first letter shown.
     */
    int position = 50;

    private void onItemChanged(int position) {

        // Resets to the letter's first word and fades caption and picture in. The old player is
        // released before the first-word clip is created, so two clips never overlap. When muted,
        // the new player is stopped at once, leaving it ready for the unmute branch in setClicks.
        isFirst = true;
        doYoyoFirst(Techniques.FadeInUp, mTextBottom);
        doYoyoFirst(Techniques.FadeInUp, mImageBottomAlphabet);

        mTextBottom.setText(name_first[position]);
        mImageBottomAlphabet.setImageResource(image_first[position]);

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getApplicationContext(), soundsFirst[position]);
        if (isMusicOn) {
            mediaPlayer.start(); // no need to call prepare(); create() does that for you
        } else {
            mediaPlayer.stop();
        }

    }

    //animation generator
    public void doYoyo(Techniques Animation, final ImageView view) {

        // Plays a 500 ms linear animation on the picture and, when the fade-out finishes, starts
        // the matching fade-in by calling itself. Example: a tap sets mIsBackVisible false and
        // isFirst false; FadeOutDown ends, FadeInUp starts, the caption and picture switch to
        // name_sec and image_sec at the current position, and the second-word clip plays.
        // mIsBackVisible then turns true, so the end of FadeInUp changes nothing.
        YoYo.with(Animation)
                .duration(500)
                .interpolate(new LinearInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(final Animator animator) {
                        if (!mIsBackVisible){
                            doYoyo(Techniques.FadeInUp, view);
                            if (isFirst){
                                mTextBottom.setText(name_first[position]);
                                view.setImageResource(image_first[position]);


                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), soundsFirst[position]);
                                if (isMusicOn) {
                                    mediaPlayer.start(); // no need to call prepare(); create() does that for you
                                } else {
                                    mediaPlayer.stop();
                                }

                            }else {
                                mTextBottom.setText(name_sec[position]);
                                view.setImageResource(image_sec[position]);

                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), soundSec[position]);
                                if (isMusicOn) {
                                    mediaPlayer.start(); // no need to call prepare(); create() does that for you
                                } else {
                                    mediaPlayer.stop();
                                }

                            }
                            mIsBackVisible = true;

                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(view);
    }

    public void doYoyoFirst(Techniques Animation, final View view) {

        // Same 500 ms linear animation as doYoyo but with no chained step, so it plays once;
        // onItemChanged sets the content itself.
        YoYo.with(Animation)
                .duration(500)
                .interpolate(new LinearInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(view);
    }


    void callSecondAnim() {

        // Puts a fixed picture on the lower image and plays the out_animation view animation on
        // it.
        mImageBottomAlphabet.setImageResource(R.drawable.pineapple);

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.out_animation);
        mImageBottomAlphabet.startAnimation(animation1);

    }

    @Override
    public void click(int position) {


        // Maps the tapped item's virtual position to a letter index. Only a tap on the letter
        // already centered replays it, from its first word and clip; taps on other items do
        // nothing in this method.
        int positionInDataSet = infiniteAdapter.getRealPosition(position);
        if (positionInDataSet == this.position) {
            onItemChanged(positionInDataSet);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends its clip and frees the player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    void setClicks() {

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Called right after finish() so the screen closes with a fade instead of the
                // default transition.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        mImageBottomAlphabet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are reset before the fades start, so each chain runs exactly one
                // fade-out and one fade-in. isFirst is flipped so the fade-in shows the other word
                // of the current letter.
                mIsBackVisible = false;
                isBackSecVisible = false;
                if (isFirst){
                    isFirst= false;
                } else {
                    isFirst= true;
                }
                // Picture and caption fade out together; the new caption text is set by the
                // picture's chain in doYoyo, not by doYoyoText.
                doYoyo(Techniques.FadeOutDown, mImageBottomAlphabet);
                doYoyoText(Techniques.FadeOutDown, mTextBottom);
            }
        });

        mImageSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Muting stops the current clip and stores "2"; unmuting restarts the current clip
                // and stores "1". These are the values onCreate reads back.
                if (isMusicOn) {

                    isMusicOn = false;
                    mImageSound.setImageResource(R.drawable.cross_volume);

                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }

                    mSessionManager.setValues("music", "2");


                } else {
                    isMusicOn = true;
                    mImageSound.setImageResource(R.drawable.sound);
                    if (mediaPlayer != null) {
                        // Muting, or opening muted, stopped the player: it is prepared again first.
                        try {
                            mediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mediaPlayer.start();
                    }
                    mSessionManager.setValues("music", "1");


                }
            }
        });





    }

    public void doYoyoText(Techniques Animation, final View view) {

        // Caption counterpart of doYoyo: the end of the fade-out starts one fade-in through a
        // recursive call, then isBackSecVisible turns true, so the end of the fade-in stops the
        // chain. It only animates; the caption text changes in doYoyo.
        YoYo.with(Animation)
                .duration(500)
                .interpolate(new LinearInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        if (!isBackSecVisible) {
                            doYoyoText(Techniques.FadeInUp, view);
                        }
                        isBackSecVisible = true;

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(view);
    }


}
