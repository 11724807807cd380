/*
 * Background thread that posts snkldrjn's discover runnable to its handler every five seconds
 * until interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrjn;

public class SnakeTimerThread extends Thread {

    public final snkldrjn snake;

    public SnakeTimerThread(snkldrjn snakeLadderActivity) {
        snake = snakeLadderActivity;
    }

    @Override
    public void run() {
        try {

            while (true) {

                // Ends the loop when an interrupt arrived outside sleep.
                if (Thread.currentThread().isInterrupted()) {

                    break;
                }

                try {


                    Thread.sleep(5000);


                    snkldrjn.getDiscoverHandler(snake).post(snkldrjn.getDiscoverRunnable(snake));
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    break;
                } catch (Exception ex) {
                }
            }
        } catch (NullPointerException | IllegalArgumentException ex) {


            // Any NullPointerException or IllegalArgumentException that reaches here ends the
            // thread with the Wi-Fi-on state set to 1.
            snkldrjn.getWifiOnState(snake).set(1);
        }


    }
}
