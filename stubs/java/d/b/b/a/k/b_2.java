// Stand-in for the bundled tasks library's obfuscated success listener (d.b.b.a.k.b_2).
package d.b.b.a.k;

/** Told of a task's result when the task succeeds. */
public interface b_2<TResult> {

    /** onSuccess. */
    void a(TResult result);
}
