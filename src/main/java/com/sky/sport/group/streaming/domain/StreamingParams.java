package com.sky.sport.group.streaming.domain;

/**
 * The app's fixed streaming settings (Koin builds it from the build config, app/di5/ServiceDefinition
 * kind 7): territory header, application id and version, flavour, the streaming server, the vault
 * name, HMAC signing and whether the test SPS is used.
 */
public final class StreamingParams {
    private final String territoryHeader;
    private final String applicationId;
    private final String versionName;
    private final String flavor;
    private final int versionCode;
    private final String serverUrl;
    private final String vaultName;
    private final boolean useHMAC;
    private final boolean testSPS;

    public StreamingParams(String territoryHeader, String applicationId, String versionName, String flavor, int versionCode, String serverUrl, String vaultName, boolean useHMAC, boolean testSPS) {
        this.territoryHeader = territoryHeader;
        this.applicationId = applicationId;
        this.versionName = versionName;
        this.flavor = flavor;
        this.versionCode = versionCode;
        this.serverUrl = serverUrl;
        this.vaultName = vaultName;
        this.useHMAC = useHMAC;
        this.testSPS = testSPS;
    }

    /** Without the test-SPS flag: the production SPS is used. */
    public StreamingParams(String territoryHeader, String applicationId, String versionName, String flavor, int versionCode, String serverUrl, String vaultName, boolean useHMAC) {
        this(territoryHeader, applicationId, versionName, flavor, versionCode, serverUrl, vaultName, useHMAC, false);
    }

    public String getTerritoryHeader() { return territoryHeader; }
    public String getApplicationId() { return applicationId; }
    public String getVersionName() { return versionName; }
    public String getFlavor() { return flavor; }
    public int getVersionCode() { return versionCode; }
    public String getServerUrl() { return serverUrl; }
    public String getVaultName() { return vaultName; }
    public boolean getUseHMAC() { return useHMAC; }
    public boolean getTestSPS() { return testSPS; }
}
