/* Stand-in for LoadSir (com.kingja.loadsir), which no registry serves: only what this app calls. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/**
 * Hands a callback's view to the caller, to adjust it before it is shown.
 */
public interface Transport {
    void order(Context context, View view);
}
