/*
 * Reacts to choices in the drawer menu of the dictionary screen. The game entry opens the
 * activity's gameUrl in a Chrome custom tab tinted with the accent color, and two other entries
 * show short toasts. The drawer is closed afterwards whatever was chosen. The static helper writes
 * a log line for each launch and then hands it to CustomTabsIntent.launchUrl.
 */
package dictionary;

import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.safedk.android.utils.Logger;

import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.R;
import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.ui.dictionaryhome.DictionaryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final DictionaryActivity activity;
    public final DrawerLayout drawerLayout;

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        DictionaryActivity dictionaryActivity = this.activity;
        DrawerLayout drawerLayout = this.drawerLayout;
        Intrinsics.checkNotNullParameter(dictionaryActivity, "this$0");
        Intrinsics.checkNotNullParameter(drawerLayout, "$drawerLayout");
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        switch (menuItem.getItemId()) {
            case R.id.nav_game:
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(dictionaryActivity, R.color.colorAccent));
                CustomTabsIntent build = builder.build();
                Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
                // Setting the package ties the tab to Chrome instead of letting the system pick a
                // browser.
                build.intent.setPackage("com.android.chrome");
                safedkLaunchUrl(build, dictionaryActivity, Uri.parse(dictionaryActivity.gameUrl));
                break;
            case R.id.nav_pp:
                Toast.makeText(dictionaryActivity, "..,", Toast.LENGTH_SHORT).show();
                break;
            case R.id.nav_pronounce:
                Toast.makeText(dictionaryActivity, "..", Toast.LENGTH_SHORT).show();
                break;
        }
        // This runs for every item, including ids not matched above, so the drawer always closes
        // after a pick.
        drawerLayout.closeDrawers();
        // Returning true marks the chosen item as selected in the NavigationView.
        return true;
    }

    public DrawerNavigationListener(DictionaryActivity dictionaryActivity, DrawerLayout drawerLayout) {
        this.activity = dictionaryActivity;
        this.drawerLayout = drawerLayout;
    }

    // Logs the call and skips it when the uri is null
    public static void safedkLaunchUrl(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        // The log line is written before the null check, so it appears even when nothing is
        // launched.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        customTabsIntent.launchUrl(context, uri);
    }
}
