/*
 * Runnable that calls ludocrt.tickCountdown on its stored ludocrt instance each time it runs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

public class LudoTask implements Runnable {
    public final ludocrt ludo;

    public LudoTask(ludocrt ludo) {
        this.ludo = ludo;
    }

    @Override
    public void run() {
        ludocrt.tickCountdown(ludo);
    }
}
