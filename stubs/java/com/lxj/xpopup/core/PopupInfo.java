/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what this app calls. */
package com.lxj.xpopup.core;

import android.view.View;

/**
 * The options an XPopup.Builder collects and hands to the popup it shows.
 */
public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean autoOpenSoftInput = false;
    // The view a part-shadow popup opens below.
    public View atView;
}
