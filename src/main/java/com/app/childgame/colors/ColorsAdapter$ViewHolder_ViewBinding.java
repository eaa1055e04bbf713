/*
 * Fills a ColorsAdapter.ViewHolder from its item view. The colour-name text view is looked up, and
 * the light green, light red and transparent colours are resolved from the view's context once per
 * holder. unbind clears only the text view and this binding's target; the resolved colour ints
 * stay on the holder.
 */
package com.app.childgame.colors;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.childgame.R;

public class ColorsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColorsAdapter.ViewHolder target;

  @UiThread
  public ColorsAdapter$ViewHolder_ViewBinding(ColorsAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing view, or one that is not a TextView, makes this throw while the holder is being
    // created.
    target.mTextColor = Utils.findRequiredViewAsType(source, R.id.text_color, "field 'mTextColor'", TextView.class);
    Context context = source.getContext();
    target.greenColor = ContextCompat.getColor(context, R.color.light_green);
    target.redColor = ContextCompat.getColor(context, R.color.light_red);
    target.colorTrans = ContextCompat.getColor(context, android.R.color.transparent);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call throw.
    this.target = null;

    target.mTextColor = null;
  }
}
