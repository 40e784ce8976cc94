/*
 * Holds the state of a suspended CoroutineHost.execute call; invokeSuspend stores the resumed
 * value, flags the label and re-enters execute with this object.
 */
package app.coroutine;

import java.util.LinkedHashMap;
import ji.b_2;
import mi.d_2;
import oi.c_2;

public final class ResumeContinuation extends c_2 {
    public b_2 element;
    public CoroutineHost target;
    public LinkedHashMap map;
    public String key;
    public Object result;
    /**
     * Resume point; invokeSuspend sets its sign bit on each resume.
     */
    public int label;
    public final CoroutineHost this$0;

    public ResumeContinuation(CoroutineHost coroutine, d_2 completion) {
        super(completion);
        this.this$0 = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept so execute can read the value delivered on resume.
        this.result = obj;
        // high bit flags that the suspended call is being resumed
        this.label |= Integer.MIN_VALUE;
        return CoroutineHost.execute(this.this$0, null, this);
    }
}
