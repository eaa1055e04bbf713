/*
 * Wires a ColorEasyActivity to its layout: the colour list and timer text views are looked up and
 * stored in the activity's fields, and debounced click listeners call setNext and setBack. The two
 * clicked views are kept in fields so unbind can detach their listeners and drop every reference.
 * unbind must be called exactly once after binding.
 */
package com.app.childgame.colors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.childgame.R;

public class ColorEasyActivity_ViewBinding implements Unbinder {
  private ColorEasyActivity target;

  private View view7f0a00a8;

  private View view7f0a0085;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public ColorEasyActivity_ViewBinding(ColorEasyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorEasyActivity_ViewBinding(final ColorEasyActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw, so binding fails instead
    // of leaving the field null.
    target.mRecyclerColors = Utils.findRequiredViewAsType(source, R.id.recycler_color_images, "field 'mRecyclerColors'", RecyclerView.class);
    target.mTextTimeValue = Utils.findRequiredViewAsType(source, R.id.text_time_value, "field 'mTextTimeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_next, "method 'setNext'");
    view7f0a00a8 = view;
    // A debouncing listener drops rapid repeat taps, so setNext is not triggered twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'setBack'");
    view7f0a0085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorEasyActivity target = this.target;
    // The first call clears target, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerColors = null;
    target.mTextTimeValue = null;

    view7f0a00a8.setOnClickListener(null);
    view7f0a00a8 = null;
    view7f0a0085.setOnClickListener(null);
    view7f0a0085 = null;
  }
}
