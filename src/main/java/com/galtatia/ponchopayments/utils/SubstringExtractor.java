/*
 * Returns the text between the first beginTag and the next endTag; a missing endTag throws.
 */
package com.galtatia.ponchopayments.utils;

public class SubstringExtractor {
    public static String substringBetween(String input,String beginTag,String endTag){
        String str = input.substring(input.indexOf (beginTag)+beginTag.length ());
        return str.substring (0,str.indexOf (endTag));
    }
}
