/*
 * An immutable record of one chat message, filled once from a server JSON object. Every field is
 * kept as text, with no parsing or checks.
 */
package com.company.linquan.app.bean;

import org.json.JSONObject;

/**
 * One message of an inquiry's chat history, as the server lists it.
 */
public class MessageBean {

    private final String messageType;
    private final String fromType;
    private final String contentChat;
    private final String sendTime;
    private final String doctorName;
    private final String patientName;
    private final String patientId;

    /**
     * optString gives "" for a missing key, so no getter returns null for a field that is absent
     * from the JSON.
     */
    public MessageBean(JSONObject json) {
        messageType = json.optString("messageType");
        fromType = json.optString("fromType");
        contentChat = json.optString("contentChat");
        sendTime = json.optString("sendTime");
        doctorName = json.optString("doctorName");
        patientName = json.optString("patientName");
        patientId = json.optString("patientId");
    }

    /** "1" text, "2" photo, "3" voice, "4" video, ... "10" record, "99" other. */
    public String getMessageType() {
        return messageType;
    }

    /** "1" sent by the doctor, "0" by the patient. */
    public String getFromType() {
        return fromType;
    }

    /** Base64 text for a text message, the file's address for a video. */
    public String getContentChat() {
        return contentChat;
    }

    /**
     * Kept as the server's text; any ordering or formatting is left to the caller.
     */
    public String getSendTime() {
        return sendTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientId() {
        return patientId;
    }
}
