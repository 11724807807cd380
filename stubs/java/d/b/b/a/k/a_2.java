// Stand-in for the bundled tasks library's obfuscated failure listener (d.b.b.a.k.a_2); OnFailureListener extends it.
package d.b.b.a.k;

/** Told of a task's exception when the task fails. */
public interface a_2 {

    /** onFailure. */
    void a(Exception e);
}
