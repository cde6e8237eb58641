// Stand-in for the Truecaller sign-in SDK (com.truecaller.android.sdk:truecaller-sdk), which is not served here.
package com.truecaller.android.sdk;

import android.content.Context;

/** How the sign-in sheet looks and who receives its answers. */
public class TruecallerSdkScope {
    final ITrueCallback callback;

    private TruecallerSdkScope(Builder builder) {
        this.callback = builder.callback;
    }

    public static class Builder {
        private final ITrueCallback callback;

        public Builder(Context context, ITrueCallback callback) {
            this.callback = callback;
        }

        public Builder consentMode(int consentMode) {
            return this;
        }

        public Builder consentTitleOption(int option) {
            return this;
        }

        public Builder footerType(int footerType) {
            return this;
        }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(this);
        }
    }
}
