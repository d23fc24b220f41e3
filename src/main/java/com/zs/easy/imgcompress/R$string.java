package com.zs.easy.imgcompress;

public final class R$string {
    /**
     * Resource id constant; keep it in step with the generated resources.
     */
    public static final int app_name = 2131820572;

    /** Utility class, don't instantiate. */
    private R$string() { }
}
