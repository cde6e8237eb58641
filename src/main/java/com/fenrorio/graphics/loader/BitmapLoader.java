package com.fenrorio.graphics.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.fenrorio.graphics.BitmapCallback;
import com.fenrorio.graphics.R;
import com.fenrorio.graphics.enums.Density;
import com.fenrorio.graphics.model.ItemList;

import java.util.ArrayList;

/**
 * Class for initialising the image loading, downloading the required bitmap images
 * and holding it in the cache
 */
public class BitmapLoader {

    private static BitmapLoader instance;
    private static Context appContext;
    /**
     * Disk cache limit passed to DiskBitmapCache: 1024 * 1024 * 10 = 10,485,760 bytes.
     */
    private static int maxDiskCacheSize = 1024 * 1024 * 10; // 10MB
    /**
     * PNG is lossless and ignores the quality value, so cached images are stored without quality
     * loss.
     */
    private static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private static int compressQuality = 100;
    private ImageLoader imageLoader;
    private ImageLoader.ImageCache cacheListener;
    private RequestQueue requestQueue;
    //Initialise Card Types and Cids for preloading
    private ArrayList<String> cardTypes = null;
    /**
     * cardTypes and cidCodes are filled lazily and shared by core and plug-n-play loading.
     * Whichever loader runs first fixes their contents for both.
     */
    private ArrayList<String> cidCodes = null;


    private ArrayList<String> flashCardTypes = null;
    private ArrayList<String> flashCidCodes = null;
    /**
     * Set only by the first init call. It selects which preload set loadSdkResources uses.
     */
    static String sdkType;

    Density density = null;

    /**
     * These flags turn true as soon as the preload requests are queued, not when they finish. A
     * repeated call does nothing, even if downloads failed.
     */
    public boolean coreLoaded = false;

    public boolean flashLoaded = false;

    public boolean plugNPlayLoaded = false;
    /**
     * Constructor to create an instance of BitmapLoader
     *
     * @param context context to get cache path
     */
    private BitmapLoader(Context context) {
        // Static, but assigned only once, because init constructs a single instance.
        appContext = context;
        requestQueue = getRequestQueue();

        // The package code path string is appended to the cache directory path to name the cache
        // folder.
        String bitmapFileName = appContext.getPackageCodePath();
        cacheListener = new DiskBitmapCache(appContext, bitmapFileName,
                maxDiskCacheSize, compressFormat, compressQuality);

        // The ImageLoader gets its own new queue, separate from requestQueue, so cancelling
        // requests on one does not affect the other.
        imageLoader = new ImageLoader(Volley.newRequestQueue(context), cacheListener);
        // Density is computed once here, and every preload URL uses this value.
        density = Utils.getDensity(appContext);
    }

    /**
     * Get the card list for a partner
     *
     * @param partnerName name of partner for which card types are required
     * @return a card list
     */
    public static ItemList getCardList(String partnerName) {
        return Utils.getCardList(partnerName);
    }

    /**
     * Get density of the display being used
     * @param context context to get display metrics
     * @return density value for a specific device
     */
    public static Density getDensity(Context context) {
        return Utils.getDensity(context);
    }

    /**
     * Initialise the BitmapLoader singleton
     *
     * @param context application context
     * @param type    which sdk is needed
     * @param partnerName name of the partner
     **/

    public static synchronized BitmapLoader init(Context context, String type, String partnerName) {
        // Only the first call builds the loader. Later calls keep the first type and partner name
        // and ignore their arguments.
        if (instance == null) {
            instance = new BitmapLoader(context);
            sdkType = type;
            Utils.setPartnerName(partnerName);
        }
        return instance;
    }

    /**
     * Get the CID Url for a cid and a density
     * @param cid     the cid for which url is required
     * @param density density of the device for which url is required
     * @return a cid url for a cid code and density
     */
    public static String getCidUrl(String cid, Density density) {
        return Utils.getCidUrl(cid, density);
    }

    /**
     * Get the Card image url for a cc code and density
     * @param cc      the cc code for which url is required
     * @param density density of the device for which url is required
     * @return the card url for a cc code and density
     */
    public static String getCardUrl(String cc, Density density) {
        return Utils.getCardUrl(cc, density);
    }

    /**
     * Get Footer Images for a density
     * @param name    name of the footer image
     * @param density density of the device for which url is required
     * @return the footer url for a density
     */
    public static String getFooterUrl(String name, Density density) {
        return Utils.getFooterUrl(name, density);
    }

    /**
     * Get Card Type Urls for a cc and density
     * @param cc      the cc code for which url is required
     * @param density density of the device for which url is required
     * @return the Url for a card type
     */
    public static String getCardTypeUrl(String cc, Density density) {
        return Utils.getCardTypeUrl(cc, density);
    }

    /**
     * Get the request queue from the application context
     *
     * @return instance of request queue
     */
    public RequestQueue getRequestQueue() {
        // Built lazily from the application context when absent.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        return requestQueue;
    }

    /**
     * load the bank image from the url
     * and if the request successfully returns, call the BitmapCallback function passed
     * else if the request generates an error, call the Fallback bitmap function
     * of BitmapCallback with the default bank image
     * @param url      the url of the bank image
     * @param callback the callback for returning the bitmap
     */
    public void loadBankImage(String url, final BitmapCallback callback) {
        // Volley's ImageLoader calls onResponse immediately, with a null bitmap when the image is
        // not yet in memory. It calls onResponse again once the image is loaded.
        // callback.onBitmapLoaded can therefore receive null first.
        imageLoader.get(url, new ImageLoader.ImageListener() {

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap responseImage = response.getBitmap();
                callback.onBitmapLoaded(responseImage);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On any error the packaged default bank drawable is returned instead. The cast
                // requires that drawable to be a BitmapDrawable.
                Bitmap defaultBankImage = ((BitmapDrawable) appContext.getResources().getDrawable(
                        R.drawable.default_bank)).getBitmap();
                callback.onFallbackBitmap(defaultBankImage);
            }
        });
    }

    /**
     * Method to load card images and footer images of corresponding sdk type.
     */
    public void loadSdkResources() {
        // An unknown or null sdkType loads nothing.
        if ("CORE_SDK".equals(sdkType)) {
            loadCoreSdkResources();
        } else if ("FLASH_SDK".equals(sdkType)) {
            loadFlashSdkResources();
        } else if ("PLUG_N_PLAY".equals(sdkType)) {
            loadPlugNPlayResources();
        }
    }

    /**
     * Same two-step onResponse as loadBankImage. The fallback on error is the default card
     * drawable.
     */
    public void loadCardImage(String url, final BitmapCallback callback) {
        imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Bitmap defaultCardImage = ((BitmapDrawable) appContext.getResources().getDrawable(
                        R.drawable.default_card)).getBitmap();
                callback.onFallbackBitmap(defaultCardImage);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                callback.onBitmapLoaded(bitmap);
            }
        });
    }

    /**
     * Load the Card Images,Footers and CID images needed for core sdk
     */
    public void loadCoreSdkResources() {
        // Queues card type, CID and footer downloads once per loader instance.
        if (!coreLoaded) {
            // Skipped if plug-n-play loading already created the list; in that case its seven card
            // types are used here.
            if (cardTypes == null) {
                //   create the array list
                cardTypes = new ArrayList<String>();
                cardTypes.add("VISA");
                cardTypes.add("MCRD");
                cardTypes.add("RPAY");
                cardTypes.add("MTRO");
                cardTypes.add("DINER");
                cardTypes.add("AMEX");
                cardTypes.add("DISCOVER");
                cardTypes.add("CIRRUS");
            }
            if (cidCodes == null) {
                cidCodes = new ArrayList<String>();
                cidCodes.add("CID005");
                cidCodes.add("CID001");
                cidCodes.add("CID010");
                cidCodes.add("CID002");
                cidCodes.add("CID033");
                cidCodes.add("CID044");
            }

            // The listeners are empty because these requests only fill the memory and disk caches.
            // Later loads of the same URLs are then served from cache.
            for (String cardType : cardTypes) {
                imageLoader.get(BitmapLoader.getCardTypeUrl(cardType, density), new ImageLoader.ImageListener() {

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }

            for (String cid : cidCodes) {
                imageLoader.get(BitmapLoader.getCidUrl(cid, density), new ImageLoader.ImageListener() {

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }

            //loading  core v1 trust-footer-v1

            imageLoader.get(BitmapLoader.getFooterUrl("trust-footer-v1", density), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // Set before the downloads finish, so failed preloads are not retried by later calls.
            coreLoaded = true;
        }
    }

    /**
     * Load the Card Images and CID images needed for flash sdk
     */
    public void loadFlashSdkResources() {
        // Flash preloading uses its own lists and the Utils flash URL builders. It does not touch
        // the core and plug-n-play lists.
        if (!flashLoaded) {
            if (flashCardTypes == null) {
                //   create the array list
                flashCardTypes = new ArrayList<String>();
                flashCardTypes.add("VISA");
                flashCardTypes.add("MCRD");
            }

            if (flashCidCodes == null) {
                flashCidCodes = new ArrayList<String>();
                flashCidCodes.add("CID002");
                flashCidCodes.add("CID005");
                flashCidCodes.add("CID010");
                flashCidCodes.add("CID001");
                flashCidCodes.add("CID033");
                flashCidCodes.add("CID003");
            }

            for (String cardType : flashCardTypes) {
                imageLoader.get(Utils.getFlashCardUrl(cardType, density), new ImageLoader.ImageListener() {

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }

            for (String cid : flashCidCodes) {
                imageLoader.get(Utils.getFlashCidUrl(cid, density), new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }

            // As with the core flag, this marks the requests as queued, not completed.
            flashLoaded = true;
        }
    }

    /**
     * Same two-step onResponse as loadBankImage. A failure yields the default card drawable.
     */
    public void loadCardBitmap(String url, final BitmapCallback callback) {
        imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Bitmap defaultCardImage = ((BitmapDrawable) appContext.getResources().getDrawable(
                        R.drawable.default_card)).getBitmap();
                callback.onFallbackBitmap(defaultCardImage);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                callback.onBitmapLoaded(bitmap);
            }
        });
    }

    /**
     * Queues plug-n-play preloads once. The card and CID lists are shared with core loading.
     */
    public void loadPlugNPlayResources() {
        if (!plugNPlayLoaded) {
            // Skipped if core loading ran first; then its eight card types and six CIDs are used
            // instead of those listed below.
            if (cardTypes == null) {
                //   create the array list
                cardTypes = new ArrayList<String>();
                cardTypes.add("VISA");
                cardTypes.add("MCRD");
                cardTypes.add("RPAY");
                cardTypes.add("MTRO");
                cardTypes.add("DINER");
                cardTypes.add("AMEX");
                cardTypes.add("DISCOVER");
            }
            if (cidCodes == null) {
                cidCodes = new ArrayList<String>();
                cidCodes.add("CID005");
                cidCodes.add("CID001");
                cidCodes.add("CID010");
                cidCodes.add("CID002");
                cidCodes.add("CID033");
                cidCodes.add("CID007");
                cidCodes.add("CID009");
            }

            // Empty listeners again: the purpose is only to warm the caches.
            for (String cardType : cardTypes) {
                imageLoader.get(BitmapLoader.getCardTypeUrl(cardType, density), new ImageLoader.ImageListener() {

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }

            for (String cid : cidCodes) {
                imageLoader.get(BitmapLoader.getCidUrl(cid, density), new ImageLoader.ImageListener() {

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }

            //loading trust-footer-v1

            imageLoader.get(BitmapLoader.getFooterUrl("trust-footer-v1", density), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // Marks the requests as queued, not completed.
            plugNPlayLoaded = true;
        }
    }

    /**
     * Same two-step onResponse as loadBankImage. A failure yields the default card drawable.
     */
    public void loadCardLogo(String url, final BitmapCallback callback) {
        imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Bitmap defaultCardImage = ((BitmapDrawable) appContext.getResources().getDrawable(
                        R.drawable.default_card)).getBitmap();
                callback.onFallbackBitmap(defaultCardImage);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                callback.onBitmapLoaded(bitmap);
            }
        });
    }

    /**
     * Exposes the loader whose caches the preload methods fill, so callers can reuse those cached
     * images.
     */
    public ImageLoader getImageLoader() {
        return this.imageLoader;
    }

}
