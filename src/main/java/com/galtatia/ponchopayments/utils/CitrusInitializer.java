/*
 * Sets up the shared CitrusClient for a context: it limits the client's own logging to errors,
 * parses a JSON string into a Citrus model with Gson, and passes the signup and signin id/secret
 * pairs plus the vanity value to the client's init against the PRODUCTION environment.
 */
package com.galtatia.ponchopayments.utils;

import android.content.Context;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.Environment;
import com.belretia.sdk.logger.CitrusLogger;
import com.google.gson.Gson;
import com.galtatia.models.citrus.Citrus;

public class CitrusInitializer {
    private static final String TAG = "b";

    public static void init(Context context) {
        CitrusClient citrusClient = CitrusClient.getInstance (context);
        TagLogger.logDebug (TAG, "false");
        citrusClient.setLogLevel (CitrusLogger.LogLevel.ERROR);
        Gson gson = new Gson ();
        String citrus_params = "{\"access_key\":\"YOUR_CITRUS_ACCESS_KEY\",\"signup_id\":\"YOUR_CITRUS_SIGNUP_ID\",\"signup_secret\":\"YOUR_CITRUS_SIGNUP_SECRET\",\"signin_id\":\"YOUR_CITRUS_SIGNIN_ID\",\"signin_secret\":\"YOUR_CITRUS_SIGNIN_SECRET\",\"vanity\":\"YOUR_CITRUS_VANITY\"}";
        // Gson maps the JSON fields onto Citrus by name; a malformed string makes fromJson throw
        // before init is reached.
        Citrus citrus = gson.fromJson(citrus_params, Citrus.class);
        citrusClient.init (citrus.getSignup_id(), citrus.getSignup_secret(), citrus.getSignin_id(), citrus.getSignin_secret(),
                citrus.getVanity(), Environment.PRODUCTION);
        TagLogger.logDebug (TAG + " false", citrus_params);
    }
}
