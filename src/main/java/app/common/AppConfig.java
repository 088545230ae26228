package app.common;

/**
 * Fixed settings. There are no setters, so each getter always returns the value set here. The
 * card-server address ("host:port") is read from the setting cardServer.address.
 */
public class AppConfig {
    private String serverAddress = System.getProperty("cardServer.address", "203.0.113.10:29993");
    private String fileProviderAuthority= "eus.ctb.barikapp.fileprovider";
    private String remoteImagesAuthority = "eus.ctb.barikapp.remoteimages";
    private String plannerCacheAuthority = "eus.ctb.barikapp.plannerappcache";

    /**
     * Plain field with no setter, so it stays 1 for every instance.
     */
    private int version = 1;

    public AppConfig(){

    }

    public String getFileProviderAuthority() {
        return fileProviderAuthority;
    }

    public int getVersion() {
        return this.version;
    }

    public String getPlannerCacheAuthority() {
        return plannerCacheAuthority;
    }

    public String getRemoteImagesAuthority() {
        return remoteImagesAuthority;
    }

    public String getServerAddress() {
        return this.serverAddress;
    }
}
