package com.welnovel.filetransmission.utils;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Joining the receiver's hotspot from the text of its QR code ("WIFI:T:WPA;S:<ssid>;P:<key>;;").
 */
public class WifiLManager {
    /**
     * Turns Wi-Fi on; from Android 10 an app may not, so the Wi-Fi panel is opened for the user.
     */
    public static void openWifi(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * [ssid, key] from the QR text; a part that is missing is "".
     */
    public static String[] getSSidAndShareKey(String qrText) {
        String[] result = {"", ""};
        if (qrText != null && qrText.startsWith("WIFI:")) {
            for (String part : qrText.substring(5).split(";")) {
                if (part.startsWith("S:")) {
                    result[0] = part.substring(2);
                } else if (part.startsWith("P:")) {
                    result[1] = part.substring(2);
                }
            }
        }
        return result;
    }

    public static WifiConfiguration createWifiConfig(String ssid, String key) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + key + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        return config;
    }
}
