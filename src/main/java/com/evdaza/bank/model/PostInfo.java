/*
 * Holds one post as delivered in JSON: its author, media links, counters kept as text, hashtags
 * and a list of related posts. It travels between Android components as a Parcelable. Identity is
 * the server id: equals compares only id, and DIFF_CALLBACK's areItemsTheSame does the same, while
 * areContentsTheSame adds a field-by-field check so a list adapter rebinds a row whose shown
 * values changed. writeToParcel and the Parcel constructor must keep the same field order, and
 * both cover only part of the fields.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

@Keep
public class PostInfo extends BaseInfo implements Parcelable {

    @SerializedName("userAvatar")
    @Expose
    private String userAvatar;

    /**
     * The SerializedName values, not the field names, must match the server's keys exactly, case
     * included, as with "Token", "CUserLike" and "ID".
     */
    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * userLike and allowComment are boxed, so a missing key leaves them null. isUserLike and
     * isAllowComment unbox and then throw NullPointerException, while getUserLike and
     * getAllowComment return the null.
     */
    @SerializedName("CUserLike")
    @Expose
    private Boolean userLike;

    @SerializedName("AllowComment")
    @Expose
    private Boolean allowComment;

    /**
     * Boxed so an absent key stays null. getId unboxes it, and writeToParcel writes 0 in place of
     * null.
     */
    @SerializedName("ID")
    @Expose
    private Integer id;
    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("fileUrl")
    @Expose
    private String fileUrl;
    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * Counters arrive and stay as strings, for example likeCount "12"; nothing in this class
     * parses them.
     */
    @SerializedName("likeCount")
    @Expose
    private String likeCount;
    @SerializedName("commentCount")
    @Expose
    private String commentCount;
    @SerializedName("playCount")
    @Expose
    private String playCount;

    @SerializedName("pubdate")
    @Expose
    private String pubdate;

    @SerializedName("hashtags")
    @Expose
    private String hashtags;

    @SerializedName("PostCount")
    @Expose
    private String postCount;

    @SerializedName("CreateDate")
    @Expose
    private String createDate;

    /**
     * An int flag kept apart from the Boolean userLike; areContentsTheSame compares both.
     */
    @SerializedName("IsLike")
    @Expose
    private int isLike;

    @SerializedName("total")
    @Expose
    private int total;

    @SerializedName("shareURL")
    @Expose
    private String shareUrl;

    @SerializedName("relatedBoxTitle")
    @Expose
    private String relatedBoxTitle;

    @SerializedName("relatedPosts")
    @Expose
    private List<PostInfo> relatedPosts;

    @SerializedName("isPrivate")
    @Expose
    private String isPrivate;

    @SerializedName("isSelected")
    @Expose
    private String isSelected;

    @SerializedName("itemid")
    @Expose
    private String itemid;

    /**
     * type, img and redirLink, like shareUrl, relatedBoxTitle, relatedPosts, isPrivate, isSelected
     * and itemid, are not written by writeToParcel, so a copy rebuilt from a Parcel has them null
     * or 0.
     */
    @SerializedName("type")
    @Expose()
    private int type;

    @SerializedName("img")
    @Expose()
    private String img;

    @SerializedName("redirLink")
    @Expose()
    private String redirLink;

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }


    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public String getRedirLink() {
        return redirLink;
    }

    public void setRedirLink(String redirLink) {
        this.redirLink = redirLink;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public List<PostInfo> getRelatedPosts() {
        return relatedPosts;
    }

    public void setRelatedPosts(List<PostInfo> relatedPosts) {
        this.relatedPosts = relatedPosts;
    }

    public String getRelatedBoxTitle() {
        return relatedBoxTitle;
    }

    public void setRelatedBoxTitle(String relatedBoxTitle) {
        this.relatedBoxTitle = relatedBoxTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getHashtags() {
        return hashtags;
    }

    public void setHashtags(String hashtags) {
        this.hashtags = hashtags;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Unboxes id, so calling this before id is set throws NullPointerException.
     */
    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(Boolean allowComment) {
        this.allowComment = allowComment;
    }

    public boolean isUserLike() {
        return userLike;
    }

    public Boolean getUserLike() {
        return userLike;
    }

    public boolean isAllowComment() {
        return allowComment;
    }


    /**
     * Both setId overloads store into the boxed field. An int argument picks this one, and only
     * the Integer overload accepts null.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * setUserLike(null) resolves to the Boolean overload and clears the flag; this boolean
     * overload always stores a non-null value.
     */
    public void setUserLike(boolean userLike) {
        this.userLike = userLike;
    }

    public void setUserLike(Boolean userLike) {
        this.userLike = userLike;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that PostInfo(Parcel) reads back one for one. Adding,
     * removing or moving a write without the matching read shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userAvatar);
        dest.writeString(this.token);
        dest.writeString(this.userName);
        dest.writeString(this.title);
        // writeValue records the value's type, so a null Boolean survives the round trip and is
        // read back as null.
        dest.writeValue(this.userLike);
        dest.writeValue(this.allowComment);
        // A null id is written as 0, so after a round trip id is 0 rather than null and getId no
        // longer throws.
        if (id != null) {
            dest.writeValue(id);
        } else {
            dest.writeValue(0);
        }
        dest.writeString(this.description);
        dest.writeString(this.fileUrl);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.duration);
        dest.writeString(this.likeCount);
        dest.writeString(this.commentCount);
        dest.writeString(this.playCount);
        dest.writeString(this.pubdate);
        dest.writeString(this.hashtags);
        dest.writeString(this.postCount);
        dest.writeString(this.createDate);
        // Primitive ints go through writeInt and must be read with readInt in the same position.
        dest.writeInt(this.isLike);
        dest.writeInt(this.total);
    }

    /**
     * Gson uses a no-arg constructor when one exists; fields start null or 0 until mapped or set.
     */
    public PostInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. The boxed values go through readValue with
     * a class loader and are cast back to Boolean or Integer.
     */
    protected PostInfo(Parcel in) {
        this.userAvatar = in.readString();
        this.token = in.readString();
        this.userName = in.readString();
        this.title = in.readString();
        this.userLike = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.allowComment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.description = in.readString();
        this.fileUrl = in.readString();
        this.pictureUrl = in.readString();
        this.duration = in.readString();
        this.likeCount = in.readString();
        this.commentCount = in.readString();
        this.playCount = in.readString();
        this.pubdate = in.readString();
        this.hashtags = in.readString();
        this.postCount = in.readString();
        this.createDate = in.readString();
        this.isLike = in.readInt();
        this.total = in.readInt();
    }

    /**
     * Parcelable requires this public static CREATOR field; Android calls it to rebuild single
     * posts and arrays of posts.
     */
    public static final Parcelable.Creator<PostInfo> CREATOR = new Parcelable.Creator<PostInfo>() {
        @Override
        public PostInfo createFromParcel(Parcel source) {
            return new PostInfo(source);
        }

        @Override
        public PostInfo[] newArray(int size) {
            return new PostInfo[size];
        }
    };

    public static DiffUtil.ItemCallback<PostInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<PostInfo>() {
        // Two rows are the same post when their ids are equal; oldItem.id must not be null or this
        // throws.
        @Override
        public boolean areItemsTheSame(@NonNull PostInfo oldItem, @NonNull PostInfo newItem) {
            return oldItem.id.equals(newItem.id);
        }

        // DiffUtil calls this only for pairs that areItemsTheSame matched. It starts with equals,
        // which compares ids again, then checks each shown field null-safely through
        // Objects.equals. For example, a like that moves likeCount from "4" to "5" returns false
        // and the row is rebound. token, postCount, createDate, total and the unparceled fields
        // are not compared, so a change to them alone does not rebind.
        @Override
        public boolean areContentsTheSame(@NonNull PostInfo oldItem, @NonNull PostInfo newItem) {
            return oldItem.equals(newItem)
                    && Objects.equals(oldItem.title, newItem.title)
                    && Objects.equals(oldItem.userName, newItem.userName)
                    && Objects.equals(oldItem.userAvatar, newItem.userAvatar)
                    && Objects.equals(oldItem.description, newItem.description)
                    && Objects.equals(oldItem.pictureUrl, newItem.pictureUrl)
                    && Objects.equals(oldItem.fileUrl, newItem.fileUrl)
                    && Objects.equals(oldItem.duration, newItem.duration)
                    && Objects.equals(oldItem.likeCount, newItem.likeCount)
                    && Objects.equals(oldItem.commentCount, newItem.commentCount)
                    && Objects.equals(oldItem.playCount, newItem.playCount)
                    && Objects.equals(oldItem.pubdate, newItem.pubdate)
                    && Objects.equals(oldItem.hashtags, newItem.hashtags)
                    && Objects.equals(oldItem.userLike, newItem.userLike)
                    && Objects.equals(oldItem.allowComment, newItem.allowComment)
                    && oldItem.isLike == newItem.isLike;
        }
    };

    /**
     * Identity returns true at once. Otherwise obj is cast to PostInfo and only ids are compared,
     * so two posts with the same id are equal whatever else differs. obj must be a non-null
     * PostInfo, and both ids must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        PostInfo postInfo = (PostInfo) obj;
        return postInfo.id.equals(id);

    }

}
