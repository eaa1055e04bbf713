package com.app.childgame.presentor;

import com.app.childgame.home.ClickListener;

/**
 * Receives the adapter position of a tapped carousel card; the contract is ClickListener's.
 */
public interface MyClicks extends ClickListener {
}
