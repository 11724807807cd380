/*
 * Sets the screen position of pawn and card views, sets up an activity window, builds dialogs,
 * draws bounded random numbers, sets backgrounds and assembles the label and network message
 * strings of the games. Every method is static, and the class holds no state of its own apart from
 * one shared Random. Many names repeat or call one core method per group, and where a name calls a
 * core method, changing that method changes it too. Pawn helpers move one axis per call, so
 * callers pair an X helper with a Y helper, as Slot33ClickListener does. A Ludo move message is
 * built in two steps: appendPrefix starts it, then sendMessage adds the dice code and end mark and
 * stores it.
 */
package app.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import allgames.pradhyu.com.allgames.ludojn;

import java.util.Random;

// Shared helpers of the games: pawn and card placement, window setup, dialogs, random numbers,
// backgrounds and the small string builders used for labels and messages.
// Despite their names, none of the placement helpers animates: each one sets X or Y at once.
public class AnimationHelper {

    /**
     * One generator serves all four random helpers, so their results come from a single sequence;
     * java.util.Random may be shared between threads.
     */
    private static final Random RANDOM = new Random();

    // ---------------------------------------------------------------------------------------------
    // Pawn X: the pawn goes to the anchor's X plus the offset.

    public static void placeX(View anchor, float offset, View pawn) {
        // With the anchor at X 120 and offset 6 the pawn lands at X 126; getX includes the
        // anchor's translation, so a shifted anchor shifts the pawn too.
        pawn.setX(anchor.getX() + offset);
    }

    public static void alignX(View anchor, float offset, View pawn) {
        // Slot33ClickListener calls this with cell button 33 and offset 6, paired with alignY for
        // the other axis.
        pawn.setX(anchor.getX() + offset);
    }

    public static void moveX(View anchor, float offset, View pawn) {
        // The offset is added, never scaled, so a negative offset puts the pawn left of the
        // anchor.
        pawn.setX(anchor.getX() + offset);
    }

    public static void alignPawnX(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void alignHorizontally(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void alignWithButtonX(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void animateIn(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void animateTo(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void fadeIn(View anchor, float offset, View pawn) {
        // Only X changes; the pawn's alpha and visibility are left as they are.
        pawn.setX(anchor.getX() + offset);
    }

    public static void moveFade(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void moveToButton(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void offsetX(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void placeAt(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void prepareMove(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void setImageFrame(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void showHighlight(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void slideIn(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void startBlink(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    public static void startPulse(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    // X, like prepareMove; its Y partner is finishMove.
    public static void startMove(View anchor, float offset, View pawn) {
        pawn.setX(anchor.getX() + offset);
    }

    // ---------------------------------------------------------------------------------------------
    // Pawn Y: the pawn goes to the anchor's Y plus the offset.

    public static void placeY(View anchor, float offset, View pawn) {
        // With the anchor at Y 300 and offset 6 the pawn's Y becomes 306; X is untouched, so an X
        // helper is needed as well to move the pawn fully.
        pawn.setY(anchor.getY() + offset);
    }

    public static void alignY(View anchor, float offset, View pawn) {
        // Paired with alignX in Slot33ClickListener, both with offset 6, so the pawn sits 6 pixels
        // right of and below the cell's top-left corner.
        pawn.setY(anchor.getY() + offset);
    }

    public static void moveY(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void alignPawnY(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void alignVertically(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void alignWithButtonY(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void animateOut(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void animateBack(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void fadeOut(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void moveFadeEnd(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void settleOnButton(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void offsetY(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void placeBy(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void finishMove(View anchor, float offset, View pawn) {
        // Partner of startMove; the two touch different axes, so their call order does not matter.
        pawn.setY(anchor.getY() + offset);
    }

    public static void setImageOffset(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void hideHighlight(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void slideOut(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void stopBlink(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    public static void stopPulse(View anchor, float offset, View pawn) {
        pawn.setY(anchor.getY() + offset);
    }

    // ---------------------------------------------------------------------------------------------
    // Card snap: the card's X becomes the slot's X. The callers set Y themselves.

    public static void placeX(Activity host, float slotX, ImageView card) {
        // Overloads the pawn placeX: an Activity as first argument selects this version, which
        // sets an absolute X rather than one taken from an anchor view.
        card.setX(slotX);
    }

    public static void placeCard(Activity host, float slotX, ImageView card) {
        // slotX is a final screen X, not an offset, so the caller must compute the slot's position
        // itself.
        card.setX(slotX);
    }

    public static void moveCardTo(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void placeCardAt(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void placeAtX(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void moveCardToX(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void snapJnCard(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void snapCard(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void slideToX(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void animateCardTo(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void dropCardAt(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void moveCard(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void moveJnCard(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void moveToX(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void placeJnCard(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void slideCard(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void slideTo(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void snapToSlot(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    public static void snapToX(Activity host, float slotX, ImageView card) {
        card.setX(slotX);
    }

    // ---------------------------------------------------------------------------------------------
    // Window setup, called as (activity, 0, 1, 1024, 1024): landscape orientation, no title bar,
    // FLAG_FULLSCREEN. Must run before setContentView.

    public static void setupWindow(Activity activity, int orientation, int feature, int flags, int mask) {
        activity.setRequestedOrientation(orientation);
        // requestWindowFeature throws AndroidRuntimeException once content has been added, which
        // is why the order rule above holds.
        activity.requestWindowFeature(feature);
        // Only bits set in mask change; with flags equal to mask, as in the call above, each
        // masked flag is switched on.
        activity.getWindow().setFlags(flags, mask);
    }

    public static void configureWindow(Activity activity, int orientation, int feature, int flags, int mask) {
        // Arguments pass through to setupWindow unchanged, so the same order rule applies.
        setupWindow(activity, orientation, feature, flags, mask);
    }

    public static void apply(Activity activity, int orientation, int feature, int flags, int mask) {
        setupWindow(activity, orientation, feature, flags, mask);
    }

    public static void setWindowFlags(Activity activity, int orientation, int feature, int flags, int mask) {
        setupWindow(activity, orientation, feature, flags, mask);
    }

    public static void setWindowParameters(Activity activity, int orientation, int feature, int flags, int mask) {
        setupWindow(activity, orientation, feature, flags, mask);
    }

    // ---------------------------------------------------------------------------------------------
    // Dialogs.

    public static AlertDialog createDialog(Context context, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The builder sets only cancelability, so the dialog has no title or buttons until the
        // caller adds them.
        builder.setCancelable(cancelable);
        // create builds the dialog but does not show it; the caller must call show.
        return builder.create();
    }

    // Inflates the layout and makes it the dialog's view; returns the inflated view.
    public static View inflateDialogView(Activity activity, int layout, ViewGroup root, AlertDialog dialog) {
        // With a null root the inflated layout is returned; with a non-null root the layout is
        // attached to it and inflate returns the root, which then becomes the dialog's view.
        View view = activity.getLayoutInflater().inflate(layout, root);
        dialog.setView(view);
        return view;
    }

    public static View inflateInto(Activity activity, int layout, ViewGroup root, AlertDialog dialog) {
        return inflateDialogView(activity, layout, root, dialog);
    }

    // ---------------------------------------------------------------------------------------------
    // Random number in [0, bound).

    public static int randomInt(int bound) {
        // nextInt throws IllegalArgumentException for a bound of zero or less; a bound of 6 gives
        // 0 to 5, so one must be added for 1 to 6.
        return RANDOM.nextInt(bound);
    }

    public static int random(int bound) {
        return RANDOM.nextInt(bound);
    }

    public static int randomBelow(int bound) {
        return RANDOM.nextInt(bound);
    }

    public static int randomIndex(int bound) {
        return RANDOM.nextInt(bound);
    }

    // ---------------------------------------------------------------------------------------------
    // Background drawable of a view.

    public static void setBackground(Activity activity, int drawable, View view) {
        // The drawable id is resolved through the activity's resources; an unknown id throws
        // Resources.NotFoundException before the view changes.
        view.setBackground(activity.getResources().getDrawable(drawable));
    }

    public static void setButtonBackground(Activity activity, int drawable, View view) {
        setBackground(activity, drawable, view);
    }

    public static void setDrawable(Activity activity, int drawable, View view) {
        setBackground(activity, drawable, view);
    }

    // ---------------------------------------------------------------------------------------------
    // String building.

    // Appends the number and returns the whole text.
    public static String appendToString(int value, StringBuilder builder) {
        // The caller's builder is changed in place and keeps the number, so a second call adds
        // after it: "Score " with 5 and then 7 gives "Score 57".
        builder.append(value);
        return builder.toString();
    }

    public static String appendNumber(int value, StringBuilder builder) {
        return appendToString(value, builder);
    }

    public static String appendValue(int value, StringBuilder builder) {
        return appendToString(value, builder);
    }

    public static StringBuilder builderOf(String text) {
        // A null text appends the four characters "null", as StringBuilder.append does.
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilder(String text) {
        return builderOf(text);
    }

    public static StringBuilder startBuilder(String text) {
        return builderOf(text);
    }

    public static StringBuilder buildMessage(String text) {
        return builderOf(text);
    }

    public static StringBuilder newMessage(String text) {
        return builderOf(text);
    }

    public static String concat(String first, String separator, String second) {
        // Plain concatenation: a null argument becomes "null" in the result, so ("a", ";", null)
        // gives "a;null".
        return first + separator + second;
    }

    public static String join(String first, String separator, String second) {
        return concat(first, separator, second);
    }

    // Appends the number, shows the text in the view and returns a fresh builder for the next
    // text.
    public static StringBuilder appendToView(int value, StringBuilder builder, TextView view) {
        builder.append(value);
        // The text shown is the builder's whole content, earlier appends included.
        view.setText(builder.toString());
        // The passed builder is left holding its text; callers switch to the returned empty one so
        // the next text does not repeat this one.
        return new StringBuilder();
    }

    public static StringBuilder finishText(int value, StringBuilder builder, TextView view) {
        return appendToView(value, builder, view);
    }

    public static StringBuilder showWithNumber(int value, StringBuilder builder, TextView view) {
        return appendToView(value, builder, view);
    }

    // Appends the label string and the value, shows the text in the view and returns a fresh
    // builder for the next text.
    public static StringBuilder appendLabelToView(Activity activity, int label, StringBuilder builder, String value,
                                                  TextView view) {
        // label is a string resource id read with getString, so the text follows the current
        // configuration; label "Cash: " with value "300" shows "Cash: 300".
        builder.append(activity.getString(label)).append(value);
        view.setText(builder.toString());
        return new StringBuilder();
    }

    public static StringBuilder finishLabel(Activity activity, int label, StringBuilder builder, String value,
                                            TextView view) {
        return appendLabelToView(activity, label, builder, value, view);
    }

    public static StringBuilder setLabel(Activity activity, int label, StringBuilder builder, String value,
                                         TextView view) {
        return appendLabelToView(activity, label, builder, value, view);
    }

    public static StringBuilder showWithLabel(Activity activity, int label, StringBuilder builder, String value,
                                              TextView view) {
        return appendLabelToView(activity, label, builder, value, view);
    }

    // ---------------------------------------------------------------------------------------------
    // Board index past a junction: (pos + die) - from + to.

    public static int offsetIndex(int from, int pos, int die, int to) {
        // No wrap or range check is done: from 51, pos 49, die 4 and to 0 give 53 - 51 + 0 = 2.
        return (pos + die) - from + to;
    }

    // ---------------------------------------------------------------------------------------------
    // Ludo move messages of the join screen.

    // Starts a message with the joiner's slot letter and the given code (";y;a;" gives "b;y;a;").
    public static StringBuilder appendPrefix(ludojn game, StringBuilder builder, String code) {
        // getLocalRole is static on ludojn and takes the game as its argument; the builder is
        // changed in place and also returned for chaining.
        return builder.append(ludojn.getLocalRole(game)).append(code);
    }

    public static StringBuilder appendMessagePrefix(ludojn game, StringBuilder builder, String code) {
        return appendPrefix(game, builder, code);
    }

    public static StringBuilder appendMessageStart(ludojn game, StringBuilder builder, String code) {
        return appendPrefix(game, builder, code);
    }

    public static StringBuilder appendHeader(ludojn game, StringBuilder builder, String code) {
        return appendPrefix(game, builder, code);
    }

    public static StringBuilder appendCode(ludojn game, StringBuilder builder, String code) {
        return appendPrefix(game, builder, code);
    }

    public static StringBuilder appendMove(ludojn game, StringBuilder builder, String code) {
        return appendPrefix(game, builder, code);
    }

    public static StringBuilder beginMessage(ludojn game, StringBuilder builder, String code) {
        return appendPrefix(game, builder, code);
    }

    // Appends the dice face code and the end mark, and stores the text as the outgoing message.
    public static String sendMessage(ludojn game, ludojn coder, StringBuilder builder, String end, ludojn sender) {
        // The three ludojn arguments play separate roles: game supplies currentDiceIndex, coder
        // turns it into a code with cellCodeFor, and sender receives the text; they may be the
        // same object.
        builder.append(coder.cellCodeFor(game.currentDiceIndex)).append(end);
        // The stored string and the returned string are the same object.
        sender.lastMessage = builder.toString();
        return sender.lastMessage;
    }

    public static String sendMove(ludojn game, ludojn coder, StringBuilder builder, String end, ludojn sender) {
        return sendMessage(game, coder, builder, end, sender);
    }

    public static String sendPayload(ludojn game, ludojn coder, StringBuilder builder, String end, ludojn sender) {
        return sendMessage(game, coder, builder, end, sender);
    }

    public static String appendAndSend(ludojn game, ludojn coder, StringBuilder builder, String end, ludojn sender) {
        return sendMessage(game, coder, builder, end, sender);
    }

    public static String finishMessage(ludojn game, ludojn coder, StringBuilder builder, String end, ludojn sender) {
        return sendMessage(game, coder, builder, end, sender);
    }
}
