/*
 * Single no-argument callback for a click that asks to retry a webservice request.
 */
package de.quarovia.app.interfaces;

public interface RetryWebserviceRequestOnClickListeners {
    void RetryWebserviceRequestOnClick();
}
