/*
 * Shows a horizontal, endlessly looping picker of counting pictures, with a matching hand picture
 * and a spoken clip for the centered item, plus a back button, a mute toggle and a banner ad. The
 * scroller reports each settled item to onCurrentItemChanged. That method maps the item back to a
 * data index and passes it to onItemChanged, which animates the hand, swaps its image and replaces
 * the media player. Tapping the centered item replays the same clip through click. The images,
 * imagesHands and sounds arrays are indexed in parallel by that data index, and the single
 * MediaPlayer field is released before each replacement and in onDestroy.
 */
package com.app.childgame.counting;

import android.animation.Animator;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import java.util.Arrays;
import java.util.List;

public class CountingActivity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener, MyClicks {

    ImageView mImageBack,mImageCountHand,mImageSound;
    TextView mTextHeader;
    private List<String> countingList = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    AdView adView;
    SessionManager mSessionManager;
    /**
     * Holds the data index of the item last reported as current. Starting at 20, outside the 0–9
     * range of the ten-entry arrays, makes the first reported item count as a change, so its hand
     * and clip appear.
     */
    int position=20;
    private InfiniteScrollAdapter infiniteAdapter;
    /**
     * Holds one clip per item and is filled in onCreate in the same order as images and
     * imagesHands, so one index picks the matching picture, hand and voice.
     */
    private int[] sounds;

    int[] images={
            R.drawable.counting_1,
            R.drawable.counting_2,
            R.drawable.counting_3,
            R.drawable.counting_4l,
            R.drawable.counting_5,
            R.drawable.counting_6l,
            R.drawable.counting_7l,
            R.drawable.counting_8,
            R.drawable.counting_9,
            R.drawable.counting_10,

    };

    int [] imagesHands={
            R.drawable.counting_hand_1l,
            R.drawable.counting_hand_2,
            R.drawable.counting_hand_3l,
            R.drawable.counting_hand_4,
            R.drawable.counting_hand_5,
            R.drawable.counting_hand_6,
            R.drawable.counting_hand_7l,
            R.drawable.counting_hand_8,
            R.drawable.counting_hand_9,
            R.drawable.counting_hand_10,
    };
    /**
     * Read by every playback path: true plays a new clip at once, while false creates the clip and
     * then stops it.
     */
    Boolean isMusicOn=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the framework rejects window features
        // requested after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_counting);

        adView = findViewById(R.id.animal_ad);
        mImageBack = findViewById(R.id.image_back);
        mTextHeader=findViewById(R.id.text_header);
        mTextHeader.setTypeface(Typeface.createFromAsset(getAssets(), Config.font_name));

        mImageCountHand=findViewById(R.id.image_hand_count);
        mImageSound=findViewById(R.id.imageView2);
        mSessionManager = new SessionManager(CountingActivity.this);
        // Only the stored value "2" starts the screen muted; "1", the empty default or any other
        // value leaves sound on.
        String sound=mSessionManager.getValue("music","");
        if (sound.equals("2"))
        {
            mImageSound.setImageResource(R.drawable.cross_volume);
            isMusicOn=false;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        sounds =new int[]{
                R.raw.one_count,
                R.raw.two_count,
                R.raw.three_count,
                R.raw.four_count,
                R.raw.five_count,
                R.raw.six_count,
                R.raw.seven_count,
                R.raw.eight_count,
                R.raw.nine_count,
                R.raw.ten_count,
        };

        // This string array sets the item count through CountingAdapter, so it must not hold more
        // entries than the ten-entry arrays indexed by the same positions.
        countingList.addAll(Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.counting)));
        DiscreteScrollView scrollView = findViewById(R.id.item_picker);
        scrollView.setOrientation(DSVOrientation.HORIZONTAL);
        scrollView.addOnItemChangedListener(this);
        // Wrapping makes adapter positions run past the list size, so every position from the
        // scroller or a tap goes through getRealPosition before it indexes the arrays.
        infiniteAdapter =InfiniteScrollAdapter.wrap(new CountingAdapter(countingList, images,this));
        scrollView.setAdapter(infiniteAdapter);
        scrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        setClicks();
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        int positionInDataSet = infiniteAdapter.getRealPosition(adapterPosition);
        // Repeat reports for the item already shown are skipped, so the clip is not restarted when
        // the scroller settles again on the same item.
        if (this.position != positionInDataSet) {
            this.position = positionInDataSet;
            onItemChanged(this.position);
        }
    }

    /**
     * Starts the 500 ms fade-in and then swaps the hand image in the same UI pass, so the new hand
     * is what rises into view.
     */
    private void onItemChanged(int position) {
        doYoyoFirst(Techniques.FadeInUp, mImageCountHand);
        mImageCountHand.setImageResource(imagesHands[position]);
        // The old player is released before the field is overwritten, which frees its native
        // resources and silences its clip before the new one is created.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer=MediaPlayer.create(getApplicationContext(), sounds[position]);
        // Stopping the clip, rather than skipping its creation, keeps a player for the sound
        // button to re-prepare and start when sound is turned back on.
        if (isMusicOn)
            mediaPlayer.start();
        else
            mediaPlayer.stop();
    }

    @Override
    public void click(int position) {
        // The adapter passes the wrapped position, so it is mapped here the same way as in
        // onCurrentItemChanged. A tap on any item other than the current one does nothing.
        int positionInDataSet = infiniteAdapter.getRealPosition(position);
        if (positionInDataSet == this.position) {
            doYoyoFirst(Techniques.FadeInUp, mImageCountHand);
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer=MediaPlayer.create(getApplicationContext(), sounds[positionInDataSet]);
            if (isMusicOn)
                mediaPlayer.start();
            else
                mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Leaving the screen ends its clip and frees the player.
        if (mediaPlayer!=null)
        {
            mediaPlayer.release();
        }
    }

    /**
     * Wires the back and sound buttons; onCreate calls it once, after the views are found.
     */
    void setClicks()
    {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Applied right after finish, so the closing screen fades instead of using the
                // default transition.
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });

        mImageSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press flips isMusicOn, the icon and the saved "music" value together, so
                // the next screen that reads that key starts in the same state.
                if (isMusicOn)
                {
                    isMusicOn=false;
                    mImageSound.setImageResource(R.drawable.cross_volume);
                    if (mediaPlayer!=null)
                    {
                        // stop leaves the current clip in the stopped state, ready for the prepare
                        // call when sound is turned back on.
                        mediaPlayer.stop();
                    }
                    mSessionManager.setValues("music","2");
                }
                else
                {
                    isMusicOn=true;
                    mImageSound.setImageResource(R.drawable.sound);
                    if (mediaPlayer!=null)
                    {
                        // Muting, or opening muted, stopped the player: it is prepared again first.
                        try
                        {
                            mediaPlayer.prepare();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        // start is still called when prepare has thrown and only printed its
                        // trace.
                        mediaPlayer.start();
                    }
                    mSessionManager.setValues("music","1");
                }


            }
        });
    }

    /**
     * Plays the given animation technique on the view once, for 500 ms at a constant rate. The
     * listener callbacks are empty and add no behavior.
     */
    public void doYoyoFirst(Techniques animationName, ImageView view) {
        YoYo.with(animationName)
                .duration(500)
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
                .playOn(view);
    }
}
