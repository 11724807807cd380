/*
 * Runnable that calls tickCountdown on its buizcrt owner each time it is run, on whichever thread
 * runs it.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

public class RunnableTask implements Runnable {

    public final buizcrt owner;


    public RunnableTask(buizcrt buizcrt1) {

        owner = buizcrt1;
    }

    @Override
    public void run() {

        buizcrt.tickCountdown(owner);
    }
}
