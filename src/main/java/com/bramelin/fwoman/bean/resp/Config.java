/*
 * Groups settings as a flat mutable bean: Android version fields, String entries named for
 * protocols, H5 pages, sharing, community and display names, plus one int version code. Each
 * getter returns its field as stored, so a field that was never set reads as null, or as 0 for the
 * version code. No method validates or combines values; callers read whichever entries they need
 * one at a time.
 */
package com.bramelin.fwoman.bean.resp;

//配置api
public class Config {
    /**
     * The Android version data is split across five fields: description, url, force-update flag,
     * name and code. Only the code is numeric.
     */
    private String android_version_desc;
    private String android_version_url;
    /**
     * The force-update flag is a String, not a boolean, so a caller must compare its text rather
     * than test it directly, and must handle null when the value was never set.
     */
    private String android_version_force_update;
    private String android_version_name;
    /**
     * As an int, the version code can be compared with < or >, for example 12 > 11.
     * android_version_name is plain text and does not order numerically: compared as strings,
     * "1.10" sorts before "1.9".
     */
    private int android_version_code;
    private String privacy_protocol_url;
    private String creation_center;
    private String my_member;
    private String about_app_desc;
    /**
     * The h5_ fields are independent strings; none is built from another, so changing one entry
     * needs only its own setter.
     */
    private String h5_creation_camp;
    private String h5_event;
    private String h5_topic_detail;
    private String h5_share_invite;
    private String h5_share_subject;
    private String h5_share_lesson;
    private String h5_share_book;
    private String recharge_protocol_url;
    private String login_protocol_url;
    private String community;
    private String offline_activity;
    private String feedback;
    private String h5_project_detail;
    /**
     * The _name fields share the String type with every other entry here, so the type alone does
     * not tell names from other values; only the field name does.
     */
    private String venture_camp_name;
    private String community_name;
    private String match_name;
    private String h5_invite_log;


    /**
     * Accessor order below does not follow field order; each getter and setter pair only returns
     * or replaces its one field.
     */
    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getOffline_activity() {
        return offline_activity;
    }

    public void setOffline_activity(String offline_activity) {
        this.offline_activity = offline_activity;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getLogin_protocol_url() {
        return login_protocol_url;
    }

    public void setLogin_protocol_url(String login_protocol_url) {
        this.login_protocol_url = login_protocol_url;
    }

    public String getRecharge_protocol_url() {
        return recharge_protocol_url;
    }

    public void setRecharge_protocol_url(String recharge_protocol_url) {
        this.recharge_protocol_url = recharge_protocol_url;
    }

    public String getH5_share_book() {
        return h5_share_book;
    }

    public void setH5_share_book(String h5_share_book) {
        this.h5_share_book = h5_share_book;
    }

    public String getH5_share_lesson() {
        return h5_share_lesson;
    }

    public void setH5_share_lesson(String h5_share_lesson) {
        this.h5_share_lesson = h5_share_lesson;
    }

    public String getH5_share_subject() {
        return h5_share_subject;
    }

    public void setH5_share_subject(String h5_share_subject) {
        this.h5_share_subject = h5_share_subject;
    }

    public String getH5_share_invite() {
        return h5_share_invite;
    }

    public void setH5_share_invite(String h5_share_invite) {
        this.h5_share_invite = h5_share_invite;
    }

    public String getH5_topic_detail() {
        return h5_topic_detail;
    }

    public void setH5_topic_detail(String h5_topic_detail) {
        this.h5_topic_detail = h5_topic_detail;
    }

    public String getH5_event() {
        return h5_event;
    }

    public void setH5_event(String h5_event) {
        this.h5_event = h5_event;
    }

    public String getH5_creation_camp() {
        return h5_creation_camp;
    }

    public void setH5_creation_camp(String h5_creation_camp) {
        this.h5_creation_camp = h5_creation_camp;
    }

    public String getAbout_app_desc() {
        return about_app_desc;
    }

    public void setAbout_app_desc(String about_app_desc) {
        this.about_app_desc = about_app_desc;
    }

    public String getMy_member() {
        return my_member;
    }

    public void setMy_member(String my_member) {
        this.my_member = my_member;
    }

    public String getCreation_center() {
        return creation_center;
    }

    public void setCreation_center(String creation_center) {
        this.creation_center = creation_center;
    }

    public String getPrivacy_protocol_url() {
        return privacy_protocol_url;
    }

    public void setPrivacy_protocol_url(String privacy_protocol_url) {
        this.privacy_protocol_url = privacy_protocol_url;
    }

    /**
     * Returns 0 when no code was set, which is lower than any positive version code it is compared
     * against.
     */
    public int getAndroid_version_code() {
        return android_version_code;
    }

    public void setAndroid_version_code(int android_version_code) {
        this.android_version_code = android_version_code;
    }

    public String getAndroid_version_name() {
        return android_version_name;
    }

    public void setAndroid_version_name(String android_version_name) {
        this.android_version_name = android_version_name;
    }

    public String getAndroid_version_desc() {
        return android_version_desc;
    }

    public void setAndroid_version_desc(String android_version_desc) {
        this.android_version_desc = android_version_desc;
    }

    public String getAndroid_version_url() {
        return android_version_url;
    }

    public void setAndroid_version_url(String android_version_url) {
        this.android_version_url = android_version_url;
    }

    /**
     * Returns the stored text unchanged, possibly null; this class never maps it to true or false.
     */
    public String getAndroid_version_force_update() {
        return android_version_force_update;
    }

    public void setAndroid_version_force_update(String android_version_force_update) {
        this.android_version_force_update = android_version_force_update;
    }

    public String getH5_project_detail() {
        return h5_project_detail;
    }

    public void setH5_project_detail(String h5_project_detail) {
        this.h5_project_detail = h5_project_detail;
    }

    public String getVenture_camp_name() {
        return venture_camp_name;
    }

    public void setVenture_camp_name(String venture_camp_name) {
        this.venture_camp_name = venture_camp_name;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getMatch_name() {
        return match_name;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    /**
     * Like every getter in this class, returns null rather than an empty string when unset, unlike
     * HomeModule.getTip.
     */
    public String getH5_invite_log() {
        return h5_invite_log;
    }

    public void setH5_invite_log(String h5_invite_log) {
        this.h5_invite_log = h5_invite_log;
    }
}
