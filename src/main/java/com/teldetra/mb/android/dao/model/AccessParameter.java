/*
 * ORMLite entity for the access_parameters table, holding an access parameter string and a real
 * user name under a database-generated id; its getters and setters only copy fields.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "access_parameters")
public class AccessParameter extends BaseModel {

    /**
     * Filled in by the database on create, so it is null on an object that has not been saved yet.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    Integer id;

    @DatabaseField(columnName = "access_parameter")
    String accessParameter;

    @DatabaseField(columnName = "real_user_name")
    private String realUserName;


    public String getAccessParameter() {
        return accessParameter;
    }

    public Integer getId() {
        return id;
    }

    public String getRealUserName() {
        return realUserName;
    }

    public void setAccessParameter(String accessParameter) {
        this.accessParameter = accessParameter;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRealUserName(String realUserName) {
        this.realUserName = realUserName;
    }

    /**
     * realUserName is left out of this text.
     */
    @Override
    public String toString() {
        return "AccessParameter{" +
                "id=" + id +
                ", accessParameter='" + accessParameter + '\'' +
                '}';
    }
}
