/*
 * Disables the roll button and the cells, so no roll can start from here, after calling buizcrt's
 * help-arrow routine with 2, 0, 0; it then sets the dice stage to 1 and the overlay state to 2.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

public class BizCardCreateClickListener implements View.OnClickListener {

    public final buizcrt editor;

    public BizCardCreateClickListener(buizcrt editor) {this.editor = editor;}

    @Override public void onClick(View v) {
        buizcrt.callShowHelpArrow(editor, 2, 0, 0);
        buizcrt.getRollButton(editor).setEnabled(false);
        buizcrt.callDisableCells(editor);
        buizcrt.getDiceStage(editor).set(1);
        buizcrt.getOverlayState(editor).set(2);
    }
}
