// Stand-in for the bundled ads library's obfuscated ad-event listener (d.b.b.a.a.b_2); subclasses override a() (ad closed).
package d.b.b.a.a;

/** Ad-event listener. Since no ad is ever shown, a() is never called by the stand-ins. */
public abstract class b_2 {

    /** Called when the ad is closed. Empty by default. */
    public void a() {
    }
}
