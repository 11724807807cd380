package allgames.pradhyu.com.allgames;

import app.listeners.SaveDialogClickListener;
import app.listeners.BuyButtonClickListener;
import app.listeners.SaveRecordClickListener;
import app.listeners.ConfirmDialogListener;
import app.listeners.PurchaseClickListener2;
import app.listeners.DialogConfirmListener;
import app.listeners.ClaimOwnershipClickListener;
import app.listeners.ShopPurchaseConfirmListener;
import app.listeners.ShopPurchaseSaveListener;
import app.listeners.GameCollectClick;
import app.listeners.GameConfirmClick;
import app.listeners.GameConfirmAltClick;
import app.listeners.GameDoneListener;
import app.listeners.CardsSaveDialog;
import app.listeners.BuizJnTabClickListener;
import app.listeners.BuizJnBalanceClickListener;
import app.listeners.BalanceClickListener6;
import app.listeners.BalanceAddListener;
import app.listeners.BalanceWithdrawListener;
import app.listeners.ExchangeGoldListener;
import app.listeners.CoinCollectListener;
import app.listeners.SaveDialogListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helpers.AnimationHelper;

/**
 * Activity holding one player's board state. It opens a popup for the tile landed on and applies
 * that tile's balance change at once. Fields are public, so listeners given this activity can read
 * and change them.
 */
public class buizjn extends Activity {

    public TextView statusText;
    public int currentSlot = 0;
    public int stepCount = 0;
    public int moveCount = 0;
    public volatile String ownerCode = "";
    /**
     * The starting balance is 3 * 100000 = 300000. Every dialog in this class reads and changes
     * timeoutMillis as the player's balance.
     */
    public int timeoutMillis = 3 * 100000;
    public int boardPosition = 0;
    /**
     * A nonzero value hides the get-loan button and is shown on the pay-loan button.
     */
    public int loanAmount = 0;
    public int ownerCodeInt = 0;

    /**
     * One entry per board position, 0 to 40, each an owner code with an optional "@" field.
     * Entries start null and must be filled before showTileEvent runs.
     */
    public volatile String[] slotNames = new String[41];
    public volatile String lastGroup = "";
    public volatile String ownerNameB = "";
    public volatile String lastMessage = "";
    public volatile String lastSender2 = "";
    /**
     * Gold rate from the last bank visit: one of 2000, 1500, 1300, 900, 800 or 600, or 0 before
     * the first visit.
     */
    public int bankState = 0;


    /**
     * Overwritten each time a buy or plot dialog opens; otherwise it keeps the value from the last
     * such tile.
     */
    public int pendingCost = 0;
    public int currentTile = 0;
    /**
     * Set to 1 at position 8 and never reset in this class.
     */
    public int airportVisited = 0;


    /**
     * Assets set both the loan offer (half) and the tax at position 21 (a fifth).
     */
    public int assets = 0;


    // Shows the popup for the tile the player landed on and applies its balance change.
    public final void showTileEvent(int pos) {

        // This is set before anything else, so currentTile holds pos even if a later step throws.
        // With the 41-entry slotNames, a pos outside 0 to 40 throws at the slot lookup below,
        // after any tile dialog above has already been shown.
        currentTile = pos;

        // Each position from 0 to 40 belongs to exactly one of the groups tested in this method,
        // so one call opens at most one dialog. Adding a position to a second group would stack
        // two dialogs and apply both balance changes.
        if (pos == 0) {
            final AlertDialog adl = AnimationHelper.createDialog(this, false);
            AlertDialog transd = adl;
            View b = getLayoutInflater().inflate(R.layout.onstart, null);
            transd.setView(b);
            ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);

            // The start tile only shows a dialog and changes no balance. The slot lookup below
            // still runs for position 0.
            closebut.setOnClickListener(new CardsSaveDialog(this, transd));


            transd.show();

        }


        if (pos == 7) {
            final AlertDialog transd = AnimationHelper.createDialog(this, false);
            View b = AnimationHelper.inflateDialogView(this, R.layout.onbank, null, transd);

            ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);
            Button loan = (Button) b.findViewById(R.id.loan);
            Button bbank = (Button) b.findViewById(R.id.bbank);
            Button gold = (Button) b.findViewById(R.id.gold);

            final RelativeLayout rvint = (RelativeLayout) b.findViewById(R.id.rvint);
            final RelativeLayout rvloan = (RelativeLayout) b.findViewById(R.id.rvloan);
            final RelativeLayout rvgold = (RelativeLayout) b.findViewById(R.id.rvgold);

            TextView tbal = (TextView) b.findViewById(R.id.tbal);
            final TextView tbalb = (TextView) b.findViewById(R.id.tbalb);
            final TextView tbalt = (TextView) b.findViewById(R.id.tbalt);

            TextView pbal = (TextView) b.findViewById(R.id.pbal);
            TextView lamt = (TextView) b.findViewById(R.id.lamt);
            Button getloan = (Button) b.findViewById(R.id.getloan);
            Button payloan = (Button) b.findViewById(R.id.payloan);
            final TextView lbal = (TextView) b.findViewById(R.id.lbal);

            TextView grate = (TextView) b.findViewById(R.id.grate);
            final TextView gbal = (TextView) b.findViewById(R.id.gbal);
            TextView gbalt = (TextView) b.findViewById(R.id.goldbal);
            Button buyg = (Button) b.findViewById(R.id.buyg);
            Button selg = (Button) b.findViewById(R.id.selg);

            // Only results 0 to 5 pick a gold rate, from 2000 down to 600. Any other result leaves
            // bankState as it was after the previous visit, or 0 on the first.
            int p1 = rollDie();
            if (p1 == 0) {
                bankState = 2000;
            } else if (p1 == 1) {
                bankState = 1500;
            } else if (p1 == 2) {
                bankState = 1300;
            } else if (p1 == 3) {
                bankState = 900;
            } else if (p1 == 4) {
                bankState = 800;
            } else if (p1 == 5) {
                bankState = 600;
            }

            loan.setOnClickListener(new BuizJnTabClickListener(this, rvint, rvloan, rvgold));

            BuizJnBalanceClickListener bbankListener = new BuizJnBalanceClickListener(this, rvint, rvloan, rvgold, tbalt);
            bbank.setOnClickListener(bbankListener);

            gold.setOnClickListener(new BalanceClickListener6(this, rvint, rvloan, rvgold, gbal));

            // This is set before the interest is added, so the dialog shows the balance before and
            // after.
            tbal.setText(getString(R.string.oldbal) + String.valueOf(timeoutMillis));

            // Interest is 20% of the current balance, rounded to the nearest int. From the
            // starting 300000 it is 60000, giving 360000. It is credited as soon as the dialog
            // opens, before any button is pressed, and every landing on position 7 pays it again.
            int addb = Math.round(timeoutMillis * 0.2f);
            tbalb.setText(String.valueOf(addb));

            timeoutMillis += addb;
            StringBuilder balanceBuilder = new StringBuilder().append(getString(R.string.nwbal));
            pbal.setText(AnimationHelper.appendToView(timeoutMillis, balanceBuilder, tbalt).append(getString(R.string.networt)).append(String.valueOf(assets)).toString());

            // The loan offer is half of assets, rounded half up: assets 45001 gives 22501. It is
            // fixed when the dialog opens, so the listener gets this int even if assets change
            // while the dialog is showing.
            final int loanAm = Math.round(assets * 0.5f);
            lamt.setText(getString(R.string.loamt) + loanAm);

            // While loanAmount is nonzero, the get-loan button is disabled and hidden, so no
            // further loan can be requested from this dialog. Its listener is still attached
            // below.
            if (loanAmount != 0) {
                getloan.setEnabled(false);
                getloan.setVisibility(View.INVISIBLE);
            }

            getloan.setOnClickListener(new BalanceAddListener(this, getloan, loanAm, lbal));
            payloan.setText(getString(R.string.payloan) + loanAmount);
            payloan.setOnClickListener(new BalanceWithdrawListener(this, payloan, lbal));

            StringBuilder rateBuilder = new StringBuilder().append(getString(R.string.grate));
            StringBuilder goldBuilder = AnimationHelper.appendToView(bankState, rateBuilder, grate).append(getString(R.string.bal));
            gbalt.setText(AnimationHelper.appendToView(timeoutMillis, goldBuilder, gbal).append(getString(R.string.gold)).append(String.valueOf(boardPosition)).toString());
            buyg.setOnClickListener(new ExchangeGoldListener(this, gbal, gbalt));
            selg.setOnClickListener(new CoinCollectListener(this, gbal, gbalt));

            // The close listener gets the interest amount computed above, not the new balance.
            closebut.setOnClickListener(new SaveDialogListener(this, addb, transd));


            transd.show();

        }


        // The roll decides between a gift and a donation. The balance changes as soon as the
        // dialog opens.
        if (pos == 33 || pos == 40) {
            final AlertDialog transd = AnimationHelper.createDialog(this, false);
            View b = AnimationHelper.inflateDialogView(this, R.layout.ongovt, null, transd);

            ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);
            ImageView icoimg = (ImageView) b.findViewById(R.id.icoimg);
            TextView info = (TextView) b.findViewById(R.id.info);
            TextView tbal = (TextView) b.findViewById(R.id.tbal);
            TextView tbalb = (TextView) b.findViewById(R.id.infotw);
            TextView tbalp = (TextView) b.findViewById(R.id.tbalb);
            TextView tbalt = (TextView) b.findViewById(R.id.tbalt);
            icoimg.setImageDrawable(getResources().getDrawable(R.drawable.qmarkico));
            info.setText(getString(R.string.surprise));

            int pen_rew = 0;
            String mess = "";

            // Results 0 to 5 map to gifts (positive) or donations (negative). Any other result
            // leaves pen_rew at 0 and the message empty, so the balance is unchanged.
            int ptsi = rollDie();

            if (ptsi == 0) {
                pen_rew = 3000;
                mess = getString(R.string.giftof);
            } else if (ptsi == 1) {
                pen_rew = -1500;
                mess = getString(R.string.donate);
            } else if (ptsi == 2) {
                pen_rew = 1000;
                mess = getString(R.string.giftof);
            } else if (ptsi == 3) {
                pen_rew = 800;
                mess = getString(R.string.giftof);
            } else if (ptsi == 4) {
                pen_rew = 500;
                mess = getString(R.string.giftof);
            } else if (ptsi == 5) {
                pen_rew = -600;
                mess = getString(R.string.donate);
            }

            tbal.setText(getString(R.string.oldbal) + String.valueOf(timeoutMillis));
            tbalb.setText(mess);
            tbalp.setText(String.valueOf(pen_rew));

            // pen_rew is signed, so this single addition handles both gifts and donations. The
            // same signed amount goes to showCashChange.
            timeoutMillis += pen_rew;
            tbalt.setText(getString(R.string.nwbal) + String.valueOf(timeoutMillis));

            showCashChange(pen_rew);

            closebut.setOnClickListener(new SaveDialogClickListener(this, transd));


            transd.show();

        }


        // Landing here changes nothing; only the buy button's listener can.
        if (pos == 29 || pos == 35) {
            final AlertDialog transd = AnimationHelper.createDialog(this, false);
            View b = AnimationHelper.inflateDialogView(this, R.layout.oncarshow, null, transd);

            ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);

            TextView tbal = (TextView) b.findViewById(R.id.tbal);
            final Button buybut = (Button) b.findViewById(R.id.buybut);


            tbal.setText(getString(R.string.bal) + String.valueOf(timeoutMillis));

            buybut.setOnClickListener(new BuyButtonClickListener(this, buybut, tbal));
            closebut.setOnClickListener(new SaveRecordClickListener(this, transd));

            transd.show();

        }


        // Fee tiles: the die roll picks the amount to pay (green zones pay out instead).
        if (pos == 4 || pos == 6 || pos == 8 || pos == 14 || pos == 15 || pos == 21 || pos == 27 || pos == 28 || pos == 34 || pos == 37 || pos == 38) {
            Drawable icoimage = getResources().getDrawable(R.drawable.orangeslt);
            String infotext = "";
            String peninfo = "";
            int toReduce = 0;

            // The roll is made for every fee tile, though the airport and tax amounts ignore it. A
            // result outside 0 to 5 leaves toReduce at 0, so nothing is charged.
            int ptsi = rollDie();


            if (pos == 4 || pos == 37) {
                icoimage = getResources().getDrawable(R.drawable.electrico);
                infotext = getString(R.string.electric);
                peninfo = getString(R.string.elecinfo);

                if (ptsi == 0) {
                    toReduce = 1500;
                } else if (ptsi == 1) {
                    toReduce = 1000;
                } else if (ptsi == 2) {
                    toReduce = 300;
                } else if (ptsi == 3) {
                    toReduce = 600;
                } else if (ptsi == 4) {
                    toReduce = 800;
                } else if (ptsi == 5) {
                    toReduce = 2000;
                }
            } else if (pos == 6) {
                icoimage = getResources().getDrawable(R.drawable.redzico);
                infotext = getString(R.string.rzone);
                peninfo = getString(R.string.rzinfo);

                if (ptsi == 0) {
                    toReduce = 1000;
                } else if (ptsi == 1) {
                    toReduce = 2000;
                } else if (ptsi == 2) {
                    toReduce = 3000;
                } else if (ptsi == 3) {
                    toReduce = 500;
                } else if (ptsi == 4) {
                    toReduce = 1500;
                } else if (ptsi == 5) {
                    toReduce = 200;
                }
            } else if (pos == 8) {
                icoimage = getResources().getDrawable(R.drawable.airportico);
                infotext = getString(R.string.airport);
                peninfo = getString(R.string.airinfo);

                // The airport always sets airportVisited to 1 and charges a flat 1000, whatever
                // the roll.
                airportVisited = 1;
                toReduce = 1000;
            } else if (pos == 14) {
                icoimage = getResources().getDrawable(R.drawable.jailico);
                infotext = getString(R.string.jail);
                peninfo = getString(R.string.jailinfo);

                if (ptsi == 0) {
                    toReduce = 1000;
                } else if (ptsi == 1) {
                    toReduce = 100;
                } else if (ptsi == 2) {
                    toReduce = 500;
                } else if (ptsi == 3) {
                    toReduce = 2000;
                } else if (ptsi == 4) {
                    toReduce = 800;
                } else if (ptsi == 5) {
                    toReduce = 3000;
                }
            } else if (pos == 15) {
                icoimage = getResources().getDrawable(R.drawable.waterico);
                infotext = getString(R.string.water);
                peninfo = getString(R.string.watinfo);

                if (ptsi == 0) {
                    toReduce = 400;
                } else if (ptsi == 1) {
                    toReduce = 100;
                } else if (ptsi == 2) {
                    toReduce = 800;
                } else if (ptsi == 3) {
                    toReduce = 500;
                } else if (ptsi == 4) {
                    toReduce = 2000;
                } else if (ptsi == 5) {
                    toReduce = 1000;
                }
            } else if (pos == 21) {
                icoimage = getResources().getDrawable(R.drawable.taxico);
                infotext = getString(R.string.tax);
                peninfo = getString(R.string.taxtw);

                // Tax is 20% of assets, rounded to the nearest int: assets 12345 give 2469. Zero
                // assets mean no tax.
                toReduce = Math.round(assets * 0.2f);

            } else if (pos == 27) {
                icoimage = getResources().getDrawable(R.drawable.postico);
                infotext = getString(R.string.post);
                peninfo = getString(R.string.postinfo);

                if (ptsi == 0) {
                    toReduce = 500;
                } else if (ptsi == 1) {
                    toReduce = 100;
                } else if (ptsi == 2) {
                    toReduce = 300;
                } else if (ptsi == 3) {
                    toReduce = 800;
                } else if (ptsi == 4) {
                    toReduce = 1000;
                } else if (ptsi == 5) {
                    toReduce = 200;
                }
            } else if (pos == 28 || pos == 34) {
                icoimage = getResources().getDrawable(R.drawable.greenico);
                infotext = getString(R.string.gzone);
                peninfo = getString(R.string.gzinfo);

                // Negative amounts here are payouts: subtracting -4000 below adds 4000 to the
                // balance.
                if (ptsi == 0) {
                    toReduce = -4000;
                } else if (ptsi == 1) {
                    toReduce = -5000;
                } else if (ptsi == 2) {
                    toReduce = -2000;
                } else if (ptsi == 3) {
                    toReduce = -3000;
                } else if (ptsi == 4) {
                    toReduce = -1000;
                } else if (ptsi == 5) {
                    toReduce = -6000;
                }
            } else if (pos == 38) {
                icoimage = getResources().getDrawable(R.drawable.hospico);
                infotext = getString(R.string.hosp);
                peninfo = getString(R.string.hospinfo);

                if (ptsi == 0) {
                    toReduce = 2000;
                } else if (ptsi == 1) {
                    toReduce = 1000;
                } else if (ptsi == 2) {
                    toReduce = 1500;
                } else if (ptsi == 3) {
                    toReduce = 3000;
                } else if (ptsi == 4) {
                    toReduce = 900;
                } else if (ptsi == 5) {
                    toReduce = 500;
                }
            }


            final AlertDialog transd = AnimationHelper.createDialog(this, false);
            View b = AnimationHelper.inflateDialogView(this, R.layout.ongovt, null, transd);

            ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);
            ImageView icoimg = (ImageView) b.findViewById(R.id.icoimg);
            TextView info = (TextView) b.findViewById(R.id.info);
            TextView tbal = (TextView) b.findViewById(R.id.tbal);
            TextView tbalb = (TextView) b.findViewById(R.id.infotw);
            TextView tbalp = (TextView) b.findViewById(R.id.tbalb);
            TextView tbalt = (TextView) b.findViewById(R.id.tbalt);
            icoimg.setImageDrawable(icoimage);
            info.setText(infotext);


            tbal.setText(getString(R.string.oldbal) + String.valueOf(timeoutMillis));
            tbalb.setText(peninfo);

            // The old-balance text is set before this subtraction and the new-balance text after
            // it, so the dialog shows both.
            timeoutMillis -= toReduce;
            // showCashChange always receives the signed change to the balance. A 1500 fee passes
            // -1500; a green-zone amount of -4000 passes 4000.
            showCashChange(toReduce * -1);


            tbalt.setText(getString(R.string.nwbal) + String.valueOf(timeoutMillis));
            // Only the size of the change is shown. peninfo tells whether it was paid or received.
            tbalp.setText(String.valueOf(toReduce >= 0 ? toReduce : toReduce * -1));

            closebut.setOnClickListener(new ConfirmDialogListener(this, transd));


            transd.show();

        }


        // Slot entry: owner code, then "y" once a home is built on it.
        String slote = slotNames[pos];
        // This split runs for every position, including start, bank and fee tiles that already
        // showed a popup. So every slotNames entry reached here must be non-null. With limit 0,
        // trailing empty fields are dropped: "a@" yields a one-element array. The plot branches
        // below read earr[1] and would then throw ArrayIndexOutOfBoundsException, so plot entries
        // need a non-empty second field.
        String[] earr = slote.split("@", 0);

        // "z" is tested before ownerCode, so an entry coded "z" always counts as government-owned,
        // even if ownerCode were also "z". Any code that is neither "z" nor ownerCode falls
        // through to the last branch and pays a fee.
        if (earr[0].equals("z")) {
            // Still owned by the government: offer it for sale.

            if (pos == 1 || pos == 2 || pos == 9 || pos == 13 || pos == 16 || pos == 17 || pos == 18 || pos == 20 || pos == 22 || pos == 25 || pos == 26 || pos == 30 || pos == 31 || pos == 32) {
                Drawable icoimage = getResources().getDrawable(R.drawable.orangeslt);
                String infotext = "";
                String infoprice = "";
                String infoRev = "";

                if (pos == 1 || pos == 9 || pos == 22) {
                    icoimage = getResources().getDrawable(R.drawable.villaico);
                    infotext = getString(R.string.villa);
                    infoprice = " 40000";
                    // pendingCost holds the price as a number, while infoprice is only display
                    // text. The leading space is there because the text is appended after a label.
                    // Keep the two equal when prices change.
                    pendingCost = 40000;
                    infoRev = " 4000";
                } else if (pos == 2) {
                    icoimage = getResources().getDrawable(R.drawable.restico);
                    infotext = getString(R.string.restur);
                    infoprice = " 20000";
                    pendingCost = 20000;
                    infoRev = " 1500";
                } else if (pos == 13) {
                    icoimage = getResources().getDrawable(R.drawable.petrolico);
                    infotext = getString(R.string.petrol);
                    infoprice = " 50000";
                    pendingCost = 50000;
                    infoRev = " 3000";
                } else if (pos == 16) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 30000";
                    pendingCost = 30000;
                    infoRev = " 2000";
                } else if (pos == 25) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 20000";
                    pendingCost = 20000;
                    infoRev = " 1500";
                } else if (pos == 30) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 20000";
                    pendingCost = 20000;
                    infoRev = " 1000";
                } else if (pos == 17 || pos == 31) {
                    icoimage = getResources().getDrawable(R.drawable.farmico);
                    infotext = getString(R.string.farm);
                    infoprice = " 60000";
                    pendingCost = 60000;
                    infoRev = " 5000";
                } else if (pos == 18) {
                    icoimage = getResources().getDrawable(R.drawable.hotelico);
                    infotext = getString(R.string.accom);
                    infoprice = " 10000";
                    pendingCost = 10000;
                    infoRev = " 1000";
                } else if (pos == 20 || pos == 32) {
                    icoimage = getResources().getDrawable(R.drawable.mallico);
                    infotext = getString(R.string.mall);
                    infoprice = " 80000";
                    pendingCost = 80000;
                    infoRev = " 5000";
                } else if (pos == 26) {
                    icoimage = getResources().getDrawable(R.drawable.jewelico);
                    infotext = getString(R.string.jewl);
                    infoprice = " 70000";
                    pendingCost = 70000;
                    infoRev = " 4000";
                }


                final AlertDialog transd = AnimationHelper.createDialog(this, false);

                View b = AnimationHelper.inflateDialogView(this, R.layout.onbuybuiz, null, transd);

                ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);
                ImageView icoimg = (ImageView) b.findViewById(R.id.icoimg);
                TextView info = (TextView) b.findViewById(R.id.info);

                final TextView owndby = (TextView) b.findViewById(R.id.owndby);
                final TextView tbal = (TextView) b.findViewById(R.id.tbal);
                TextView tcost = (TextView) b.findViewById(R.id.tcost);

                Button buybut = (Button) b.findViewById(R.id.buybut);
                TextView trev = (TextView) b.findViewById(R.id.trev);


                icoimg.setImageDrawable(icoimage);
                info.setText(infotext);

                owndby.setText(getString(R.string.ownby) + getString(R.string.govt));

                StringBuilder builder = new StringBuilder().append(getString(R.string.bal));
                trev.setText(AnimationHelper.appendLabelToView(this, R.string.cost, AnimationHelper.appendToView(timeoutMillis, builder, tbal), infoprice,
                        tcost).append(getString(R.string.revn)).append(infoRev).toString());

                buybut.setOnClickListener(new PurchaseClickListener2(this, buybut, owndby, tbal));

                closebut.setOnClickListener(new DialogConfirmListener(this, transd));


                transd.show();

            }


            if (pos == 3 || pos == 5 || pos == 10 || pos == 11 || pos == 12 || pos == 19 || pos == 23 || pos == 24 || pos == 36 || pos == 39) {

                String infotext = "";
                String tee = "";
                String infoprice = "";
                String infod = "";
                String infohprice = "";

                if (pos == 3) {
                    infotext = getString(R.string.banglore);
                    // In this table pendingCost matches infoprice. infohprice is the cost of
                    // building a home, and tee and infod are the revenue without and with one.
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 30000";
                    tee = " 2000";
                    infod = " 4000";
                } else if (pos == 5) {
                    infotext = getString(R.string.newyork);
                    pendingCost = 60000;
                    infoprice = " 60000";
                    infohprice = " 30000";
                    tee = " 1000";
                    infod = " 6000";
                } else if (pos == 10) {
                    infotext = getString(R.string.sydney);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 30000";
                    tee = " 500";
                    infod = " 3000";
                } else if (pos == 11) {
                    infotext = getString(R.string.uae);
                    pendingCost = 40000;
                    infoprice = " 40000";
                    infohprice = " 50000";
                    tee = " 500";
                    infod = " 6000";
                } else if (pos == 12) {
                    infotext = getString(R.string.tokyo);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 20000";
                    tee = " 1000";
                    infod = " 2000";
                } else if (pos == 19) {
                    infotext = getString(R.string.canada);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 30000";
                    tee = " 500";
                    infod = " 3000";
                } else if (pos == 23) {
                    infotext = getString(R.string.beijing);
                    pendingCost = 40000;
                    infoprice = " 40000";
                    infohprice = " 30000";
                    tee = " 1500";
                    infod = " 5000";
                } else if (pos == 24) {
                    infotext = getString(R.string.bangkok);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 20000";
                    tee = " 1000";
                    infod = " 2000";
                } else if (pos == 36) {
                    infotext = getString(R.string.moscow);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 40000";
                    tee = " 2000";
                    infod = " 4000";
                } else if (pos == 39) {
                    infotext = getString(R.string.mexico);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 20000";
                    tee = " 1000";
                    infod = " 1500";
                }


                final AlertDialog transd = AnimationHelper.createDialog(this, false);
                View b = AnimationHelper.inflateDialogView(this, R.layout.onplotbuy, null, transd);

                final ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);

                TextView info = (TextView) b.findViewById(R.id.info);

                TextView owndby = (TextView) b.findViewById(R.id.owndby);
                TextView tbal = (TextView) b.findViewById(R.id.tbal);
                TextView typrc = (TextView) b.findViewById(R.id.tcost);

                Button buybut = (Button) b.findViewById(R.id.buybut);
                TextView buld = (TextView) b.findViewById(R.id.tbuld);
                Button buildbut = (Button) b.findViewById(R.id.buildbut);
                TextView trev = (TextView) b.findViewById(R.id.trev);
                TextView trevhom = (TextView) b.findViewById(R.id.trevhom);


                info.setText(infotext);

                owndby.setText(getString(R.string.ownby) + getString(R.string.govt));

                StringBuilder builder = new StringBuilder().append(getString(R.string.bal));
                trevhom.setText(AnimationHelper.appendLabelToView(this, R.string.revn,
                        AnimationHelper.appendLabelToView(this, R.string.bldhome,
                        AnimationHelper.appendLabelToView(this, R.string.cost, AnimationHelper.appendToView(timeoutMillis, builder, tbal), infoprice, typrc),
                        infohprice, buld), tee, trev).append(getString(R.string.revnwhom)).append(infod).toString());

                // Building is not offered while the government still owns the plot.
                buildbut.setEnabled(false);
                buildbut.setVisibility(View.INVISIBLE);

                buybut.setOnClickListener(new ClaimOwnershipClickListener(this, buybut, owndby, tbal));

                closebut.setOnClickListener(new ShopPurchaseConfirmListener(this, transd));


                transd.show();

            }


        }

        else if (earr[0].equals(ownerCode)) {
            // Owned by this player.

            if (pos == 1 || pos == 2 || pos == 9 || pos == 13 || pos == 16 || pos == 17 || pos == 18 || pos == 20 || pos == 22 || pos == 25 || pos == 26 || pos == 30 || pos == 31 || pos == 32) {
                Drawable icoimage = getResources().getDrawable(R.drawable.orangeslt);
                String infotext = "";
                String infoprice = "";
                String infoRev = "";

                if (pos == 1 || pos == 9 || pos == 22) {
                    icoimage = getResources().getDrawable(R.drawable.villaico);
                    infotext = getString(R.string.villa);
                    infoprice = " 40000";
                    infoRev = " 4000";
                } else if (pos == 2) {
                    icoimage = getResources().getDrawable(R.drawable.restico);
                    infotext = getString(R.string.restur);
                    infoprice = " 20000";
                    infoRev = " 1500";
                } else if (pos == 13) {
                    icoimage = getResources().getDrawable(R.drawable.petrolico);
                    infotext = getString(R.string.petrol);
                    infoprice = " 50000";
                    infoRev = " 3000";
                } else if (pos == 16) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 30000";
                    infoRev = " 2000";
                } else if (pos == 25) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 20000";
                    infoRev = " 1500";
                } else if (pos == 30) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 20000";
                    infoRev = " 1000";
                } else if (pos == 17 || pos == 31) {
                    icoimage = getResources().getDrawable(R.drawable.farmico);
                    infotext = getString(R.string.farm);
                    infoprice = " 60000";
                    infoRev = " 5000";
                } else if (pos == 18) {
                    icoimage = getResources().getDrawable(R.drawable.hotelico);
                    infotext = getString(R.string.accom);
                    infoprice = " 10000";
                    infoRev = " 1000";
                } else if (pos == 20 || pos == 32) {
                    icoimage = getResources().getDrawable(R.drawable.mallico);
                    infotext = getString(R.string.mall);
                    infoprice = " 80000";
                    infoRev = " 5000";
                } else if (pos == 26) {
                    icoimage = getResources().getDrawable(R.drawable.jewelico);
                    infotext = getString(R.string.jewl);
                    infoprice = " 70000";
                    infoRev = " 4000";
                }


                final AlertDialog transd = AnimationHelper.createDialog(this, false);
                View b = AnimationHelper.inflateDialogView(this, R.layout.onbuybuiz, null, transd);

                ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);
                ImageView icoimg = (ImageView) b.findViewById(R.id.icoimg);
                TextView info = (TextView) b.findViewById(R.id.info);

                final TextView owndby = (TextView) b.findViewById(R.id.owndby);
                final TextView tbal = (TextView) b.findViewById(R.id.tbal);
                TextView tcost = (TextView) b.findViewById(R.id.tcost);

                final Button buybut = (Button) b.findViewById(R.id.buybut);
                TextView trev = (TextView) b.findViewById(R.id.trev);


                icoimg.setImageDrawable(icoimage);
                info.setText(infotext);

                owndby.setText(getString(R.string.ownby) + getString(R.string.you));

                StringBuilder builder = new StringBuilder().append(getString(R.string.bal));
                trev.setText(AnimationHelper.appendLabelToView(this, R.string.cost, AnimationHelper.appendToView(timeoutMillis, builder, tbal), infoprice,
                        tcost).append(getString(R.string.revn)).append(infoRev).toString());

                // The player already owns this slot, so buying is hidden and disabled.
                buybut.setEnabled(false);
                buybut.setVisibility(View.INVISIBLE);

                closebut.setOnClickListener(new ShopPurchaseSaveListener(this, transd));


                transd.show();

            }


            if (pos == 3 || pos == 5 || pos == 10 || pos == 11 || pos == 12 || pos == 19 || pos == 23 || pos == 24 || pos == 36 || pos == 39) {

                String infotext = "";
                String tee = "";
                String infoprice = "";
                String infod = "";
                String infohprice = "";

                if (pos == 3) {
                    infotext = getString(R.string.banglore);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 30000";
                    tee = " 2000";
                    infod = " 4000";
                } else if (pos == 5) {
                    infotext = getString(R.string.newyork);
                    pendingCost = 30000;
                    infoprice = " 60000";
                    infohprice = " 30000";
                    tee = " 1000";
                    infod = " 6000";
                } else if (pos == 10) {
                    infotext = getString(R.string.sydney);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 30000";
                    tee = " 500";
                    infod = " 3000";
                } else if (pos == 11) {
                    infotext = getString(R.string.uae);
                    pendingCost = 50000;
                    infoprice = " 40000";
                    infohprice = " 50000";
                    tee = " 500";
                    infod = " 6000";
                } else if (pos == 12) {
                    infotext = getString(R.string.tokyo);
                    pendingCost = 20000;
                    infoprice = " 30000";
                    infohprice = " 20000";
                    tee = " 1000";
                    infod = " 2000";
                } else if (pos == 19) {
                    infotext = getString(R.string.canada);
                    pendingCost = 30000;
                    infoprice = " 30000";
                    infohprice = " 30000";
                    tee = " 500";
                    infod = " 3000";
                } else if (pos == 23) {
                    infotext = getString(R.string.beijing);
                    pendingCost = 30000;
                    infoprice = " 40000";
                    infohprice = " 30000";
                    tee = " 1500";
                    infod = " 5000";
                } else if (pos == 24) {
                    infotext = getString(R.string.bangkok);
                    pendingCost = 20000;
                    infoprice = " 30000";
                    infohprice = " 20000";
                    tee = " 1000";
                    infod = " 2000";
                } else if (pos == 36) {
                    infotext = getString(R.string.moscow);
                    pendingCost = 40000;
                    infoprice = " 30000";
                    infohprice = " 40000";
                    tee = " 2000";
                    infod = " 4000";
                } else if (pos == 39) {
                    infotext = getString(R.string.mexico);
                    pendingCost = 20000;
                    infoprice = " 30000";
                    infohprice = " 20000";
                    tee = " 1000";
                    infod = " 1500";
                }


                final AlertDialog transd = AnimationHelper.createDialog(this, false);
                View b = AnimationHelper.inflateDialogView(this, R.layout.onplotbuy, null, transd);

                ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);

                TextView info = (TextView) b.findViewById(R.id.info);

                TextView owndby = (TextView) b.findViewById(R.id.owndby);
                TextView tbal = (TextView) b.findViewById(R.id.tbal);
                TextView typrc = (TextView) b.findViewById(R.id.tcost);

                final Button buybut = (Button) b.findViewById(R.id.buybut);
                TextView buld = (TextView) b.findViewById(R.id.tbuld);
                final Button buildbut = (Button) b.findViewById(R.id.buildbut);
                TextView trev = (TextView) b.findViewById(R.id.trev);
                TextView trevhom = (TextView) b.findViewById(R.id.trevhom);


                info.setText(infotext);

                owndby.setText(getString(R.string.ownby) + getString(R.string.you));

                StringBuilder builder = new StringBuilder().append(getString(R.string.bal));
                trevhom.setText(AnimationHelper.appendLabelToView(this, R.string.revn,
                        AnimationHelper.appendLabelToView(this, R.string.bldhome,
                        AnimationHelper.appendLabelToView(this, R.string.cost, AnimationHelper.appendToView(timeoutMillis, builder, tbal), infoprice, typrc),
                        infohprice, buld), tee, trev).append(getString(R.string.revnwhom)).append(infod).toString());


                // The player already owns this plot, so only building can still be offered.
                buybut.setEnabled(false);
                buybut.setVisibility(View.INVISIBLE);

                // Once the second field is "y", the build button is disabled and hidden, so a plot
                // cannot get a second home here. Its listener is still attached below.
                if (earr[1].equals("y")) {
                    buildbut.setEnabled(false);
                    buildbut.setVisibility(View.INVISIBLE);
                }

                buildbut.setOnClickListener(new GameCollectClick(this, buildbut, tbal));

                closebut.setOnClickListener(new GameConfirmClick(this, transd));


                transd.show();

            }


        } else {
            // Owned by another player: pay the fee.

            if (pos == 1 || pos == 2 || pos == 9 || pos == 13 || pos == 16 || pos == 17 || pos == 18 || pos == 20 || pos == 22 || pos == 25 || pos == 26 ||
                    pos == 30 || pos == 31 || pos == 32) {
                // Each fee here equals the revenue figure shown in the purchase dialog for the
                // same position: villa 4000, restaurant 1500, mall 5000 and so on. Change both
                // tables together.
                Drawable icoimage = getResources().getDrawable(R.drawable.orangeslt);
                String infotext = "";
                String infoprice = "";
                int gwn = 0;

                if (pos == 1 || pos == 9 || pos == 22) {
                    icoimage = getResources().getDrawable(R.drawable.villaico);
                    infotext = getString(R.string.villa);
                    infoprice = " 4000";
                    gwn = 4000;
                } else if (pos == 2) {
                    icoimage = getResources().getDrawable(R.drawable.restico);
                    infotext = getString(R.string.restur);
                    infoprice = " 1500";
                    gwn = 1500;
                } else if (pos == 25) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 1500";
                    gwn = 1500;
                } else if (pos == 30) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 1000";
                    gwn = 1000;
                } else if (pos == 13) {
                    icoimage = getResources().getDrawable(R.drawable.petrolico);
                    infotext = getString(R.string.petrol);
                    infoprice = " 3000";
                    gwn = 3000;
                } else if (pos == 18) {
                    icoimage = getResources().getDrawable(R.drawable.hotelico);
                    infotext = getString(R.string.accom);
                    infoprice = " 1000";
                    gwn = 1000;
                } else if (pos == 16) {
                    icoimage = getResources().getDrawable(R.drawable.factoryico);
                    infotext = getString(R.string.facto);
                    infoprice = " 2000";
                    gwn = 2000;
                } else if (pos == 17 || pos == 31) {
                    icoimage = getResources().getDrawable(R.drawable.farmico);
                    infotext = getString(R.string.farm);
                    infoprice = " 5000";
                    gwn = 5000;
                } else if (pos == 20 || pos == 32) {
                    icoimage = getResources().getDrawable(R.drawable.mallico);
                    infotext = getString(R.string.mall);
                    infoprice = " 5000";
                    gwn = 5000;
                } else if (pos == 26) {
                    icoimage = getResources().getDrawable(R.drawable.jewelico);
                    infotext = getString(R.string.jewl);
                    infoprice = " 4000";
                    gwn = 4000;
                    // Landing on another player's position 26 also adds 2 to boardPosition. This
                    // is the figure the bank dialog prints after the gold label.
                    boardPosition += 2;
                }


                // The fee is taken whether or not the balance covers it, so the balance can go
                // below zero. It is taken before the dialog is built, so the balance text below
                // already includes it.
                timeoutMillis -= gwn;
                showCashChange(gwn * -1);


                // This dialog is built directly rather than through createDialog.
                // setCancelable(false) keeps the back key and outside touches from closing it.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                final AlertDialog transd = builder.create();
                View b = AnimationHelper.inflateDialogView(this, R.layout.onbuybuiz, null, transd);

                ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);
                ImageView icoimg = (ImageView) b.findViewById(R.id.icoimg);
                TextView info = (TextView) b.findViewById(R.id.info);

                final TextView owndby = (TextView) b.findViewById(R.id.owndby);
                final TextView tbal = (TextView) b.findViewById(R.id.tbal);
                final TextView tcost = (TextView) b.findViewById(R.id.tcost);

                final ImageView tcostcoin = (ImageView) b.findViewById(R.id.tcostcoin);


                final Button buybut = (Button) b.findViewById(R.id.buybut);
                final TextView infotw = (TextView) b.findViewById(R.id.infotw);
                TextView trev = (TextView) b.findViewById(R.id.trev);


                icoimg.setImageDrawable(icoimage);
                info.setText(infotext);


                String p2own1 = "";

                // Codes "a" to "d" select lastGroup, ownerNameB, lastMessage and lastSender2 in
                // that order. Any other code leaves the owner name empty, but the fee is still
                // charged.
                if (earr[0].equals("a")) {
                    p2own1 = lastGroup;
                } else if (earr[0].equals("b")) {
                    p2own1 = ownerNameB;
                } else if (earr[0].equals("c")) {
                    p2own1 = lastMessage;
                } else if (earr[0].equals("d")) {
                    p2own1 = lastSender2;
                }

                tbal.setText(AnimationHelper.appendLabelToView(this, R.string.ownby, new StringBuilder(), p2own1, owndby).append(getString(R.string.bal)).append(String.valueOf(timeoutMillis)).toString());

                // The slot is not for sale, so the cost and the buy button are hidden.
                tcost.setVisibility(View.INVISIBLE);
                tcostcoin.setVisibility(View.INVISIBLE);

                buybut.setEnabled(false);
                buybut.setVisibility(View.INVISIBLE);

                infotw.setText(getString(R.string.upayfn));
                trev.setText(infoprice);


                closebut.setOnClickListener(new GameConfirmAltClick(this, transd));
                transd.show();

            }

            if (pos == 3 || pos == 5 || pos == 10 || pos == 11 || pos == 12 || pos == 19 || pos == 23 || pos == 24 || pos == 36 || pos == 39) {

                String infotext = "";
                String infoprice = "";
                String infod = "";
                int tgwn = 0;
                int gwn = 0;

                // tgwn, charged when a home is built, equals infod in the purchase table for the
                // same position. gwn, charged otherwise, equals tee there. Example: position 3
                // costs 4000 with a home and 2000 without.
                if (pos == 3) {
                    infotext = getString(R.string.banglore);
                    infoprice = " 4000";
                    tgwn = 4000;
                    infod = " 2000";
                    gwn = 2000;
                } else if (pos == 5) {
                    infotext = getString(R.string.newyork);
                    infoprice = " 6000";
                    tgwn = 6000;
                    infod = " 1000";
                    gwn = 1000;
                } else if (pos == 10) {
                    infotext = getString(R.string.sydney);
                    infoprice = " 3000";
                    tgwn = 3000;
                    infod = " 500";
                    gwn = 500;
                } else if (pos == 11) {
                    infotext = getString(R.string.uae);
                    infoprice = " 6000";
                    tgwn = 6000;
                    infod = " 500";
                    gwn = 500;
                } else if (pos == 12) {
                    infotext = getString(R.string.tokyo);
                    infoprice = " 2000";
                    tgwn = 2000;
                    infod = " 1000";
                    gwn = 1000;
                } else if (pos == 19) {
                    infotext = getString(R.string.canada);
                    infoprice = " 3000";
                    tgwn = 3000;
                    infod = " 500";
                    gwn = 500;
                } else if (pos == 23) {
                    infotext = getString(R.string.beijing);
                    infoprice = " 5000";
                    tgwn = 5000;
                    infod = " 1500";
                    gwn = 1500;
                } else if (pos == 24) {
                    infotext = getString(R.string.bangkok);
                    infoprice = " 2000";
                    tgwn = 2000;
                    infod = " 1000";
                    gwn = 1000;
                } else if (pos == 36) {
                    infotext = getString(R.string.moscow);
                    infoprice = " 4000";
                    tgwn = 4000;
                    infod = " 2000";
                    gwn = 2000;
                } else if (pos == 39) {
                    infotext = getString(R.string.mexico);
                    infoprice = " 1500";
                    tgwn = 1500;
                    infod = " 1000";
                    gwn = 1000;
                }


                final AlertDialog transd = AnimationHelper.createDialog(this, false);
                View b = AnimationHelper.inflateDialogView(this, R.layout.onplotbuy, null, transd);

                ImageButton closebut = (ImageButton) b.findViewById(R.id.closebut);

                TextView info = (TextView) b.findViewById(R.id.info);

                final TextView owndby = (TextView) b.findViewById(R.id.owndby);
                final TextView tbal = (TextView) b.findViewById(R.id.tbal);
                final TextView tcost = (TextView) b.findViewById(R.id.tcost);
                final ImageView tcostcoin = (ImageView) b.findViewById(R.id.tcostcoin);

                final Button buybut = (Button) b.findViewById(R.id.buybut);

                final TextView buld = (TextView) b.findViewById(R.id.tbuld);
                final ImageView tbldcoin = (ImageView) b.findViewById(R.id.tbldcoin);

                final Button buildbut = (Button) b.findViewById(R.id.buildbut);
                final TextView infotw = (TextView) b.findViewById(R.id.infotw);
                TextView trev = (TextView) b.findViewById(R.id.trev);
                TextView trevhom = (TextView) b.findViewById(R.id.trevhom);
                final ImageView trevhcoin = (ImageView) b.findViewById(R.id.trevhcoin);

                info.setText(infotext);

                String p2own1 = "";

                if (earr[0].equals("a")) {
                    p2own1 = lastGroup;
                } else if (earr[0].equals("b")) {
                    p2own1 = ownerNameB;
                } else if (earr[0].equals("c")) {
                    p2own1 = lastMessage;
                } else if (earr[0].equals("d")) {
                    p2own1 = lastSender2;
                }


                owndby.setText(getString(R.string.ownby) + p2own1);

                tcost.setVisibility(View.INVISIBLE);
                tcostcoin.setVisibility(View.INVISIBLE);

                buybut.setEnabled(false);
                buybut.setVisibility(View.INVISIBLE);

                buld.setVisibility(View.INVISIBLE);
                tbldcoin.setVisibility(View.INVISIBLE);


                buildbut.setEnabled(false);
                buildbut.setVisibility(View.INVISIBLE);


                infotw.setText(getString(R.string.upayfn));

                trevhom.setVisibility(View.INVISIBLE);
                trevhcoin.setVisibility(View.INVISIBLE);


                // A built home raises the fee.
                if (earr[1].equals("y")) {
                    trev.setText(infoprice);
                    timeoutMillis -= tgwn;
                    showCashChange(tgwn * -1);
                } else {
                    trev.setText(infod);
                    timeoutMillis -= gwn;
                    showCashChange(gwn * -1);
                }

                // This is set after the charge, so it shows the balance after paying.
                tbal.setText(getString(R.string.bal) + String.valueOf(timeoutMillis));


                closebut.setOnClickListener(new GameDoneListener(this, transd));


                transd.show();

            }

        }

    }


}
