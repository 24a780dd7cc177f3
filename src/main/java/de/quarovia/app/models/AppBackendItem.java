package de.quarovia.app.models;

/**
 * An app backend stored for the demo mode: its name, icon URL and application token.
 */
public class AppBackendItem {
    private String name;
    private String icon;
    private String token;

    public AppBackendItem(String name, String icon, String token) {
        this.name = name;
        this.icon = icon;
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getToken() {
        return token;
    }
}
