/*
 * Builds a settings Intent where the user can grant the draw-over-other-apps permission, and
 * reports whether the permission is held. createManageOverlayIntent checks the OS level first and
 * then the vendor ROM. For vendor screens it builds an IntentChooser over a vendor-specific
 * intent, with the app-details screen as the second choice. canDrawOverlays uses the platform
 * check from Marshmallow and an app-op check from KitKat, and reports the permission as granted
 * below that.
 */
package overlay.permission;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;

final class OverlayPermission {
    /**
     * create intent for manage overlay permission
     */
    static Intent createManageOverlayIntent(@NonNull Context context) {
        if (SdkVersions.isAtLeastMarshmallow()) {
            // On MIUI 6 or later the standard overlay screen is offered together with app details,
            // instead of the single platform intent used on other Marshmallow-plus devices.
            if(SdkVersions.isAtLeastLollipop() && RomChecks.isMiui() && RomChecks.isMiuiV6OrLater()) {
                return IntentChooser.create(
                        OverlayIntents.manageOverlayIntent(context),
                        OverlayIntents.appDetailsIntent(context));
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(PermissionUtils.packageUri(context));
                // When canResolve fails, the app-details screen is returned in place of an intent
                // that nothing resolves.
                if(PermissionUtils.canResolve(context, intent)) {
                    return intent;
                } else {
                    return OverlayIntents.appDetailsIntent(context);
                }
            }
        }
        if (RomChecks.isEmui()) {
            return IntentChooser.create(
                    OverlayIntents.emuiIntent(context),
                    OverlayIntents.appDetailsIntent(context));
        }
        if (RomChecks.isMiui()) {
            return IntentChooser.create(
                    RomChecks.isMiuiV6OrLater() ? OverlayIntents.miuiIntent(context) : null,
                    OverlayIntents.appDetailsIntent(context));
        }
        if(RomChecks.isColorOs()) {
            return IntentChooser.create(
                    OverlayIntents.colorOsIntent(context),
                    OverlayIntents.appDetailsIntent(context));
        }
        if(RomChecks.isFuntouchOs()) {
            return IntentChooser.create(
                    OverlayIntents.funtouchIntent(context),
                    OverlayIntents.appDetailsIntent(context));
        }
        if(RomChecks.isSmartisan()) {
            return IntentChooser.create(
                    OverlayIntents.smartisanIntent(context),
                    OverlayIntents.appDetailsIntent(context));
        }
        return OverlayIntents.appDetailsIntent(context);
    }

    /**
     * check if the app has overlay permission
     */
    static boolean canDrawOverlays(@NonNull Context context) {
        if (SdkVersions.isAtLeastMarshmallow()) {
            return Settings.canDrawOverlays(context);
        }
        if (SdkVersions.isAtLeastKitKat()) {
            return PermissionUtils.checkOp(
                    context,
                    "OP_SYSTEM_ALERT_WINDOW",
                    24);

        }
        // Below KitKat no check is made, and the permission is reported as granted.
        return true;
    }
}
