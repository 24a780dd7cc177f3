/*
 * Parses one news entry from a JSON object, read either from its "data" member or from the object
 * itself, into plain fields exposed through getters and setters. The Parcel constructor and
 * CREATOR let instances be passed between Android components, with reconstruction left to
 * AbstractJsonResponseModel. getImageUrl builds a full image address from the stored file name.
 */
package de.quarovia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import de.quarovia.app.models.enums.NewsType;
import de.quarovia.app.utils.Config;
import de.quarovia.app.utils.Utils;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class News extends AbstractJsonResponseModel {
    private String title;
    private String text;
    /**
     * Kept as the raw server text, unlike publishDate, which is parsed.
     */
    private String created_date;
    private String teaserText;
    private DateTime publishDate;
    private String image_name;
    private String blog_url;
    private int id;
    private NewsType newsType;
    /**
     * Null when the key is absent or holds JSON null.
     */
    private String category;

    public News() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObj) {
        try {
            JSONObject data;

            if (jsonObj.has("data")) {
                data = jsonObj.getJSONObject("data");
            } else {
                data = jsonObj;
            }

            // id, title, preview_text and created_at are required: a missing one makes getInt or
            // getString throw, the empty catch below swallows it, and every field after the
            // failing read keeps its old value. Example: without preview_text, id, title and text
            // are set, but the teaser, category, dates, type, image and blog link are not.
            id = data.getInt("id");
            title = data.getString("title");
            if(data.has("text")){
                text = data.getString("text");
            }
            teaserText = data.getString("preview_text");
            if(data.has("category_name")) {
                category = data.getString("category_name");
                // Android's JSONObject.getString returns a JSON null as the text "null", so that
                // text is turned back into a real null.
                if (category.equals("null")) {
                    category = null;
                }
            }

            created_date = data.getString("created_at");

            // A JSON null or missing publish date falls back to the creation date.
            if (!data.isNull("published_at")) {
                publishDate = Utils.getDateTimeFromString(data.getString("published_at"));
            } else {
                publishDate = Utils.getDateTimeFromString(data.getString("created_at"));
            }

            // Only "simple" and "html" are matched, ignoring case. Any other or a missing type
            // leaves newsType null.
            String type = data.optString("type");

            if (type.equalsIgnoreCase("simple")) {
                newsType = NewsType.Simple;
            } else if (type.equalsIgnoreCase("html")) {
                newsType = NewsType.HTML;
            }

            // A missing file name or blog link reads as "", which the screens take as none.
            image_name = data.optString("filename");
            blog_url = data.optString("blogurl");
        } catch (JSONException e) {
        }
    }

    public News(Parcel p) {
        super(p);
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public DateTime getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(DateTime publishDate) {
        this.publishDate = publishDate;
    }

    public String getImage_name() {
        return image_name;
    }

    /**
     * Example: filename "a.jpg" yields Config.BASE_URL_IMAGES + "/images/a.jpg", and an empty name
     * yields "". image_name must be non-null, so parsing must have reached the filename read
     * first.
     */
    public String getImageUrl() {
        String imgUrl = "";
        if (!this.image_name.isEmpty()) {
            imgUrl = Config.BASE_URL_IMAGES + "/images/" + this.image_name;
        } else {
            imgUrl = "";
        }

        return imgUrl;
    }

    public String getBlog_url() {
        return this.blog_url;
    }

    public void setBlog_url(String blog_url) {
        this.blog_url = blog_url;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTeaserText() {
        return teaserText;
    }

    public void setTeaserText(String teaserText) {
        this.teaserText = teaserText;
    }

    public NewsType getNewsType() {
        return newsType;
    }

    public void setNewsType(NewsType newsType) {
        this.newsType = newsType;
    }

    /**
     * Rebuilds instances through the Parcel constructor when Android unparcels a News.
     */
    public static final Parcelable.Creator<News> CREATOR
            = new Parcelable.Creator<News>() {
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
