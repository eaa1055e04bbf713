/*
 * Image ids plus answer flags and positions read by the odd adapters.
 */
package com.app.childgame.odds;

public class OddModel {

     public boolean isShow=false;
    public boolean isRight=false;
    public int orgininal_pos;
    public int ques_pos =20;
    public int right_pos = 20;
    public int[] images;


}
