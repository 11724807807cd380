// Stand-in for the bundled ads library's banner view (com.google.android.gms.ads.AdView); no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.b.b.a.a.d_2;

/**
 * An empty container usable in a layout. It has no children, so with wrap_content it measures to
 * nothing, and loading a request does nothing.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Load an ad for this request: nothing is fetched, the view stays empty. */
    public void a(d_2 request) {
    }
}
