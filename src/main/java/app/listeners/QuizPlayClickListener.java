/*
 * On click, the buizjn screen's left button is hidden, and its chat scroll view is shown and
 * enabled.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class QuizPlayClickListener implements View.OnClickListener {

    public final buizjn quiz;

    public QuizPlayClickListener(buizjn buizjn) {
        this.quiz = buizjn;
    }

    @Override
    public void onClick(View v) {
        buizjn.getLeftButton(quiz).setVisibility(View.INVISIBLE);
        buizjn.getChatScroll(quiz).setVisibility(View.VISIBLE);
        buizjn.getChatScroll(quiz).setEnabled(true);
    }
}
