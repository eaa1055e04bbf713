/*
 * Butter Knife binding for OddHardActivity. It puts the odd-images RecyclerView and the time label
 * into the activity's fields and sends clicks on the next and back views to setNextElement and
 * setBack. Both click views are kept so unbind can detach their listeners and drop every
 * reference.
 */
package com.app.childgame.odds;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.childgame.R;

public class OddHardActivity_ViewBinding implements Unbinder {
  private OddHardActivity target;

  private View view1071;

  private View view1072;

  @UiThread
  public OddHardActivity_ViewBinding(OddHardActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OddHardActivity_ViewBinding(final OddHardActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing or has the wrong type, naming the field
    // or method in the message.
    target.mRecyclerOdd = Utils.findRequiredViewAsType(source, R.id.recycler_odd_images, "field 'mRecyclerOdd'", RecyclerView.class);
    target.mTextTimeValue = Utils.findRequiredViewAsType(source, R.id.text_time_value, "field 'mTextTimeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_next, "method 'setNextElement'");
    view1071 = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap calls setNextElement once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNextElement();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'setBack'");
    view1072 = view;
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
    OddHardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerOdd = null;
    target.mTextTimeValue = null;

    view1071.setOnClickListener(null);
    view1071 = null;
    view1072.setOnClickListener(null);
    view1072 = null;
  }
}
