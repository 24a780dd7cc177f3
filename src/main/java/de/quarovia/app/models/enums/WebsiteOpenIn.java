/*
 * Two ways to open a website: inside the app or in a browser.
 */
package de.quarovia.app.models.enums;

public enum WebsiteOpenIn {
    App,
    Browser
}
