/*
 * Runs a loop that, every five seconds until the thread is interrupted, posts the owner's refresh
 * task to the owner's refresh handler.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inoroutjn;

public class BalanceTickerThread extends Thread {
	
	 public final inoroutjn owner;
	 public BalanceTickerThread(inoroutjn inoroutjn1)
	 {
		 super();
		owner = inoroutjn1;
	 }
	public void run() {
		 try {
			 while (!Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(5000);
					inoroutjn.getRefreshHandler(owner).post(inoroutjn.getRefreshTask(owner));
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt(); // Set interrupt flag
					return;
				}catch (Exception e) { }
			 }
		} catch (NullPointerException e) {
			// Reached only by exceptions thrown outside the inner try; sets the wifi state to 1
			// and ends the thread.
			inoroutjn.getWifiState(owner).set(1);
		} catch (IllegalArgumentException v) {
			inoroutjn.getWifiState(owner).set(1);
		}
	   }
	 }
