/*
 * Shows the full-screen launcher layout and wires each of its seven buttons to start one screen.
 * onCreate sets the window flags, inflates the layout and then calls setClick once per button;
 * setClick finds the button and attaches a listener that starts the given activity class with an
 * explicit Intent.
 */
package com.app.childgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.childgame.alphabet.AlphabetActivity;
import com.app.childgame.animals.AnimalActivity;
import com.app.childgame.color_game.ColorsActivity;
import com.app.childgame.counting.CountingActivity;
import com.app.childgame.fruits.FruitsActivity;
import com.app.childgame.home.HomeScreenActivity;
import com.app.paint.PaintActivity;

/**
 * Launcher: one button for each learning screen, paint and the games menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, because Android rejects window
        // features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        setClick(R.id.button_alphabet, AlphabetActivity.class);
        setClick(R.id.button_animals, AnimalActivity.class);
        setClick(R.id.button_colors, ColorsActivity.class);
        setClick(R.id.button_counting, CountingActivity.class);
        setClick(R.id.button_fruits, FruitsActivity.class);
        setClick(R.id.button_paint, PaintActivity.class);
        setClick(R.id.button_games, HomeScreenActivity.class);
    }

    /**
     * The id must name a view in activity_main, since the result of findViewById is used with no
     * null check; screen is final so the anonymous listener can capture it.
     */
    void setClick(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
