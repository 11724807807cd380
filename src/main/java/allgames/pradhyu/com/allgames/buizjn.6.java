package allgames.pradhyu.com.allgames;

import app.listeners.DialogDismissClickListener;
import app.listeners.DialogCloseClickListener;
import app.listeners.DismissDialogListener3;
import app.listeners.BuizjnCancelDialogClick;
import app.listeners.BuizjnCancelDialogClickTwo;
import app.listeners.BuizjnCancelDialogClickThree;
import app.listeners.CardsDialogCancel;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helpers.AnimationHelper;
import java.util.concurrent.atomic.AtomicInteger;

// Board game activity: popup dialogs for board squares, the cash change display
// and the helpers that enable or disable the squares.
public class buizjn extends Activity {

    public RelativeLayout moneyAnimLayout;
    public TextView cashChangeText;
    public TextView alertText;

    public int connectStarted = 0;
    public int currentSlot = 0;
    public int count = 0;
    public int iEXMoney = 0;
    public int numOfDoublesEX = 0;

    public AtomicInteger iEX_gameStatus = new AtomicInteger(0);

    /**
     * 41 slots, one per square index 0 to 40. enableSquares and disableSquares walk every slot, so
     * each slot must hold a button before either runs.
     */
    public ImageButton[] cellButtons = new ImageButton[41];

    public int period = 300000; // cash balance
    public int debt = 0;

    /**
     * volatile covers only the array reference. Writes to individual entries get no visibility
     * guarantee from it.
     */
    public volatile String[] mexEXFullID = new String[41];

    public volatile String strLabelA = "";
    public volatile String strLabelB = "";
    public volatile String strLabelC = "";
    public volatile String strLabelD = "";

    /**
     * Shows the info dialog for one board square. The index sets below do not overlap and together
     * cover 0 to 40, so every square in that range opens exactly one dialog and any other value
     * opens none. Each block pairs its layout with its own close listener class. Keep them paired
     * when moving a square.
     */
    public final void showSquareDialog(int index) {

        if(index == 0 ){//START
            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            // START inflates with the activity's own inflater and attaches the view itself, while
            // the other squares go through AnimationHelper.inflateInto.
            View dialRoot = getLayoutInflater().inflate(R.layout.onstart, null);

            dialog.setView(dialRoot);
            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            cdimg.setOnClickListener(new DialogDismissClickListener(buizjn.this, dialog));


            dialog.show();
        }

        if(index == 7 ) { //BANK
            RelativeLayout rlInt, rlLoan, rlGold;

            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = AnimationHelper.inflateInto(buizjn.this, R.layout.onbank, null, dialog);

            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            Button btnBankLoan = dialRoot.findViewById(R.id.loan);
            Button btnBANKInvest = dialRoot.findViewById(R.id.bbank);
            Button btnBANKGold = dialRoot.findViewById(R.id.gold);

            rlInt = dialRoot.findViewById(R.id.rvint);
            rlLoan = dialRoot.findViewById(R.id.rvloan);
            rlGold = dialRoot.findViewById(R.id.rvgold);

            // The bank's three actions and their panels are hidden, so this dialog only informs.
            // INVISIBLE, not GONE, keeps their space in the layout.
            btnBankLoan.setVisibility(View.INVISIBLE);
            btnBANKInvest.setVisibility(View.INVISIBLE);
            btnBANKGold.setVisibility(View.INVISIBLE);

            rlInt.setVisibility(View.INVISIBLE);
            rlLoan.setVisibility(View.INVISIBLE);
            rlGold.setVisibility(View.INVISIBLE);

            cdimg.setOnClickListener(new DialogCloseClickListener(buizjn.this, dialog));

            dialog.show();
        }
        // Squares 33 and 40 reuse the government layout, with only the question mark icon and text
        // filled in.
        if(index == 33 || index == 40 ) { //SURPRISE
            ImageView img, imgbag, imgbagb, imgbagt;
            TextView txt, txtboss, txtbag, txtbagb, txtbagt;

            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = AnimationHelper.inflateInto(buizjn.this, R.layout.ongovt, null, dialog);

            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            img = dialRoot.findViewById(R.id.icoimg);
            txt = dialRoot.findViewById(R.id.info);
            txtbag = dialRoot.findViewById(R.id.tbal);
            imgbag = dialRoot.findViewById(R.id.tcoin);
            txtboss = dialRoot.findViewById(R.id.infotw);
            txtbagb = dialRoot.findViewById(R.id.tbalb);
            imgbagb = dialRoot.findViewById(R.id.tcoinb);
            txtbagt = dialRoot.findViewById(R.id.tbalt);
            imgbagt = dialRoot.findViewById(R.id.tcoint);

            txtbag.setVisibility(View.INVISIBLE);
            imgbag.setVisibility(View.INVISIBLE);

            txtboss.setVisibility(View.INVISIBLE);

            txtbagb.setVisibility(View.INVISIBLE);
            imgbagb.setVisibility(View.INVISIBLE);

            txtbagt.setVisibility(View.INVISIBLE);
            imgbagt.setVisibility(View.INVISIBLE);

            img.setImageDrawable(getResources().getDrawable(R.drawable.qmarkico));
            txt.setText(getString(R.string.surprise));
            cdimg.setOnClickListener(new DismissDialogListener3(buizjn.this, dialog));

            dialog.show();
        }

        if(index == 29 || index == 35) { //CAR SHOW
            TextView txtbag; Button btnbuy;

            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = AnimationHelper.inflateInto(buizjn.this, R.layout.oncarshow, null, dialog);

            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            txtbag = dialRoot.findViewById(R.id.tbal);

            btnbuy = dialRoot.findViewById(R.id.buybut);
            ImageView imgbag = dialRoot.findViewById(R.id.tcoin);

            txtbag.setVisibility(View.INVISIBLE);
            imgbag.setVisibility(View.INVISIBLE);
            btnbuy.setVisibility(View.INVISIBLE);

            cdimg.setOnClickListener(new BuizjnCancelDialogClick(buizjn.this, dialog));

            dialog.show();
        }

        if(index == 4 || index == 6 || index == 8 || index == 14 || index == 15
                || index == 21 || index == 27 || index == 28 || index == 34 || index == 37 || index == 38 ) { //SPECIAL BUIZNS
            ImageView img, imgbag, imgbagb, imgbagt;
            TextView txt, txtboss, txtbag, txtbagb, txtbagt;

            String strType = "";
            // The fallback icon and empty text remain only if an index in the condition above has
            // no matching branch below. Adding a special square needs both.
            Drawable ico = getResources().getDrawable(R.drawable.orangeslt);

            if(index == 4 || index == 37) {
                ico = getResources().getDrawable(R.drawable.electrico);
                strType = getString(R.string.electric);
            }


            if(index == 6 ) {
                ico = getResources().getDrawable(R.drawable.redzico);
                strType = getString(R.string.rzone);
            }

            if(index == 8 ) {
                ico = getResources().getDrawable(R.drawable.airportico);
                strType = getString(R.string.airport);
            }

            if(index == 14 ) {
                ico = getResources().getDrawable(R.drawable.jailico);
                strType = getString(R.string.jail);
            }

            if(index == 15 ) {
                ico = getResources().getDrawable(R.drawable.waterico);
                strType = getString(R.string.water);
            }

            if(index == 21 ) {
                ico = getResources().getDrawable(R.drawable.taxico);
                strType = getString(R.string.tax);
            }

            if(index == 27 ) {
                ico = getResources().getDrawable(R.drawable.postico);
                strType = getString(R.string.post);
            }

            if(index == 28 || index == 34 ) {
                ico = getResources().getDrawable(R.drawable.greenico);
                strType = getString(R.string.gzone);
            }

            if(index == 38 ) {
                ico = getResources().getDrawable(R.drawable.hospico);
                strType = getString(R.string.hosp);
            }


            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = AnimationHelper.inflateInto(buizjn.this, R.layout.ongovt, null, dialog);

            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            img = dialRoot.findViewById(R.id.icoimg);
            txt = dialRoot.findViewById(R.id.info);
            txtbag = dialRoot.findViewById(R.id.tbal);
            imgbag = dialRoot.findViewById(R.id.tcoin);
            txtboss = dialRoot.findViewById(R.id.infotw);
            txtbagb = dialRoot.findViewById(R.id.tbalb);
            imgbagb = dialRoot.findViewById(R.id.tcoinb);
            txtbagt = dialRoot.findViewById(R.id.tbalt);
            imgbagt = dialRoot.findViewById(R.id.tcoint);

            txtbag.setVisibility(View.INVISIBLE);
            imgbag.setVisibility(View.INVISIBLE);

            txtboss.setVisibility(View.INVISIBLE);

            txtbagb.setVisibility(View.INVISIBLE);
            imgbagb.setVisibility(View.INVISIBLE);

            txtbagt.setVisibility(View.INVISIBLE);
            imgbagt.setVisibility(View.INVISIBLE);

            img.setImageDrawable(ico);
            txt.setText(strType);
            cdimg.setOnClickListener(new BuizjnCancelDialogClickTwo(buizjn.this, dialog));

            dialog.show();

        }

        if(index == 1 || index == 2 || index == 9 || index == 13 || index == 16
                || index == 17   || index == 18
                || index == 20 || index == 22 || index == 25
                || index == 26 || index == 30
                || index == 31 || index == 32) { //Normal BUIZNS


            ImageView img, imgbag;
            TextView txt, txtboss, txtbag, txtdol, txtrent;

            Button btnbuy;


            String strName="";
            String strPrice="";
            String strRent="";
            String strBoss="";

            Drawable ico = getResources().getDrawable(R.drawable.orangeslt);

            if(index == 1 || index == 9 || index == 22 ) {
                ico = getResources().getDrawable(R.drawable.villaico);
                strName = getString(R.string.villa);
                // Price and rent strings start with a space because each is appended right after a
                // label.
                strPrice = " 40000";
                strRent = " 4000";
            }

            if(index == 2 ) {
                ico = getResources().getDrawable(R.drawable.restico);
                strName = getString(R.string.restur);
                strPrice = " 20000";
                strRent = " 1500";
            }

            if(index == 13 ) {
                ico = getResources().getDrawable(R.drawable.petrolico);
                strName = getString(R.string.petrol);
                strPrice = " 50000";
                strRent = " 3000";
            }

            if(index == 16  ) {
                ico = getResources().getDrawable(R.drawable.factoryico);
                strName = getString(R.string.facto);
                strPrice = " 30000";
                strRent = " 2000";
            }

            // Squares 16, 25 and 30 share the factory icon and name, but each has its own price
            // and rent.
            if(index == 25 ) {
                ico = getResources().getDrawable(R.drawable.factoryico);
                strName = getString(R.string.facto);
                strPrice = " 20000";
                strRent = " 1500";
            }

            if(index == 30  ) {
                ico = getResources().getDrawable(R.drawable.factoryico);
                strName = getString(R.string.facto);
                strPrice = " 20000";
                strRent = " 1000";
            }


            if(index == 17 || index == 31) {
                ico = getResources().getDrawable(R.drawable.farmico);
                strName = getString(R.string.farm);
                strPrice = " 60000";
                strRent = " 5000";
            }

            if(index == 18 ) {
                ico = getResources().getDrawable(R.drawable.hotelico);
                strName = getString(R.string.accom);
                strPrice = " 10000";
                strRent = " 1000";
            }

            if(index == 20 || index == 32) {
                ico = getResources().getDrawable(R.drawable.mallico);
                strName = getString(R.string.mall);
                strPrice = " 80000";
                strRent = " 5000";
            }

            if(index == 26 ) {
                ico = getResources().getDrawable(R.drawable.jewelico);
                strName = getString(R.string.jewl);
                strPrice = " 70000";
                strRent = " 4000";
            }


            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = AnimationHelper.inflateInto(buizjn.this, R.layout.onbuybuiz, null, dialog);

            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            img = dialRoot.findViewById(R.id.icoimg);
            txt = dialRoot.findViewById(R.id.info);
            txtboss = dialRoot.findViewById(R.id.owndby);
            txtbag = dialRoot.findViewById(R.id.tbal);
            imgbag = dialRoot.findViewById(R.id.tcoin);
            txtdol = dialRoot.findViewById(R.id.tcost);
            btnbuy = dialRoot.findViewById(R.id.buybut);

            txtrent = dialRoot.findViewById(R.id.trev);

            // Balance and buy controls are hidden, so this dialog only shows owner, cost and
            // revenue.
            txtbag.setVisibility(View.INVISIBLE);
            imgbag.setVisibility(View.INVISIBLE);
            btnbuy.setVisibility(View.INVISIBLE);


            img.setImageDrawable(ico);
            txt.setText(strName);
            // owner code before '@': a to d pick a player label, z the government
            String [] mExAcquired = mexEXFullID[index].split("@");

            if(mExAcquired[0].equals("a")) {
                strBoss = strLabelA;
            }
            else if(mExAcquired[0].equals("b")) {
                strBoss = strLabelB;
            }
            else if(mExAcquired[0].equals("c")) {
                strBoss = strLabelC;
            }
            else if(mExAcquired[0].equals("d")) {
                strBoss = strLabelD;
            }
            else if(mExAcquired[0].equals("z")) {
                strBoss = getString(R.string.govt);
            }

            // Java evaluates the nested calls innermost first, so the owner label is built before
            // the cost. The revenue label and rent are appended to the result last. Changing the
            // nesting changes the order of the text.
            txtrent.setText(AnimationHelper.setLabel(this, R.string.cost,
                    AnimationHelper.setLabel(this, R.string.ownby, new StringBuilder(), strBoss, txtboss), strPrice,
                    txtdol).append(getString(R.string.revn)).append(strRent).toString());



            cdimg.setOnClickListener(new BuizjnCancelDialogClickThree(buizjn.this, dialog));

            dialog.show();

        }

        if(index == 3 || index == 5 || index == 10 || index == 11 || index == 12
                || index == 19 || index == 23 || index == 24
                || index == 36 || index == 39) { //PLOT

            ImageView imgbag;
            TextView txt, txtboss, txtbag, txtdol, txtbld, txtrent, txtfull;

            Button btnbuy, btnbld;


            String strName="";
            String strPrice="";
            String strRent="";
            String strBoss="";
            String strRentHouse = "";
            String strRentHotel = "";

            // Plot dialogs set no icon. Only the name and four values differ per index.
            if(index == 3 ) {

                strName = getString(R.string.banglore);
                strRent = " 2000";
                strPrice = " 30000";
                strRentHouse = " 30000";
                strRentHotel = " 4000";
            }

            if(index == 5 ) {
                strName = getString(R.string.newyork);
                strPrice = " 60000";
                strRent = " 1000";
                strRentHouse = " 30000";
                strRentHotel = " 6000";
            }


            if(index == 10 ) {
                strName = getString(R.string.sydney);
                strPrice = " 30000";
                strRent = " 500";
                strRentHouse = " 30000";
                strRentHotel = " 3000";
            }

            if(index == 11 ) {
                strName = getString(R.string.uae);
                strPrice = " 40000";
                strRent = " 500";
                strRentHouse = " 50000";
                strRentHotel = " 6000";
            }


            if(index == 12 ) {
                strName = getString(R.string.tokyo);
                strPrice = " 30000";
                strRent = " 1000";
                strRentHouse = " 20000";
                strRentHotel = " 2000";
            }

            if(index == 19  ) {
                strName = getString(R.string.canada);
                strPrice = " 30000";
                strRent = " 500";
                strRentHouse = " 30000";
                strRentHotel = " 3000";
            }

            if(index == 23 ) {
                strName = getString(R.string.beijing);
                strPrice = " 40000";
                strRent = " 1500";
                strRentHouse = " 30000";
                strRentHotel = " 5000";
            }

            if(index == 24  ) {
                strName = getString(R.string.bangkok);
                strPrice = " 30000";
                strRent = " 1000";
                strRentHouse = " 20000";
                strRentHotel = " 2000";
            }

            if(index == 36 ) {
                strName = getString(R.string.moscow);
                strPrice = " 30000";
                strRent = " 2000";
                strRentHouse = " 40000";
                strRentHotel = " 4000";
            }

            if(index == 39 ) {
                strName = getString(R.string.mexico);
                strPrice = " 30000";
                strRent = " 1000";
                strRentHouse = " 20000";
                strRentHotel = " 1500";
            }


            AlertDialog dialog = AnimationHelper.createDialog(buizjn.this, false);
            View dialRoot = AnimationHelper.inflateInto(buizjn.this, R.layout.onplotbuy, null, dialog);

            ImageButton cdimg = dialRoot.findViewById(R.id.closebut);
            txt = dialRoot.findViewById(R.id.info);
            txtboss = dialRoot.findViewById(R.id.owndby);
            txtbag = dialRoot.findViewById(R.id.tbal);
            imgbag = dialRoot.findViewById(R.id.tcoin);
            txtdol = dialRoot.findViewById(R.id.tcost);
            btnbuy = dialRoot.findViewById(R.id.buybut);

            txtbld = dialRoot.findViewById(R.id.tbuld);
            btnbld = dialRoot.findViewById(R.id.buildbut);

            txtrent = dialRoot.findViewById(R.id.trev);
            txtfull = dialRoot.findViewById(R.id.trevhom);

            // Balance, buy and build controls are hidden, so this dialog only shows owner, cost,
            // build value and revenue.
            txtbag.setVisibility(View.INVISIBLE);
            imgbag.setVisibility(View.INVISIBLE);
            btnbuy.setVisibility(View.INVISIBLE);
            btnbld.setVisibility(View.INVISIBLE);


            txt.setText(strName);
            // owner code before '@': a to d pick a player label, z the government
            String [] mExAcquired = mexEXFullID[index].split("@");

            if(mExAcquired[0].equals("a")) {
                strBoss = strLabelA;
            }
            else if(mExAcquired[0].equals("b")) {
                strBoss = strLabelB;
            }
            else if(mExAcquired[0].equals("c")) {
                strBoss = strLabelC;
            }
            else if(mExAcquired[0].equals("d")) {
                strBoss = strLabelD;
            }
            else if(mExAcquired[0].equals("z")) {
                strBoss = getString(R.string.govt);
            }

            // Same nesting, four deep: owner, then cost, then build value, then revenue. The full
            // revenue label and value are appended at the end.
            txtfull.setText(AnimationHelper.setLabel(this, R.string.revn,
                    AnimationHelper.setLabel(this, R.string.bldhome,
                    AnimationHelper.setLabel(this, R.string.cost,
                    AnimationHelper.setLabel(this, R.string.ownby, new StringBuilder(), strBoss, txtboss), strPrice,
                    txtdol), strRentHouse, txtbld), strRent, txtrent).append(getString(R.string.revnwhom))
                    .append(strRentHotel).toString());


            cdimg.setOnClickListener(new CardsDialogCancel(buizjn.this, dialog));

            dialog.show();
        }
    }

    public final void disableSquares(){
        // The upper bound 40 is inclusive to match the 41-slot array. A null slot throws before
        // the later slots are reached.
        for(int iDisableAllButtons=0; iDisableAllButtons <=40; iDisableAllButtons++){
            cellButtons[iDisableAllButtons].setEnabled(false);
        }

    }


    /**
     * Shows a signed change in the money overlay. Negative values already carry their minus sign
     * from String.valueOf. Zero takes the positive branch and is shown in green. Each call
     * overwrites the previous text.
     */
    public final void showCashChange(int amount) {
        String str;
        moneyAnimLayout.setVisibility(View.VISIBLE);

        if(amount < 0) {
            str = String.valueOf(amount);
            cashChangeText.setTextColor(Color.RED);
        }
        else {
            str = AnimationHelper.appendNumber(amount, AnimationHelper.startBuilder("+"));
            cashChangeText.setTextColor(Color.GREEN);
        }

        cashChangeText.setText(str);
    }

    public final void enableSquares(){
        for(int iEnableAllButtons=0; iEnableAllButtons <=40; iEnableAllButtons++){
            cellButtons[iEnableAllButtons].setEnabled(true);

        }
    }

    /**
     * Passing start pays 1000, then charges a tenth of any non-zero debt, rounded to the nearest
     * whole unit. Example: debt 2500 gives 1000 in and 250 out, net 750. Debt 15 gives 1.5, which
     * rounds to 2. The debt itself is left unchanged here, so the same charge recurs on every pass
     * until something else lowers it.
     */
    public final void passGo(){
        period+=1000;
        showCashChange(1000);

        // a tenth of the outstanding debt is charged on each pass
        if(debt!=0){

            int deduct = Math.round(debt*0.1f);
            period-=deduct;
            // This second call replaces the gain shown just before, so only the deduction stays
            // visible when there is debt.
            showCashChange(-1*deduct);

        }

        // Set after both balance changes, whether or not any debt was charged.
        iEX_gameStatus.set(1);
    }

    /**
     * The possible values depend entirely on AnimationHelper.randomInt with bound 6.
     */
    public final int rollDie(){
        return (AnimationHelper.randomInt(6));
    }
}
