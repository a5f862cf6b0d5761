/*
 * Holds the analysis payload parsed from JSON: score summary, skin type, image URL, gratification
 * deep link and per-concern results. It also has fields that its add and set methods fill: two
 * card-info lists, a joined names string and two counters, which the getters return as strings.
 */
package com.zalvilix.purplle.zenvavex.data.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SkinAnalyserDataModel {
    @SerializedName("overall_score_summary")
    @Nullable
    private SkinAnalyserOverallScoreSummary overallScoreSummary;

    @SerializedName("skin_type")
    @Nullable
    private String skinType;

    /**
     * Null until setJoinedConcernedNames stores a value.
     */
    @Nullable
    private String joinedConcernedNames;
    /**
     * Grows by one per addTotalEvaluatedConcernCount call; three calls make
     * getTotalEvaluatedConcernCount return "3".
     */
    private int totalEvaluatedConcernCount;
    /**
     * Both card lists start empty and grow only through their add methods. The getters return
     * these same list objects, so a caller's changes show up here.
     */
    @NonNull
    private List<SkinAnalyserOverallCardConcernInfo> overallCardOtherConcernInfoList = new ArrayList<>();
    @NonNull
    private List<SkinAnalyserOverallCardConcernInfo> overallCardMainConcernInfoList = new ArrayList<>();

    @SerializedName("image_url")
    private String skinAnalyserImage;
    @SerializedName("gratification_deep_link")
    private String gratificationDeepLink;

    @SerializedName("results")
    @Nullable
    private List<SkinAnalyserConcernResultModel> results;
    /**
     * Stays 0 until setReceivedTotalConcernCount is called, so the getter then returns "0".
     */
    private int receivedTotalConcernCount;

    public String getGratificationDeepLink() {
        return gratificationDeepLink;
    }

    public String getSkinAnalyserImage() {
        return skinAnalyserImage;
    }

    public void addOverallCardMainConcernInfo(@NonNull SkinAnalyserOverallCardConcernInfo skinAnalyserOverallCardConcernInfo) {
        overallCardMainConcernInfoList.add(skinAnalyserOverallCardConcernInfo);
    }

    public void addOverallCardOtherConcernInfo(@NonNull SkinAnalyserOverallCardConcernInfo concernInfo) {
        this.overallCardOtherConcernInfoList.add(concernInfo);
    }

    public void addTotalEvaluatedConcernCount() {
        this.totalEvaluatedConcernCount++;
    }

    @Nullable
    public String getJoinedConcernedNames() {
        return joinedConcernedNames;
    }

    @NonNull
    public List<SkinAnalyserOverallCardConcernInfo> getOverallCardMainConcernInfoList() {
        return overallCardMainConcernInfoList;
    }

    @NonNull
    public List<SkinAnalyserOverallCardConcernInfo> getOverallCardOtherConcernInfoList() {
        return overallCardOtherConcernInfoList;
    }

    @Nullable
    public SkinAnalyserOverallScoreSummary getOverallScoreSummary() {
        return overallScoreSummary;
    }

    /**
     * Converts the stored int to text on each call, so 12 is returned as "12".
     */
    @NonNull
    public String getReceivedTotalConcernCount() {
        return String.valueOf(receivedTotalConcernCount);
    }

    @Nullable
    public List<SkinAnalyserConcernResultModel> getResults() {
        return results;
    }

    @Nullable
    public String getSkinType() {
        return skinType;
    }

    @NonNull
    public String getTotalEvaluatedConcernCount() {
        return String.valueOf(totalEvaluatedConcernCount);
    }

    public void setJoinedConcernedNames(@NonNull String joinedConcernedNames) {
        this.joinedConcernedNames = joinedConcernedNames;
    }

    public void setOverallScoreSummary(@Nullable SkinAnalyserOverallScoreSummary overallScoreSummary) {
        this.overallScoreSummary = overallScoreSummary;
    }

    public void setReceivedTotalConcernCount(int receivedTotalConcernCount) {
        this.receivedTotalConcernCount = receivedTotalConcernCount;
    }

    public void setResults(@Nullable List<SkinAnalyserConcernResultModel> results) {
        this.results = results;
    }


}
