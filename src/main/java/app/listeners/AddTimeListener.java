/*
 * Forwards every click to buizsig.showSquareDialogs with code 21, passing the buizsig instance
 * stored at construction.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class AddTimeListener implements View.OnClickListener {
	public final buizsig owner;
	public AddTimeListener(buizsig buizsigjn1)
	 {
		owner = buizsigjn1;
	 }
	
	@Override
	public void onClick(View v) {
		buizsig.showSquareDialogs(owner, 21); 
		}
}
