// Stand-in for play-services-appindexing's Thing (not served in a form that fits): the name and address of an indexed screen.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Thing {

    private final String name;
    private final Uri url;

    Thing(String name, Uri url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public Uri getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Thing)) {
            return false;
        }
        Thing other = (Thing) o;
        return eq(name, other.name) && eq(url, other.url);
    }

    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + (url == null ? 0 : url.hashCode());
    }

    @Override
    public String toString() {
        return "Thing{name=" + name + ", url=" + url + "}";
    }

    static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * This stub keeps only a name and a URL, while the library's builder also offers setters such
     * as setId, setDescription and setType.
     */
    public static class Builder {
        private String name;
        private Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(name, url);
        }
    }
}
