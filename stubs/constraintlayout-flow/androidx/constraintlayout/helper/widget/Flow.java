// Stand-in for ConstraintLayout 2's Flow helper (androidx.constraintlayout:constraintlayout 2.x): the
// build links resources with Debian's aapt, which rejects the 2.x resources, so the project stays on
// 1.1.3. Here Flow is a plain ConstraintHelper that keeps its referenced ids and lays nothing out.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintHelper;

public class Flow extends ConstraintHelper {

    public Flow(Context context) {
        super(context);
    }

    public Flow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
