/*
 * A serializable holder for a contract's code, name, description, count, reference, phone, status,
 * item list, date and size. Its clone builds a new instance through the setters. The summary is
 * not a separate field: getSummary and setSummary read and write description.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ContractDetails implements Serializable {

    private String code;
    private String name;
    private String description;
    private Long count;
    private String reference;
    private String phone;
    private String status;
    private List<String> items;
    private Date date;
    private Integer size;

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setReference(String refNo) {
        this.reference = refNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getReference() {
        return reference;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns 0 when items is null and the list size otherwise; a list of three entries gives 3.
     */
    public Integer getItemCount() {
        return getItems() != null ? getItems().size() : 0;
    }

    public List<String> getItems() {
        return items;
    }

    public String getPhone() {
        return phone;
    }

    public Date getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Long getCount() {
        return count;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    @Override
    public ContractDetails clone() throws CloneNotSupportedException {
        ContractDetails obj = new ContractDetails();
        // setSummary writes description, so this line and the next set the same field to the same
        // value.
        obj.setSummary(getSummary());
        obj.setDescription(getDescription());
        obj.setCount(getCount());
        obj.setCode(getCode());
        obj.setName(getName());
        obj.setStatus(getStatus());
        obj.setReference(getReference());
        // The copy's size is taken from this object's item count, not from its size field; for
        // three items it becomes 3.
        obj.setSize(getItemCount());
        // The item list and the date are shared by reference, so a change made to either through
        // the copy also shows in the original.
        obj.setItems(getItems());
        obj.setPhone(getPhone());
        obj.setDate(getDate());
        return obj;
    }

    public String getSummary() {
        return getDescription();
    }

    public void setSummary(String summary) {
        this.setDescription(summary);
    }
}
