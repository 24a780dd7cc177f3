/*
 * Two kinds of news content: simple entries and HTML entries.
 */
package de.quarovia.app.models.enums;

public enum NewsType {
    Simple,
    HTML
}
