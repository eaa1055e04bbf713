/*
 * Runs a ten-round timed game in which the player taps the one odd picture among four shown in a
 * two-column grid. The ten picture sets are built as OddModel entries and shuffled, and
 * clicked_postion walks through them. A round ends in one of three ways: a tap, which clicks
 * scores and doYoyo advances once the Swing animation ends; the skip button; or the 15-second
 * countdown, which advances after a toast. isClick is the shared gate that keeps these paths from
 * scoring or advancing one round twice. After the tenth round a score dialog offers a replay,
 * which rebuilds and reshuffles the list, or a return home; an interstitial ad is shown if one has
 * loaded.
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
 * Receives tile taps through RecyclerItemClick.clicks, where pos is compared against the odd
 * picture's index within the round's four images.
 */
public class OddHardActivity extends AppCompatActivity implements RecyclerItemClick
{
	@BindView(R.id.recycler_odd_images)
	RecyclerView mRecyclerOdd;
	@BindView(R.id.text_time_value)
	TextView mTextTimeValue;

	/**
	 * Recreated for every round around the single OddModel on screen, instead of being updated in
	 * place.
	 */
	OddAdapter mAdapter;

	/**
	 * One countdown shared by all rounds; each path that starts a round cancels it and calls
	 * setTimer, which replaces this reference.
	 */
	CountDownTimer timer;
	InterstitialAd mInterstitialAd;

	/**
	 * clicked_postion is the 1-based number of the round on screen, so that round's entry is at
	 * clicked_postion-1 and the next one at clicked_postion; a value of 10 means the last round is
	 * showing. sec is the countdown value shown, reset to 15 for each round.
	 */
	int clicked_postion=1,sec=15,min=0;

	/**
	 * The ten rounds in play order after shuffling; each entry also keeps the answer given
	 * (isShow, isRight, ques_pos).
	 */
	LinkedList<OddModel> mListImages = new LinkedList<>();
	List<int[]> mImagesNew =new ArrayList<>();

	/**
	 * True from an accepted tap or the time-up until the round advances. While set, it blocks a
	 * second scoring tap and the skip, and suppresses the timeout toast.
	 */
	Boolean isClick=false;

	/**
	 * Correct taps in the current game, 0 to 10; the score dialog shows it times ten.
	 */
	int scoreValue=0;
	/**
	 * Each array is one round's four pictures; right_pos in setList and the answers in clicks are
	 * indexes into it.
	 */
	int [] images={R.drawable.hard_out_1_1,R.drawable.hard_out_1_2,R.drawable.hard_out_1_3,R.drawable.hard_out_1_4};
	int [] images2={R.drawable.hard_out_2_1,R.drawable.hard_out_2_2,R.drawable.hard_out_2_3,R.drawable.hard_out_2_4};
	int [] images3={R.drawable.hard_out_3_1,R.drawable.hard_out_3_2,R.drawable.hard_out_3_3,R.drawable.hard_out_3_4};
	int [] images4={R.drawable.hard_out_4_1,R.drawable.hard_out_4_2,R.drawable.hard_out_4_3,R.drawable.hard_out_4_4};
	int [] images5={R.drawable.hard_out_5_1,R.drawable.hard_out_5_2,R.drawable.hard_out_5_3,R.drawable.hard_out_5_4};
	int [] images6={R.drawable.hard_out_6_1,R.drawable.hard_out_6_2,R.drawable.hard_out_6_3,R.drawable.hard_out_6_4};
	int [] images7={R.drawable.hard_out_7_1,R.drawable.hard_out_7_2,R.drawable.hard_out_7_3,R.drawable.rose_med};
	int [] images8={R.drawable.hard_out_8_1,R.drawable.hard_out_8_2,R.drawable.hard_out_8_3,R.drawable.hard_out_8_4};
	int [] images9={R.drawable.hard_out_9_1,R.drawable.hard_out_9_2,R.drawable.hard_out_9_3,R.drawable.hard_out_9_4};
	int [] images10={R.drawable.hard_out_10_1,R.drawable.hard_out_10_2,R.drawable.hard_out_10_3,R.drawable.hard_out_10_4};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_odd_hard);
		ButterKnife.bind(this);
		// ButterKnife.bind must run first because setAdapter and the timer use the bound views.
		// setList must run before setAdapter, which reads element 0; on an empty list that get
		// throws.
		setList();
		setAdapter();
		setTimer();

		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		mInterstitialAd = new InterstitialAd(OddHardActivity.this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		// Loading a new ad after each close gives the next show a chance to find one ready.
		mInterstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	void setAdapter()
	{
		// Two columns lay the four pictures out as a 2x2 grid.
		mRecyclerOdd.setLayoutManager(new GridLayoutManager(OddHardActivity.this, 2));
		// Round 1, matching the initial clicked_postion of 1, is the first shuffled entry.
		mAdapter = new OddAdapter(mListImages.get(0),OddHardActivity.this);
		mRecyclerOdd .setAdapter(mAdapter);
	}

	/**
	 * Fills the ten rounds and shuffles their order. orgininal_pos ties each entry to its picture
	 * set, which is what clicks keys on, and right_pos is the index of the odd picture. The same
	 * table is repeated in setListRepeat and in the branches of clicks, so changing one answer
	 * means changing all three.
	 */
	void setList()
	{
		for (int i = 0; i < 10; i++)
		{
			if (i==0)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 2;
				mListImages.add(oddModel);
			}
			if (i==1)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images2;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 1;
				mListImages.add(oddModel);
			}
			if (i==2)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images3;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 3;
				mListImages.add(oddModel);
			}
			if (i==3)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images4;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 3;
				mListImages.add(oddModel);
			}
			if (i==4)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images5;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 2;
				mListImages.add(oddModel);
			}
			if (i==5)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images6;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 2;
				mListImages.add(oddModel);
			}
			if (i==6)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images7;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 1;
				mListImages.add(oddModel);
			}
			if (i==7)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images8;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 0;
				mListImages.add(oddModel);
			}
			if (i==8)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images9;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 0;
				mListImages.add(oddModel);
			}
			if (i==9)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images10;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 2;
				mListImages.add(oddModel);
			}
		}

		// Logs the order before shuffling, 0 through 9.
		for (int j = 0; j < mListImages.size(); j++)
		{
			Log.e("index", String.valueOf(mListImages.get(j).orgininal_pos));
		}
		// Only the play order is randomised; each entry keeps its own answer, so scoring is
		// unaffected.
		Collections.shuffle(mListImages);
		for (int j = 0; j < mListImages.size(); j++)
		{
			Log.e("indexAafter", String.valueOf(mListImages.get(j).orgininal_pos));
		}
	}

	/**
	 * Scores the first tap of a round. The entry at clicked_postion-1 is the round on screen, and
	 * its orgininal_pos selects one of ten branches whose hard-coded answer equals that set's
	 * right_pos. Exactly one branch runs because orgininal_pos is always 0 to 9. For example, if
	 * the round showing images8 (orgininal_pos 7) is tapped at pos 0, scoreValue rises by one and
	 * isRight is true; a tap at pos 3 is stored as wrong with ques_pos 3.
	 */
	@Override
	public void clicks(int pos, View view)
	{
		// Taps after the round is decided are ignored until doYoyo or showToast clears the flag.
		if (!isClick)
		{
			if (mListImages.get(clicked_postion-1).orgininal_pos==0)
			{
				if (pos==2)
				{
					scoreValue++;
					mListImages.get(clicked_postion-1).isRight=true;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				else
				{
					mListImages.get(clicked_postion-1).isRight=false;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				// Redraws the grid from the updated entry so the recorded answer can be displayed.
				mAdapter.notifyDataSetChanged();
			}
			if (mListImages.get(clicked_postion-1).orgininal_pos==1)
			{
				if (pos==1)
				{
					scoreValue++;
					mListImages.get(clicked_postion-1).isRight=true;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				else
				{
					mListImages.get(clicked_postion-1).isRight=false;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				mAdapter.notifyDataSetChanged();
			}
			if (mListImages.get(clicked_postion-1).orgininal_pos==2)
			{
				if (pos==3)
				{
					scoreValue++;
					mListImages.get(clicked_postion-1).isRight=true;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				else
				{
					mListImages.get(clicked_postion-1).isRight=false;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				mAdapter.notifyDataSetChanged();
			}
			if (mListImages.get(clicked_postion-1).orgininal_pos==3)
			{
				if (pos==3)
				{
					scoreValue++;
					mListImages.get(clicked_postion-1).isRight=true;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				else
				{
					mListImages.get(clicked_postion-1).isRight=false;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				mAdapter.notifyDataSetChanged();
			}
			if (mListImages.get(clicked_postion-1).orgininal_pos==4)
			{
				if (pos==2)
				{
					scoreValue++;
					mListImages.get(clicked_postion-1).isRight=true;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				else
				{
					mListImages.get(clicked_postion-1).isRight=false;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				mAdapter.notifyDataSetChanged();
			}
			if (mListImages.get(clicked_postion-1).orgininal_pos==5)
			{
				if (pos==2)
				{
					scoreValue++;
					mListImages.get(clicked_postion-1).isRight=true;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				else
				{
					mListImages.get(clicked_postion-1).isRight=false;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				mAdapter.notifyDataSetChanged();
			}
			if (mListImages.get(clicked_postion-1).orgininal_pos==6)
			{
				if (pos==1)
				{
					scoreValue++;
					mListImages.get(clicked_postion-1).isRight=true;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				else
				{
					mListImages.get(clicked_postion-1).isRight=false;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				mAdapter.notifyDataSetChanged();
			}
			if (mListImages.get(clicked_postion-1).orgininal_pos==7)
			{
				if (pos==0)
				{
					scoreValue++;
					mListImages.get(clicked_postion-1).isRight=true;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				else
				{
					mListImages.get(clicked_postion-1).isRight=false;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				mAdapter.notifyDataSetChanged();
			}
			if (mListImages.get(clicked_postion-1).orgininal_pos==8)
			{
				if (pos==0)
				{
					scoreValue++;
					mListImages.get(clicked_postion-1).isRight=true;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				else
				{
					mListImages.get(clicked_postion-1).isRight=false;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				mAdapter.notifyDataSetChanged();
			}
			if (mListImages.get(clicked_postion-1).orgininal_pos==9)
			{
				if (pos==2)
				{
					scoreValue++;
					mListImages.get(clicked_postion-1).isRight=true;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				else
				{
					mListImages.get(clicked_postion-1).isRight=false;
					mListImages.get(clicked_postion-1).isShow=true;
					mListImages.get(clicked_postion-1).ques_pos=pos;
				}
				mAdapter.notifyDataSetChanged();
			}
			// Set after the branches so the round stays locked through the one-second animation
			// that follows.
			isClick=true;
			doYoyo(Techniques.Swing,view);
		}
	}

	@OnClick(R.id.layout_next)
	void setNextElement()
	{
		// A round that is answered or timed out already moves on by itself.
		if (isClick)
		{
			return;
		}
		// Below 10, a later round exists at index clicked_postion. On round 3, for example, entry
		// 3 (the fourth round) is shown and clicked_postion becomes 4.
		if (clicked_postion < 10)
		{
			// A skipped round keeps no answer and leaves the score unchanged.
			mAdapter = new OddAdapter(mListImages.get(clicked_postion),OddHardActivity.this);
			mRecyclerOdd.setAdapter(mAdapter);
			LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(OddHardActivity.this, R.anim.layout_slide_out);
			mRecyclerOdd.setLayoutAnimation(controller);
			clicked_postion++;
			// sec is reset before setTimer because the new countdown reads it for display.
			sec=15;
			timer.cancel();
			setTimer();
		}
		else
		{
			// No round is left to answer or time out, even if a resume restarts the timer.
			isClick=true;
			timer.cancel();
			// Skipping the last round goes straight to the final score.
			showDialogAccess(scoreValue);
		}
	}

	@OnClick(R.id.image_back)
	void setBack()
	{
		// The on-screen back arrow behaves like the hardware back key.
		exitDialog();
	}

	/**
	 * Plays a one-second animation on the tapped tile. When it ends, this moves to the next round
	 * or shows the final score. In this file it is called only from clicks, after isClick is set,
	 * so the round stays locked until onAnimationEnd clears the flag.
	 */
	public void doYoyo(Techniques techniques,View view)
	{
		YoYo.with(techniques).duration(1000).interpolate(new LinearInterpolator()).withListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animator)
			{
			}

			@Override
			public void onAnimationEnd(Animator animator)
			{
				// Nothing moves on once the screen is closing.
				if (isFinishing())
				{
					return;
				}
				// After the tenth round is answered, clicked_postion is 10 and the score dialog
				// opens; isClick stays set, so no further tap scores.
				if (clicked_postion < 10)
				{
					mAdapter = new OddAdapter(mListImages.get(clicked_postion),null);
					mRecyclerOdd.setAdapter(mAdapter);
					LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(OddHardActivity.this, R.anim.layout_slide_out);
					mRecyclerOdd.setLayoutAnimation(controller);
					clicked_postion++;
					// Reopens taps for the new round.
					isClick=false;
					sec=15;
					// The old countdown is cancelled so that only one timer ticks.
					timer.cancel();
					setTimer();
				}
				else
				{
					showDialogAccess(scoreValue);
				}
			}

			@Override
			public void onAnimationCancel(Animator animator)
			{
			}

			@Override
			public void onAnimationRepeat(Animator animator)
			{
			}
		}).playOn(view);
	}

	/**
	 * Starts a fresh 17-second countdown that ticks once a second. The number shown comes from
	 * sec, not from millisUntilFinished, so callers reset sec to 15 first. With sec at 15, the
	 * first tick shows 15, and the tick showing 0, about 15 seconds in, ends the round, before the
	 * 17 seconds run out.
	 */
	void setTimer()
	{
		timer =new CountDownTimer(17000, 1000)
		{
			public void onTick(long millisUntilFinished)
			{
				// Checked before the decrement, so the tick that displays 0 is the one that ends
				// the round.
				if (sec==0)
				{
					// If the round was already answered, the tap path handles the advance, so no
					// toast is shown.
					if (!isClick)
					{
						// The round is over: a late tap is not scored.
						isClick=true;
						showToast();
					}
				}
				mTextTimeValue.setText(" " + String.valueOf(sec) + " ");
				sec--;
			}

			public void onFinish()
			{
				timer.cancel();
			}
		};
		timer.start();
	}

	/**
	 * Shows the time-up toast, then 2 seconds later starts the next round with a fresh timer or,
	 * after the tenth round, shows the score. Only the timer tick that sets isClick calls it.
	 */
	void showToast()
	{
		LayoutInflater inflater = getLayoutInflater();
		View layout_wrong = inflater.inflate(R.layout.custom_toast_layout,(ViewGroup) findViewById(R.id.toast_layout_root));
		final Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout_wrong);
		toast.show();

		// The 2000 ms delay keeps the timed-out round on screen while the toast shows.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Nothing moves on once the screen is closing.
				if (isFinishing())
				{
					return;
				}
				// The timer restarts before the branch; the final-round branch cancels it again.
				sec=15;
				timer.cancel();
				setTimer();
				if (clicked_postion < 10)
				{
					mAdapter = new OddAdapter(mListImages.get(clicked_postion),null);
					mRecyclerOdd.setAdapter(mAdapter);
					LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(OddHardActivity.this, R.anim.layout_slide_out);
					mRecyclerOdd.setLayoutAnimation(controller);
					clicked_postion++;
					// Cleared after the time-up set it, so the next round accepts taps.
					isClick=false;
				}
				else
				{
					// This branch leaves isClick set, so taps and skip stay blocked behind the
					// score dialog.
					timer.cancel();
					sec=15;
					showDialogAccess(scoreValue);
				}
			}
		},2000);
	}

	@Override
	public void onBackPressed()
	{
		exitDialog();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Stops the ticking while the screen is hidden, so a round cannot time out off screen.
		timer.cancel();
	}

	@Override
	protected void onResume() {
		// start() replays the same 17-second countdown from the beginning, but sec is not reset,
		// so the display continues where it stopped. If paused at 8, for example, it resumes
		// showing 8 and the round times out about 8 seconds later. On first launch this also
		// restarts the timer that onCreate just started.
		super.onResume();
		timer.cancel();
		timer.start();
	}

	/**
	 * Shows the end-of-game dialog over a blurred capture of the game screen. It cannot be
	 * cancelled; the repeat and home buttons and the back key are the ways out of it.
	 */
	void showDialogAccess(int attempValue)
	{
		final Dialog dialog = new Dialog(OddHardActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dilaog_score_level);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setCancelable(false);

		ImageView blurImage=dialog.findViewById(R.id.blur_img_bg);
		// The blur runs asynchronously and fills the dialog's background image when ready.
		Blurry.with(OddHardActivity.this).radius(15).sampling(2).async()
				.capture(findViewById(R.id.layout_home_main))
				.into(blurImage);

		RelativeLayout rlyt_inner_content = (RelativeLayout) dialog.findViewById(R.id.choose_dialog_layout);
		final RelativeLayout mLayoutContent = (RelativeLayout) dialog.findViewById(R.id.layout_content);
		final Button mBtnEasy = (Button) dialog.findViewById(R.id.btn_easy);
		final Button mBtnMedium = (Button) dialog.findViewById(R.id.btn_medium);
		final ImageView mImageHome = (ImageView) dialog.findViewById(R.id.image_home);
		final ImageView mImageRepeat = (ImageView) dialog.findViewById(R.id.image_repeat);
		// A zero is appended to the count as text, so 7 correct answers shows "70" against the
		// total of 100.
		mBtnEasy.setText("Your Score: "+attempValue+"0");
		mBtnMedium.setText("Total Score: 100");
		Animation slideUpAnimation = AnimationUtils.loadAnimation(OddHardActivity.this, R.anim.slide_up_dialog);
		slideUpAnimation.reset();
		mLayoutContent.clearAnimation();
		mLayoutContent.startAnimation(slideUpAnimation);

		mImageRepeat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (mInterstitialAd.isLoaded())
				{
					mInterstitialAd.show();
				}
				else
				{
					Log.e("TAG", "The interstitial wasn't loaded yet.");
				}
				dialog.dismiss();
				// Every counter returns to its starting value, because the new round 1 is again at
				// index 0.
				clicked_postion=1;
				isClick=false;
				scoreValue=0;
				sec=15;
				min=0;
				// Rebuilds the rounds in a new random order before the adapter reads element 0.
				setListRepeat();
				mAdapter = new OddAdapter(mListImages.get(0),null);
				mRecyclerOdd.setAdapter(mAdapter);
				LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(OddHardActivity.this, R.anim.layout_slide_out);
				mRecyclerOdd.setLayoutAnimation(controller);
				timer.cancel();
				setTimer();
			}
		});
		mImageHome.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (mInterstitialAd.isLoaded())
				{
					mInterstitialAd.show();
				}
				else
				{
					Log.e("TAG", "The interstitial wasn't loaded yet.");
				}

				// Leaves the game screen whether or not an ad was shown.
				finish();
				overridePendingTransition(android.R.anim.fade_in,R.anim.slide_from_top);
			}
		});

		// Swallow taps on the dialog background
		rlyt_inner_content.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});

		Window window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.BOTTOM;
		window.setAttributes(wlp);
		dialog.show();

		// Returns true for every key, so all key events stop here; only back acts, closing the
		// dialog and the activity through closeDialog.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					closeDialog(dialog,mLayoutContent);
				}
				return true;
			}
		});

	}

	/**
	 * Slides the dialog content down and, only when that animation ends, dismisses the dialog and
	 * finishes the activity.
	 */
	void closeDialog(final Dialog dialog, RelativeLayout mLayoutContent)
	{
		Animation slideDownAnimation = AnimationUtils.loadAnimation(OddHardActivity.this, R.anim.slide_down_dialog);
		slideDownAnimation.reset();
		mLayoutContent.clearAnimation();
		mLayoutContent.startAnimation(slideDownAnimation);
		// Attached after startAnimation, which is still before the animation can end, so
		// onAnimationEnd is still called.
		slideDownAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				dialog.dismiss();
				finish();
				overridePendingTransition(android.R.anim.fade_in,R.anim.slide_from_top);
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
		});
	}

	/**
	 * Asks whether to leave the game. A Dialog does not pause the activity, so the timer keeps
	 * running and a round can time out behind this prompt.
	 */
	void exitDialog()
	{
		final Dialog dialog = new Dialog(OddHardActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.exit_dialog);
		dialog.setCancelable(false);
		TextView mTextYes=dialog.findViewById(R.id.yes_text);
		TextView mTextNo=dialog.findViewById(R.id.no_text);
		mTextNo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Declining just closes the prompt; the round carries on with its current
				// countdown.
				dialog.dismiss();
			}
		});

		mTextYes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (mInterstitialAd.isLoaded())
				{
					mInterstitialAd.show();
				}
				else
				{
					Log.e("TAG", "The interstitial wasn't loaded yet.");
				}

				dialog.dismiss();
				// isClick and the cancelled timer stop scoring and the time-up during finish,
				// while the isFinishing checks in doYoyo and showToast stop any advance already
				// pending.
				isClick=true;
				timer.cancel();
				sec=15;
				finish();
				overridePendingTransition(android.R.anim.fade_in,R.anim.slide_from_top);
			}
		});

		Window window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		dialog.show();
	}

	/**
	 * Builds the same ten entries as setList but clears the list first, so a replay starts from
	 * new entries with a new shuffle. The previous game's recorded answers are discarded along
	 * with the old entries.
	 */
	void setListRepeat()
	{
		mListImages.clear();
		for (int i = 0; i < 10; i++)
		{
			if (i==0)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 2;
				mListImages.add(oddModel);
			}
			if (i==1)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images2;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 1;
				mListImages.add(oddModel);
			}
			if (i==2)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images3;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 3;
				mListImages.add(oddModel);
			}
			if (i==3)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images4;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 3;
				mListImages.add(oddModel);
			}
			if (i==4)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images5;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 2;
				mListImages.add(oddModel);
			}
			if (i==5)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images6;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 2;
				mListImages.add(oddModel);
			}
			if (i==6)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images7;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 1;
				mListImages.add(oddModel);
			}
			if (i==7)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images8;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 0;
				mListImages.add(oddModel);
			}
			if (i==8)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images9;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 0;
				mListImages.add(oddModel);
			}
			if (i==9)
			{
				OddModel oddModel = new OddModel();
				oddModel.images = images10;
				oddModel.orgininal_pos = i;
				oddModel.right_pos = 2;
				mListImages.add(oddModel);
			}
		}

		for (int j = 0; j < mListImages.size(); j++)
		{
			Log.e("index", String.valueOf(mListImages.get(j).orgininal_pos));
		}
		// A new shuffle gives the replay a round order independent of the previous game.
		Collections.shuffle(mListImages);
		for (int j = 0; j < mListImages.size(); j++)
		{
			Log.e("indexAafter", String.valueOf(mListImages.get(j).orgininal_pos));
		}
	}

}
