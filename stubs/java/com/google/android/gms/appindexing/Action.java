// Stand-in for play-services-appindexing's Action (not served in a form that fits): a user action (type, object, status) reported to App Indexing.
package com.google.android.gms.appindexing;

public class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    private final String type;
    private final Thing object;
    private final String actionStatus;

    Action(String type, Thing object, String actionStatus) {
        this.type = type;
        this.object = object;
        this.actionStatus = actionStatus;
    }

    public String getType() {
        return type;
    }

    public Thing getObject() {
        return object;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Action)) {
            return false;
        }
        Action other = (Action) o;
        return Thing.eq(type, other.type) && Thing.eq(object, other.object)
                && Thing.eq(actionStatus, other.actionStatus);
    }

    @Override
    public int hashCode() {
        int h = type == null ? 0 : type.hashCode();
        h = h * 31 + (object == null ? 0 : object.hashCode());
        return h * 31 + (actionStatus == null ? 0 : actionStatus.hashCode());
    }

    @Override
    public String toString() {
        return "Action{type=" + type + ", object=" + object + ", status=" + actionStatus + "}";
    }

    public static class Builder {
        private final String type;
        private Thing object;
        private String actionStatus;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(Thing object) {
            this.object = object;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            this.actionStatus = actionStatus;
            return this;
        }

        /**
         * Here build() accepts an unset or partial object, unlike the library's builder, which
         * throws unless setObject was given a Thing with both a name and a URL.
         */
        public Action build() {
            return new Action(type, object, actionStatus);
        }
    }
}
