/*
 * Holds one colour choice: its name, display colour, answer position and reveal flags.
 */
package com.app.childgame.colors;

public class ColorModel {
    public int color_code;
    public String color_name;
    public boolean isShow = false;
    public boolean isRight = false;
    public boolean showGreen = false;
    public int answer_pos;
}
