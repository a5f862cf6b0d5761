/*
 * Holds a Gson-decoded reply with status, message, a person list under the key list and a
 * person_id string; only status and the list can be set after decoding.
 */
package com.zalvilix.purpllebase.model.common.user;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PersonListResponse {

    private String status;
    private String message;
    @SerializedName("list")
    private List<Person> personList;
    /**
     * Has no setter, so only decoding fills it.
     */
    @SerializedName("person_id")
    private String personId;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Person> getPersonList() {
        return personList;
    }

    public String getPersonId() {
        return personId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPersonList(List<Person> personList) {
        this.personList = personList;
    }
}
