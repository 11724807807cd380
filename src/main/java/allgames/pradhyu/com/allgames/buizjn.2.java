package allgames.pradhyu.com.allgames;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.helpers.AnimationHelper;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This Activity holds the board and piece state. updateState advances each animation by at most
 * one step per call, and each animation is driven by its own state field. Cells 0-27 form the main
 * loop. Cells 28-33 and 34-40 are side tracks that rejoin the loop at 5 and 19.
 */
public class buizjn extends Activity {

	public ImageView avatar1;
	public ImageView avatar2;
	public ImageView avatar3;
	public ImageView avatar4;
	public ImageView avatar5;
	public ImageView avatar7;
	public ImageView avatar8;
	public RelativeLayout balanceLayout;
	public ScrollView boardScrollView;
	public TextView balanceText;
	public Drawable backgroundDrawable;
	public TextView playerInfoA;
	public TextView playerInfoB;
	public TextView greenBalanceText;
	public TextView blueBalanceText;
	public Button actionButton;
	public Button lostButton;
	public TextView alertText;
	public String pendingMessage;

	public int connectStarted = 0;
	public int bonusB = 0;
	public int bonusC = 0;
	public int doubleCount = 0;
	public int attempts = 0;
	public int roundCount = 0;
	public int diceFace = 0;

	public AtomicInteger diceState = new AtomicInteger(0);
	public AtomicInteger animState = new AtomicInteger(0);
	public AtomicInteger setupState = new AtomicInteger(0);
	public AtomicInteger clientCount = new AtomicInteger(0);
	public AtomicInteger finishState = new AtomicInteger(0);
	public AtomicInteger blinkState = new AtomicInteger(0);

	public volatile String ownerCode = "";

	/**
	 * This array has 41 cells: 0-27 are the main loop, and 28-33 and 34-40 are the two side
	 * tracks.
	 */
	public ImageButton[] cellButtons = new ImageButton[41];
	/**
	 * There is one image per die face, and the face value is the index.
	 */
	public ImageView[] diceImages = new ImageView[6];

	public int bestScore = 0;
	public int diceFrame = 0;
	public int diceValue = 0;
	public int playerCell = 0;
	public int moveDone = 0;
	public int animPosition = 0;
	public int blinkCellA = 0;
	public int blinkCellB = 0;
	public int ballCount = 0;
	public int targetCellB = 0;
	public int targetCellC = 0;
	public int targetCellD = 0;
	public int shownCellA = 0;
	public int auctionState = 0;
	public int shownCellC = 0;
	public int shownCellD = 0;
	public int boardVisible = 0;

	public Drawable[] diceDrawables = new Drawable[6];
	public volatile String[] slotNames = new String[41];

	public volatile String lastDevice = "";
	public volatile String lastAddress = "";
	public volatile String lastPeerName = "";
	public volatile String lastPeer = "";
	public volatile String lastGroup = "";
	public volatile String ownerNameB = "";
	public volatile String lastMessage = "";
	public volatile String lastSender2 = "";

	public boolean active = true;

	/**
	 * The order of the blocks matters: the dice spin block can switch to the roll state, and the
	 * roll then starts the move animation within the same call.
	 */
	public static void updateState(buizjn activity) {

		// dice spinning animation: show each face in turn, then roll
		if(activity.diceState.get() == 1){
			if(activity.diceFrame < 6) {
				activity.diceImages[activity.diceFrame].bringToFront();
				activity.diceFrame++;
			}else {
				activity.diceFrame=0;
				// The roll block below checks diceState after this, so the roll runs in this same
				// call, right after the sixth frame.
				activity.diceState.set(2);
			}
		}

		// This runs on every call with the face kept from the previous roll, so a new roll appears
		// here only from the next call on.
		activity.avatar7.setBackgroundDrawable(activity.diceDrawables[activity.diceFace]);

		if(activity.diceState.get() == 2){

			// The result of rollDie is used as both the image index and the face index, and the
			// step count is one more. Example: a result of 2 shows diceImages[2] and moves 3
			// cells.
			activity.diceValue = activity.rollDie();
			activity.diceImages[activity.diceValue].bringToFront();

			activity.diceFace = activity.diceValue;
			activity.diceValue++;
			// The six cases before the side tracks catch rolls that would reach or pass a stop
			// cell. From 25, 26, 27, 0, 1 or 2, any roll that lands on or beyond cell 3 of the
			// 28-cell loop goes to showPair. From 6 to 11, any roll that lands on or beyond 12
			// goes to markPairShown. In those cases playerCell stays put, no animation starts, and
			// only these cases set moveDone.
			move:{
				if(activity.playerCell == 25 && activity.diceValue >= 6) {
					activity.showPair(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 26 && activity.diceValue >= 5) {
					activity.showPair(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 27 && activity.diceValue >= 4) {
					activity.showPair(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 0 && activity.diceValue >= 3) {
					activity.showPair(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 1 && activity.diceValue >= 2) {
					activity.showPair(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 2 && activity.diceValue >= 1) {
					activity.showPair(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 6 && activity.diceValue >= 6) {
					activity.markPairShown(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 7 && activity.diceValue >= 5) {
					activity.markPairShown(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 8 && activity.diceValue >= 4) {
					activity.markPairShown(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 9 && activity.diceValue >= 3) {
					activity.markPairShown(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 10 && activity.diceValue >= 2) {
					activity.markPairShown(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell == 11 && activity.diceValue >= 1) {
					activity.markPairShown(activity.playerCell, activity.diceValue);
				}else if(activity.playerCell >= 28 && activity.playerCell <= 33) {
					// cells 28-33 lead back onto the main track past cell 4
					activity.playerCell = activity.playerCell+activity.diceValue;
					if(activity.playerCell > 33) {
						// Example: from 31, a roll of 5 gives 36, and 36 - 33 + 4 = 7. The
						// animation walks 32, 33, 5, 6, 7, which matches the wrap to 5 in
						// animState 2.
						activity.playerCell = activity.playerCell - 33 + 4;
					}
					activity.animState.set(2);
					break move;
				}else if(activity.playerCell >= 34 && activity.playerCell <= 40) {
					// cells 34-40 lead back onto the main track past cell 18
					activity.playerCell = activity.playerCell+activity.diceValue;
					if(activity.playerCell > 40) {
						// Example: from 39, a roll of 4 gives 43, and 43 - 40 + 18 = 21. The
						// animation walks 40, 19, 20, 21, which matches the wrap to 19 in
						// animState 3.
						activity.playerCell = activity.playerCell - 40 + 18;
					}
					activity.animState.set(3);
					break move;
				}else{
					activity.playerCell = activity.playerCell+activity.diceValue;
					if(activity.playerCell > 27)
					{
						// diceValue is reused as scratch here, so from this point on it holds the
						// wrapped cell, not the roll. Example: 25 + 3 = 28 gives cell 0, and 27 +
						// 3 = 30 gives cell 2.
						activity.diceValue = activity.playerCell - 28;
						activity.playerCell = activity.diceValue;
						activity.passGo();
					}
					activity.animState.set(1);
					break move;
				}
				activity.moveDone=1;
			}
			activity.diceState.set(0);
		}

		// step the own piece one cell per call along the main track
		if(activity.animState.get() == 1) {

			// Arrival is checked before stepping, so the tile event fires one call after the piece
			// reaches its cell. enableSquares and showTileEvent run only once because animState is
			// cleared here.
			if(activity.playerCell == activity.animPosition) {
				activity.animState.set(0);
				activity.enableSquares();
				activity.showTileEvent(activity.playerCell);
			}else {
				activity.animPosition++;
				// Cell 27 is followed by cell 0 on the main loop.
				if(activity.animPosition > 27)
					activity.animPosition = 0;
				if(activity.ownerCode.equals("b")){
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar2);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar2);
					activity.avatar2.bringToFront();
				}else
				if(activity.ownerCode.equals("c")) {
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar3);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar3);
					activity.avatar3.bringToFront();
				}else
				if(activity.ownerCode.equals("d")){
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar4);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar4);
					activity.avatar4.bringToFront();
				}
			}
		}

		if(activity.animState.get() == 2) {

			if(activity.playerCell == activity.animPosition) {
				activity.animState.set(0);
				activity.enableSquares();
				activity.showTileEvent(activity.playerCell);
			}else {
				activity.animPosition++;
				// Past 33 the piece rejoins the main loop at 5, the same rule that was applied to
				// playerCell.
				if(activity.animPosition > 33) activity.animPosition = 5;

				if(activity.ownerCode.equals("b")){
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar2);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar2);
					activity.avatar2.bringToFront();
				}else
				if(activity.ownerCode.equals("c")) {
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar3);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar3);
					activity.avatar3.bringToFront();
				}else
				if(activity.ownerCode.equals("d")){
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar4);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar4);
					activity.avatar4.bringToFront();
				}
			}
		}

		if(activity.animState.get() == 3) {

			if(activity.playerCell == activity.animPosition) {
				activity.animState.set(0);
				activity.enableSquares();
				activity.showTileEvent(activity.playerCell);
			}else {
				activity.animPosition++;

				// Past 40 the piece rejoins the main loop at 19, the same rule that was applied to
				// playerCell.
				if(activity.animPosition > 40) activity.animPosition = 19;

				if(activity.ownerCode.equals("b")){
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar2);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar2);
					activity.avatar2.bringToFront();
				}else
				if(activity.ownerCode.equals("c")) {
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar3);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar3);
					activity.avatar3.bringToFront();
				}else
				if(activity.ownerCode.equals("d")){
					AnimationHelper.placeX(activity.cellButtons[activity.animPosition],6,activity.avatar4);
					AnimationHelper.placeY(activity.cellButtons[activity.animPosition],6,activity.avatar4);
					activity.avatar4.bringToFront();
				}
			}
		}

		// game start: reset the slots and put every piece on the start cell
		if(activity.setupState.get() == 18){
			// The state is cleared first so that setup runs only once per trigger.
			activity.setupState.set(0);

			activity.lostButton.setEnabled(false);
			activity.lostButton.setVisibility(Button.INVISIBLE);

			// All 41 slots receive the same placeholder string.
			for (int i = 0; i < 41; i++) {
				activity.slotNames[i]=("z@n@pra");
			}

			if(activity.ownerCode.equals("b")){
				Drawable A = activity.getResources().getDrawable(R.drawable.yp);
				activity.avatar5.setImageDrawable(A);
				activity.balanceText.setText(activity.ownerNameB);
			}else
			if(activity.ownerCode.equals("c")) {
				Drawable A = activity.getResources().getDrawable(R.drawable.gp);
				activity.avatar5.setImageDrawable(A);
				activity.balanceText.setText(activity.lastMessage);
			}else
			if(activity.ownerCode.equals("d")){
				Drawable A = activity.getResources().getDrawable(R.drawable.bp);
				activity.avatar5.setImageDrawable(A);
				activity.balanceText.setText(activity.lastSender2);
			}

			activity.avatar1.setVisibility(ImageView.VISIBLE);
			activity.avatar1.bringToFront();
			// avatar1 always uses offset 25, which sits between the owner's 6 and the others' 40
			// and 55.
			AnimationHelper.placeX(activity.cellButtons[0],25,activity.avatar1);
			AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar1);

			if(activity.ownerCode.equals("b")){
				activity.avatar2.setVisibility(ImageView.VISIBLE);
				activity.avatar2.bringToFront();
				AnimationHelper.placeX(activity.cellButtons[0],6,activity.avatar2);
				AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar2);
				activity.avatar2.bringToFront();

				// With ownerCode "b", a bestScore of 3 adds avatar3, and a bestScore of 4 adds
				// both avatar3 and avatar4.
				if(activity.bestScore == 3) {
					activity.avatar3.setVisibility(ImageView.VISIBLE);
					activity.avatar3.bringToFront();
					AnimationHelper.placeX(activity.cellButtons[0],40,activity.avatar3);
					AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar3);
				}else
				if(activity.bestScore == 4) {
					activity.avatar3.setVisibility(ImageView.VISIBLE);
					activity.avatar3.bringToFront();
					AnimationHelper.placeX(activity.cellButtons[0],40,activity.avatar3);
					AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar3);

					activity.avatar4.setVisibility(ImageView.VISIBLE);
					activity.avatar4.bringToFront();
					AnimationHelper.placeX(activity.cellButtons[0],55,activity.avatar4);
					AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar4);
				}

			}else if(activity.ownerCode.equals("c")) {
				activity.avatar3.setVisibility(ImageView.VISIBLE);
				activity.avatar3.bringToFront();
				AnimationHelper.placeX(activity.cellButtons[0],6,activity.avatar3);
				AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar3);
				activity.avatar3.bringToFront();

				activity.avatar2.setVisibility(ImageView.VISIBLE);
				activity.avatar2.bringToFront();
				AnimationHelper.placeX(activity.cellButtons[0],40,activity.avatar2);
				AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar2);

				// With ownerCode "c", avatar2 is always shown, and a bestScore of 4 adds avatar4.
				if(activity.bestScore == 4) {
					activity.avatar4.setVisibility(ImageView.VISIBLE);
					activity.avatar4.bringToFront();
					AnimationHelper.placeX(activity.cellButtons[0],55,activity.avatar4);
					AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar4);
				}
			}else if(activity.ownerCode.equals("d")) {
				// With ownerCode "d", both other pieces are shown without checking bestScore.
				activity.avatar4.setVisibility(ImageView.VISIBLE);
				activity.avatar4.bringToFront();
				AnimationHelper.placeX(activity.cellButtons[0],6,activity.avatar4);
				AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar4);
				activity.avatar4.bringToFront();

				activity.avatar3.setVisibility(ImageView.VISIBLE);
				activity.avatar3.bringToFront();
				AnimationHelper.placeX(activity.cellButtons[0],40,activity.avatar3);
				AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar3);

				activity.avatar2.setVisibility(ImageView.VISIBLE);
				activity.avatar2.bringToFront();
				AnimationHelper.placeX(activity.cellButtons[0],55,activity.avatar2);
				AnimationHelper.placeY(activity.cellButtons[0],6,activity.avatar2);
			}

			activity.boardVisible=1;
			activity.showHint(0,activity.balanceLayout.getRight(),activity.balanceLayout.getTop()+10);

			activity.boardScrollView.scrollTo(0, activity.boardScrollView.getBottom());
		}

		if(activity.clientCount.get() == 1){
			// The state is cleared first so the win label is applied only once. The button becomes
			// visible but stays disabled.
			activity.clientCount.set(0);

			activity.lostButton.setVisibility(Button.VISIBLE);
			activity.lostButton.setEnabled(false);
			activity.lostButton.setTextColor(Color.GREEN);
			activity.lostButton.setText(R.string.uwon);
		}

		// move the other players' pieces one cell per call towards their target cells
		if(activity.shownCellA != activity.ballCount) {
			// A target above 27 is on a side track and is reached in one jump. On the main loop
			// the piece moves one cell per call, and stepping past 27 snaps it straight to the
			// target. Example: shown 27 with target 2 goes directly to 2. awardPoints runs once,
			// on the call the shown cell reaches the target, because the block is skipped after
			// that.
			if(activity.ballCount > 27) {
				activity.shownCellA = activity.ballCount;
				activity.awardPoints(activity.ballCount);
				AnimationHelper.placeX(activity.cellButtons[activity.ballCount],25,activity.avatar1);
				AnimationHelper.placeY(activity.cellButtons[activity.ballCount],6,activity.avatar1);
			} else {
				activity.shownCellA++;
				if (activity.shownCellA > 27) {
					activity.shownCellA = activity.ballCount;
				}
				AnimationHelper.placeX(activity.cellButtons[activity.shownCellA], 25, activity.avatar1);
				AnimationHelper.placeY(activity.cellButtons[activity.shownCellA],6,activity.avatar1);
				if(activity.shownCellA == activity.ballCount)
					activity.awardPoints(activity.ballCount);
			}
			// The info text is rebuilt only while this piece is still moving.
			String temp = activity.lastGroup +"\n"+  activity.getString(R.string.bal)+ activity.lastDevice;
			activity.playerInfoA.setText(temp);
		}

		if(activity.auctionState != activity.targetCellB) {
			int deltaForOwner = 0;

			// These offsets keep pieces on the same cell apart. The owner's own piece sits at 6
			// and the others at 40 and 55, matching the offsets used at game start. An
			// unrecognised ownerCode leaves the offset at 0.
			if(activity.ownerCode.equals("b")) {
				deltaForOwner = 6;
			} else if(activity.ownerCode.equals("c")) {
				deltaForOwner = 40;
			} else if(activity.ownerCode.equals("d")) {
				deltaForOwner = 55;
			}

			// This follows the same jump, step and snap rules as avatar1 above.
			if(activity.targetCellB > 27) {
				activity.auctionState = activity.targetCellB;
				activity.awardPoints(activity.targetCellB);

				activity.avatar2.setX(activity.cellButtons[activity.targetCellB].getX() + deltaForOwner);
				AnimationHelper.placeY(activity.cellButtons[activity.targetCellB], 6, activity.avatar2);
			} else {
				activity.auctionState++;
				if(activity.auctionState > 27) {
					activity.auctionState = activity.targetCellB;
				}
				activity.avatar2.setX(activity.cellButtons[activity.auctionState].getX() + deltaForOwner);
				AnimationHelper.placeY(activity.cellButtons[activity.auctionState], 6, activity.avatar2);
				if(activity.auctionState == activity.targetCellB) {
					activity.awardPoints(activity.targetCellB);
				}
			}
			String temp = activity.ownerNameB +"\n"+  activity.getString(R.string.bal)+ activity.lastAddress;
			activity.playerInfoB.setText(temp);
		}

		if(activity.shownCellC != activity.targetCellC) {
			int deltaForOwner = 0;

			if(activity.ownerCode.equals("b")) {
				deltaForOwner = 40;
			} else if(activity.ownerCode.equals("c")) {
				deltaForOwner = 6;
			} else if(activity.ownerCode.equals("d")) {
				deltaForOwner = 40;
			}
			if(activity.targetCellC > 27) {
				activity.shownCellC = activity.targetCellC;
				activity.awardPoints(activity.targetCellC);

				activity.avatar3.setX(activity.cellButtons[activity.targetCellC].getX() + deltaForOwner);
				AnimationHelper.placeY(activity.cellButtons[activity.targetCellC], 6, activity.avatar3);
			}else {
				activity.shownCellC++;
				if (activity.shownCellC > 27) {
					activity.shownCellC = activity.targetCellC;
				}
				activity.avatar3.setX(activity.cellButtons[activity.shownCellC].getX() + deltaForOwner);
				AnimationHelper.placeY(activity.cellButtons[activity.shownCellC], 6, activity.avatar3);
				if(activity.shownCellC == activity.targetCellC) {
					activity.awardPoints(activity.targetCellC);
				}
			}

			String temp = activity.lastMessage +"\n"+  activity.getString(R.string.bal)+ activity.lastPeerName;
			activity.greenBalanceText.setText(temp);
		}

		if(activity.shownCellD != activity.targetCellD) {
			int deltaForOwner = 0;

			if(activity.ownerCode.equals("b")) {
				deltaForOwner = 55;
			} else if(activity.ownerCode.equals("c")) {
				deltaForOwner = 55;
			} else if(activity.ownerCode.equals("d")) {
				deltaForOwner = 6;
			}
			if(activity.targetCellD > 27) {
				activity.shownCellD = activity.targetCellD;
				activity.awardPoints(activity.targetCellD);

				activity.avatar4.setX(activity.cellButtons[activity.targetCellD].getX() + deltaForOwner);
				AnimationHelper.placeY(activity.cellButtons[activity.targetCellD], 6, activity.avatar4);
			}else {
				activity.shownCellD++;
				if (activity.shownCellD > 27) {
					activity.shownCellD = activity.targetCellD;
				}
				activity.avatar4.setX(activity.cellButtons[activity.shownCellD].getX() + deltaForOwner);
				AnimationHelper.placeY(activity.cellButtons[activity.shownCellD], 6, activity.avatar4);
				if(activity.shownCellD == activity.targetCellD) {
					activity.awardPoints(activity.targetCellD);
				}
			}

			String temp = activity.lastSender2 +"\n"+  activity.getString(R.string.bal)+ activity.lastPeer;
			activity.blueBalanceText.setText(temp);
		}

		if(activity.finishState.get() == 8) {
			// This uses the same one-shot pattern: the state is cleared before the win screen is
			// shown.
			activity.finishState.set(0);
			activity.showWinScreen();
			activity.showHint(1,activity.actionButton.getLeft()+50,activity.actionButton.getTop());
		}

		// blinking: toggles on every call while the state holds
		if(activity.blinkState.get() == 1){

			// This flips avatar8 on every call for as long as blinkState stays 1.
			if(activity.active == true) {
				activity.active = false;
				activity.avatar8.setVisibility(ImageView.INVISIBLE);
			}
			else {
				activity.active = true;
				activity.avatar8.setVisibility(ImageView.VISIBLE);
			}
		}else
		if(activity.blinkState.get() == 2){
			activity.avatar8.setVisibility(ImageView.VISIBLE);}

		// This uses the same active flag as state 1. It swaps both cells between
		// backgroundDrawable and black on every call.
		if(activity.blinkState.get() == 3){

			if(activity.active == true) {
				activity.active = false;
				activity.cellButtons[activity.blinkCellA].setBackgroundDrawable(activity.backgroundDrawable);
				activity.cellButtons[activity.blinkCellB].setBackgroundDrawable(activity.backgroundDrawable);
			}
			else {
				activity.active = true;
				activity.cellButtons[activity.blinkCellA].setBackgroundColor(Color.BLACK);
				activity.cellButtons[activity.blinkCellB].setBackgroundColor(Color.BLACK);
			}
		}
	}
}
