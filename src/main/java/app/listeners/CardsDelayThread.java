/*
 * Every three seconds until interrupted, posts the owner's animation runnable to the owner's
 * animation handler.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

public class CardsDelayThread extends Thread {
	
	 public final setcards owner;
	 public CardsDelayThread(setcards setcardsjn1)
	 {
		 super();
		owner = setcardsjn1;
	 }
	public void run() {
		 try {
			 while (!Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(3000);
					// Other exceptions from this step are swallowed so the loop keeps ticking;
					// only an interrupt ends the thread.
					setcards.getAnimHandler(owner).post(setcards.getAnimRunnable(owner));
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt(); // Set interrupt flag
					return;
				}catch (Exception e) { }
			 }
		} catch (NullPointerException e) {}
	} }
