/*
 * Callback for the moment a drawer has closed, given the drawer's view.
 */
package de.quarovia.app.interfaces;

import android.view.View;

public interface DrawerOnCloseListener {
    void onDrawerClosed(View view);
}
