// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
package com.keepsolid.androidkeepsolidcommon.commonsdk.api.transport;

/** A backend answer: code 200 is success, any other code carries a readable message. */
public class KSResponse {
    public static final int OK = 200;

    private final int responseCode;
    private final String message;

    public KSResponse(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResultSuccessful() {
        return responseCode == OK;
    }
}
