/*
 * Gson model of the brand's presentation, help and privacy texts. The photos and helpTopics lists
 * start empty, so a response without those keys still gives empty lists.
 */
package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand's presentation (description and photos), its help topics and its privacy texts.
 */
public class BrandInfo {
    @SerializedName("description")
    public String description;
    @SerializedName("photos")
    public List<String> photos = new ArrayList<>();
    @SerializedName("help_topics")
    public List<HelpTopic> helpTopics = new ArrayList<>();
    /**
     * The three privacy texts have no getters and are read through these public fields.
     */
    @SerializedName("terms_of_use")
    public String termsOfUse;
    @SerializedName("privacy_policy")
    public String privacyPolicy;
    @SerializedName("delete_account")
    public String deleteAccount;

    public final String getDescription() {
        return this.description;
    }

    public final List<String> getPhotos() {
        return this.photos;
    }

    public final List<HelpTopic> getHelpTopics() {
        return this.helpTopics;
    }

    /** One question of the help screen with its answer. */
    public static class HelpTopic {
        /**
         * HelpTopic is a static nested class, so Gson builds each topic without a BrandInfo. A key
         * missing from a topic leaves that field null.
         */
        @SerializedName("question")
        public String question;
        @SerializedName("answer")
        public String answer;

        public final String getQuestion() {
            return this.question;
        }

        public final String getAnswer() {
            return this.answer;
        }
    }
}
