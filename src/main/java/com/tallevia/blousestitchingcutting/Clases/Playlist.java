/*
 * Plain holder for one playlist's id, title and thumbnail URL.
 */
package com.tallevia.blousestitchingcutting.Clases;

public final class Playlist {
    public String id;
    public String title;
    public String thumbnailUrl;
}
