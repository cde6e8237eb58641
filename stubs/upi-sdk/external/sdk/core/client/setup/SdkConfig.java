// Stand-in for the bank UPI SDK configuration (external.sdk.core.client.setup.SdkConfig), not served here.
package external.sdk.core.client.setup;

import android.content.Context;

public class SdkConfig {
    private final Context context;

    private SdkConfig(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SdkConfig build() {
            return new SdkConfig(context);
        }
    }
}
