/*
 * Groups a list of colour choices with one green-highlight flag.
 */
package com.app.childgame.colors;

import java.util.ArrayList;
import java.util.List;

public class ColorModelList {

    public List<ColorModel> modelList = new ArrayList<>();
    public boolean showGreen = false;
}
