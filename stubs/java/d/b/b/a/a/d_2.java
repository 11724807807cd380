// Stand-in for the bundled ads library's obfuscated ad request (d.b.b.a.a.d_2) and its builder d_2.a_2.
package d.b.b.a.a;

/** An ad request. It carries nothing, since no ad is ever loaded. */
public final class d_2 {

    /** The internal request handed to an interstitial's loader (h_2.a.a(...)). */
    public final Object a;

    private d_2() {
        this.a = this;
    }

    /** Builder of an ad request. */
    public static final class a_2 {

        public a_2() {
        }

        /** Build the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
