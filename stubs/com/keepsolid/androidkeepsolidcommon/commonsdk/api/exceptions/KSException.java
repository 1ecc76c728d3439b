// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
package com.keepsolid.androidkeepsolidcommon.commonsdk.api.exceptions;

import com.keepsolid.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;

/** A refusal from the backend; the response carries its code and readable message. */
public class KSException extends Exception {
    private final KSResponse response;

    public KSException(KSResponse response) {
        super(response == null ? null : response.getMessage());
        this.response = response;
    }

    public KSResponse getResponse() {
        return response;
    }
}
