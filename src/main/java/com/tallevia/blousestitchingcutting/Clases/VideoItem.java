/*
 * Holds one video's id, title, description and duration. The title and description setters
 * upper-case the first character before storing the value.
 */
package com.tallevia.blousestitchingcutting.Clases;

public final class VideoItem {
    public String videoId;
    String title;
    String description;
    public String duration;

    public VideoItem() {
    }

    /**
     * Needs at least one character, since an empty or null value throws; for example, "blouse"
     * becomes "Blouse" in the default locale.
     */
    private static String capitalizeFirst(String value) {
        final String firstChar = value.substring(0, 1).toUpperCase();
        return firstChar + value.substring(1);
    }

    public final void setTitle(String title) {
        this.title = capitalizeFirst(title);
    }

    public final void setDescription(String description) {
        this.description = capitalizeFirst(description);
    }
}
