// Stand-in for MaterialRatingBar: the framework RatingBar.
package me.zhanghai.android.materialratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class MaterialRatingBar extends RatingBar {
    public MaterialRatingBar(Context context, AttributeSet attrs) {
        // Unlike the library, this installs no Material star drawable and reads no mrb_ tint
        // attributes.
        super(context, attrs);
    }
}
