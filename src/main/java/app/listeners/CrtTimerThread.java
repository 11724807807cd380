/*
 * Background thread that posts buizcrt's connect task to its UI handler once a second until
 * interrupted.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

public class CrtTimerThread extends Thread {

    public final buizcrt crt;

    public CrtTimerThread(buizcrt buizcrtVar) {
        crt = buizcrtVar;
    }

    @Override
    public void run() {
        try {

            while (true) {

                // Checked on each pass, so an interrupt that arrives between sleeps also ends the
                // loop.
                if (Thread.currentThread().isInterrupted()) {

                    break;
                }

                try {


                    Thread.sleep(1000);
                    buizcrt.getUiHandler(crt).post(buizcrt.getConnectTask(crt));
                } catch (InterruptedException ex) {
                    // Restores the interrupt flag that sleep cleared, then leaves the loop.
                    Thread.currentThread().interrupt();
                    break;
                } catch (Exception ex) {
                }
            }
        } catch (NullPointerException ex) {


            buizcrt.getBankStage(crt).set(1);
        }


    }
}
