/*
 * Callback reporting a tapped item's adapter position together with the view.
 */
package com.app.childgame.home;

import android.view.View;

public interface  RecyclerItemClick {
   void clicks(int pos,View view);
}
