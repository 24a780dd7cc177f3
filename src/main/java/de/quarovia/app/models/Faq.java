/*
 * Holds one FAQ entry, filled through setters, and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order (id, title, answer, question, created_at, publishDate), because a Parcel is read back in
 * sequence; a new field has to be added to both in the same place. publishDate goes through Java
 * serialization, which works because Joda's DateTime is Serializable. created_at and publishDate
 * have setters but no getters.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

/**
 * One FAQ entry. It is filled through its setters, so it parcels its fields rather than JSON.
 */
public class Faq implements Parcelable {
    private int id;
    private String title;
    private String answer;
    private String question;
    private String created_at;
    private DateTime publishDate;

    /**
     * Android looks up this static CREATOR field to rebuild a Faq from a Parcel; newArray supplies
     * the typed array used for parcelled lists.
     */
    public static final Parcelable.Creator<Faq> CREATOR = new Parcelable.Creator<Faq>() {
        @Override
        public Faq createFromParcel(Parcel in) {
            return new Faq(in);
        }

        @Override
        public Faq[] newArray(int size) {
            return new Faq[size];
        }
    };

    public Faq() {
    }

    protected Faq(Parcel in) {
        id = in.readInt();
        title = in.readString();
        answer = in.readString();
        question = in.readString();
        created_at = in.readString();
        publishDate = (DateTime) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(answer);
        dest.writeString(question);
        dest.writeString(created_at);
        dest.writeSerializable(publishDate);
    }

    @Override
    public int describeContents() {
        // 0 because none of the parcelled fields is a file descriptor.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setPublishDate(DateTime publishDate) {
        this.publishDate = publishDate;
    }
}
