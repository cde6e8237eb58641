package com.fenrorio.graphics;

import android.content.Context;

import com.fenrorio.graphics.enums.Density;
import com.fenrorio.graphics.loader.BitmapLoader;

/**
 * Loads the wallet UI's bank logos (by bank code, CID), card images (by card code) and branding
 * assets from the CDN through the disk-cached BitmapLoader. A failed load gives the packaged
 * default bank or card image. init must run before getInstance is used.
 */
public class AssetDownloadManager {

    private static AssetDownloadManager instance;

    private final BitmapLoader loader;
    private final Density density;

    private AssetDownloadManager(Context context) {
        loader = BitmapLoader.init(context, "PLUG_N_PLAY", context.getPackageName());
        density = BitmapLoader.getDensity(context);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AssetDownloadManager(context.getApplicationContext());
        }
    }

    public static AssetDownloadManager getInstance() {
        return instance;
    }

    private void bank(String cid, BitmapCallback callback) {
        loader.loadBankImage(BitmapLoader.getCidUrl(cid, density), callback);
    }

    private void card(String cardCode, BitmapCallback callback) {
        loader.loadCardImage(BitmapLoader.getCardTypeUrl(cardCode, density), callback);
    }

    public void loadBankLogo(String cid, BitmapCallback callback) {
        bank(cid, callback);
    }

    public void loadBankIcon(String cid, BitmapCallback callback) {
        bank(cid, callback);
    }

    public void downloadBankLogo(String cid, BitmapCallback callback) {
        bank(cid, callback);
    }

    public void getBankLogo(String cid, BitmapCallback callback) {
        bank(cid, callback);
    }

    public void loadCardImage(String cardCode, BitmapCallback callback) {
        card(cardCode, callback);
    }

    public void loadCardLogo(String cardCode, BitmapCallback callback) {
        card(cardCode, callback);
    }

    public void loadCardIcon(String cardCode, BitmapCallback callback) {
        card(cardCode, callback);
    }

    public void loadCardSchemeIcon(String cardCode, BitmapCallback callback) {
        card(cardCode, callback);
    }

    public void downloadCardLogo(String cardCode, BitmapCallback callback) {
        card(cardCode, callback);
    }

    /**
     * A branding image, e.g. "footer_wallet_branding".
     */
    public void loadAsset(String name, BitmapCallback callback) {
        loader.loadCardBitmap(BitmapLoader.getFooterUrl(name, density), callback);
    }
}
