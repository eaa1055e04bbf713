/*
 * Runs a ten-round odd-one-out picture game on a two-column grid, with a 15-second countdown for
 * each round, a running score and a score dialog at the end. setList builds one model per image
 * group and shuffles them; clicked_postion walks through that list, and every round change swaps
 * in a new OddAdapter for the model at that index. A round ends in one of three ways: a tap
 * reaches clicks, which scores it and starts a swing animation whose end loads the next round; the
 * countdown reaches zero, which shows a toast and loads the next round two seconds later; or the
 * skip button loads it at once. The shared isClick flag keeps these paths from acting on the same
 * round twice, and the animation and toast callbacks return early once the activity is finishing.
 * Interstitial ads are shown, when loaded, from the exit, home and repeat buttons.
 */
package com.app.childgame.odds;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.childgame.R;
import com.app.childgame.home.RecyclerItemClick;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

/**
 * Game screen. It also serves as the click listener handed to OddAdapter, so grid taps arrive in
 * clicks with the tapped position.
 */
public class OddOutActivity extends AppCompatActivity implements RecyclerItemClick {

    /**
     * Grid of the current round's four images. It is bound by ButterKnife in onCreate, so it is
     * null before that call.
     */
    @BindView(R.id.recycler_odd_images)
    RecyclerView mRecyclerOdd;
    @BindView(R.id.text_time_value)
    TextView mTextTimeValue;
    /**
     * Countdown for the current round. It is replaced by each setTimer call, so always cancel the
     * old one before calling setTimer again, or two timers would both decrement sec.
     */
    CountDownTimer timer;
    /**
     * clicked_postion is the 1-based number of the round on screen, so its model is
     * mListImages.get(clicked_postion - 1) and the next round's model is at index clicked_postion.
     * sec is the number of seconds shown and counts down from 15 on every round.
     */
    int clicked_postion = 1, sec = 15, min = 0;
    /**
     * The ten rounds in play order. It is filled and shuffled by setList, and refilled by
     * setListRepeat.
     */
    LinkedList<OddModel> mListImages = new LinkedList<>();
    List<int[]> mImagesNew = new ArrayList<>();
    OddAdapter mAdapter;
    /**
     * isClick is true from the moment a round is answered or its time is up until the next round
     * loads. While it is true, further taps in that round and the skip are ignored and the timeout
     * toast is skipped.
     */
    Boolean isClick = false, isAlreadyClick = false;
    /**
     * Count of right answers in this play-through, from 0 to 10. The score dialog shows it times
     * ten.
     */
    int scoreValue = 0;
    /**
     * Loaded once in onCreate and reloaded in its own onAdClosed, so a later show has a fresh ad
     * to use.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Each of these ten arrays holds the four drawables of one round. Their order here is the
     * order setList gives them through orgininal_pos 0 to 9.
     */
    int[] images = {R.drawable.parrot_1, R.drawable.pig_1, R.drawable.pigeon_1, R.drawable.peacock_1};
    int[] images2 = {R.drawable.banana_2, R.drawable.mango_2, R.drawable.orange_2, R.drawable.tomato_2};
    int[] images3 = {R.drawable.chair_3, R.drawable.couch_3, R.drawable.table_3, R.drawable.carpets_3};
    int[] images4 = {R.drawable.cooler_4, R.drawable.ac_4, R.drawable.fan_4, R.drawable.shower_4};
    int[] images5 = {R.drawable.door_5, R.drawable.window_5, R.drawable.sword_5, R.drawable.gate_5};
    int[] images6 = {R.drawable.lily_6, R.drawable.lotus_6, R.drawable.water_6, R.drawable.rose_6};
    int[] images7 = {R.drawable.train_7, R.drawable.bus_7, R.drawable.car_7, R.drawable.gun_7};
    int[] images8 = {R.drawable.dear_8, R.drawable.cock_8, R.drawable.lion_8, R.drawable.elephant_8};
    int[] images9 = {R.drawable.home_9, R.drawable.hospital_9, R.drawable.school_9, R.drawable.garden_9};
    int[] images10 = {R.drawable.apple_tree_10, R.drawable.christmas_tree_10, R.drawable.tree_a_10, R.drawable.palm_10};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setList must fill the list before setAdapter reads index 0, and
        // ButterKnife.bind must run before setAdapter and setTimer use the bound views.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_odd_out);
        ButterKnife.bind(this);
        setList();
        setAdapter();
        setTimer();
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // After an interstitial is closed, a new one is requested so the next exit, home or repeat
        // tap can show it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Shows round one (list index 0) in a two-column grid, with this activity as the tap listener.
     */
    void setAdapter() {
        mRecyclerOdd.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new OddAdapter(mListImages.get(0), this);
        mRecyclerOdd.setAdapter(mAdapter);
    }

    /**
     * Builds one OddModel per image array and tags it with orgininal_pos = i. That tag survives
     * the shuffle and is how clicks finds the group's right answer. Each pass of the loop matches
     * exactly one if, so the list ends with ten models. The right_pos set here is replaced with
     * clicks' own value once a round is answered.
     */
    void setList() {
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                OddModel mModel = new OddModel();
                mModel.images = images;
                mModel.orgininal_pos = i;
                mModel.right_pos = 1;
                mListImages.add(mModel);
            }
            if (i == 1) {
                OddModel mModel = new OddModel();
                mModel.images = images2;
                mModel.orgininal_pos = i;
                mModel.right_pos = 3;
                mListImages.add(mModel);
            }
            if (i == 2) {
                OddModel mModel = new OddModel();
                mModel.images = images3;
                mModel.orgininal_pos = i;
                mModel.right_pos = 3;
                mListImages.add(mModel);
            }
            if (i == 3) {
                OddModel mModel = new OddModel();
                mModel.images = images4;
                mModel.orgininal_pos = i;
                mModel.right_pos = 3;
                mListImages.add(mModel);
            }
            if (i == 4) {
                OddModel mModel = new OddModel();
                mModel.images = images5;
                mModel.orgininal_pos = i;
                mModel.right_pos = 3;
                mListImages.add(mModel);
            }
            if (i == 5) {
                OddModel mModel = new OddModel();
                mModel.images = images6;
                mModel.orgininal_pos = i;
                mModel.right_pos = 2;
                mListImages.add(mModel);
            }
            if (i == 6) {
                OddModel mModel = new OddModel();
                mModel.images = images7;
                mModel.orgininal_pos = i;
                mModel.right_pos = 3;
                mListImages.add(mModel);
            }
            if (i == 7) {
                OddModel mModel = new OddModel();
                mModel.images = images8;
                mModel.orgininal_pos = i;
                mModel.right_pos = 1;
                mListImages.add(mModel);
            }
            if (i == 8) {
                OddModel mModel = new OddModel();
                mModel.images = images9;
                mModel.orgininal_pos = i;
                mModel.right_pos = 3;
                mListImages.add(mModel);
            }
            if (i == 9) {
                OddModel mModel = new OddModel();
                mModel.images = images10;
                mModel.orgininal_pos = i;
                mModel.right_pos = 9;
                mListImages.add(mModel);
            }
        }
        // Logs the tag order before and after the shuffle.
        for (int i = 0; i < mListImages.size(); i++) {
            Log.e("index", String.valueOf(mListImages.get(i).orgininal_pos));
        }

        // This shuffle randomises the round order on each play. Example: the first round shown may
        // be the images5 group (orgininal_pos 4).
        Collections.shuffle(mListImages);

        for (int i = 0; i < mListImages.size(); i++) {
            Log.e("indexAafter", String.valueOf(mListImages.get(i).orgininal_pos));
        }
    }

    /**
     * Handles a tap on the grid at position ques_pos. It is ignored while isClick is set.
     * Otherwise it finds the current round's group by orgininal_pos and compares ques_pos with
     * that group's fixed right position. A match adds one to scoreValue. In both cases it records
     * isRight, isShow, the tapped position and the right position on the model, then redraws the
     * grid. Example: the round with orgininal_pos 1 and a tap at ques_pos 3 sets isRight true and
     * raises the score by one.
     */
    @Override
    public void clicks(int ques_pos, View v) {
        if (!isClick) {
            // The tags are unique from 0 to 9, so at most one of these ten blocks runs for a given
            // round.
            if (mListImages.get(clicked_postion - 1).orgininal_pos == 0) {
                if (ques_pos == 1) {
                    scoreValue = scoreValue + 1;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 1;

                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 1;
                }
                // Redraws the grid from the model that was just updated, so the adapter can
                // reflect isShow, isRight and the chosen position.
                mAdapter.notifyDataSetChanged();
            }
            if (mListImages.get(clicked_postion - 1).orgininal_pos == 1) {
                if (ques_pos == 3) {
                    scoreValue = scoreValue + 1;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 3;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 3;
                }
                mAdapter.notifyDataSetChanged();
            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 2) {
                if (ques_pos == 3) {
                    scoreValue = scoreValue + 1;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 3;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 3;
                }
                mAdapter.notifyDataSetChanged();
            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 3) {
                if (ques_pos == 3) {
                    scoreValue = scoreValue + 1;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 3;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 3;
                }
                mAdapter.notifyDataSetChanged();
            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 4) {
                if (ques_pos == 2) {
                    scoreValue = scoreValue + 1;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 2;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 2;
                }
                mAdapter.notifyDataSetChanged();
            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 5) {
                if (ques_pos == 2) {
                    scoreValue = scoreValue + 1;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 2;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 2;
                }
                mAdapter.notifyDataSetChanged();
            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 6) {
                if (ques_pos == 3) {
                    scoreValue = scoreValue + 1;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 3;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 3;
                }
                mAdapter.notifyDataSetChanged();
            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 7) {
                if (ques_pos == 1) {
                    scoreValue = scoreValue + 1;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 1;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 1;
                }
                mAdapter.notifyDataSetChanged();
            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 8) {
                if (ques_pos == 3) {
                    scoreValue = scoreValue + 1;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 3;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 3;
                }
                mAdapter.notifyDataSetChanged();
            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 9) {
                if (ques_pos == 2) {
                    scoreValue = scoreValue + 1;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 2;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                    mListImages.get(clicked_postion - 1).right_pos = 2;
                }
                mAdapter.notifyDataSetChanged();
            }
            // Locks the round before the animation, so further taps, the skip button and the
            // timeout toast leave this round alone until doYoyo's end handler loads the next one.
            isClick = true;
            // Swings the tapped view for one second. The round moves on only when this animation
            // ends.
            doYoyo(Techniques.Swing, v);
        }
    }

    @OnClick(R.id.layout_next)
    void setNextElement() {
        // Skip button. It loads the next round without scoring the current one and restarts the
        // countdown at 15. On the last round it goes straight to the score dialog. A round that is
        // answered or timed out already moves on by itself.
        if (isClick) {
            return;
        }
        // Rounds 1 to 9 have a successor at index clicked_postion. Example: while clicked_postion
        // is 1, index 1 is round two, and the increment below then makes round two current.
        if (clicked_postion < 10) {
            mAdapter = new OddAdapter(mListImages.get(clicked_postion), OddOutActivity.this);
            mRecyclerOdd.setAdapter(mAdapter);
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(OddOutActivity.this, R.anim.layout_slide_out);
            mRecyclerOdd.setLayoutAnimation(animation);
            clicked_postion = clicked_postion + 1;
            sec = 15;
            // Cancel before setTimer so the old countdown stops decrementing sec alongside the new
            // one.
            timer.cancel();
            setTimer();
        } else {
            // No round is left to answer or time out, even if a resume restarts the timer.
            isClick = true;
            timer.cancel();
            showDialogAccess(scoreValue);

        }
    }


    @OnClick(R.id.image_back)
    void setBack() {
        exitDialog();
    }

    /**
     * Plays the given animation on v for 1000 ms, linear. When it ends, it loads the next round
     * with a fresh 15-second countdown and unlocks taps. After round ten it stops the timer and
     * opens the score dialog instead, leaving isClick set so that round stays locked.
     */
    public void doYoyo(Techniques type, View v) {
        YoYo.with(type)
                .duration(1000)
                .interpolate(new LinearInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Nothing moves on once the screen is closing.
                        if (isFinishing()) {
                            return;
                        }
                        if (clicked_postion < 10) {
                            // This adapter is given null instead of this activity as its tap
                            // listener.
                            mAdapter = new OddAdapter(mListImages.get(clicked_postion), null);
                            mRecyclerOdd.setAdapter(mAdapter);
                            LayoutAnimationController animation2 = AnimationUtils.loadLayoutAnimation(OddOutActivity.this, R.anim.layout_slide_out);
                            mRecyclerOdd.setLayoutAnimation(animation2);
                            clicked_postion = clicked_postion + 1;
                            isClick = false;
                            sec = 15;
                            timer.cancel();
                            setTimer();
                        } else {
                            timer.cancel();
                            sec = 15;
                            showDialogAccess(scoreValue);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).playOn(v);
    }

    void setTimer() {

        // The countdown spans 17 s with 1 s ticks, so the tick where sec reaches 0 falls inside
        // the span. All timing is driven by sec, not by millisUntilFinished: sec is shown and then
        // decremented. Example: 15, 14, and so on down to 0, after which sec goes below zero until
        // onFinish or a restart.
        timer = new CountDownTimer(17000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Time is up without an answer: show the toast and move on
                if (sec == 00) {
                    if (!isClick) {
                        // The round is over: a late tap is not scored.
                        isClick = true;
                        showToast();
                    }
                }

                // Padding spaces are added around the number shown.
                mTextTimeValue.setText(" " + String.valueOf(sec) + " ");

                // The decrement comes after the display, so the value 0 is shown on the same tick
                // that ends the round.
                sec = sec - 1;
            }

            @Override
            public void onFinish() {

                timer.cancel();
            }
        };
        timer.start();
    }

    /**
     * Shows the timeout toast. Two seconds later it restarts the countdown and loads the next
     * round, or after round ten opens the score dialog. isClick stays set during those two
     * seconds, so a tap in that gap is not scored.
     */
    void showToast() {
        // Get the Layout Inflater
        LayoutInflater inflater = getLayoutInflater();

// Inflate the Layout
        View layout = inflater.inflate(R.layout.custom_toast_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));

// Create the Toast Object
        Toast toast = new Toast(getApplicationContext());
        // The toast uses the custom layout above and is centred horizontally.
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

        // The two-second delay lets the toast be seen before the grid changes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing moves on once the screen is closing.
                if (isFinishing()) {
                    return;
                }
                // The timer is restarted before the branch. On the last round it is cancelled
                // again below, before the dialog opens.
                sec = 15;
                timer.cancel();
                setTimer();
                if (clicked_postion < 10) {
                    mAdapter = new OddAdapter(mListImages.get(clicked_postion), null);
                    mRecyclerOdd.setAdapter(mAdapter);
                    LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(OddOutActivity.this, R.anim.layout_slide_out);
                    mRecyclerOdd.setLayoutAnimation(animation);
                    clicked_postion = clicked_postion + 1;
                    // Unlocking taps happens only when a new round is actually loaded. After round
                    // ten the flag stays set.
                    isClick = false;
                } else {
                    timer.cancel();
                    sec = 15;
                    showDialogAccess(scoreValue);
                }

            }
        }, 2000);
    }

    /**
     * The back key asks for confirmation through the exit dialog instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        exitDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        timer.cancel();
        timer.start();
    }


    /**
     * Opens the full-screen score dialog over a blurred capture of the game screen. It offers
     * repeat, which resets all round state and reshuffles, and home, which finishes the activity.
     * Back plays a slide-down before finishing.
     */
    void showDialogAccess(int score) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dilaog_score_level);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The dialog is not cancelable, so it leaves only through its buttons or the back-key
        // handler below.
        dialog.setCancelable(false);
        ImageView mImageBlure = (ImageView) dialog.findViewById(R.id.blur_img_bg);
        // Blurs a capture of the main layout off the UI thread and puts the result into the
        // dialog's background image.
        Blurry.with(OddOutActivity.this)
                .radius(15)
                .sampling(2)
                .async()
                .capture(findViewById(R.id.layout_home_main))
                .into(mImageBlure);

        RelativeLayout mLayout = (RelativeLayout) dialog.findViewById(R.id.choose_dialog_layout);
        final RelativeLayout mLayoutContent = (RelativeLayout) dialog.findViewById(R.id.layout_content);

        Button mButtonBasic = (Button) dialog.findViewById(R.id.btn_easy);
        Button mButtonStandard = (Button) dialog.findViewById(R.id.btn_medium);

        ImageView mImageHome = (ImageView) dialog.findViewById(R.id.image_home);
        ImageView mImageRepeat = (ImageView) dialog.findViewById(R.id.image_repeat);

        // Appending "0" to the count shows ten points per right answer. Example: a score of 7
        // reads "Your Score: 70", set against the fixed total of 100 for ten rounds.
        mButtonBasic.setText("Your Score: " + score + "0");
        mButtonStandard.setText("Total Score: 100");

        Animation animation = AnimationUtils.loadAnimation(OddOutActivity.this, R.anim.slide_up_dialog);

        animation.reset();
        mLayoutContent.clearAnimation();
        mLayoutContent.startAnimation(animation);

        mImageRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }

                // Resets every piece of round state before the new list and timer are built, so
                // the next play starts at round one with a score of 0.
                dialog.dismiss();
                clicked_postion = 1;
                isClick = false;
                scoreValue = 0;
                sec = 15;
                min = 0;


                // Replaces the ten models with fresh ones in a new random order, so the isShow and
                // isRight marks from the last play are dropped.
                setListRepeat();
                mAdapter = new OddAdapter(mListImages.get(0), null);
                mRecyclerOdd.setAdapter(mAdapter);
                LayoutAnimationController animationRepeated = AnimationUtils.loadLayoutAnimation(OddOutActivity.this, R.anim.layout_slide_out);
                mRecyclerOdd.setLayoutAnimation(animationRepeated);
                timer.cancel();
                setTimer();

            }
        });

        mImageHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_from_top);
            }
        });

        // An empty listener still makes the layout consume taps, so tapping the dialog background
        // does nothing.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The window fills the screen with a transparent background, so the blurred image and the
        // bottom-anchored content show through.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        dialog.show();

        // Back plays the slide-down and then finishes. Returning true for every key means no key
        // event reaches the dialog's default handling.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeDialog(dialog, mLayoutContent);
                }
                return true;
            }
        });

    }

    /**
     * Slides the dialog content down, then dismisses the dialog and finishes the activity with the
     * same transition as the home button.
     */
    void closeDialog(final Dialog dialog, final RelativeLayout mLayoutContent) {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_dialog);
        animation.reset();
        mLayoutContent.clearAnimation();
        mLayoutContent.startAnimation(animation);

        // Dismissing inside onAnimationEnd lets the slide-down finish before the dialog
        // disappears.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.dismiss();
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_from_top);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Asks whether to leave the game. The countdown is not paused while this dialog is open, so
     * the round can time out behind it.
     */
    void exitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(false);

        TextView mTextYes = (TextView) dialog.findViewById(R.id.yes_text);
        TextView mTextNo = (TextView) dialog.findViewById(R.id.no_text);
        // "No" only closes the dialog, and the game goes on from its current state.
        mTextNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        mTextYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                dialog.dismiss();
                // Locks the round and stops the countdown before finishing, so no tap or timeout
                // acts on this round while the activity closes.
                isClick = true;
                timer.cancel();
                sec = 15;
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_from_top);
            }
        });

        // Full width, height of its content, centred, and with a transparent background around the
        // layout.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Same ten models as setList, but it clears the list first. Without the clear, the list would
     * hold twenty entries and the per-round indices would point at stale models.
     */
    void setListRepeat() {
        mListImages.clear();

        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                OddModel mModel = new OddModel();
                mModel.images = images;
                mModel.orgininal_pos = i;
                mModel.right_pos = 1;
                mListImages.add(mModel);
            }
            if (i == 1) {
                OddModel mModel = new OddModel();
                mModel.images = images2;
                mModel.orgininal_pos = i;
                mModel.right_pos = 3;
                mListImages.add(mModel);
            }
            if (i == 2) {
                OddModel mModel = new OddModel();
                mModel.images = images3;
                mModel.orgininal_pos = i;
                mModel.right_pos = 3;
                mListImages.add(mModel);
            }
            if (i == 3) {
                OddModel mModel = new OddModel();
                mModel.images = images4;
                mModel.orgininal_pos = i;
                mModel.right_pos = 3;
                mListImages.add(mModel);
            }
            if (i == 4) {
                OddModel mModel = new OddModel();
                mModel.images = images5;
                mModel.orgininal_pos = i;
                mModel.right_pos = 3;
                mListImages.add(mModel);
            }
            if (i == 5) {
                OddModel mModel = new OddModel();
                mModel.images = images6;
                mModel.orgininal_pos = i;
                mModel.right_pos = 2;
                mListImages.add(mModel);
            }
            if (i == 6) {
                OddModel mModel = new OddModel();
                mModel.images = images7;
                mModel.orgininal_pos = i;
                mModel.right_pos = 3;
                mListImages.add(mModel);
            }
            if (i == 7) {
                OddModel mModel = new OddModel();
                mModel.images = images8;
                mModel.orgininal_pos = i;
                mModel.right_pos = 1;
                mListImages.add(mModel);
            }
            if (i == 8) {
                OddModel mModel = new OddModel();
                mModel.images = images9;
                mModel.orgininal_pos = i;
                mModel.right_pos = 3;
                mListImages.add(mModel);
            }
            if (i == 9) {
                OddModel mModel = new OddModel();
                mModel.images = images10;
                mModel.orgininal_pos = i;
                mModel.right_pos = 9;
                mListImages.add(mModel);
            }
        }
        for (int i = 0; i < mListImages.size(); i++) {
            Log.e("index", String.valueOf(mListImages.get(i).orgininal_pos));
        }

        // Reshuffles so that a repeated play gets a new round order.
        Collections.shuffle(mListImages);

        for (int i = 0; i < mListImages.size(); i++) {
            Log.e("indexAafter", String.valueOf(mListImages.get(i).orgininal_pos));
        }
    }
}
