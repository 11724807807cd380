// Stand-in for the bundled location library's obfuscated location-settings response (d.b.b.a.h.c_2).
package d.b.b.a.h;

/** The success result of a settings check: the settings satisfy the request. Carries nothing. */
public final class c_2 {

    c_2() {
    }
}
