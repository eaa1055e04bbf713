// Stand-in for DiscreteScrollView's DSVOrientation: the app only lays items out in a row.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL
}
