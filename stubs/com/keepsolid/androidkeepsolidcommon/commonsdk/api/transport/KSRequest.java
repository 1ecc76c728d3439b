// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
package com.keepsolid.androidkeepsolidcommon.commonsdk.api.transport;

import java.util.HashMap;
import java.util.Map;

/** A backend request: an action, its parameters, and whether it runs in the signed-in session. */
public class KSRequest {
    final String action;
    final Map<String, Object> parameters = new HashMap<>();
    private boolean useSession = true;

    public KSRequest(String action, Map<String, String> parameters) {
        this.action = action;
        if (parameters != null) this.parameters.putAll(parameters);
    }

    public boolean getUseSession() {
        return useSession;
    }

    public void setUseSession(boolean useSession) {
        this.useSession = useSession;
    }

    public void putParameterObject(String name, Object value) {
        parameters.put(name, value);
    }

    public String getAction() {
        return action;
    }

    public String getParameter(String name) {
        Object value = parameters.get(name);
        return value == null ? null : value.toString();
    }
}
