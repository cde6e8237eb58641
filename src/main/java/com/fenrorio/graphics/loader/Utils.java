package com.fenrorio.graphics.loader;

import android.content.Context;
import android.util.DisplayMetrics;

import com.fenrorio.graphics.enums.Density;
import com.fenrorio.graphics.model.ItemList;
import com.google.gson.Gson;

import java.util.Locale;

/**
 * Builds the asset CDN's image URLs: base, partner, kind of image, density bucket, then the code.
 * E.g. the HDFC logo (CID010) at XHDPI for partner "shop" is
 * https://assets.card-gateway.example/shop/bank/xhdpi/CID010.png.
 */
public final class Utils {

    private static final String BASE_URL = "https://assets.card-gateway.example/";
    private static final String[] CARD_TYPES = {"VISA", "MCRD", "RPAY", "MTRO", "DINER", "AMEX", "DISCOVER", "JCB"};
    private static String partnerName = "default";

    private Utils() {
    }

    public static void setPartnerName(String name) {
        partnerName = name;
    }

    /**
     * HDPI up to 240 dpi, XHDPI up to 320, XXHDPI above.
     */
    public static Density getDensity(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return Density.HDPI;
        }
        return dpi <= DisplayMetrics.DENSITY_XHIGH ? Density.XHDPI : Density.XXHDPI;
    }

    /**
     * The card types the CDN has images for; every partner gets the same ones.
     */
    public static ItemList getCardList(String partnerName) {
        StringBuilder json = new StringBuilder("{\"items\":[");
        for (int i = 0; i < CARD_TYPES.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"name\":\"").append(CARD_TYPES[i]).append("\"}");
        }
        return new Gson().fromJson(json.append("]}").toString(), ItemList.class);
    }

    private static String url(String kind, String code, Density density) {
        return BASE_URL + partnerName + "/" + kind + "/" + density.name().toLowerCase(Locale.ENGLISH) + "/" + code + ".png";
    }

    public static String getCidUrl(String cid, Density density) {
        return url("bank", cid, density);
    }

    public static String getCardUrl(String cc, Density density) {
        return url("card", cc, density);
    }

    public static String getCardTypeUrl(String cc, Density density) {
        return url("cardtype", cc, density);
    }

    public static String getFooterUrl(String name, Density density) {
        return url("footer", name, density);
    }

    public static String getFlashCardUrl(String cc, Density density) {
        return url("flash/cardtype", cc, density);
    }

    public static String getFlashCidUrl(String cid, Density density) {
        return url("flash/bank", cid, density);
    }
}
