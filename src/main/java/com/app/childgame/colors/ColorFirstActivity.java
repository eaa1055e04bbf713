/*
 * Runs a timed ten-round color game: each round shows a grid of color tiles, and the player must
 * tap the one tile whose index matches the round's answer. setColorList builds the rounds from
 * paired name and color resource arrays and shuffles their order, setAdapter shows the first, and
 * setTimer starts a per-round countdown. A tap goes through clicks, then showToastRight, then
 * setNextQuestion; a timeout goes through showToast; the next button goes through setNext. All
 * three advance the shared click_position and restart the timer, and after the tenth round they
 * open the score dialog, which can replay the game or leave it. The isClick flag blocks scoring
 * once a round has been answered or has timed out, and sec holds the seconds left.
 */
package com.app.childgame.colors;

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
 * Implements RecyclerItemClick so that tile taps from the adapter arrive in clicks with the tapped
 * position.
 */
public class ColorFirstActivity extends AppCompatActivity implements RecyclerItemClick {

    @BindView(R.id.recycler_color_images)
    RecyclerView mRecyclerColors;
    /**
     * Replaced with a new adapter on every round change, so it always holds the tiles of the round
     * currently shown.
     */
    ColorsFirstAdapter mAdapter;

    @BindView(R.id.text_time_value)
    TextView mTextTimeValue;

    /**
     * Scratch list for building one round at a time; it is cleared between rounds and never shown
     * directly.
     */
    List<ColorModel> mColorList = new ArrayList<>();
    /**
     * Holds the ten rounds in play order; the round on screen is at index click_position - 1.
     */
    LinkedList<ColorModelList> mColorModelList = new LinkedList<>();
    /**
     * One-based number of the round on screen. It starts at 1 because setAdapter shows index 0,
     * and each advance reads index click_position before incrementing it.
     */
    int click_position = 1;
    /**
     * True once the current round is settled by a pick, a timeout, the last skip or exit; while
     * true, picks are not scored and the next button does nothing.
     */
    Boolean isClick = false;

    CountDownTimer timer;
    /**
     * Seconds left in the round. The timer never resets it, so every restart path sets it back to
     * 15 itself.
     */
    int sec = 15;
    int min = 0;
    /**
     * Number of correct picks, from 0 to 10 over one game; it is cleared only by the replay
     * button.
     */
    int scoreValue = 0;
    /**
     * Static and shared across instances. It is set true only after a wrong pick and cleared when
     * a new round or replay starts.
     */
    public static Boolean showGreen = false;

    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is measured without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_color_first);
        // Must run before setAdapter and the timer, which use the bound RecyclerView and TextView;
        // it also wires the @OnClick handlers.
        ButterKnife.bind(this);

        // The order matters: setAdapter reads round 0, so the list must exist first, and the timer
        // starts only once the round is on screen.
        setColorList();
        setAdapter();
        setTimer();

        // Initializes the ads SDK and loads one interstitial up front, so that the home, replay
        // and exit buttons may find an ad ready.
        MobileAds.initialize(ColorFirstActivity.this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(ColorFirstActivity.this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Reloads after each close, so a later button press can show a fresh ad; without this,
        // only the first show would have one.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Builds the ten rounds. Each round pairs its name and color arrays by index, and every tile
     * in a round gets the same answer_pos, which is the index of the tile that counts as correct.
     * The rounds are then shuffled.
     */
    void setColorList() {
        String[] color_name_easy = getApplicationContext().getResources().getStringArray(R.array.color_name_easy1);
        int[] color_code_easy = getApplicationContext().getResources().getIntArray(R.array.color_easy_1);
        for (int i = 0; i < color_code_easy.length; i++) {
            ColorModel model = new ColorModel();
            // Names and codes are matched by index, so each name array needs at least as many
            // entries as the loop runs, or the read fails with ArrayIndexOutOfBoundsException.
            model.color_name = color_name_easy[i];
            model.color_code = color_code_easy[i];
            // The first round's arrays mark tile 1 as correct; the other rounds use 3, 0, 2, 1, 2,
            // 3, 0, 1 and 3.
            model.answer_pos = 1;
            mColorList.add(model);
        }

        ColorModelList list = new ColorModelList();
        // addAll copies the model references into this round's own list, so clearing mColorList
        // afterwards leaves this round intact.
        list.modelList.addAll(mColorList);
        mColorModelList.add(list);

        String[] color_name_easy2 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy2);
        int[] color_code_easy2 = getApplicationContext().getResources().getIntArray(R.array.color_easy_2);
        // Cleared before reuse; without it, round two would also hold round one's tiles.
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy2[i];
            model.color_code = color_code_easy2[i];
            model.answer_pos = 3;
            mColorList.add(model);
        }

        ColorModelList list2 = new ColorModelList();
        list2.modelList.addAll(mColorList);
        mColorModelList.add(list2);


        String[] color_name_easy3 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy3);
        int[] color_code_easy3 = getApplicationContext().getResources().getIntArray(R.array.color_easy_3);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy3[i];
            model.color_code = color_code_easy3[i];
            model.answer_pos = 0;
            mColorList.add(model);
        }

        ColorModelList list3 = new ColorModelList();
        list3.modelList.addAll(mColorList);
        mColorModelList.add(list3);

        String[] color_name_easy4 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy4);
        int[] color_code_easy4 = getApplicationContext().getResources().getIntArray(R.array.color_easy_4);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy4[i];
            model.color_code = color_code_easy4[i];
            model.answer_pos = 2;
            mColorList.add(model);
        }
        ColorModelList list4 = new ColorModelList();
        list4.modelList.addAll(mColorList);
        mColorModelList.add(list4);


        String[] color_name_easy5 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy5);
        int[] color_code_easy5 = getApplicationContext().getResources().getIntArray(R.array.color_easy_5);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy5[i];
            model.color_code = color_code_easy5[i];
            model.answer_pos = 1;
            mColorList.add(model);
        }
        ColorModelList list5 = new ColorModelList();
        list5.modelList.addAll(mColorList);
        mColorModelList.add(list5);

        String[] color_name_easy6 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy6);
        int[] color_code_easy6 = getApplicationContext().getResources().getIntArray(R.array.color_easy_6);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy6[i];
            model.color_code = color_code_easy6[i];
            model.answer_pos = 2;
            mColorList.add(model);
        }

        ColorModelList list6 = new ColorModelList();
        list6.modelList.addAll(mColorList);
        mColorModelList.add(list6);

        String[] color_name_easy7 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy7);
        int[] color_code_easy7 = getApplicationContext().getResources().getIntArray(R.array.color_easy_7);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy7[i];
            model.color_code = color_code_easy7[i];
            model.answer_pos = 3;
            mColorList.add(model);
        }
        ColorModelList list7 = new ColorModelList();
        list7.modelList.addAll(mColorList);
        mColorModelList.add(list7);

        String[] color_name_easy8 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy8);
        int[] color_code_easy8 = getApplicationContext().getResources().getIntArray(R.array.color_easy_8);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy8[i];
            model.color_code = color_code_easy8[i];
            model.answer_pos = 0;
            mColorList.add(model);
        }
        ColorModelList list8 = new ColorModelList();
        list8.modelList.addAll(mColorList);
        mColorModelList.add(list8);

        String[] color_name_easy9 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy9);
        int[] color_code_easy9 = getApplicationContext().getResources().getIntArray(R.array.color_easy_9);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy9[i];
            model.color_code = color_code_easy9[i];
            model.answer_pos = 1;
            mColorList.add(model);
        }
        ColorModelList list9 = new ColorModelList();
        list9.modelList.addAll(mColorList);
        mColorModelList.add(list9);

        String[] color_name_easy10 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy10);
        int[] color_code_easy10 = getApplicationContext().getResources().getIntArray(R.array.color_easy_10);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy10[i];
            model.color_code = color_code_easy10[i];
            model.answer_pos = 3;
            mColorList.add(model);
        }

        ColorModelList list10 = new ColorModelList();
        list10.modelList.addAll(mColorList);
        mColorModelList.add(list10);


        // Shuffles only the order of the rounds. Tile order inside each round is unchanged, so
        // each answer_pos still points at its correct tile.
        Collections.shuffle(mColorModelList);
    }

    /**
     * Two-column grid showing round index 0, which matches click_position starting at 1.
     */
    void setAdapter() {
        mRecyclerColors.setLayoutManager(new GridLayoutManager(ColorFirstActivity.this, 2));
        mAdapter = new ColorsFirstAdapter(mColorModelList.get(0).modelList, ColorFirstActivity.this);
        mRecyclerColors.setAdapter(mAdapter);
    }

    @OnClick(R.id.layout_next)
    void setNext() {
        // Moves to the next round without scoring the current one. On the tenth round it shows the
        // score dialog instead. A round that is picked or timed out already moves on by itself.
        if (isClick) {
            return;
        }
        // Rounds 1 to 9 advance. With click_position 3, the list at index 3 (the fourth round) is
        // shown and click_position becomes 4.
        if (click_position < 10) {
            mAdapter = new ColorsFirstAdapter(mColorModelList.get(click_position).modelList, ColorFirstActivity.this);
            mRecyclerColors.setAdapter(mAdapter);
            click_position++;
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ColorFirstActivity.this, R.anim.layout_slide_out);
            mRecyclerColors.setLayoutAnimation(controller);
            // The old countdown is cancelled before setTimer makes a new one; otherwise both would
            // tick and take sec down twice as fast.
            timer.cancel();
            // Reset here because setTimer starts counting from whatever sec holds.
            sec = 15;
            setTimer();
        } else {
            // No round is left to pick or time out, even if a resume restarts the timer.
            isClick = true;
            sec = 15;
            timer.cancel();
            showDialogAccess(scoreValue);
        }

    }

    @Override
    public void clicks(int position, View view) {

        // Only the first pick of a round is scored; later taps fall through to the refresh below.
        if (!isClick) {
            // A pick is correct when the tapped index equals the round's answer_pos. In a round
            // built with answer_pos 3, tapping tile 3 adds a point, while tapping tile 0 marks
            // that tile as wrong.
            if (mColorModelList.get(click_position - 1).modelList.get(position).answer_pos == position) {
                scoreValue++;
                // The flags are set on the model objects the adapter holds, so the
                // notifyDataSetChanged below redraws the tile with its result.
                mColorModelList.get(click_position - 1).modelList.get(position).isRight = true;
                mColorModelList.get(click_position - 1).modelList.get(position).isShow = true;
                showToastRight(R.drawable.odd_one_out_click);
                showGreen = false;
                // Stopping the countdown here keeps a late tick from also treating the answered
                // round as timed out.
                timer.cancel();
            } else {
                mColorModelList.get(click_position - 1).modelList.get(position).isRight = false;
                mColorModelList.get(click_position - 1).modelList.get(position).isShow = true;
                showToastRight(R.drawable.wrong);
                showGreen = true;
                timer.cancel();
            }
            // Set after either branch, so the round is settled whether the pick was right or
            // wrong.
            isClick = true;
        }
        // Runs even for ignored taps, redrawing the tiles from their current flags.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Advances 200 ms after being called. It is reached about 2 s after a pick, through
     * showToastRight.
     */
    private void setNextQuestion() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing moves on once the screen is closing.
                if (isFinishing()) {
                    return;
                }
                // The same advance as the next button, except that isClick and showGreen are also
                // cleared, because this round was answered.
                if (click_position < 10) {
                    isClick = false;
                    showGreen = false;
                    mAdapter = new ColorsFirstAdapter(mColorModelList.get(click_position).modelList, null);
                    mRecyclerColors.setAdapter(mAdapter);
                    click_position++;
                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ColorFirstActivity.this, R.anim.layout_slide_out);
                    mRecyclerColors.setLayoutAnimation(controller);
                    sec = 15;
                    timer.cancel();
                    setTimer();
                } else {
                    sec = 15;
                    timer.cancel();
                    showDialogAccess(scoreValue);
                }
            }
        }, 200);

    }

    void setTimer() {
        // The display and the timeout are driven by sec, not by millisUntilFinished. The 17 s span
        // with 1 s ticks leaves room for the ticks that show 15 down to 0, with 0 reached on
        // roughly the sixteenth tick.
        timer = new CountDownTimer(17000, 1000) {
            @Override
            public void onTick(long l) {
                // The round times out on the tick that sees 0, but only if no pick has settled it
                // already.
                if (sec == 0) {
                    if (!isClick) {
                        // The round is over: a late pick is not scored.
                        isClick = true;
                        showToast();
                    }
                }
                // The value is padded with a space on each side for display.
                mTextTimeValue.setText(" " + String.valueOf(sec) + " ");
                // Decremented after display, so the first tick shows 15.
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
     * Shows the timeout toast using the layout's own background, then advances after 2 s. Unlike
     * the pick path, it skips the extra 200 ms delay and does not change the score.
     */
    void showToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing moves on once the screen is closing.
                if (isFinishing()) {
                    return;
                }
                // The timer is restarted before the branch; on the last round it is cancelled
                // again below before the score dialog opens.
                sec = 15;
                timer.cancel();
                setTimer();
                if (click_position < 10) {
                    showGreen = false;
                    // Reads index click_position before incrementing it, like the other advance
                    // paths.
                    mAdapter = new ColorsFirstAdapter(mColorModelList.get(click_position).modelList, null);
                    mRecyclerColors.setAdapter(mAdapter);
                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ColorFirstActivity.this, R.anim.layout_slide_out);
                    mRecyclerColors.setLayoutAnimation(controller);
                    click_position++;
                    // Picking is re-enabled only after the new round is on screen.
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
     * Shows a toast whose background is the given drawable: the click image after a right pick and
     * the wrong image after a wrong one. It then hands off to setNextQuestion.
     */
    void showToastRight(int img) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
        layout.setBackgroundResource(img);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    // setNextQuestion adds its own 200 ms, so the next round appears about 2.2 s
                    // after the pick.
                    setNextQuestion();
            }
        }, 2000);
    }

    @OnClick(R.id.image_back)
    void setBack() {
        // The countdown is stopped before the dialog opens, so the round cannot time out behind
        // it.
        timer.cancel();
        sec = 15;
        exitDialog();
    }

    @Override
    public void onBackPressed() {
        // Unlike the back icon, this leaves the countdown running while the exit dialog is up.
        exitDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is created in onCreate, which runs before any onPause, so it is set by now.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start() runs the full 17 s span again, but sec is not reset, so the shown countdown
        // continues from the value it had when paused. On first launch this restarts the timer
        // that onCreate just began.
        timer.cancel();
        timer.start();
    }

    /*show dialog score level*/
    void showDialogAccess(final int score) {
        final Dialog dialog = new Dialog(ColorFirstActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dilaog_score_level);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The dialog cannot be dismissed by an outside touch; the back key is handled by the key
        // listener below.
        dialog.setCancelable(false);

        ImageView mBlurImage = (ImageView) dialog.findViewById(R.id.blur_img_bg);
        // Captures the main layout asynchronously, blurs it at radius 15 with sampling 2, and
        // draws the result into the dialog's background image.
        Blurry.with(ColorFirstActivity.this).radius(15).sampling(2).async().capture(findViewById(R.id.layout_home_main)).into(mBlurImage);

        RelativeLayout mDialogLayout = (RelativeLayout) dialog.findViewById(R.id.choose_dialog_layout);
        final RelativeLayout mLayoutContent = (RelativeLayout) dialog.findViewById(R.id.layout_content);
        Button mBtnEasy = (Button) dialog.findViewById(R.id.btn_easy);
        Button mBtnMedium = (Button) dialog.findViewById(R.id.btn_medium);

        ImageView mImageHome = (ImageView) dialog.findViewById(R.id.image_home);
        ImageView mImageRepeat = (ImageView) dialog.findViewById(R.id.image_repeat);

        // A "0" is appended to the score text, so 7 correct picks read as "Your Score: 70"; ten
        // rounds give at most 100, matching the total line.
        mBtnEasy.setText("Your Score: " + score + "0");
        mBtnMedium.setText("Total Score: 100");

        final Animation anim1 = AnimationUtils.loadAnimation(ColorFirstActivity.this, R.anim.slide_up_dialog);
        anim1.reset();
        mLayoutContent.clearAnimation();
        // The animation is reset and old ones cleared so the slide-up always plays from its start.
        mLayoutContent.startAnimation(anim1);


        mImageRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ad is shown if one is loaded; the game resets either way, with only a log
                // line when none is ready.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                isClick = false;
                dialog.dismiss();
                // Returns to round one with an empty score and a full countdown, matching the
                // state onCreate leaves.
                click_position = 1;
                isClick = false;
                scoreValue = 0;
                sec = 15;
                min = 0;
                showGreen = false;
                // Rebuilds the rounds and reshuffles them, so a replay gets a new round order with
                // fresh, unmarked tiles.
                setColorListRepeat();

                mAdapter = new ColorsFirstAdapter(mColorModelList.get(0).modelList, null);
                mRecyclerColors.setAdapter(mAdapter);
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ColorFirstActivity.this, R.anim.layout_slide_out);
                mRecyclerColors.setLayoutAnimation(controller);
                // The running timer is cancelled before a new one is made, so only one counts
                // down.
                timer.cancel();
                setTimer();
            }
        });

        mImageHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                // Finishing after show lets the ad, if any, appear over the screen being closed.
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_from_top);
            }
        });


        // An empty listener makes the layout clickable, so taps on it are consumed and do nothing.
        mDialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        Window window = dialog.getWindow();
        // Full-window, with a transparent background and bottom gravity, so only the layout's own
        // views and the blurred image are drawn.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        dialog.show();

        // Returns true for every key, so the dialog consumes all key presses; only back acts,
        // sliding the content away and closing the screen.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeDialog(dialog, mLayoutContent);
                }
                return true;
            }
        });
    }

    /**
     * Plays the slide-down on the content and waits for it to end before dismissing and finishing,
     * so the animation is seen in full.
     */
    void closeDialog(final Dialog dialog, RelativeLayout mLayoutContent) {
        Animation anim1 = AnimationUtils.loadAnimation(ColorFirstActivity.this, R.anim.slide_down_dialog);
        anim1.reset();
        mLayoutContent.clearAnimation();
        mLayoutContent.startAnimation(anim1);
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissed before finish so that the dialog's window does not outlive the
                // activity.
                dialog.dismiss();
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_from_top);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /*show exit dialog*/
    void exitDialog() {
        // Asks whether to leave. "No" only dismisses the dialog; "Yes" shows an ad if one is ready
        // and closes the screen.
        final Dialog dialog = new Dialog(ColorFirstActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(false);

        TextView mTextYes = (TextView) dialog.findViewById(R.id.yes_text);
        TextView mTextNo = (TextView) dialog.findViewById(R.id.no_text);

        mTextNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mTextYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                dialog.dismiss();
                // Marks the round settled and stops the countdown before finishing; pending round
                // advances also check isFinishing and stop there.
                isClick=true;
                timer.cancel();
                sec=15;
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_from_top);
            }
        });

        Window window = dialog.getWindow();
        // Full width, with height wrapping the content, centered on screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Rebuilds the same ten rounds as setColorList for a replay. Both lists are cleared first,
     * because without this the rounds would pile up to twenty and the scratch list would carry
     * stale tiles from the last build.
     */
    void setColorListRepeat() {
        // Clearing the round list also drops the old model objects, whose isRight and isShow flags
        // were set in the previous game.
        mColorModelList.clear();
        mColorList.clear();

        String[] color_name_easy = getApplicationContext().getResources().getStringArray(R.array.color_name_easy1);
        int[] color_code_easy = getApplicationContext().getResources().getIntArray(R.array.color_easy_1);
        for (int i = 0; i < color_code_easy.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy[i];
            model.color_code = color_code_easy[i];
            model.answer_pos = 1;
            mColorList.add(model);
        }

        ColorModelList list = new ColorModelList();
        list.modelList.addAll(mColorList);
        mColorModelList.add(list);

        String[] color_name_easy2 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy2);
        int[] color_code_easy2 = getApplicationContext().getResources().getIntArray(R.array.color_easy_2);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy2[i];
            model.color_code = color_code_easy2[i];
            model.answer_pos = 3;
            mColorList.add(model);
        }

        ColorModelList list2 = new ColorModelList();
        list2.modelList.addAll(mColorList);
        mColorModelList.add(list2);


        String[] color_name_easy3 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy3);
        int[] color_code_easy3 = getApplicationContext().getResources().getIntArray(R.array.color_easy_3);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy3[i];
            model.color_code = color_code_easy3[i];
            model.answer_pos = 0;
            mColorList.add(model);
        }

        ColorModelList list3 = new ColorModelList();
        list3.modelList.addAll(mColorList);
        mColorModelList.add(list3);

        String[] color_name_easy4 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy4);
        int[] color_code_easy4 = getApplicationContext().getResources().getIntArray(R.array.color_easy_4);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy4[i];
            model.color_code = color_code_easy4[i];
            model.answer_pos = 2;
            mColorList.add(model);
        }
        ColorModelList list4 = new ColorModelList();
        list4.modelList.addAll(mColorList);
        mColorModelList.add(list4);


        String[] color_name_easy5 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy5);
        int[] color_code_easy5 = getApplicationContext().getResources().getIntArray(R.array.color_easy_5);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy5[i];
            model.color_code = color_code_easy5[i];
            model.answer_pos = 1;
            mColorList.add(model);
        }
        ColorModelList list5 = new ColorModelList();
        list5.modelList.addAll(mColorList);
        mColorModelList.add(list5);

        String[] color_name_easy6 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy6);
        int[] color_code_easy6 = getApplicationContext().getResources().getIntArray(R.array.color_easy_6);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy6[i];
            model.color_code = color_code_easy6[i];
            model.answer_pos = 2;
            mColorList.add(model);
        }

        ColorModelList list6 = new ColorModelList();
        list6.modelList.addAll(mColorList);
        mColorModelList.add(list6);

        String[] color_name_easy7 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy7);
        int[] color_code_easy7 = getApplicationContext().getResources().getIntArray(R.array.color_easy_7);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy7[i];
            model.color_code = color_code_easy7[i];
            model.answer_pos = 3;
            mColorList.add(model);
        }
        ColorModelList list7 = new ColorModelList();
        list7.modelList.addAll(mColorList);
        mColorModelList.add(list7);

        String[] color_name_easy8 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy8);
        int[] color_code_easy8 = getApplicationContext().getResources().getIntArray(R.array.color_easy_8);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy8[i];
            model.color_code = color_code_easy8[i];
            model.answer_pos = 0;
            mColorList.add(model);
        }
        ColorModelList list8 = new ColorModelList();
        list8.modelList.addAll(mColorList);
        mColorModelList.add(list8);

        String[] color_name_easy9 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy9);
        int[] color_code_easy9 = getApplicationContext().getResources().getIntArray(R.array.color_easy_9);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy9[i];
            model.color_code = color_code_easy9[i];
            model.answer_pos = 1;
            mColorList.add(model);
        }
        ColorModelList list9 = new ColorModelList();
        list9.modelList.addAll(mColorList);
        mColorModelList.add(list9);

        String[] color_name_easy10 = getApplicationContext().getResources().getStringArray(R.array.color_name_easy10);
        int[] color_code_easy10 = getApplicationContext().getResources().getIntArray(R.array.color_easy_10);
        mColorList.clear();
        for (int i = 0; i < color_code_easy2.length; i++) {
            ColorModel model = new ColorModel();
            model.color_name = color_name_easy10[i];
            model.color_code = color_code_easy10[i];
            model.answer_pos = 3;
            mColorList.add(model);
        }

        ColorModelList list10 = new ColorModelList();
        list10.modelList.addAll(mColorList);
        mColorModelList.add(list10);


        // Reshuffled on every replay, so the round order differs from the game just played.
        Collections.shuffle(mColorModelList);
    }

}
