/*
 * Runs a timed color quiz of ten rounds. setColorList reads ten pairs of name and color resource
 * arrays into one list of ColorModel per round, stamps every item with that round's answer_pos,
 * and shuffles the order of the rounds. The grid then shows one round at a time. A tap goes to
 * clicks, which scores it against answer_pos, locks the round through isClick and, after a toast,
 * lets setNextQuestion swap in the next round; if nothing is picked, the CountDownTimer ends the
 * round through showToast. click_position, isClick, sec and scoreValue are the state all these
 * paths read and reset, and after the tenth round a score dialog offers a replay, rebuilt through
 * setColorListRepeat, or leaving.
 */
package com.app.childgame.colors;

import android.app.Dialog;
import android.content.DialogInterface;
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
 * The activity implements RecyclerItemClick and passes itself to ColorsAdapter in setAdapter and
 * setNext, so taps from those adapters arrive in clicks.
 */
public class ColorEasyActivity extends AppCompatActivity implements RecyclerItemClick
{
    /**
     * Two-column grid showing the current round; ButterKnife.bind in onCreate fills it, so it is
     * null before that call.
     */
    @BindView(R.id.recycler_color_images)
    RecyclerView mRecyclerColors;

    /**
     * Scratch list reused while building rounds: it is filled, copied into a round's modelList
     * with addAll, then cleared for the next round.
     */
    List<ColorModel> mColorList = new ArrayList<>();

    /**
     * The ten rounds in shuffled order; index click_position - 1 is the round on screen.
     */
    LinkedList<ColorModelList> mColorModelList = new LinkedList<>();

    /**
     * Replaced by a new adapter each time a round changes.
     */
    ColorsAdapter mAdapter;

    /**
     * Static, so one value is shared by every instance of this activity; it is set true after a
     * wrong pick and false after a right pick or when a new round starts.
     */
    public static Boolean showGreen = false;

    /**
     * Count of rounds shown so far, one ahead of the on-screen index. It starts at 1 because
     * setAdapter shows round 0. Example: with index 2 on screen it is 3, clicks reads index 2, and
     * the next advance loads index 3 and makes it 4.
     */
    int click_position = 1;

    @BindView(R.id.text_time_value)
    TextView mTextTimeValue;

    /**
     * True once the current round is answered, timed out or the game is over; while true, clicks
     * does not score, setNext returns, and the timer does not time the round out.
     */
    Boolean isClick = false;
    /**
     * The running per-round countdown; each setTimer call replaces it, so the old one has to be
     * cancelled first or both keep ticking.
     */
    CountDownTimer timer;

    /**
     * Seconds left in the round as shown on screen; the timer lowers it once per tick and each new
     * round sets it back to 15.
     */
    int sec = 15;
    int min = 0;



    /**
     * Interstitial ad shown on replay, home or exit when it has finished loading.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set on the window before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_color_easy);
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);
        // The rounds must exist before setAdapter reads round 0, and the timer must exist before
        // onResume calls cancel and start on it.
        setColorList();
        setAdapter();
        setTimer();

        //admob
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // A first interstitial starts loading now so it may be ready when the game ends.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Loads a new ad after each close, so a later isLoaded check can find a fresh one.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }



    /**
     * Builds the ten rounds. Each block reads a name array and a color array, pairs them by index
     * into ColorModel objects, and wraps them in a ColorModelList. The answer positions of the ten
     * blocks are 4, 2, 6, 8, 5, 3, 1, 5, 3 and 7.
     */
    void setColorList() {
        String[] color_name = getApplicationContext().getResources().getStringArray(R.array.color_name);
        int[] color_array = getApplicationContext().getResources().getIntArray(R.array.color_array);

        // color_name must have at least as many entries as color_array, or the index read throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < color_array.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name[i];
            mModel.color_code = color_array[i];
            // answer_pos is the grid index of the correct color and is the same on every item of
            // the round, because clicks reads it from whichever item was tapped.
            mModel.answer_pos = 4;
            mColorList.add(mModel);
        }

        // addAll adds the references from the scratch list to the round's own list, so the clear
        // below does not empty this round.
        ColorModelList list = new ColorModelList();
        list.modelList.addAll(mColorList);
        mColorModelList.add(list);

        String[] color_name_2 = getApplicationContext().getResources().getStringArray(R.array.color_name_2);
        int[] color_array_2 = getApplicationContext().getResources().getIntArray(R.array.color_array_2);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_2[i];
            mModel.color_code = color_array_2[i];
            mModel.answer_pos = 2;
            mColorList.add(mModel);
        }

        ColorModelList list2 = new ColorModelList();
        list2.modelList.addAll(mColorList);
        mColorModelList.add(list2);

        String[] color_name_3 = getApplicationContext().getResources().getStringArray(R.array.color_name_3);
        int[] color_array_3 = getApplicationContext().getResources().getIntArray(R.array.color_array_3);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_3[i];
            mModel.color_code = color_array_3[i];
            mModel.answer_pos = 6;
            mColorList.add(mModel);
        }

        ColorModelList list3 = new ColorModelList();
        list3.modelList.addAll(mColorList);
        mColorModelList.add(list3);

        String[] color_name_4 = getApplicationContext().getResources().getStringArray(R.array.color_name_4);
        int[] color_array_4 = getApplicationContext().getResources().getIntArray(R.array.color_array_4);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_4[i];
            mModel.color_code = color_array_4[i];
            mModel.answer_pos = 8;
            mColorList.add(mModel);
        }

        ColorModelList list4 = new ColorModelList();
        list4.modelList.addAll(mColorList);
        mColorModelList.add(list4);

        String[] color_name_5 = getApplicationContext().getResources().getStringArray(R.array.color_name_5);
        int[] color_array_5 = getApplicationContext().getResources().getIntArray(R.array.color_array_5);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_5[i];
            mModel.color_code = color_array_5[i];
            mModel.answer_pos = 5;
            mColorList.add(mModel);
        }

        ColorModelList list5 = new ColorModelList();
        list5.modelList.addAll(mColorList);
        mColorModelList.add(list5);

        String[] color_name_6 = getApplicationContext().getResources().getStringArray(R.array.color_name_6);
        int[] color_array_6 = getApplicationContext().getResources().getIntArray(R.array.color_array_6);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_6[i];
            mModel.color_code = color_array_6[i];
            mModel.answer_pos = 3;
            mColorList.add(mModel);
        }

        ColorModelList list6 = new ColorModelList();
        list6.modelList.addAll(mColorList);
        mColorModelList.add(list6);

        String[] color_name_7 = getApplicationContext().getResources().getStringArray(R.array.color_name_7);
        int[] color_array_7 = getApplicationContext().getResources().getIntArray(R.array.color_array_7);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_7[i];
            mModel.color_code = color_array_7[i];
            mModel.answer_pos = 1;
            mColorList.add(mModel);
        }

        ColorModelList list7 = new ColorModelList();
        list7.modelList.addAll(mColorList);
        mColorModelList.add(list7);

        String[] color_name_8 = getApplicationContext().getResources().getStringArray(R.array.color_name_8);
        int[] color_array_8 = getApplicationContext().getResources().getIntArray(R.array.color_array_8);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_8[i];
            mModel.color_code = color_array_8[i];
            mModel.answer_pos = 5;
            mColorList.add(mModel);
        }

        ColorModelList list8 = new ColorModelList();
        list8.modelList.addAll(mColorList);
        mColorModelList.add(list8);

        String[] color_name_9 = getApplicationContext().getResources().getStringArray(R.array.color_name_9);
        int[] color_array_9 = getApplicationContext().getResources().getIntArray(R.array.color_array_9);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_9[i];
            mModel.color_code = color_array_9[i];
            mModel.answer_pos = 3;
            mColorList.add(mModel);
        }

        ColorModelList list9 = new ColorModelList();
        list9.modelList.addAll(mColorList);
        mColorModelList.add(list9);

        String[] color_name_10 = getApplicationContext().getResources().getStringArray(R.array.color_name_10);
        int[] color_array_10 = getApplicationContext().getResources().getIntArray(R.array.color_array_10);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_10[i];
            mModel.color_code = color_array_10[i];
            mModel.answer_pos = 7;
            mColorList.add(mModel);
        }

        ColorModelList list10 = new ColorModelList();
        list10.modelList.addAll(mColorList);
        mColorModelList.add(list10);

        // Only the order of the rounds is shuffled; the items inside each round keep their
        // resource order, which the answer_pos check in clicks relies on.
        Collections.shuffle(mColorModelList);

    }

    /**
     * Shows the first shuffled round with this activity as tap listener; click_position already
     * starts at 1 to count it.
     */
    void setAdapter() {
        mRecyclerColors.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new ColorsAdapter(mColorModelList.get(0).modelList, this);
        mRecyclerColors.setAdapter(mAdapter);
    }


    /**
     * Next button: moves on without scoring the current round, or ends the game when the last
     * round is on screen.
     */
    @OnClick(R.id.layout_next)
    void setNext() {

        // click_position counts rounds already shown. Below 10 there is still an unplayed list at
        // index click_position. At 10 the last round is on screen, so the game ends. A round that
        // is picked or timed out already moves on by itself.
        if (isClick) {
            return;
        }
        if (click_position < 10) {
            // Because the counter is one ahead of the on-screen index, index click_position is the
            // next unplayed round.
            mAdapter = new ColorsAdapter(mColorModelList.get(click_position).modelList, this);
            mRecyclerColors.setAdapter(mAdapter);
            click_position++;

            // The layout animation plays as the new adapter's items are laid out.
            LayoutAnimationController controller =
                    AnimationUtils.loadLayoutAnimation
                            (this, R.anim.layout_slide_out);
            mRecyclerColors.setLayoutAnimation(controller);

            // The old timer is cancelled before setTimer replaces it; otherwise two timers would
            // both lower the shared sec.
            timer.cancel();
            sec = 15;
            setTimer();

        } else {
            // No round is left to pick or time out, even if a resume restarts the timer.
            isClick = true;
            sec = 15;
            timer.cancel();
            // A new interstitial starts loading; the replay and home buttons of the dialog show
            // whichever instance the field holds.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            showDialogAccess(scoreValue);
        }


    }

    /**
     * Feedback after a pick, using the given drawable as the toast background. It hands off to
     * setNextQuestion 2000 ms later, which waits another 200 ms, so the next round appears about
     * 2.2 seconds after the tap.
     */
    void showToastRight(int drawable) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        layout.setBackgroundResource(drawable);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        toast.show();

        // A Handler made on the main thread posts its Runnable back to the main thread, where the
        // views may be changed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                setNextQuestion();
            }
        }, 2000);

    }


    /**
     * Right picks in the current game. Each round can add at most one, since isClick locks the
     * round after its first pick, so with ten rounds it ranges from 0 to 10.
     */
    int scoreValue = 0;

    /**
     * Handles a tap on grid cell position. The pick is right when the tapped item's answer_pos
     * equals position, so in a round with answer_pos 4 only the fifth cell, index 4, scores. The
     * first tap of an open round marks the item, sets showGreen, cancels the timer and schedules
     * the next round.
     */
    @Override
    public void clicks(int position, View view) {
        if (!isClick) {

            // click_position - 1 is the index of the round on screen.
            if (mColorModelList.get(click_position - 1).modelList.get(position).answer_pos == position) {

                scoreValue++;

                // The flags are set on the same model objects the current adapter was built from,
                // so the refresh below can draw the result.
                mColorModelList.get(click_position - 1).modelList.get(position).isRight = true;
                mColorModelList.get(click_position - 1).modelList.get(position).isShow = true;
                showGreen = false;
                showToastRight(R.drawable.odd_one_out_click);
                // Cancelling keeps the countdown from timing out the round while the toast is
                // showing.
                timer.cancel();
            } else {

                mColorModelList.get(click_position - 1).modelList.get(position).isRight = false;
                mColorModelList.get(click_position - 1).modelList.get(position).isShow = true;
                showGreen = true;
                showToastRight(R.drawable.wrong);

                timer.cancel();
            }

            isClick = true;
        }

        // Runs on every tap, so the grid is redrawn even when the round is already locked.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Second step after a pick: 200 ms later it shows the next round and restarts the timer, or
     * opens the score dialog once all ten rounds are used.
     */
    private void setNextQuestion() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Nothing moves on once the screen is closing.
                if (isFinishing()) {
                    return;
                }

                if (click_position < 10) {

                    // The round is unlocked and showGreen cleared before the new adapter binds its
                    // items.
                    isClick = false;
                    showGreen = false;

                    mAdapter = new ColorsAdapter(mColorModelList.get(click_position).modelList, null);
                    mRecyclerColors.setAdapter(mAdapter);
                    click_position++;


                    LayoutAnimationController controller =
                            AnimationUtils.loadLayoutAnimation
                                    (ColorEasyActivity.this, R.anim.layout_slide_out);
                    mRecyclerColors.setLayoutAnimation(controller);


                    // sec is reset and the old timer cancelled before the new one starts.
                    sec = 15;
                    timer.cancel();
                    setTimer();

                } else {
                    // Last round done; clicks already cancelled the timer, so nothing keeps
                    // ticking behind the dialog.
                    showDialogAccess(scoreValue);
                }

            }
        }, 200);
    }


    /**
     * Starts a new 17-second countdown that ticks every second. It counts with the shared sec
     * rather than millisUntilFinished, so the number shown continues from whatever sec holds.
     * Starting from 15, the tick that sees 0 comes about 15 seconds in, and the longer span leaves
     * room for that tick.
     */
    void setTimer() {

        timer = new CountDownTimer(17000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {


                // Reaching 0 while the round is still open ends it unanswered; a round already
                // picked is left alone.
                if (sec == 0) {
                    if (!isClick) {
                        // The round is over: a late pick is not scored.
                        isClick = true;
                        showToast();
                    }
                }
                // The value is shown before it is lowered, so the display runs 15, 14 and so on
                // down to 0.
                mTextTimeValue.setText(" " + String.valueOf(sec) + " ");

                sec--;

            }

            // The end of the span does nothing more; the timeout itself is handled in onTick.
            public void onFinish() {
                timer.cancel();
            }
        };

        timer.start();
    }

    /**
     * Timeout path: shows the toast with its layout's own background, then 2000 ms later restarts
     * the timer and loads the next round, or on the last round stops the timer again and opens the
     * score dialog.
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

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Nothing moves on once the screen is closing.
                if (isFinishing()) {
                    return;
                }

                // The timer restarts before the round check, which is why the last-round branch
                // cancels it a second time.
                sec = 15;
                timer.cancel();
                setTimer();
                showGreen = false;

                if (click_position < 10) {

                    mAdapter = new ColorsAdapter(mColorModelList.get(click_position).modelList, null);
                    mRecyclerColors.setAdapter(mAdapter);

                    LayoutAnimationController controller =
                            AnimationUtils.loadLayoutAnimation
                                    (ColorEasyActivity.this, R.anim.layout_slide_out);
                    mRecyclerColors.setLayoutAnimation(controller);

                    click_position++;
                    // isClick is cleared only when a round follows; after the last round it stays
                    // true, so taps on the old grid are not scored.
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
     * The on-screen back button and the system back key both go through the same confirmation
     * dialog.
     */
    @OnClick(R.id.image_back)
    void setBack() {
        exitDialog();
    }

    @Override
    public void onBackPressed() {
        exitDialog();
    }


    /**
     * Stops ticking while the screen is hidden, so a round cannot time out in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
    }

    /**
     * Restarts the same timer object: the 17-second span begins again but sec keeps its value, so
     * the shown count resumes where it paused. On first launch this also restarts the timer that
     * onCreate just started.
     */
    @Override
    protected void onResume() {
        super.onResume();
        timer.cancel();
        timer.start();

    }


    /**
     * Full-screen end-of-game dialog over a blurred copy of the game screen, showing the score
     * with replay and home buttons; back slides the content away and closes the activity.
     */
    void showDialogAccess(int score) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dilaog_score_level);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Not cancelable, so neither the back key nor a tap outside dismisses it; back is handled
        // by the key listener set below.
        dialog.setCancelable(false);

        ImageView mImageBlurViewBlur = (ImageView) dialog.findViewById(R.id.blur_img_bg);

        // Blurry captures the main layout off the main thread and writes the blurred image into
        // the dialog's background view.
        Blurry.with(this).radius(15).sampling(2).async()
                .capture(findViewById(R.id.layout_home_main)).into(mImageBlurViewBlur);


        final RelativeLayout mLayoutDailog = (RelativeLayout) dialog.findViewById(R.id.choose_dialog_layout);

        final RelativeLayout mLayoutContent = (RelativeLayout) dialog.findViewById(R.id.layout_content);

        Button mBtnParent = (Button) dialog.findViewById(R.id.btn_easy);
        Button mBtnChild = (Button) dialog.findViewById(R.id.btn_medium);
        ImageView mImagehome = (ImageView) dialog.findViewById(R.id.image_home);
        ImageView mImageReplay = (ImageView) dialog.findViewById(R.id.image_repeat);

        // The 0 is appended as text, so each right pick counts as ten: 7 picks show "Your Score:
        // 70" against a total of 100 for ten rounds.
        mBtnParent.setText("Your Score: " + score + "0");
        mBtnChild.setText("Total Score: " + 100);

        {
            final Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_up_dialog);
            anim.reset();
            mLayoutContent.clearAnimation();
            mLayoutContent.startAnimation(anim);
        }

        // Replay: shows the ad if it is ready, then puts every piece of game state back to its
        // starting value before rebuilding and reshuffling the rounds.
        mImageReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }

                isClick = false;
                dialog.dismiss();
                // 1, not 0, because round 0 is put on screen just below.
                click_position = 1;
                isClick = false;
                scoreValue = 0;
                sec = 15;
                min = 0;

                // Rebuilding gives new items without the isShow and isRight marks left from the
                // last game.
                setColorListRepeat();
                showGreen = false;
                mAdapter = new ColorsAdapter(mColorModelList.get(0).modelList, null);
                mRecyclerColors.setAdapter(mAdapter);

                LayoutAnimationController controller =
                        AnimationUtils.loadLayoutAnimation
                                (ColorEasyActivity.this, R.anim.layout_slide_out);
                mRecyclerColors.setLayoutAnimation(controller);

                // Any running timer is cancelled before the new one starts with sec at 15.
                timer.cancel();
                setTimer();

            }
        });

        // Home: shows the ad if it is ready and closes the activity with a fade transition.
        mImagehome.setOnClickListener(new View.OnClickListener() {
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


        // An empty listener makes the dialog root clickable, so taps on it are taken and do
        // nothing.
        mLayoutDailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        Window window = dialog.getWindow();
        // The window fills the screen with a transparent background, so only the dialog layout is
        // drawn.
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);

        dialog.show();

        // Returns true for every key, so all keys are consumed; only back acts, through
        // closeDialog on the content layout.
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
     * Plays the slide-down animation on the given layout and only when it ends dismisses the
     * dialog and finishes the activity, so the exit is visible before the screen closes.
     */
    void closeDialog(final Dialog dialog, final RelativeLayout mLayoutDailog) {
        {
            final Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_down_dialog);
            anim.reset();
            mLayoutDailog.clearAnimation();
            mLayoutDailog.startAnimation(anim);

            anim.setAnimationListener(new Animation.AnimationListener() {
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
    }


    /**
     * Asks to confirm leaving. No only dismisses the dialog; yes shows the ad if loaded, locks the
     * round, stops the timer and closes the activity. Because it is not cancelable, only these two
     * choices close it.
     */
    void exitDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(false);

        TextView mTextViewYes = (TextView) dialog.findViewById(R.id.yes_text);
        TextView mTextViewNo = (TextView) dialog.findViewById(R.id.no_text);

        mTextViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        mTextViewYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }

                dialog.dismiss();
                // Locking the round and stopping the timer before finish keeps a timeout or a late
                // tap from changing state while the screen closes.
                isClick = true;
                timer.cancel();
                sec = 15;

                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_from_top);

            }
        });

        Window window = dialog.getWindow();
        // Full width, content height, centered on screen.
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();

    }


    /**
     * Builds the same ten rounds as setColorList from the resources, after clearing both lists.
     * Without the clear, the new rounds would be added after the old ten, which still carry their
     * marks from the finished game.
     */
    void setColorListRepeat() {
        mColorModelList.clear();
        mColorList.clear();
        String[] color_name = getApplicationContext().getResources().getStringArray(R.array.color_name);
        int[] color_array = getApplicationContext().getResources().getIntArray(R.array.color_array);

        for (int i = 0; i < color_array.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name[i];
            mModel.color_code = color_array[i];
            mModel.answer_pos = 4;
            mColorList.add(mModel);
        }

        ColorModelList list = new ColorModelList();
        list.modelList.addAll(mColorList);
        mColorModelList.add(list);

        String[] color_name_2 = getApplicationContext().getResources().getStringArray(R.array.color_name_2);
        int[] color_array_2 = getApplicationContext().getResources().getIntArray(R.array.color_array_2);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_2[i];
            mModel.color_code = color_array_2[i];
            mModel.answer_pos = 2;
            mColorList.add(mModel);
        }

        ColorModelList list2 = new ColorModelList();
        list2.modelList.addAll(mColorList);
        mColorModelList.add(list2);

        String[] color_name_3 = getApplicationContext().getResources().getStringArray(R.array.color_name_3);
        int[] color_array_3 = getApplicationContext().getResources().getIntArray(R.array.color_array_3);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_3[i];
            mModel.color_code = color_array_3[i];
            mModel.answer_pos = 6;
            mColorList.add(mModel);
        }

        ColorModelList list3 = new ColorModelList();
        list3.modelList.addAll(mColorList);
        mColorModelList.add(list3);

        String[] color_name_4 = getApplicationContext().getResources().getStringArray(R.array.color_name_4);
        int[] color_array_4 = getApplicationContext().getResources().getIntArray(R.array.color_array_4);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_4[i];
            mModel.color_code = color_array_4[i];
            mModel.answer_pos = 8;
            mColorList.add(mModel);
        }

        ColorModelList list4 = new ColorModelList();
        list4.modelList.addAll(mColorList);
        mColorModelList.add(list4);

        String[] color_name_5 = getApplicationContext().getResources().getStringArray(R.array.color_name_5);
        int[] color_array_5 = getApplicationContext().getResources().getIntArray(R.array.color_array_5);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_5[i];
            mModel.color_code = color_array_5[i];
            mModel.answer_pos = 5;
            mColorList.add(mModel);
        }

        ColorModelList list5 = new ColorModelList();
        list5.modelList.addAll(mColorList);
        mColorModelList.add(list5);

        String[] color_name_6 = getApplicationContext().getResources().getStringArray(R.array.color_name_6);
        int[] color_array_6 = getApplicationContext().getResources().getIntArray(R.array.color_array_6);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_6[i];
            mModel.color_code = color_array_6[i];
            mModel.answer_pos = 3;
            mColorList.add(mModel);
        }

        ColorModelList list6 = new ColorModelList();
        list6.modelList.addAll(mColorList);
        mColorModelList.add(list6);

        String[] color_name_7 = getApplicationContext().getResources().getStringArray(R.array.color_name_7);
        int[] color_array_7 = getApplicationContext().getResources().getIntArray(R.array.color_array_7);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_7[i];
            mModel.color_code = color_array_7[i];
            mModel.answer_pos = 1;
            mColorList.add(mModel);
        }

        ColorModelList list7 = new ColorModelList();
        list7.modelList.addAll(mColorList);
        mColorModelList.add(list7);

        String[] color_name_8 = getApplicationContext().getResources().getStringArray(R.array.color_name_8);
        int[] color_array_8 = getApplicationContext().getResources().getIntArray(R.array.color_array_8);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_8[i];
            mModel.color_code = color_array_8[i];
            mModel.answer_pos = 5;
            mColorList.add(mModel);
        }

        ColorModelList list8 = new ColorModelList();
        list8.modelList.addAll(mColorList);
        mColorModelList.add(list8);

        String[] color_name_9 = getApplicationContext().getResources().getStringArray(R.array.color_name_9);
        int[] color_array_9 = getApplicationContext().getResources().getIntArray(R.array.color_array_9);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_9[i];
            mModel.color_code = color_array_9[i];
            mModel.answer_pos = 3;
            mColorList.add(mModel);
        }

        ColorModelList list9 = new ColorModelList();
        list9.modelList.addAll(mColorList);
        mColorModelList.add(list9);

        String[] color_name_10 = getApplicationContext().getResources().getStringArray(R.array.color_name_10);
        int[] color_array_10 = getApplicationContext().getResources().getIntArray(R.array.color_array_10);

        mColorList.clear();

        for (int i = 0; i < color_array_2.length; i++) {
            ColorModel mModel = new ColorModel();
            mModel.color_name = color_name_10[i];
            mModel.color_code = color_array_10[i];
            mModel.answer_pos = 7;
            mColorList.add(mModel);
        }

        ColorModelList list10 = new ColorModelList();
        list10.modelList.addAll(mColorList);
        mColorModelList.add(list10);

        // A new shuffle, so a replay usually runs the rounds in a different order.
        Collections.shuffle(mColorModelList);

    }

}
