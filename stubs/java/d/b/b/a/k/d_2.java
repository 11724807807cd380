// Stand-in for the bundled tasks library's obfuscated task (d.b.b.a.k.d_2).
package d.b.b.a.k;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * An already-finished task: it holds either a result or an exception. A listener added to it is
 * called once, at once when added on the main thread, otherwise posted to the main thread.
 */
public final class d_2<TResult> {

    private final boolean successful;
    private final TResult result;
    private final Exception exception;

    private d_2(boolean successful, TResult result, Exception exception) {
        this.successful = successful;
        this.result = result;
        this.exception = exception;
    }

    /** A task that succeeded with this result. */
    public static <T> d_2<T> succeeded(T result) {
        return new d_2<T>(true, result, null);
    }

    /** A task that failed with this exception. */
    public static <T> d_2<T> failed(Exception exception) {
        return new d_2<T>(false, null, exception);
    }

    /** addOnSuccessListener: called with the result if the task succeeded. */
    public d_2<TResult> a(Activity activity, final b_2<? super TResult> listener) {
        if (successful && listener != null) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.a(result);
                }
            });
        }
        return this;
    }

    /** addOnFailureListener: called with the exception if the task failed. */
    public d_2<TResult> a(Activity activity, final a_2 listener) {
        if (!successful && listener != null) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.a(exception);
                }
            });
        }
        return this;
    }

    private static void onMainThread(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
