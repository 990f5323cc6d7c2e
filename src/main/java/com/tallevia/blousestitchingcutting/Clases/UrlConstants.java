/*
 * Holds one shared, reassignable base URL prefix for remote content.
 */
package com.tallevia.blousestitchingcutting.Clases;

public final class UrlConstants {
    public static String baseUrl = "http://content.example/BlouseCutting/blousecutting-";
}
