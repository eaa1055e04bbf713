/*
 * Runs a timed ten-round colour quiz: setColorList builds ten rounds from paired name and
 * colour-code resource arrays and shuffles their order, setAdapter shows the first one in a
 * two-column grid, and each later round replaces the adapter. A pick through clicks, a timeout
 * from the CountDownTimer, or the Next button moves click_position on to the next round. The pick
 * and timeout paths lock the round through isClick and advance only after a toast and a delay.
 * click_position, isClick, sec and scoreValue are shared by all these paths, and each advance
 * resets sec to 15 and restarts the timer. After the tenth round a score dialog offers a replay,
 * which rebuilds and reshuffles the rounds, or a return home; the Home, Replay and exit-confirm
 * buttons show an interstitial ad when one is loaded.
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
 * Implements RecyclerItemClick so that an adapter built with this activity as its second argument
 * can report taps to clicks(position, view).
 */
public class ColorsMediumActivity extends AppCompatActivity implements RecyclerItemClick {

    @BindView(R.id.recycler_color_images)
    RecyclerView mRecyclerColors;

    /**
     * Replaced by a new adapter on every round change; clicks calls notifyDataSetChanged on
     * whichever adapter is current.
     */
    ColorsSecondAdapter mAdapter;
    /**
     * Scratch list reused while building each round: it is cleared before each fill and its
     * contents are copied into that round's ColorModelList.
     */
    List<ColorModel> mColorList = new ArrayList<>();
    /**
     * The ten rounds in shuffled order; the round on screen is always at index click_position - 1.
     */
    LinkedList<ColorModelList> mColorModelList = new LinkedList<>();

    @BindView(R.id.text_time_value)
    TextView mTextTimeValue;

    /**
     * Static, so one value is shared by every instance of this activity and outlives it. It is set
     * true after a wrong pick and false after a right pick or whenever a new round loads.
     */
    public static Boolean showGreen = false;
    /**
     * Index of the next round to load, starting at 1 because setAdapter already shows index 0.
     * Example: after three advances it is 4 and index 3 is on screen; it reaches 10 when the last
     * round (index 9) shows, and the next advance opens the score dialog.
     */
    int click_position = 1;

    /**
     * Round lock: true from a pick or timeout until the next round loads, and true again once the
     * quiz ends or the player confirms leaving. While it is true, clicks scores nothing and
     * setNext does nothing.
     */
    Boolean isClick = false;

    CountDownTimer timer;
    /**
     * Seconds left in the current round, counted down by onTick and reset to 15 on every round
     * change.
     */
    int sec = 15;
    int min = 0;

    /**
     * Number of correct picks, from 0 to 10; the score dialog shows it times ten.
     */
    int scoreValue = 0;

    /**
     * Reloaded in onAdClosed so that a fresh ad can be ready for the next show.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_colors_medium);

        // Must run before setAdapter and setTimer, which use the views bound here.
        ButterKnife.bind(this);

        // setColorList must come first, because setAdapter reads round 0 from mColorModelList.
        setColorList();
        setAdapter();

        // Starts the first countdown; onResume cancels it and starts it again when the activity
        // comes to the front.
        setTimer();

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // After an ad closes, a new request is loaded so later isLoaded checks can succeed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Builds one ColorModelList per resource pair, in ten nearly identical blocks, then shuffles
     * the order of the rounds. Each block pairs the i-th name with the i-th colour code and stamps
     * that round's answer index on every item. It appends to mColorModelList without clearing it
     * first, so it should only run on an empty list, as in onCreate.
     */
    void setColorList() {
        //01
        String[] colorNameMED1 = getApplicationContext().getResources().getStringArray(R.array.color_name_med1);
        int[] colorCodeMED1 = getApplicationContext().getResources().getIntArray(R.array.color_med_1);
        // The first round's length comes from its own code array; its name array must be at least
        // as long.
        for (int i = 0; i < colorCodeMED1.length; i++) {

            ColorModel model = new ColorModel();
            model.color_name = colorNameMED1[i];
            model.color_code = colorCodeMED1[i];
            // Every item in a round carries the same answer_pos, so clicks only checks whether the
            // tapped index equals it. For this round the correct tile is index 3, the fourth tile.
            model.answer_pos = 3;
            mColorList.add(model);
        }

        ColorModelList list = new ColorModelList();
        // addAll copies the items into the round's own list, so clearing mColorList for the next
        // round does not empty this one.
        list.modelList.addAll(mColorList);
        mColorModelList.add(list);

        //02
        String[] colorNameMED2 = getApplicationContext().getResources().getStringArray(R.array.color_name_med2);
        int[] colorCodeMED2 = getApplicationContext().getResources().getIntArray(R.array.color_med_2);
        // Without this clear, round 2 would also contain round 1's items.
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model2 = new ColorModel();
            model2.color_name = colorNameMED2[i];
            model2.color_code = colorCodeMED2[i];
            model2.answer_pos = 4;
            mColorList.add(model2);
        }

        ColorModelList list2 = new ColorModelList();
        list2.modelList.addAll(mColorList);
        mColorModelList.add(list2);

        //03
        String[] colorNameMED3 = getApplicationContext().getResources().getStringArray(R.array.color_name_med3);
        int[] colorCodeMED3 = getApplicationContext().getResources().getIntArray(R.array.color_med_3);
        mColorList.clear();
        // This loop and all later ones take their count from the second round's code array, so
        // each of these arrays, and its name array, must hold at least that many entries; any
        // entries beyond that count are not used.
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED3[i];
            model3.color_code = colorCodeMED3[i];
            model3.answer_pos = 2;
            mColorList.add(model3);
        }

        ColorModelList list3 = new ColorModelList();
        list3.modelList.addAll(mColorList);
        mColorModelList.add(list3);

        //04
        String[] colorNameMED4 = getApplicationContext().getResources().getStringArray(R.array.color_name_med4);
        int[] colorCodeMED4 = getApplicationContext().getResources().getIntArray(R.array.color_med_4);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED4[i];
            model3.color_code = colorCodeMED4[i];
            model3.answer_pos = 0;
            mColorList.add(model3);
        }

        ColorModelList list4 = new ColorModelList();
        list4.modelList.addAll(mColorList);
        mColorModelList.add(list4);

        //05
        String[] colorNameMED5 = getApplicationContext().getResources().getStringArray(R.array.color_name_med5);
        int[] colorCodeMED5 = getApplicationContext().getResources().getIntArray(R.array.color_med_5);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED5[i];
            model3.color_code = colorCodeMED5[i];
            model3.answer_pos = 4;
            mColorList.add(model3);
        }

        ColorModelList list5 = new ColorModelList();
        list5.modelList.addAll(mColorList);
        mColorModelList.add(list5);

        //06
        String[] colorNameMED6 = getApplicationContext().getResources().getStringArray(R.array.color_name_med6);
        int[] colorCodeMED6 = getApplicationContext().getResources().getIntArray(R.array.color_med_6);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED6[i];
            model3.color_code = colorCodeMED6[i];
            model3.answer_pos = 1;
            mColorList.add(model3);
        }

        ColorModelList list6 = new ColorModelList();
        list6.modelList.addAll(mColorList);
        mColorModelList.add(list6);

        //07
        String[] colorNameMED7 = getApplicationContext().getResources().getStringArray(R.array.color_name_med7);
        int[] colorCodeMED7 = getApplicationContext().getResources().getIntArray(R.array.color_med_7);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED7[i];
            model3.color_code = colorCodeMED7[i];
            model3.answer_pos = 4;
            mColorList.add(model3);
        }

        ColorModelList list7 = new ColorModelList();
        list7.modelList.addAll(mColorList);
        mColorModelList.add(list7);

        //08
        String[] colorNameMED8 = getApplicationContext().getResources().getStringArray(R.array.color_name_med8);
        int[] colorCodeMED8 = getApplicationContext().getResources().getIntArray(R.array.color_med_8);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED8[i];
            model3.color_code = colorCodeMED8[i];
            model3.answer_pos = 1;
            mColorList.add(model3);
        }

        ColorModelList list8 = new ColorModelList();
        list8.modelList.addAll(mColorList);
        mColorModelList.add(list8);

        //09
        String[] colorNameMED9 = getApplicationContext().getResources().getStringArray(R.array.color_name_med9);
        int[] colorCodeMED9 = getApplicationContext().getResources().getIntArray(R.array.color_med_9);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED9[i];
            model3.color_code = colorCodeMED9[i];
            model3.answer_pos = 3;
            mColorList.add(model3);
        }

        ColorModelList list9 = new ColorModelList();
        list9.modelList.addAll(mColorList);
        mColorModelList.add(list9);

        //10
        String[] colorNameMED10 = getApplicationContext().getResources().getStringArray(R.array.color_name_med10);
        int[] colorCodeMED10 = getApplicationContext().getResources().getIntArray(R.array.color_med_10);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED10[i];
            model3.color_code = colorCodeMED10[i];
            model3.answer_pos = 4;
            mColorList.add(model3);
        }

        ColorModelList list10 = new ColorModelList();
        list10.modelList.addAll(mColorList);
        mColorModelList.add(list10);

        // Shuffling reorders whole rounds but never the items inside a round, so each answer_pos
        // still points at the right tile.
        Collections.shuffle(mColorModelList);
    }

    /**
     * Shows round 0 in two columns and passes this activity as the tap listener.
     */
    void setAdapter() {
        mRecyclerColors.setLayoutManager(new GridLayoutManager(ColorsMediumActivity.this, 2));
        mAdapter = new ColorsSecondAdapter(mColorModelList.get(0).modelList, ColorsMediumActivity.this);
        mRecyclerColors.setAdapter(mAdapter);
    }

    @OnClick(R.id.layout_next)
    void setNext() {

        // With ten rounds, values 1..9 still have a round to load. At 10 the quiz ends and the
        // score dialog opens. A round that is picked or timed out already moves on by itself.
        if (isClick) {
            return;
        }
        // Values 1 to 9 still have a round to load, so this branch loads round click_position and
        // the else branch ends the quiz.
        if (click_position < 10) {
            showGreen = false;
            // The adapter is built with this activity as listener, as in setAdapter.
            mAdapter = new ColorsSecondAdapter(mColorModelList.get(click_position).modelList, ColorsMediumActivity.this);
            mRecyclerColors.setAdapter(mAdapter);
            click_position++;

            // Each new round's grid is laid out with the slide animation.
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ColorsMediumActivity.this, R.anim.layout_slide_out);
            mRecyclerColors.setLayoutAnimation(controller);

            // The old timer must be cancelled before setTimer replaces the field; otherwise it
            // would keep ticking and decrementing the shared sec.
            timer.cancel();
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

    /**
     * Scores at most one pick per round: the first tap while unlocked is judged and marks its
     * model, and later taps only refresh the grid. The toast it shows schedules the move to the
     * next round.
     */
    @Override
    public void clicks(int position, View view) {
        if (!isClick) {
            // All items in a round share answer_pos, so this compares the tapped index with the
            // round's answer. Example: in a round whose answer_pos is 4, tapping index 4 adds a
            // point, while tapping index 2 marks that tile wrong.
            if (mColorModelList.get(click_position - 1).modelList.get(position).answer_pos == position) {
                scoreValue = scoreValue + 1;
                // isRight and isShow are stored on the tapped model itself, so the adapter sees
                // them after notifyDataSetChanged.
                mColorModelList.get(click_position - 1).modelList.get(position).isRight = true;
                mColorModelList.get(click_position - 1).modelList.get(position).isShow = true;
                showGreen = false;
                showToastRight(R.drawable.odd_one_out_click);

                // Cancelling the timer keeps a timeout from firing for a round that is already
                // answered.
                timer.cancel();
            } else {
                mColorModelList.get(click_position - 1).modelList.get(position).isRight = false;
                mColorModelList.get(click_position - 1).modelList.get(position).isShow = true;
                // A wrong pick sets the shared flag; a right pick clears it.
                showGreen = true;
                showToastRight(R.drawable.wrong);

                timer.cancel();
            }
            // Locks the round until setNextQuestion loads the next one.
            isClick = true;
        }

        // Runs on every tap, even when the round is locked.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a centred toast whose background is the given drawable, then advances: it waits 2000
     * ms before calling setNextQuestion, which waits another 200 ms, so the next round appears
     * about 2.2 s after the pick.
     */
    void showToastRight(int gift_image) {
        LayoutInflater inflater = getLayoutInflater();
        // The toast layout is inflated with the activity's toast_layout_root view as its parent.
        View mainView = inflater.inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
        mainView.setBackgroundResource(gift_image);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(mainView);

        toast.show();

        // Created on the main thread, so the delayed Runnable also runs there and may touch views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setNextQuestion();
            }
        }, 2000);
    }

    /**
     * Called only from the delayed Runnable in showToastRight, after the pick has locked the round
     * and cancelled the timer.
     */
    private void setNextQuestion() {
        // Move on to the next question shortly, or show the score once all are done
        final Handler h = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                // Nothing moves on once the screen is closing.
                if (isFinishing()) {
                    return;
                }
                if (click_position < 10) {
                    // Unlocking here is what lets clicks score the new round.
                    isClick = false;
                    showGreen = false;
                    // The new adapter is built with null as its second argument.
                    mAdapter = new ColorsSecondAdapter(mColorModelList.get(click_position).modelList, null);
                    mRecyclerColors.setAdapter(mAdapter);
                    click_position++;


                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ColorsMediumActivity.this, R.anim.layout_slide_out);
                    mRecyclerColors.setLayoutAnimation(controller);

                    // Every round starts with a full 15-second count and a fresh timer.
                    sec = 15;
                    timer.cancel();
                    setTimer();
                } else {
                    // Last round done: the timer stays cancelled and the final score is shown.
                    sec = 15;
                    timer.cancel();
                    showDialogAccess(scoreValue);
                }
            }
        };

        h.postDelayed(r, 200);

    }

    /**
     * Creates and starts a new CountDownTimer that drives the round clock through the shared sec.
     * With sec at 15, the first tick shows 15, and the sixteenth tick, about 15 s later, shows 0
     * and times the round out. The 17000 ms span leaves room for that tick. A pick cancels the
     * timer, so only an unanswered round times out.
     */
    void setTimer() {
        timer = new CountDownTimer(17000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Timeout is checked before the display and the decrement, so it fires on the tick
                // that shows 0, and only if no pick has locked the round.
                if (sec == 0 && !isClick) {
                    // The round is over: a late pick is not scored.
                    isClick = true;
                    showToast();
                }

                // The value is shown first and decremented after, so the display runs 15, 14, … 0.
                mTextTimeValue.setText(" " + String.valueOf(sec) + " ");
                sec--;
            }

            // Nothing else happens at the end; the round only moves on through showToast, a pick
            // or Next.
            public void onFinish() {
                timer.cancel();
            }
        };

        timer.start();
    }

    /**
     * Shows the timeout toast with the layout's own background, then after 2000 ms restarts the
     * clock and loads the next round, or shows the score after the last one. Unlike a pick, this
     * path adds no point and marks no tile.
     */
    void showToast() {
        LayoutInflater inflater = getLayoutInflater();
        View mainView = inflater.inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(mainView);

        toast.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing moves on once the screen is closing.
                if (isFinishing()) {
                    return;
                }

                // The timer is restarted before branching; in the last-round branch it is
                // cancelled again before the dialog opens.
                sec = 15;
                timer.cancel();
                setTimer();

                if (click_position < 10) {
                    showGreen = false;
                    mAdapter = new ColorsSecondAdapter(mColorModelList.get(click_position).modelList, null);
                    mRecyclerColors.setAdapter(mAdapter);
                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ColorsMediumActivity.this, R.anim.layout_slide_out);
                    mRecyclerColors.setLayoutAnimation(controller);
                    click_position++;
                    // Unlocked only after the new round is on screen, so a tap cannot score
                    // against the old round.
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
     * The on-screen back button pauses the clock in the same way as the system back key and asks
     * for confirmation.
     */
    @OnClick(R.id.image_back)
    void setBack() {
        timer.cancel();
        sec = 15;
        exitDialog();
    }

    /**
     * The system back key cancels the timer, resets sec and asks for confirmation instead of
     * leaving at once.
     */
    @Override
    public void onBackPressed() {
        timer.cancel();
        sec = 15;
        exitDialog();
    }

    /**
     * Stops ticks, and so any timeout, while the activity is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
    }

    /**
     * start() restarts the full 17000 ms countdown, but sec keeps its value, so the display
     * resumes from the number shown at pause. This also runs right after onCreate, restarting the
     * timer that setTimer just started.
     */
    @Override
    protected void onResume() {
        super.onResume();
        timer.cancel();
        timer.start();
    }


    /**
     * Shows a full-screen score dialog over a blurred capture of the game screen. Its buttons
     * either replay, which resets all shared state, or go home by finishing the activity.
     */
    void showDialogAccess(int scores) {
        final Dialog dialog = new Dialog(ColorsMediumActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dilaog_score_level);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Not cancelable; the back key is handled by the key listener set after show().
        dialog.setCancelable(false);

        ImageView blurView = dialog.findViewById(R.id.blur_img_bg);
        // The blur is computed asynchronously from the layout_home_main view and drawn into the
        // dialog's background image.
        Blurry.with(ColorsMediumActivity.this)
                .radius(15)
                .sampling(2)
                .async()
                .capture(findViewById(R.id.layout_home_main))
                .into(blurView);

        RelativeLayout chooseLayout = dialog.findViewById(R.id.choose_dialog_layout);
        final RelativeLayout mLayoutContent = dialog.findViewById(R.id.layout_content);
        Button btn_easy = dialog.findViewById(R.id.btn_easy);
        Button btn_medium = dialog.findViewById(R.id.btn_medium);
        ImageView imageHome = dialog.findViewById(R.id.image_home);
        ImageView imageRepeat = dialog.findViewById(R.id.image_repeat);

        // Appending the digit 0 turns the count into points worth ten each. Example: 7 correct
        // picks show as "Your Score: 70", 10 as "Your Score: 100", and 0 as "Your Score: 00".
        String score = "Your Score: " + scores + "0";
        // Ten rounds at ten points each give the total of 100.
        String total = "Total Score: " + 100;
        btn_easy.setText(score);
        btn_medium.setText(total);

        final Animation animScale = AnimationUtils.loadAnimation(ColorsMediumActivity.this, R.anim.slide_up_dialog);
        animScale.reset();
        mLayoutContent.clearAnimation();
        mLayoutContent.startAnimation(animScale);

        // Replay: the ad is shown if it is ready, and the quiz then restarts regardless.
        imageRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                isClick = false;
                dialog.dismiss();
                // Resets every shared counter so the new run starts at round index 0 with no
                // score.
                click_position = 1;
                isClick = false;
                scoreValue = 0;
                sec = 15;
                min = 0;
                showGreen = false;
                // Must run before the adapter is built, because round 0 is read from the rebuilt
                // list.
                setColorListRepeat();
                mAdapter = new ColorsSecondAdapter(mColorModelList.get(0).modelList, null);
                mRecyclerColors.setAdapter(mAdapter);
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ColorsMediumActivity.this, R.anim.layout_slide_out);
                mRecyclerColors.setLayoutAnimation(controller);

                // The old timer is cancelled before setTimer replaces it, then a fresh 15-second
                // count begins.
                timer.cancel();
                setTimer();
            }
        });

        // Home: shows the ad if ready, then finishes this activity with a custom exit transition.
        imageHome.setOnClickListener(new View.OnClickListener() {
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

        // Setting a listener makes this layout clickable, so taps on it are taken here and do
        // nothing.
        chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The dialog fills the screen with a transparent window background and sits at the bottom.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wmlp);
        dialog.show();
        // The listener returns true for every key, so the dialog passes none on to its default
        // handling; the back key plays the closing animation and leaves the activity.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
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
     * Plays the slide-down animation on the dialog content; only when the animation ends are the
     * dialog dismissed and the activity finished, so the animation is seen first.
     */
    void closeDialog(final Dialog dialog, RelativeLayout mLayoutContent) {
        final Animation animScale = AnimationUtils.loadAnimation(ColorsMediumActivity.this, R.anim.slide_down_dialog);
        animScale.reset();
        mLayoutContent.clearAnimation();
        mLayoutContent.startAnimation(animScale);
        animScale.setAnimationListener(new Animation.AnimationListener() {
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
     * Asks whether to leave. The timer was already cancelled by the caller and sec reset to 15.
     */
    void exitDialog() {
        final Dialog dialog = new Dialog(ColorsMediumActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        // Not cancelable, so only the two text buttons close it.
        dialog.setCancelable(false);

        TextView yes_text = dialog.findViewById(R.id.yes_text);
        TextView no_text = dialog.findViewById(R.id.no_text);
        // "No" only closes the dialog.
        no_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // "Yes" shows the ad if ready, then locks the round, stops the timer and finishes the
        // activity.
        yes_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                dialog.dismiss();
                // The lock stops any later tap from being scored while the activity finishes.
                isClick = true;
                timer.cancel();
                sec = 15;
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_from_top);
            }
        });
        // Full width and content height, centred, over a transparent background.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.gravity = Gravity.CENTER;
        window.setAttributes(wmlp);
        dialog.show();
    }

    /**
     * Rebuilds the same ten rounds as setColorList for a replay. It clears mColorModelList first,
     * because the builders append and the list would otherwise grow to twenty rounds.
     */
    void setColorListRepeat() {
        mColorModelList.clear();
        //01
        mColorList.clear();
        String[] colorNameMED1 = getApplicationContext().getResources().getStringArray(R.array.color_name_med1);
        int[] colorCodeMED1 = getApplicationContext().getResources().getIntArray(R.array.color_med_1);
        // As in setColorList, only the first round uses its own array length; later rounds use the
        // second round's length.
        for (int i = 0; i < colorCodeMED1.length; i++) {

            ColorModel model = new ColorModel();
            model.color_name = colorNameMED1[i];
            model.color_code = colorCodeMED1[i];
            model.answer_pos = 3;
            mColorList.add(model);
        }

        ColorModelList list = new ColorModelList();
        list.modelList.addAll(mColorList);
        mColorModelList.add(list);

        //02
        String[] colorNameMED2 = getApplicationContext().getResources().getStringArray(R.array.color_name_med2);
        int[] colorCodeMED2 = getApplicationContext().getResources().getIntArray(R.array.color_med_2);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model2 = new ColorModel();
            model2.color_name = colorNameMED2[i];
            model2.color_code = colorCodeMED2[i];
            model2.answer_pos = 4;
            mColorList.add(model2);
        }

        ColorModelList list2 = new ColorModelList();
        list2.modelList.addAll(mColorList);
        mColorModelList.add(list2);

        //03
        String[] colorNameMED3 = getApplicationContext().getResources().getStringArray(R.array.color_name_med3);
        int[] colorCodeMED3 = getApplicationContext().getResources().getIntArray(R.array.color_med_3);
        mColorList.clear();
        // From here on each loop is bounded by the second round's code array, so each later name
        // and code array must have at least that many entries.
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED3[i];
            model3.color_code = colorCodeMED3[i];
            model3.answer_pos = 2;
            mColorList.add(model3);
        }

        ColorModelList list3 = new ColorModelList();
        list3.modelList.addAll(mColorList);
        mColorModelList.add(list3);


        //04
        String[] colorNameMED4 = getApplicationContext().getResources().getStringArray(R.array.color_name_med4);
        int[] colorCodeMED4 = getApplicationContext().getResources().getIntArray(R.array.color_med_4);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED4[i];
            model3.color_code = colorCodeMED4[i];
            model3.answer_pos = 0;
            mColorList.add(model3);
        }

        ColorModelList list4 = new ColorModelList();
        list4.modelList.addAll(mColorList);
        mColorModelList.add(list4);

        //05
        String[] colorNameMED5 = getApplicationContext().getResources().getStringArray(R.array.color_name_med5);
        int[] colorCodeMED5 = getApplicationContext().getResources().getIntArray(R.array.color_med_5);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED5[i];
            model3.color_code = colorCodeMED5[i];
            model3.answer_pos = 4;
            mColorList.add(model3);
        }

        ColorModelList list5 = new ColorModelList();
        list5.modelList.addAll(mColorList);
        mColorModelList.add(list5);

        //06
        String[] colorNameMED6 = getApplicationContext().getResources().getStringArray(R.array.color_name_med6);
        int[] colorCodeMED6 = getApplicationContext().getResources().getIntArray(R.array.color_med_6);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED6[i];
            model3.color_code = colorCodeMED6[i];
            model3.answer_pos = 1;
            mColorList.add(model3);
        }

        ColorModelList list6 = new ColorModelList();
        list6.modelList.addAll(mColorList);
        mColorModelList.add(list6);

        //07
        String[] colorNameMED7 = getApplicationContext().getResources().getStringArray(R.array.color_name_med7);
        int[] colorCodeMED7 = getApplicationContext().getResources().getIntArray(R.array.color_med_7);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED7[i];
            model3.color_code = colorCodeMED7[i];
            model3.answer_pos = 4;
            mColorList.add(model3);
        }

        ColorModelList list7 = new ColorModelList();
        list7.modelList.addAll(mColorList);
        mColorModelList.add(list7);

        //08
        String[] colorNameMED8 = getApplicationContext().getResources().getStringArray(R.array.color_name_med8);
        int[] colorCodeMED8 = getApplicationContext().getResources().getIntArray(R.array.color_med_8);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED8[i];
            model3.color_code = colorCodeMED8[i];
            model3.answer_pos = 1;
            mColorList.add(model3);
        }

        ColorModelList list8 = new ColorModelList();
        list8.modelList.addAll(mColorList);
        mColorModelList.add(list8);

        //09
        String[] colorNameMED9 = getApplicationContext().getResources().getStringArray(R.array.color_name_med9);
        int[] colorCodeMED9 = getApplicationContext().getResources().getIntArray(R.array.color_med_9);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED9[i];
            model3.color_code = colorCodeMED9[i];
            model3.answer_pos = 3;
            mColorList.add(model3);
        }

        ColorModelList list9 = new ColorModelList();
        list9.modelList.addAll(mColorList);
        mColorModelList.add(list9);

        //10
        String[] colorNameMED10 = getApplicationContext().getResources().getStringArray(R.array.color_name_med10);
        int[] colorCodeMED10 = getApplicationContext().getResources().getIntArray(R.array.color_med_10);
        mColorList.clear();
        for (int i = 0; i < colorCodeMED2.length; i++) {
            ColorModel model3 = new ColorModel();
            model3.color_name = colorNameMED10[i];
            model3.color_code = colorCodeMED10[i];
            model3.answer_pos = 4;
            mColorList.add(model3);
        }

        ColorModelList list10 = new ColorModelList();
        list10.modelList.addAll(mColorList);
        mColorModelList.add(list10);

        // A fresh shuffle gives each replay a new order of rounds, while the answer index inside
        // each round stays the same.
        Collections.shuffle(mColorModelList);
    }
}
