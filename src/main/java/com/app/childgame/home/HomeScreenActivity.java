/*
 * Runs the full-screen home menu, a vertical list of four games with a fast scroller. A tap marks
 * the row as selected and, 100 ms later, opens a level-choice dialog for rows 0 and 1 or shows a
 * custom toast for the rest. The selection lives in lastPosition and reaches the list through a
 * new HomeAdapter built on each tap. The dialog draws over a blurred capture of the home layout
 * and slides its content up. A backdrop tap, a level button and Back all go through closeDialog,
 * which slides the content down before dismissing and, for a level, starting the game.
 */
package com.app.childgame.home;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.Toast;

import com.app.childgame.R;
import com.app.childgame.colors.ColorEasyActivity;
import com.app.childgame.colors.ColorFirstActivity;
import com.app.childgame.colors.ColorsMediumActivity;
import com.app.childgame.odds.OddHardActivity;
import com.app.childgame.odds.OddOutActivity;
import com.app.childgame.odds.OddOutMediumActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import jp.wasabeef.blurry.Blurry;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class HomeScreenActivity extends AppCompatActivity implements ClickListener {

    RecyclerView mRecyclerView;
    ImageView mImageBg,mImageback;
    HomeAdapter mAdapter;
    /**
     * Starts at 10, outside the adapter's 0–3 rows, so no row is highlighted until the first tap.
     */
    int lastPosition=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home_screen_game);
        mRecyclerView = findViewById(R.id.home_recycler);
        mImageBg = findViewById(R.id.image_bg);
        mImageback=findViewById(R.id.image_back_home);
        VerticalRecyclerViewFastScroller fastScroller = (VerticalRecyclerViewFastScroller) findViewById(R.id.fast_scroller);
        // The scroller needs both the list and, below, its scroll listener to keep the handle in
        // step with scrolling.
        fastScroller.setRecyclerView(mRecyclerView);
        mRecyclerView.setOnScrollListener(fastScroller.getOnScrollListener());
        setRecyclerViewLayoutManager(mRecyclerView);
        mAdapter = new HomeAdapter(this,lastPosition);
        mRecyclerView.setAdapter(mAdapter);
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_slide_out);
        // Applies the layout_slide_out animation to the list's children as they are laid out.
        mRecyclerView.setLayoutAnimation(controller);
        mImageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

    }

    /**
     * Installs a fresh vertical LinearLayoutManager and scrolls to the first fully visible row of
     * the old one; when none was set, as on the call from onCreate, it scrolls to row 0.
     */
    public void setRecyclerViewLayoutManager(RecyclerView recyclerView) {
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (recyclerView.getLayoutManager() != null) {
            // The cast requires any existing manager to be a LinearLayoutManager.
            scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.scrollToPosition(scrollPosition);
    }

    @Override
    public void click(final int pos) {
        // Rebuilding the adapter re-runs its constructor, which rewrites the static highlight;
        // e.g. tapping row 2 after row 0 rebinds all four rows with only row 2 highlighted.
        lastPosition = pos;
        mAdapter = new HomeAdapter(this, lastPosition);
        mRecyclerView.setAdapter(mAdapter);
        // The follow-up runs on the main thread 100 ms later, after this click handler has
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only rows 0 and 1 have levels; any other position, such as 2 or 3, gets the
                // toast.
                if (pos == 0) {
                    showDialogAccess(pos);
                } else if (pos == 1) {
                    showDialogAccess(pos);
                } else {
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.custom_toast_text,
                            (ViewGroup) findViewById(R.id.toast_layout_main));


                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();

                }
            }
        }, 100);
    }

    /**
     * Builds and shows the level dialog for game pos, which is always 0 or 1 from click(). Each
     * button maps pos to an activity and leaves through closeDialog, so the slide-down finishes
     * before that activity starts.
     */
    void showDialogAccess(final int pos) {
        final Dialog dialog = new Dialog(HomeScreenActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dilaog_choose_level);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setCancelable(true);
        ImageView view = (ImageView) dialog.findViewById(R.id.blur_img_bg);
        // Captures layout_home_main, blurs it off the UI thread at radius 15 on a copy downsampled
        // by 2, and places the result behind the dialog content.
        Blurry.with(this)
                .radius(15)
                .sampling(2)
                .async()
                .capture(findViewById(R.id.layout_home_main))
                .into(view);
        RelativeLayout mLayoutMain = dialog.findViewById(R.id.choose_dialog_layout);
        RelativeLayout mLayoutContent = dialog.findViewById(R.id.layout_content);
        Button mBtnEasy, mBtnMedium, mBtnHard;
        mBtnEasy = dialog.findViewById(R.id.btn_easy);
        mBtnMedium = dialog.findViewById(R.id.btn_medium);
        mBtnHard = dialog.findViewById(R.id.btn_hard);
        Animation slideUpAnim = AnimationUtils.loadAnimation(HomeScreenActivity.this, R.anim.slide_up_dialog);
        // reset and clearAnimation make the slide-up start from its first frame even if the
        // content still holds an earlier animation.
        slideUpAnim.reset();
        mLayoutContent.clearAnimation();
        mLayoutContent.startAnimation(slideUpAnim);


        // A backdrop tap passes a null intent, so it only closes.
        mLayoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog, mLayoutContent, null);

            }
        });


        mBtnEasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For each level, pos 0 opens an odd-one-out activity and pos 1 a colours
                // activity.
                if (pos == 0) {
                    Intent intent = new Intent(HomeScreenActivity.this, OddOutActivity.class);
                    closeDialog(dialog, mLayoutContent, intent);

                }
                if (pos == 1) {
                    Intent intent = new Intent(HomeScreenActivity.this, ColorFirstActivity.class);
                    closeDialog(dialog, mLayoutContent, intent);
                }


            }
        });
        mBtnMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pos == 0) {
                    Intent intent = new Intent(HomeScreenActivity.this, OddOutMediumActivity.class);
                    closeDialog(dialog, mLayoutContent, intent);

                }
                if (pos == 1) {
                    Intent intent = new Intent(HomeScreenActivity.this, ColorsMediumActivity.class);
                    closeDialog(dialog, mLayoutContent, intent);
                }

            }
        });

        mBtnHard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pos == 0) {
                    Intent intent = new Intent(HomeScreenActivity.this, OddHardActivity.class);
                    closeDialog(dialog, mLayoutContent, intent);

                }
                if (pos == 1) {
                    Intent intent = new Intent(HomeScreenActivity.this, ColorEasyActivity.class);
                    closeDialog(dialog, mLayoutContent, intent);
                }

            }
        });


        // A full-screen window with a transparent background shows only the dialog layout over the
        // blurred capture, anchored to the bottom.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        dialog.show();
        // Attached after show(); it consumes every key by returning true. Back arrives as both a
        // down and an up event, so closeDialog runs twice, and the isShowing check in its end
        // callback lets only one act.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeDialog(dialog, mLayoutContent, null);
                }
                return true;
            }
        });
    }

    /**
     * Plays the given YoYo technique on the layout over 1000 ms at constant speed; every listener
     * callback is empty, so nothing runs when it ends.
     */
    public void doYoyo(Techniques techniques, RelativeLayout mTextQues) {
        YoYo.with(techniques)
                .duration(1000)
                .interpolate(new LinearInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {


                    }
                })
                .playOn(mTextQues);
    }

    /**
     * Slides the content down and, once the slide ends, dismisses the dialog and starts intent if
     * it is non-null; callers pass null just to close.
     */
    void closeDialog(final Dialog dialog, RelativeLayout mLayoutContent, final Intent intent) {
        Animation slideDownAnim = AnimationUtils.loadAnimation(HomeScreenActivity.this, R.anim.slide_down_dialog);
        slideDownAnim.reset();
        mLayoutContent.clearAnimation();
        mLayoutContent.startAnimation(slideDownAnim);
        // Setting the listener after startAnimation still catches the end, since the animation
        // only advances when the view is next drawn.
        slideDownAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A second tap restarts the slide and ends the first one: only one of them acts.
                if (!dialog.isShowing()) {
                    return;
                }
                dialog.dismiss();
                // A level's game then opens with a cross-fade instead of the default transition.
                if (intent != null) {
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });

    }
}
