// Stand-in for the bundled tasks library's OnFailureListener (com.google.android.gms.tasks.OnFailureListener), the same type as d.b.b.a.k.a_2.
package com.google.android.gms.tasks;

import d.b.b.a.k.a_2;

/**
 * The failure listener under its public name. It is a d.b.b.a.k.a_2, so it can be added to a task
 * with d_2.a(Activity, a_2); the task's call a(e) goes to onFailure(e).
 */
public interface OnFailureListener extends a_2 {

    void onFailure(Exception e);

    @Override
    default void a(Exception e) {
        onFailure(e);
    }
}
