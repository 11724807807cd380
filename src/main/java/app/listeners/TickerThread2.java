/*
 * Background thread that waits one second, posts the inoroutjn connectivity task to the
 * connectivity handler, and repeats until it is interrupted. Each pass checks the interrupt flag
 * before sleeping.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

public class TickerThread2 extends Thread {
    public final inoroutjn inoroutjn;

    public TickerThread2(inoroutjn inoroutjn) {
        this.inoroutjn = inoroutjn;
    }
    @Override
    public void run() {
        while (true){
            try {
                // The check runs at the top of each pass, so an interrupt that arrives while
                // posting ends the loop on the next pass.
                if (Thread.currentThread().isInterrupted()){
                    return;
                }
            }catch (NullPointerException e){
                return;
            }
            // Any exception other than an interrupt is caught and dropped here, so the loop keeps
            // posting.
            try {
                Thread.sleep(1000);
                inoroutjn.getConnectivityHandler(inoroutjn).post(inoroutjn.getConnectivityTask(inoroutjn));
            }catch (InterruptedException ie){
                try {
                    // Catching InterruptedException clears the interrupt flag, so it is set again
                    // before returning for any code that checks it.
                    Thread.currentThread().interrupt();
                }catch (NullPointerException e){
                    return;
                }
                return;
            }catch (Exception e){

            }
        }
    }
}
