/*
 * Holds one recurring event for ORMLite: annotated fields map to recurring_event columns, while
 * executeEvent, dependant, ownerId, status, description and frequency have no column and are lost
 * when a row is reloaded. Events form a chain through parent, which equals, isParent and toString
 * all follow. equals identifies an event by its position (childNumber plus parent chain), while
 * isEqual compares its content. clone copies only content fields, so a copy has no id, dates or
 * parent until they are set.
 */
package com.teldetra.android.dao.model;

import app.calendar.PersianDateUtils;
import app.common.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "recurring_event")
public class RecurringEvent extends Entity implements Cloneable {

	/**
	 * The database generates this on insert; allowGeneratedIdInsert lets an object that already
	 * has an id keep it instead of taking a new one.
	 */
	@DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "id")
	private Long id;

	@DatabaseField(columnName = "count")
	private int count;

	/**
	 * Starts true for every new instance, clones included; with no column, a row read back through
	 * ORMLite gets true again.
	 */
	private boolean executeEvent = true;

	@DatabaseField(columnName = "server_id")
	private int serverId;

	@DatabaseField(columnName = "count_based")
	private boolean countBased;

	@DatabaseField(columnName = "start_date", dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
	/**
	 * start_date
	 */
	private Date startDate;

	/**
	 *
	 * end_date
	 */
	@DatabaseField(columnName = "end_date", dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
	private Date endDate;

	/**
	 *
	 * parent
	 */
	@DatabaseField(columnName = "parent", foreign = true, foreignColumnName = "id")
	private RecurringEvent parent;

	/**
	 * Read only by isParent, where it makes a child event count as a parent; it is not stored.
	 */
	private boolean dependant;

	/**
	 * child_number
	 */
	@DatabaseField(columnName = "child_number")
	private int childNumber;

	@DatabaseField(columnName = "amount")
	/**
	 * amount
	 */
	private Long amount;
	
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

	private long ownerId;

	/**
	 * event_type
	 */
	@DatabaseField(columnName = "event_type", dataType = DataType.ENUM_INTEGER)
	private EventType eventType;

	/**
	 * status
	 */

	private RecurringEventStatus status;

	/**
	 * description
	 */
	private String description;

	private Frequency frequency;

	/**
	 * Two events are equal when their childNumber matches and their parents are equal, compared
	 * recursively up the chain until a null parent; amounts, dates and ids are ignored. For
	 * example, two children numbered 3 under parentless parents numbered 0 are equal even with
	 * different amounts.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (RecurringEvent.class != obj.getClass()) {
			return false;
		} else {
			RecurringEvent r = (RecurringEvent) obj;
			if (childNumber != r.childNumber) {
				return false;
			}
			if (parent == null) {
				if (r.parent != null) {
					return false;
				}
			} else if (!parent.equals(r.parent)) {
				return false;
			}

		}
		return true;
	}

	public Long getAmount() {
		return amount;
	}

	public int getChildNumber() {
		return childNumber;
	}

	public int getCount() {
		return count;
	}

	public String getDescription() {
		return description;
	}

	public Date getEndDate() {
		return endDate;
	}

	public EventType getEventType() {
		return eventType;
	}

	public Frequency getFrequency() {
		return frequency;
	}

	public Long getId() {
		return id;
	}

	public long getOwnerId() {
		return ownerId;
	}

	public RecurringEvent getParent() {
		return parent;
	}

	public int getServerId() {
		return serverId;
	}

	public Date getStartDate() {
		return startDate;
	}

	public RecurringEventStatus getStatus() {
		return status;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public String getUsername() {
		return username;
	}

	public boolean isCountBased() {
		return countBased;
	}

	public boolean isDependant() {
		return dependant;
	}

	/**
	 * Compares content instead of position: amount, description, both dates, event type and status
	 * must all match, with two nulls counting as a match. id, count, parent, childNumber and
	 * frequency play no part, and a null argument gives false.
	 */
	public boolean isEqual(RecurringEvent event) {
		if (this == event) {
			return true;
		}
		if (event == null) {
			return false;
		}
		if (RecurringEvent.class != event.getClass()) {
			return false;
		} else {
			if (amount == null) {
				if (event.amount != null) {
					return false;
				}
			} else if (!amount.equals(event.amount)) {
				return false;
			}
			if (description == null) {
				if (event.description != null) {
					return false;
				}
			} else if (!description.equals(event.description)) {
				return false;
			}
			if (endDate == null) {
				if (event.endDate != null) {
					return false;
				}
			} else if (!endDate.equals(event.endDate)) {
				return false;
			}
			if (eventType != event.eventType) {
				return false;
			}
			if (startDate == null) {
				if (event.startDate != null) {
					return false;
				}
			} else if (!startDate.equals(event.startDate)) {
				return false;
			}
			if (status != event.status) {
				return false;
			}
		}
		return true;
	}

	public boolean isExecuteEvent() {
		return executeEvent;
	}

	/**
	 * True when there is no parent, or when there is one and dependant is set; a plain child gives
	 * false.
	 */
	public boolean isParent() {
		return getParent() == null
				|| (getParent() != null && isDependant());
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public void setChildNumber(int childNumber) {
		this.childNumber = childNumber;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCountBased(boolean countBased) {
		this.countBased = countBased;
	}

	public void setDependant(boolean dependant) {
		this.dependant = dependant;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setEventType(EventType eventType) {
		this.eventType = eventType;
	}

	public void setExecuteEvent(boolean executeEvent) {
		this.executeEvent = executeEvent;
	}

	public void setFrequency(Frequency frequency) {
		this.frequency = frequency;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public void setParent(RecurringEvent parent) {
		this.parent = parent;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setStatus(RecurringEventStatus status) {
		this.status = status;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Builds JSON-style text field by field. Dates go through PersianDateUtils.formatDateTime and
	 * then lose every slash, colon and space. Nullable fields are left out when null, and username
	 * and description appear only when TextUtils.hasText accepts them. The parent is embedded
	 * through its own toString, so a chain prints nested objects up to the root.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append(startDate != null ? "\"startDate\":\""
				+ PersianDateUtils.formatDateTime(startDate)
				.replaceAll("/", "")
				.replaceAll(":", "")
				.replaceAll(" ", "") + "\"," : "");
		sb.append(endDate != null ? "\"endDate\":\""
				+ PersianDateUtils.formatDateTime(endDate)
				.replaceAll("/", "")
				.replaceAll(":", "")
				.replaceAll(" ", "") + "\"," : "");
		// The primitive fields are always written, even when still zero or false.
		sb.append(" \"count\":" + count + ", \"countBased\":"
				+ countBased + ", \"ownerId\":" + ownerId
				+ (frequency != null ? ", \"frequency\":\""
				+ frequency + "\"" : "")
				+ (parent != null ? ", \"parent\":" + parent
						: "")
						+ (eventType != null ? ", \"eventType\":\""
								+ eventType.toString() + "\"" : "")
								+ ", \"executeEvent\":" + executeEvent
								+ ", \"dependant\":" + dependant
								+ (amount != null ? ", \"amount\":"
										+ amount : "")
										+ (id != null ? ", \"id\":" + id : "")
										+ (status != null ? ", \"status\":\""
												+ status + "\"" : "")
												+ ", \"childNumber\":" + childNumber
												+ (TextUtils.hasText(username) ? ", \"username\":\""
														+ username + "\""
														: "")
														+ (TextUtils.hasText(description) ? ", \"description\":\""
																+ description
																+ "\""
																: "") + "}");
		return sb.toString();
	}

	/**
	 * Builds a new object instead of calling Object.clone, copying only amount, description, event
	 * type, status, owner and username. Id, dates, count, parent, childNumber and frequency keep
	 * their defaults and executeEvent is true, so the caller sets these before saving. The
	 * declared CloneNotSupportedException is never thrown here.
	 */
	@Override
	public RecurringEvent clone() throws CloneNotSupportedException {
		RecurringEvent event = new RecurringEvent();
		event.setAmount(amount);
		event.setDescription(description);
		event.setEventType(eventType);
		event.setStatus(status);
		event.setOwnerId(ownerId);
		event.setUsername(username);
		return event;
	}

	private int getOrder() {
		return 0;
	}
}
