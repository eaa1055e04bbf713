/*
 * Callback that hands a tapped row's adapter position back to its host.
 */
package com.app.childgame.home;

public interface ClickListener {

      void click(int pos);
}
