/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves: only what this app calls. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes one banner page: createView builds the page's view, UpdateUI fills it with the item.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
