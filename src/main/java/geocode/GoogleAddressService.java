package geocode;

/**
 * The address service used with Google maps. The server does the lookup, so the Google
 * credentials are only kept.
 */
public class GoogleAddressService extends ServerAddressService {
    private String signingKey;
    private String clientId;
    private String channel;

    public void setCredentials(String signingKey, String clientId, String channel) {
        this.signingKey = signingKey;
        this.clientId = clientId;
        this.channel = channel;
    }
}
