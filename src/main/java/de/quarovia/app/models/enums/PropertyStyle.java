/*
 * Maps three property styles to fixed integer ids and back.
 */
package de.quarovia.app.models.enums;

public enum PropertyStyle {
    Info(0),
    Section(1),
    Website(2);

    private int value;

    PropertyStyle(int value) {
        this.value = value;
    }

    public int id() {
        return value;
    }

    /**
     * Scans all constants for a matching id, so an unknown id such as 5 falls back to Info.
     */
    public static PropertyStyle fromId(int id) {
        for (PropertyStyle type : values()) {
            if (type.value == id) {
                return type;
            }
        }
        return Info;
    }


}
