/*
 * Swaps the lay-on button for the info scroll view. The button is made INVISIBLE, so it keeps its
 * layout space, while the scroll view is shown and enabled.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class BizCardShowClickListener implements View.OnClickListener {

    public final buizcrt editor;

    public BizCardShowClickListener(buizcrt editor) {this.editor = editor;}

    @Override public void onClick(View v) {
        buizcrt.getLayOnButton(editor).setVisibility(View.INVISIBLE);
        buizcrt.getInfoScroll(editor).setVisibility(View.VISIBLE);
        buizcrt.getInfoScroll(editor).setEnabled(true);
    }
}
