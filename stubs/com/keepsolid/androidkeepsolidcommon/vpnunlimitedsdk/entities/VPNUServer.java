// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
package com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities;

/** A VPN server: name is its country, description its city; servers of one country share an icon. */
public class VPNUServer {
    public enum DeployStatus { READY, DEPLOYING }

    private final String name;
    private final String description;
    private final String iconUrl;
    private final String uniqueStringId;
    private final boolean vps;
    private final boolean streaming;
    private final int priority;
    private final boolean optimal;
    private final DeployStatus deployStatus;
    private final String address;

    public VPNUServer(String name, String description, String iconUrl, String uniqueStringId,
                      boolean vps, boolean streaming, int priority, boolean optimal,
                      DeployStatus deployStatus, String address) {
        this.name = name;
        this.description = description;
        this.iconUrl = iconUrl;
        this.uniqueStringId = uniqueStringId;
        this.vps = vps;
        this.streaming = streaming;
        this.priority = priority;
        this.optimal = optimal;
        this.deployStatus = deployStatus;
        this.address = address;
    }

    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getDescriptionStr() { return description; }
    public String getIconUrl() { return iconUrl; }
    public String getUniqueStringId() { return uniqueStringId; }
    public boolean isVps() { return vps; }
    public boolean isStreaming() { return streaming; }
    public int getPriority() { return priority; }
    public boolean isOptimal() { return optimal; }
    public DeployStatus getDeployStatus() { return deployStatus; }
    public String getAddress() { return address; }
}
