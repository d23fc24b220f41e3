package com.brarefen.common.lu4e28Li1LL;

/**
 * Label text for an audio file's artist.
 */
public class lIiu4e28I {

    /** The artist, or "未知歌手" when the media store has none. */
    public static String ILil(String artist) {
        return artist == null || artist.isEmpty() ? "未知歌手" : artist;
    }
}
