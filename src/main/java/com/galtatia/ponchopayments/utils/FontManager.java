/*
 * Picks a font set for a brand and styles views with it. A static map from variant name (Light,
 * Bold, Regular and so on) to asset path starts as the Open Sans set. Constructing a FontManager
 * with a brand id overwrites entries in that map. The static apply methods resolve a variant to a
 * path, load the Typeface from assets once per path through a cache, and set it on text views.
 * Because both maps are static, a brand chosen by any instance applies to every later call.
 */
package com.galtatia.ponchopayments.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontManager {

    /**
     * Global to every caller and changed in place by the brand sets; the key set grows when a set
     * adds SemiBold and is never reduced.
     */
    private static Map<String, String> fontPaths = new HashMap<String, String>();

    static {
        fontPaths.put ("Light", "fonts/open_sans_light.ttf");
        fontPaths.put ("Bold", "fonts/open_sans_bold.ttf");
        fontPaths.put ("Regular", "fonts/open_sans_regular.ttf");
        fontPaths.put ("Bolditalic", "fonts/open_sans_bold_italic.ttf");
        fontPaths.put ("Italic", "fonts/open_sans_italic.ttf");
        fontPaths.put ("Lightitalic", "fonts/open_sans_light_italic.ttf");
    }

    /**
     * Typefaces already created, keyed by asset path; entries are only added, so each path is read
     * from assets once and then reused.
     */
    private static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    /**
     * The cache is keyed by font path, so a variant loaded after a theme change
     * gets the typeface of the current set.
     */
    private static Typeface getTypeface(Context context, String fontVariant) {
        // A variant missing from the map, such as SemiBold before a set that defines it, gives a
        // null path here.
        String path = FontManager.fontPaths.get (fontVariant);
        if (!FontManager.typefaceCache.containsKey (path)) {
            Typeface typeface = Typeface.createFromAsset (context.getAssets (), path);
            FontManager.typefaceCache.put (path, typeface);
        }
        return FontManager.typefaceCache.get (path);
    }

    /**
     * Unlike the Open Sans, Lato and Rubik sets, this one also writes SemiBold, and a later switch
     * to one of those sets leaves that entry in place.
     */
    private static void useMulishFonts() {
        FontManager.fontPaths.put ("Light", "fonts/mulish_light.ttf");
        FontManager.fontPaths.put("Bold", "fonts/mulish_bold.ttf");
        FontManager.fontPaths.put("SemiBold", "fonts/mulish_semi_bold.ttf");
        FontManager.fontPaths.put("Regular", "fonts/mulish_regular.ttf");
        FontManager.fontPaths.put("Bolditalic", "fonts/mulish_bold_italic.ttf");
        FontManager.fontPaths.put("Italic", "fonts/mulish_italic.ttf");
        FontManager.fontPaths.put("Lightitalic", "fonts/mulish_light_italic.ttf");
    }

    /**
     * Five brand ids each choose a set; any other id leaves the map unchanged. EATCLUB runs on
     * into default, which does nothing more.
     */
    private void applyFontSet(int theme_id) {
        switch (theme_id) {
            case PaymentConstants.BRAND_ID_BOX8:
                useOpenSansFonts();
                break;
            case PaymentConstants.BRAND_ID_ITMINAN:
                useNunitoSansFonts();
                break;
            case PaymentConstants.BRAND_ID_MEALFUL_WRAPS:
                useLatoFonts();
                break;
            case PaymentConstants.BRAND_ID_MOJO_PIZZA:
                useRubikFonts();
                break;
            case PaymentConstants.BRAND_ID_EATCLUB:
                useMulishFonts();
            default:
                break;
        }
    }

    /**
     * Walks the view tree depth-first, recursing into every ViewGroup and giving each text-type
     * leaf the Regular typeface; the groups themselves are not styled.
     */
    public static void applyRegularFont(Context context, View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount (); i++) {
                applyRegularFont (context, ((ViewGroup) view).getChildAt (i));
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface (getTypeface (context, "Regular"));
        } else if (view instanceof EditText) {
            ((EditText) view).setTypeface (getTypeface (context, "Regular"));
        } else if (view instanceof Button) {
            ((Button) view).setTypeface (getTypeface (context, "Regular"));
        }
    }

    /**
     * Styles only this one view, without descending into children; a ViewGroup or any other view
     * type is left unchanged.
     */
    public static void applyFont(Context context, View view, String fontVariant) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface (getTypeface (context, fontVariant));
        } else if (view instanceof Button) {
            ((Button) view).setTypeface (getTypeface (context, fontVariant));
        }
    }

    /**
     * Construction has a global side effect: the chosen set replaces paths for all later static
     * calls, while typefaces already cached stay stored under their old paths.
     */
    public FontManager(int theme_id) {
        applyFontSet (theme_id);
    }

    private static void useOpenSansFonts() {
        fontPaths.put ("Light", "fonts/open_sans_light.ttf");
        fontPaths.put ("Bold", "fonts/open_sans_bold.ttf");
        fontPaths.put ("Regular", "fonts/open_sans_regular.ttf");
        fontPaths.put ("Bolditalic", "fonts/open_sans_bold_italic.ttf");
        fontPaths.put ("Italic", "fonts/open_sans_italic.ttf");
        fontPaths.put ("Lightitalic", "fonts/open_sans_light_italic.ttf");
    }

    private static void useNunitoSansFonts() {
        fontPaths.put ("Light", "fonts/NunitoSans-Light.ttf");
        fontPaths.put ("Bold", "fonts/NunitoSans-Bold.ttf");
        fontPaths.put ("SemiBold", "fonts/NunitoSans-SemiBold.ttf");
        fontPaths.put ("Regular", "fonts/NunitoSans-Regular.ttf");
        fontPaths.put ("Bolditalic", "fonts/NunitoSans-BoldItalic.ttf");
        fontPaths.put ("Italic", "fonts/NunitoSans-Italic.ttf");
        fontPaths.put ("Lightitalic", "fonts/NunitoSans-LightItalic.ttf");
    }

    /**
     * Lato covers Bold, Regular and Italic; Light, Bolditalic and Lightitalic still point at Open
     * Sans files.
     */
    private static void useLatoFonts() {
        fontPaths.put ("Light", "fonts/open_sans_light.ttf");
        fontPaths.put ("Bold", "fonts/Lato-Bold.ttf");
        fontPaths.put ("Regular", "fonts/Lato-Regular.ttf");
        fontPaths.put ("Bolditalic", "fonts/open_sans_bold_italic.ttf");
        fontPaths.put ("Italic", "fonts/Lato-Italic.ttf");
        fontPaths.put ("Lightitalic", "fonts/open_sans_light_italic.ttf");
    }

    /**
     * Bold maps to the Rubik medium file, and the light and bold-italic variants fall back to Open
     * Sans files.
     */
    private static void useRubikFonts() {
        fontPaths.put ("Light", "fonts/open_sans_light.ttf");
        fontPaths.put ("Bold", "fonts/rubik_medium.ttf");
        fontPaths.put ("Regular", "fonts/rubik_regular.ttf");
        fontPaths.put ("Bolditalic", "fonts/open_sans_bold_italic.ttf");
        fontPaths.put ("Italic", "fonts/rubik_italic.ttf");
        fontPaths.put ("Lightitalic", "fonts/open_sans_light_italic.ttf");
    }

}
