/*
 * Holder for a product group. id, name and url are fixed by the constructor, while parentId and
 * nextCategory are set afterwards; nextCategory is null until setNextCategory is called.
 */
package de.quarovia.app.models;

/**
 * A product group from /category/childs/{id}.
 */
public class Group {
    private int id;
    private int parentId;
    private String name;
    private String url;
    private String nextCategory;

    public Group(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getNextCategory() {
        return nextCategory;
    }

    public void setNextCategory(String nextCategory) {
        this.nextCategory = nextCategory;
    }
}
