package com.brarefen.common.Ilil;

/**
 * One audio file of the device's media store, as the audio list shows it.
 */
public class ILil_2 {
    private long lastModified;
    private long id;
    private String path;
    private String name;
    private String duration;
    private String artist;
    private long size;
    private String ext;
    private boolean selected;

    public void 丨il(long lastModified) {
        this.lastModified = lastModified;
    }

    public void L丨1丨1丨I(long id) {
        this.id = id;
    }

    public void Lil(String path) {
        this.path = path;
    }

    public String Ilil() {
        return path;
    }

    public void lIi丨I(String name) {
        this.name = name;
    }

    public String I1I() {
        return name;
    }

    public void I丨iL(String duration) {
        this.duration = duration;
    }

    public String IL1Iii() {
        return duration;
    }

    public void iI丨LLL1(String artist) {
        this.artist = artist;
    }

    public String ILil() {
        return artist;
    }

    public void Ll丨1(long size) {
        this.size = size;
    }

    public void IL丨丨l(String ext) {
        this.ext = ext;
    }

    public void ILL(boolean selected) {
        this.selected = selected;
    }

    public boolean l丨Li1LL() {
        return selected;
    }
}
