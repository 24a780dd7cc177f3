/*
 * Mutable news category with a numeric id and a name; CategorySelectionHelper compares categories
 * by this id, where -1 marks the all-categories entry.
 */
package de.quarovia.app.models;

public class NewsCategory {
    private int id;
    private String name;

    public NewsCategory() {
    }

    public NewsCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
