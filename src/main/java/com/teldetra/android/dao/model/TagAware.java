/*
 * Contract for objects that carry one Tag, read and replaced through a single getter and setter.
 */
package com.teldetra.android.dao.model;

public interface TagAware {

	public Tag getTag();

	public void setTag(Tag tag);

}
