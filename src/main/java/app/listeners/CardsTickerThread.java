/*
 * Once a second until interrupted, posts the owner's poll runnable to the owner's poll handler.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

public class CardsTickerThread extends Thread {
	
	 public final setcards owner;
	 public CardsTickerThread(setcards setcardsjn1)
	 {
		 super();
		owner = setcardsjn1;
	 }
	public void run() {
		 try {
			 while (!Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(1000);
					setcards.getPollHandler(owner).post(setcards.getPollRunnable(owner));
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt(); // Set interrupt flag
					return;
				}catch (Exception e) { }
			 }
		} catch (NullPointerException e) {
			// Reached only by an exception outside the inner try; sets peer-joined to 1 and ends
			// the thread.
			setcards.getPeerJoined(owner).set(1);
		}
	   }
	 }
