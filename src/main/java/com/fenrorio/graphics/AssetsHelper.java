package com.fenrorio.graphics;

import java.util.Arrays;
import java.util.List;

/**
 * Names the CDN's card images: a card scheme's icon name, upper-cased, is its card code; schemes
 * without an image get the generic "DEFAULT" card.
 */
public final class AssetsHelper {

    private static final List<String> CARD_CODES = Arrays.asList("VISA", "MCRD", "RPAY", "MTRO", "DINER", "AMEX", "DISCOVER", "JCB");

    private AssetsHelper() {
    }

    public static String getCard(String iconName) {
        return CARD_CODES.contains(iconName) ? iconName : "DEFAULT";
    }
}
