/*
 * Background loop that, about once a second, posts the owner's poll task to its poll handler until
 * the thread is interrupted. An interrupt while sleeping ends the loop. Any other exception from
 * the sleep or the post is ignored, and polling continues.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

public class TimerThread extends Thread {
    public final ludocrt owner;

    public TimerThread(ludocrt ludocrt) {
        this.owner = ludocrt;
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                try {
                    // The sleep comes before the post, so the first poll runs about one second
                    // after start.
                    Thread.sleep(1000);
                    ludocrt.getPollHandler(this.owner).post(ludocrt.getPollTask(this.owner));
                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the thread's interrupt status; setting
                    // it again keeps that status for any later check.
                    Thread.currentThread().interrupt();
                    return;
                } catch (Exception e2) {
                    // keep polling on any other failure
                }
            } catch (NullPointerException e3) {
                // Sets the opponent-ready flag to 1 and ends the loop.
                ludocrt.getOpponentReady(this.owner).set(1);
                return;
            }
        }
    }
}
