// Stand-in for com.github.florent37.materialviewpager's HeaderDesign (not served by Maven Central): the colour and image address of the pager header.
package com.github.florent37.materialviewpager.header;

public class HeaderDesign {

    private final int color;
    private final String imageUrl;

    private HeaderDesign(int color, String imageUrl) {
        this.color = color;
        this.imageUrl = imageUrl;
    }

    public static HeaderDesign fromColorAndUrl(int color, String imageUrl) {
        return new HeaderDesign(color, imageUrl);
    }

    public int getColor() {
        return color;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
