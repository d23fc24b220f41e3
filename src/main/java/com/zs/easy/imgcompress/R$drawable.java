package com.zs.easy.imgcompress;

public final class R$drawable {
    /**
     * Resource id constant; its value must match the packaged resource table.
     */
    public static final int qulati = 2131231027;

    /** Utility class, don't instantiate. */
    private R$drawable() { }
}
