// Stand-in for the bank UPI SDK client (external.sdk.core.client.setup.SdkClient), which is not
// served here. It keeps the configuration and offers no UPI service.
package external.sdk.core.client.setup;

public class SdkClient {
    private static SdkClient instance;
    private SdkConfig config;

    public static synchronized SdkClient getInstance() {
        if (instance == null) {
            instance = new SdkClient();
        }
        return instance;
    }

    public void init(SdkConfig config) {
        this.config = config;
    }
}
