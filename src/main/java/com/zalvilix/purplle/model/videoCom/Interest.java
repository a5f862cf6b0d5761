/*
 * Models an interest question from JSON: the question text, description, message and status, a
 * list of InterestDetails, a Skip object, and whether the question was answered. Only isAnswered
 * and xId carry @SerializedName, since their JSON keys are snake_case; the other fields rely on
 * Gson matching the key to the field name. selectedInterestIds is a Set, so an id stored twice
 * counts once. Getters return the stored references, not copies.
 */
package com.zalvilix.purplle.model.videoCom;

import java.util.List;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

public class Interest {
    private String description;
    private List<InterestDetails> interestDetails;
    /**
     * Read from the key is_answered into a primitive int, so an absent key leaves 0.
     */
    @SerializedName(value = "is_answered")
    private int isAnswered;
    private String message;
    private String question;
    private Skip skip;
    private String status;
    /**
     * A Set keeps each id once; if the same id arrives twice, the set holds a single copy.
     */
    private Set<String> selectedInterestIds;
    /**
     * Read from the key x_id; its accessors are named getxId and setxId, with a lowercase x.
     */
    @SerializedName(value = "x_id")
    private String xId;

    public String getDescription() {
        return description;
    }

    public List<InterestDetails> getInterestDetails() {
        return interestDetails;
    }

    public int getIsAnswered() {
        return isAnswered;
    }

    public String getMessage() {
        return message;
    }

    public String getQuestion() {
        return question;
    }

    public Set<String> getSelectedInterestIds() {
        return selectedInterestIds;
    }

    public Skip getSkip() {
        return skip;
    }

    public String getStatus() {
        return status;
    }

    public String getxId() {
        return xId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInterestDetails(List<InterestDetails> interestDetails) {
        this.interestDetails = interestDetails;
    }

    public void setIsAnswered(int isAnswered) {
        this.isAnswered = isAnswered;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSelectedInterestIds(Set<String> selectedInterestIds) {
        this.selectedInterestIds = selectedInterestIds;
    }

    public void setSkip(Skip skip) {
        this.skip = skip;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }
}
