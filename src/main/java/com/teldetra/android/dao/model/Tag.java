/*
 * Maps a row of the tag table through ORMLite and links tags into a tree: parent holds the row
 * above, and the lazy tags collection holds the rows below. The id is not generated, so the caller
 * must set it before inserting. toString follows the parent link, and clone shares it, without
 * walking the child collection.
 */
package com.teldetra.android.dao.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "tag")
public class Tag implements Cloneable {

	/**
	 * id
	 */
	@DatabaseField(id = true, generatedId = false, columnName = "id")
	private Integer id;

	/**
	 * name
	 */
	@DatabaseField(columnName = "name")
	private String name;

	/**
	 * code
	 */
	@DatabaseField(columnName = "code")
	private String code;

	/**
	 * description
	 */
	@DatabaseField(columnName = "description")
	private String description;

	/**
	 * parent
	 */
	@DatabaseField(columnName = "parent", foreign = true, foreignColumnName = "id")
	private Tag parent;

	/**
	 * Lazy ORMLite collection of the tags whose parent column points at this tag; rows are read
	 * from the database when it is iterated, not when the tag is loaded.
	 */
	@ForeignCollectionField(eager = false)
	ForeignCollection<Tag> tags;

	/**
	 * color
	 */
	@DatabaseField(columnName = "color")
	private String color;

	/**
	 * main_tag
	 */
	@DatabaseField(columnName = "main_tag")
	private Integer mainTag;

	/**
	 * username
	 */
	@DatabaseField(columnName = "username")
	private String username;

	/**
	 * update_date
	 */
	@DatabaseField(columnName = "update_date", dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
	private Date updateDate;

	/**
	 * tag_type
	 */
	@DatabaseField(columnName = "tag_type")
	private Integer tagType;

	/**
	 * image_id
	 */
	@DatabaseField(columnName = "image_id")
	private String imageId;

	public String getCode() {
		return code;
	}

	public String getColor() {
		return color;
	}

	public String getDescription() {
		return description;
	}

	public Integer getId() {
		return id;
	}

	public String getImageId() {
		return imageId;
	}

	public Integer getMainTag() {
		return mainTag;
	}

	public String getName() {
		return name;
	}

	public Tag getParent() {
		return parent;
	}

	public Integer getTagType() {
		return tagType;
	}

	public ForeignCollection<Tag> getTags() {
		return tags;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public String getUsername() {
		return username;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setMainTag(Integer mainTag) {
		this.mainTag = mainTag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent(Tag parent) {
		this.parent = parent;
	}

	public void setTagType(Integer tagType) {
		this.tagType = tagType;
	}

	public void setTags(ForeignCollection<Tag> tags) {
		this.tags = tags;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Prints null fields as null, inside quotes for the string fields, and embeds the parent
	 * through its own toString so that ancestors nest up to the root. Description, username,
	 * update date, tag type and image id are left out, and the text ends with a trailing space.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"id\":" + getId()
				+ ", \"name\":\"" + getName() + "\""
				+ ", \"code\":\"" + getCode() + "\""
				+ ", \"parent\":" + parent
				+ ", \"color\":\"" + color + "\""
				+ ", \"mainTag\":" + mainTag
				+ "} ");
		return sb.toString();
	}

	/**
	 * Shallow copy: the parent and the lazy child collection are the same objects this tag holds.
	 * username, updateDate, tagType and imageId are not copied and stay null.
	 */
	@Override
	public Tag clone() throws CloneNotSupportedException {
		Tag tag = new Tag();
		tag.setId(getId());
		tag.setName(getName());
		tag.setCode(getCode());
		tag.setDescription(getDescription());
		tag.setParent(this.parent);
		tag.setColor(this.color);
		tag.setMainTag(this.mainTag);
		tag.setTags(this.tags);
		return tag;
	}
}
