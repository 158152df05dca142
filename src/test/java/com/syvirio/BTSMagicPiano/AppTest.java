/*
 * Robolectric tests that load the app's resources and manifest and check them: every generated id
 * maps back to its own name, the ad layout attributes are read, the translucent Unity theme stays
 * fullscreen, and the launcher activity carries the expected theme, label, icon, banner and Play
 * services version.
 */
package com.syvirio.BTSMagicPiano;

import static org.junit.Assert.*;

import android.content.*;
import android.content.pm.*;
import android.content.res.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void idsResolveToTheirNames() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable holds int arrays and attribute indexes rather than resource ids, so it
            // cannot be resolved by name.
            if (type == R.styleable.class) continue;
            for (java.lang.reflect.Field field : type.getFields()) {
                // Dots in resource names become underscores in R field names, so a style named A.B
                // is checked against field A_B.
                String name = app.getResources().getResourceName(field.getInt(null)).replace('.', '_');
                assertTrue(name.endsWith(":" + type.getSimpleName() + "/" + field.getName()));
            }
        }
    }

    @Test
    public void adAttributes() {
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "id").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("id", a.getString(R.styleable.AdsAttrs_adUnitId));
        // Only adSize and adUnitId are set, so adSizes must stay absent.
        assertFalse(a.hasValue(R.styleable.AdsAttrs_adSizes));
    }

    @Test
    public void translucentThemeStaysFullscreen() {
        app.setTheme(R.style.UnityThemeSelector_Translucent);
        TypedArray a = app.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen});
        // Both defaults are false, so a missing attribute fails the test.
        assertTrue(a.getBoolean(0, false) && a.getBoolean(1, false));
    }

    @Test
    public void deviceLoadsTheApp() {
        PackageManager pm = app.getPackageManager();
        // GET_META_DATA is needed for metaData to be filled in for the Play services check below.
        ActivityInfo launcher = pm.resolveActivity(pm.getLaunchIntentForPackage(app.getPackageName()), PackageManager.GET_META_DATA).activityInfo;
        assertEquals("com.unity3d.player.UnityPlayerActivity", launcher.name);
        assertEquals(R.style.UnityThemeSelector, launcher.theme);
        ApplicationInfo info = launcher.applicationInfo;
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }
}
