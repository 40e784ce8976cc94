/*
 * Single shared holder of two lists, with entries handed out only through a read-only view.
 */
package app.ads3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class AdRegistry {
    public static final AdRegistry INSTANCE = new AdRegistry();
    public final ArrayList entries = new ArrayList();
    public final ArrayList queue = new ArrayList();

    public final Collection getEntries() {
        // The view shows later changes to entries but throws on any write through it.
        Collection result = Collections.unmodifiableCollection(this.entries);
        return result;
    }
}
