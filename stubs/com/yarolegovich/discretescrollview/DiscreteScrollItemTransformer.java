// Stand-in for DiscreteScrollView's item transformer type: changes an item by its distance from
// the centre.
package com.yarolegovich.discretescrollview;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    /**
     * position is the item's signed distance from the centre, in item widths (0 when centred).
     */
    void transformItem(View item, float position);
}
