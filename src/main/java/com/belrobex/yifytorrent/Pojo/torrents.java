/*
 * Holds one torrent's url, hash, quality and size, which Gson fills by field name.
 * Launcher.flatten reads them through the getters: it builds a magnet link from the hash and picks
 * the target fields by the exact quality string.
 */
package com.belrobex.yifytorrent.Pojo;

/**
 * One torrent variant of a movie. The public fields mirror the response keys.
 */
public class torrents {
    public String url;
    public String hash;
    public String quality;
    public String size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
