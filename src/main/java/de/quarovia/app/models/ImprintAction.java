package de.quarovia.app.models;

/**
 * One imprint entry. Type 1 and 2 are text rows, 3 a web link, 4 a phone number, 5 an email
 * address.
 */
public class ImprintAction {
    private String title = "";
    private String text = "";
    private int order;
    private int type;

    public ImprintAction() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
