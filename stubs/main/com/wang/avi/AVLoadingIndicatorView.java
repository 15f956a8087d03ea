// Stand-in for com.wang.avi's AVLoadingIndicatorView (not served here): a plain view that the
// camera layout holds; the app only looks it up.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // Draws nothing and ignores the indicator's style attributes.
        super(context, attrs);
    }
}
