/*
 * Holds constants read by the rest of the app: one server address, fixed when the class is first
 * loaded, and the names used in the doctor's preference file.
 */
package com.company.linquan.app.config;

/**
 * The app's settings: the server's address and the preference keys.
 */
public class AppConfig {

    /**
     * The address of the hospital's file server and API, ending with "/". It is read under three
     * names; the system property linquan.server.url sets it (by default, this machine).
     */
    public static final String serverUrl = System.getProperty("linquan.server.url", "http://127.0.0.1:18080/");
    /**
     * Has the same value as serverUrl, so the property must be set before AppConfig is first used
     * for any of the three names to change.
     */
    public static final String baseUrl = serverUrl;
    public static final String BASE_FILE_URL = serverUrl;

    /** The preference file that holds the signed-in doctor's values. */
    public static final String PREF_NAME = "linquan_pref";
    /** "1" once the doctor has passed real-name authentication. */
    public static final String REAL_NAME_STATUS = "real_name_status";
    public static final String DOCTOR_ID = "doctor_id";
    public static final String FACTORY_ID = "factory_id";
    public static final String DRUG_TYPE = "drug_type";
}
