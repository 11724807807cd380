/*
 * Disables the dice button, then sets the animation state to 1, shows help step 2 and sets the
 * button state to 2.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

import android.view.View;

public class GameStartClickListener implements View.OnClickListener {
    public final snkldrjn snake;

    public GameStartClickListener(snkldrjn snake) {
        this.snake = snake;
    }

    @Override
    public void onClick(View v) {
        snkldrjn.getDiceButton(snake).setEnabled(false);
        snkldrjn.getAnimState(snake).set(1);
        snkldrjn.showHelpStepOf(snake, 2, 0, 0);
        snkldrjn.getButtonState(snake).set(2);

    }
}
