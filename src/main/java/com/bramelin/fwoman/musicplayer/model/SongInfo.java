package com.bramelin.fwoman.musicplayer.model;

/**
 * One song of the play list. Kept as JSON by SPHelper, so the field names are the stored keys.
 */
public class SongInfo {
    private String songId;
    /**
     * Audio url. Empty for a chapter that may not be played.
     */
    private String songUrl;
    private String songName;
    private String albumCover;
    private String artist;
    /**
     * Id of the book or course the chapter belongs to.
     */
    private String artistId;
    private int trackNumber;
    /**
     * "book" or "lesson".
     */
    private String type;
    /**
     * "chinese" or "english".
     */
    private String language;
    /**
     * Milliseconds that may be played without buying; 0 means no limit.
     */
    private int free_duration;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getFree_duration() {
        return free_duration;
    }

    public void setFree_duration(int free_duration) {
        this.free_duration = free_duration;
    }
}
