/*
 * Runs a timed odd-one-out round. Ten sets of four images are built as OddModel entries, shuffled,
 * and shown one set at a time in a two-column grid, with a 15 s countdown for each set. A tap
 * reaches clicks through the RecyclerItemClick callback and is scored against a fixed answer
 * index; a swing animation then loads the next set. A time-out shows a toast and loads the next
 * set 2 s later, and the next button skips ahead. clicked_postion, isClick, sec and scoreValue are
 * shared by all these paths, and isClick decides which single path may act on each set. After the
 * tenth set a score dialog offers a replay, which resets that state and reshuffles, or a return
 * home; an interstitial ad is shown on leaving or replaying when one is loaded.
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
 * Implements RecyclerItemClick so that it can be handed to OddMediumAdapter as the tap handler;
 * clicks receives the chosen index and the view to animate.
 */
public class OddOutMediumActivity extends AppCompatActivity implements RecyclerItemClick {

    /**
     * One-based count of the set on screen. The set shown is mListImages.get(clicked_postion - 1),
     * and mListImages.get(clicked_postion) is the next one. It starts at 1 because setAdapter
     * shows index 0. It reaches 10 on the last of the ten sets, and there each advance path opens
     * the score dialog instead of loading a set.
     */
    int clicked_postion = 1;

    /**
     * Seconds left on the current set, shown in mTextTimeValue. Each tick displays it and then
     * decrements it, and every path that loads a set resets it to 15.
     */
    int sec = 15;
    int min = 0;

    @BindView(R.id.recycler_odd_images)
    RecyclerView mRecyclerOdd;

    /**
     * The ten sets in play order after the shuffle; the entry at clicked_postion - 1 is the one on
     * screen.
     */
    LinkedList<OddModel> mListImages = new LinkedList<>();
    OddMediumAdapter mAdapter;
    /**
     * Replaced by setTimer for every new set. Each caller after onCreate cancels the old countdown
     * first, so only one countdown decrements sec.
     */
    CountDownTimer timer;
    @BindView(R.id.text_time_value)
    TextView mTextTimeValue;

    /**
     * True once the current set is answered, timed out or finished. While it is true, clicks and
     * the next button do nothing, and a tick at 0 shows no toast. The paths that load a new set
     * after a tap, a time-out or a replay set it back to false.
     */
    Boolean isClick = false;

    List<int[]> mImagesNew = new ArrayList<>();

    /**
     * Count of sets answered right. It rises at most once per set because clicks sets isClick,
     * which blocks a second tap. The score dialog shows it multiplied by ten.
     */
    int scoreValue = 0;

    InterstitialAd mInterstitialAd;


    /**
     * One array per set, each holding four drawable ids in grid order. The index that counts as
     * correct within each array is stored as right_pos in setList and setListRepeat and is also
     * hard-coded in clicks.
     */
    int images[] = {R.drawable.grapes_1, R.drawable.guava_1, R.drawable.banana_1,
            R.drawable.strawberry_1};

    int images2[] = {R.drawable.bike_2, R.drawable.tanga_2, R.drawable.bus_2,
            R.drawable.car_2};

    int images3[] = {R.drawable.eagle_3, R.drawable.pegion_3, R.drawable.parrot_3,
            R.drawable.lizard_3};

    int images4[] = {R.drawable.book_4, R.drawable.carrom_4, R.drawable.ludo_4,
            R.drawable.chess_4};

    int images5[] = {R.drawable.pizza_5, R.drawable.burger_5, R.drawable.juise_5,
            R.drawable.fruit_chart_5};

    int images6[] = {R.drawable.cooker_6, R.drawable.shaker_6, R.drawable.frypan_6,
            R.drawable.mtka_6};

    int images7[] = {R.drawable.laptop_7, R.drawable.cooler_7, R.drawable.home_7,
            R.drawable.lcd_7};

    int images8[] = {R.drawable.round_8, R.drawable.square_8, R.drawable.tryangle_8,
            R.drawable.counting_odd_8};

    int images9[] = {R.drawable.t_shirt_9,R.drawable.shoes_9,R.drawable.paint_9,
            R.drawable.socks_9};


    int images10[] = {R.drawable.army_10,R.drawable.doctor_10,R.drawable.patient_10,
            R.drawable.nurse_10};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_odd_out_medium);
        ButterKnife.bind(this);

        // setList must run before setAdapter, which reads mListImages.get(0). setTimer must run
        // after ButterKnife.bind, because each tick writes to mTextTimeValue. onResume later
        // relies on timer being non-null.
        setList();
        setAdapter();
        setTimer();

        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(
                "ca-app-pub-0000000000000000/0000000000"
        );

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // A fresh ad is requested each time one is closed, so the next show call from the exit
        // dialog or the score dialog can find an ad loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });
    }


    void setAdapter() {
        // Two columns lay out the four images of a set as a 2 by 2 grid.
        mRecyclerOdd.setLayoutManager(new GridLayoutManager(this, 2));
        // The first adapter gets this as its tap handler and shows mListImages.get(0), which
        // matches clicked_postion starting at 1.
        mAdapter = new OddMediumAdapter(mListImages.get(0), this);
        mRecyclerOdd.setAdapter(mAdapter);
    }

    /**
     * Builds ten OddModel entries, one per image array. orgininal_pos holds the set's fixed id, 0
     * to 9, and right_pos holds its answer index. The list is then shuffled so the sets come in a
     * random order each run. orgininal_pos survives the shuffle, which is why clicks matches on it
     * rather than on list position. setListRepeat repeats this table and must be kept identical.
     */
    void setList() {
        // Each pass matches exactly one of the ten if blocks, so the list holds ten entries in id
        // order before the shuffle.
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                OddModel oddModel = new OddModel();
                oddModel.images = images;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 2;
                mListImages.add(oddModel);
            }
            if (i == 1) {
                OddModel oddModel = new OddModel();
                oddModel.images = images2;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 1;
                mListImages.add(oddModel);
            }
            if (i == 2) {
                OddModel oddModel = new OddModel();
                oddModel.images = images3;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 3;
                mListImages.add(oddModel);
            }
            if (i == 3) {
                OddModel oddModel = new OddModel();
                oddModel.images = images4;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 0;
                mListImages.add(oddModel);
            }

            if (i == 4) {
                OddModel oddModel = new OddModel();
                oddModel.images = images5;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 2;
                mListImages.add(oddModel);
            }
            if (i == 5) {
                OddModel oddModel = new OddModel();
                oddModel.images = images6;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 3;
                mListImages.add(oddModel);
            }
            if (i == 6) {
                OddModel oddModel = new OddModel();
                oddModel.images = images7;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 2;
                mListImages.add(oddModel);
            }
            if (i == 7) {
                OddModel oddModel = new OddModel();
                oddModel.images = images8;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 3;
                mListImages.add(oddModel);
            }


            if (i == 8) {
                OddModel oddModel = new OddModel();
                oddModel.images = images9;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 1;
                mListImages.add(oddModel);
            }



            if (i == 9) {
                OddModel oddModel = new OddModel();
                oddModel.images = images10;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 0;
                mListImages.add(oddModel);
            }
        }

        // Logs the ids before and after the shuffle: first 0 to 9 in order, then the play order.
        for (int i = 0; i < mListImages.size(); i++) {
            Log.e("index", String.valueOf(mListImages.get(i).orgininal_pos));
        }

        Collections.shuffle(mListImages);

        for (int i = 0; i < mListImages.size(); i++) {
            Log.e("indexAafter", String.valueOf(mListImages.get(i).orgininal_pos));
        }

    }

    /**
     * Scores a tap against the set on screen. The set's orgininal_pos decides which index counts
     * as right, and for each id the index checked here equals the right_pos that setList gives it,
     * so the two tables must change together. Either way the model is marked shown, with the
     * tapped index and whether it was right, and the adapter is told to redraw. For example, if
     * the set with id 3 is on screen and index 0 is tapped, scoreValue rises by one and isRight
     * becomes true.
     */
    @Override
    public void clicks(int ques_pos, View viewAnim) {
        if (isClick == false) {
            // The minus one converts the one-based clicked_postion to a list index. The blocks are
            // separate ifs, but orgininal_pos holds a single value, so only one of them runs.
            if (mListImages.get(clicked_postion - 1).orgininal_pos == 0) {
                if (ques_pos == 2) {// right ans
                    scoreValue++;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;

                } else {

                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                }
                mAdapter.notifyDataSetChanged();
            }


            if (mListImages.get(clicked_postion - 1).orgininal_pos == 1) {

                if (ques_pos == 1) {// right ans
                    scoreValue++;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                }

                mAdapter.notifyDataSetChanged();
            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 2) {
                if (ques_pos == 3) {// right ans
                    scoreValue++;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                }
                mAdapter.notifyDataSetChanged();
            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 3) {
                if (ques_pos == 0) {// right ans
                    scoreValue++;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                }
                mAdapter.notifyDataSetChanged();
            }


            if (mListImages.get(clicked_postion - 1).orgininal_pos == 4) {
                if (ques_pos == 2) {// right ans
                    scoreValue++;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                } else {

                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                }
                mAdapter.notifyDataSetChanged();

            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 5) {

                if (ques_pos == 3) {// right ans
                    scoreValue++;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                }

                mAdapter.notifyDataSetChanged();
            }


            if (mListImages.get(clicked_postion - 1).orgininal_pos == 6) {

                if (ques_pos == 2) {// right ans
                    scoreValue++;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                } else {

                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                }
                mAdapter.notifyDataSetChanged();
            }


            if (mListImages.get(clicked_postion - 1).orgininal_pos == 7) {

                if (ques_pos == 3) {// right ans
                    scoreValue++;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                }

                mAdapter.notifyDataSetChanged();

            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 8) {

                if (ques_pos == 1) {// right ans
                    scoreValue++;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                }

                mAdapter.notifyDataSetChanged();
            }

            if (mListImages.get(clicked_postion - 1).orgininal_pos == 9) {

                if (ques_pos == 0) {// right ans
                    scoreValue++;
                    mListImages.get(clicked_postion - 1).isRight = true;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                } else {
                    mListImages.get(clicked_postion - 1).isRight = false;
                    mListImages.get(clicked_postion - 1).isShow = true;
                    mListImages.get(clicked_postion - 1).ques_pos = ques_pos;
                }

                mAdapter.notifyDataSetChanged();
            }

            // Setting isClick before the animation starts blocks further taps and the time-out
            // toast for this set; onAnimationEnd clears it when it loads the next set.
            isClick = true;
            doYoyo(Techniques.Swing, viewAnim);
        }
    }

    @OnClick(R.id.layout_next)
    void setNextElement() {
        // Below 10, this loads the next set and restarts the 15 s countdown. At 10 the last set is
        // done and the score dialog opens. A set that is answered or timed out already moves on by
        // itself.
        if (isClick) {
            return;
        }
        if (clicked_postion < 10) {
            mAdapter = new OddMediumAdapter(mListImages.get(clicked_postion), this);
            mRecyclerOdd.setAdapter(mAdapter);
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_slide_out);
            mRecyclerOdd.setLayoutAnimation(controller);
            clicked_postion++;
            sec = 15;
            // The old countdown is canceled before setTimer replaces the field; otherwise it would
            // keep ticking on the shared sec and could time out the new set.
            timer.cancel();
            setTimer();

        } else {
            // No set is left to answer or time out, even if a resume restarts the timer.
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
     * Plays the given technique for 1000 ms on the tapped view and moves to the next set when the
     * animation ends. This is the only path from a tap to the next set, so an answered set
     * advances about one second after the tap.
     */
    public void doYoyo(Techniques yoyo,View viewAnim) {

        YoYo.with(yoyo).duration(1000).interpolate(new LinearInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Nothing moves on once the screen is closing.
                        if (isFinishing()) {
                            return;
                        }
                        // Below 10, the next set is shown, clicked_postion goes up, isClick is
                        // cleared and the countdown restarts at 15. At 10 the score dialog opens
                        // and isClick stays true, so the still-running timer reaching 0 shows no
                        // toast.
                        if (clicked_postion < 10) {
                            mAdapter = new OddMediumAdapter(mListImages.get(clicked_postion), null);
                            mRecyclerOdd.setAdapter(mAdapter);
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(OddOutMediumActivity.this, R.anim.layout_slide_out);
                            mRecyclerOdd.setLayoutAnimation(controller);
                            clicked_postion++;
                            isClick = false;
                            sec = 15;
                            timer.cancel();
                            setTimer();

                        } else {
                            showDialogAccess(scoreValue);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(viewAnim);
    }

    void setTimer() {
        // Creates and starts a fresh 17000 ms countdown that ticks once a second. The tick at
        // start shows 15 and each later tick shows one less, so 0 appears about 15 s after the
        // start, inside the 17 s run. That tick ends the set if it is still open.
        timer = new CountDownTimer(17000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The test is for exactly 0, so the time-out branch is reached on one tick only;
                // after it sec is below 0 until a path resets it to 15.
                if (sec == 0) {
                    if (!isClick) {
                        // The question is over: a late tap is not scored.
                        isClick = true;
                        showToast();
                    }
                }

                // The value is shown before it is decremented, so the number on screen is the one
                // this tick checked.
                mTextTimeValue.setText(" " + String.valueOf(sec) + " ");
                sec--;
            }

            @Override
            public void onFinish() {
                timer.cancel();
            }
        };
        timer.start();
    }

    /**
     * Shows a custom-layout toast for the time-out. 2000 ms later it restarts the countdown and
     * then either loads the next set or, after the last set, stops the timer and opens the score
     * dialog. new Handler binds to the calling thread's looper, here the thread on which onTick
     * runs.
     */
    void showToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing moves on once the screen is closing.
                if (isFinishing()) {
                    return;
                }
                // The timer is restarted before the branch, so both cases start from the same
                // state; in the last-set case it is canceled again straight away.
                sec = 15;
                timer.cancel();
                setTimer();

                // Below 10, the next set is loaded and isClick is cleared, which reopens taps for
                // it. Otherwise isClick stays true while the score dialog is up.
                if (clicked_postion < 10) {
                    mAdapter = new OddMediumAdapter(mListImages.get(clicked_postion), null);
                    mRecyclerOdd.setAdapter(mAdapter);
                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(OddOutMediumActivity.this, R.anim.layout_slide_out);
                    mRecyclerOdd.setLayoutAnimation(controller);
                    clicked_postion++;
                    isClick = false;
                } else {
                    timer.cancel();
                    sec = 15;
                    showDialogAccess(scoreValue);
                }
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        exitDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops ticking while the screen is hidden, so a set cannot time out off screen.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        // start runs the same timer from a full 17000 ms, but sec is not reset, so the display
        // continues from where it paused. For example, if the game is paused with 9 s left, the
        // ticks on return show 9, 8 and so on, and the set times out about 9 s later. Canceling
        // first drops any pending tick of the countdown before it starts over. This also runs
        // right after onCreate.
        super.onResume();
        timer.cancel();
        timer.start();
    }


    /**
     * Builds a full-screen score dialog over a blurred capture of the game layout. The dialog is
     * not cancelable, so only the repeat button, the home button or the back key, handled by the
     * key listener below, leave it.
     */
    void showDialogAccess(int score_value) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dilaog_score_level);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setCancelable(false);
        ImageView mImageBlur = (ImageView) dialog.findViewById(R.id.blur_img_bg);
        // async does the blur work off the calling thread, so the blurred image can appear just
        // after the dialog.
        Blurry.with(this)
                .radius(15)
                .sampling(2)
                .async()
                .capture(findViewById(R.id.layout_home_main))
                .into(mImageBlur);
        RelativeLayout mLayoutDialog = (RelativeLayout) dialog.findViewById(R.id.choose_dialog_layout);
        final RelativeLayout mLayoutContent = (RelativeLayout) dialog.findViewById(R.id.layout_content);
        final Button mBtnEasyDialog = (Button) dialog.findViewById(R.id.btn_easy);
        final Button mBtnMediumDialog = (Button) dialog.findViewById(R.id.btn_medium);
        final ImageView ic_home = (ImageView) dialog.findViewById(R.id.image_home);
        final ImageView mImageRepeat = (ImageView) dialog.findViewById(R.id.image_repeat);
        // The "0" is appended as text, so a score of 7 reads "Your Score: 70" against a total of
        // 100, ten points per set.
        mBtnEasyDialog.setText("Your Score: " + score_value + "0");
        mBtnMediumDialog.setText("Total Score: " + "100");

        final Animation animation = AnimationUtils.loadAnimation(OddOutMediumActivity.this, R.anim.slide_up_dialog);
        // Resetting and clearing before start makes the slide-up begin from its first frame.
        animation.reset();
        mLayoutContent.clearAnimation();
        mLayoutContent.startAnimation(animation);

        // Resets every field the round uses, rebuilds and reshuffles the list, shows its first set
        // and restarts the countdown at 15. The ad is shown first, but show returns at once, so
        // the reset does not wait for the ad to close.
        mImageRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                dialog.dismiss();
                // Set to 1 because index 0 of the new list is shown below.
                clicked_postion = 1;
                isClick = false;
                scoreValue = 0;
                sec = 15;
                min = 0;
                setListRepeat();
                mAdapter = new OddMediumAdapter(mListImages.get(0), null);
                mRecyclerOdd.setAdapter(mAdapter);
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(OddOutMediumActivity.this, R.anim.layout_slide_out);
                mRecyclerOdd.setLayoutAnimation(controller);
                timer.cancel();
                setTimer();

            }
        });


        // Shows an ad if one is loaded, then closes the activity with a fade transition.
        ic_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_from_top);
            }
        });


        // swallow clicks on the dialog background
        mLayoutDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The transparent background and match-parent size let the blurred image and the layout
        // fill the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.gravity = Gravity.BOTTOM;
        window.setAttributes(windowAttributes);
        dialog.show();
        // onKey returns true for every key, so the dialog consumes all key events. Only back acts:
        // it slides the content down and closes the activity.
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
     * Plays the slide-down animation on the content. Only when the animation ends does it dismiss
     * the dialog and finish the activity, so the exit waits for the animation to complete.
     */
    void closeDialog(final Dialog dialog, final RelativeLayout mLayoutRelative) {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_dialog);
        animation.reset();
        mLayoutRelative.clearAnimation();
        mLayoutRelative.startAnimation(animation);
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
     * Confirms leaving, from the back arrow or the back key. The timer keeps running behind this
     * dialog, so a set can still time out while it is open.
     */
    void exitDialog() {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);

        dialog.setCancelable(false);
        TextView mTextYes = (TextView) dialog.findViewById(R.id.yes_text);
        TextView mTextNo = (TextView) dialog.findViewById(R.id.no_text);

        // No only dismisses the dialog and leaves the round as it was.
        mTextNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        // Yes sets isClick and cancels the timer before finishing, so no time-out toast fires
        // while the screen closes. Delayed work that is already posted checks isFinishing and
        // stops.
        mTextYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                dialog.dismiss();
                isClick = true;
                timer.cancel();
                sec = 15;
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_from_top);
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.gravity = Gravity.CENTER;
        window.setAttributes(windowAttributes);
        dialog.show();
    }

    /**
     * Empties mListImages, rebuilds the same ten sets with the same ids and answer indexes as
     * setList, then shuffles them. Clearing first keeps the list at exactly ten entries, which the
     * clicked_postion < 10 checks rely on.
     */
    void setListRepeat() {
        mListImages.clear();
        // As in setList, each pass matches exactly one if block, so the list holds ten entries in
        // id order before the shuffle.
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                OddModel oddModel = new OddModel();
                oddModel.images = images;
                oddModel.right_pos = 2;
                oddModel.orgininal_pos = i;
                mListImages.add(oddModel);
            }
            if (i == 1) {
                OddModel oddModel = new OddModel();
                oddModel.images = images2;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 1;
                mListImages.add(oddModel);
            }
            if (i == 2) {
                OddModel oddModel = new OddModel();
                oddModel.images = images3;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 3;
                mListImages.add(oddModel);
            }
            if (i == 3) {
                OddModel oddModel = new OddModel();
                oddModel.images = images4;
                oddModel.right_pos = 0;
                oddModel.orgininal_pos = i;
                mListImages.add(oddModel);
            }

            if (i == 4) {
                OddModel oddModel = new OddModel();
                oddModel.images = images5;
                oddModel.right_pos = 2;
                oddModel.orgininal_pos = i;
                mListImages.add(oddModel);
            }
            if (i == 5) {
                OddModel oddModel = new OddModel();
                oddModel.images = images6;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 3;
                mListImages.add(oddModel);
            }
            if (i == 6) {
                OddModel oddModel = new OddModel();
                oddModel.images = images7;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 2;
                mListImages.add(oddModel);
            }
            if (i == 7) {
                OddModel oddModel = new OddModel();
                oddModel.images = images8;
                oddModel.right_pos = 3;
                oddModel.orgininal_pos = i;
                mListImages.add(oddModel);
            }


            if (i == 8) {
                OddModel oddModel = new OddModel();
                oddModel.images = images9;
                oddModel.right_pos = 1;
                oddModel.orgininal_pos = i;
                mListImages.add(oddModel);
            }

            if (i == 9) {
                OddModel oddModel = new OddModel();
                oddModel.images = images10;
                oddModel.orgininal_pos = i;
                oddModel.right_pos = 0;
                mListImages.add(oddModel);
            }
        }

        // Logs the ids in id order, then the new play order after the shuffle.
        for (int i = 0; i < mListImages.size(); i++) {
            Log.e("index", String.valueOf(mListImages.get(i).orgininal_pos));
        }

        Collections.shuffle(mListImages);

        for (int i = 0; i < mListImages.size(); i++) {
            Log.e("indexAafter", String.valueOf(mListImages.get(i).orgininal_pos));
        }

    }
}
