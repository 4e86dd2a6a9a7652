/*
 * Checks under Robolectric how the app's manifest and resources send intents to MainActivity and
 * what that activity then shows. Both intent tests go through start, which first requires the
 * package manager to resolve the intent to MainActivity and only then builds and sets up the
 * activity. A separate test walks every generated resource id and checks it against its own name.
 */
package com.zalvator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Activity start(Intent intent) {
        // Resolving first means the match must come from the manifest's intent filters, not just
        // from building the activity directly.
        assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // setup runs the activity through creation to the resumed state, so onCreate has already
        // set the content view.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void launcherIntentStartsMainActivityWithSplash() {
        Activity activity = start(context.getPackageManager().getLaunchIntentForPackage("com.zalvator.app"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame must be the root view inflated from activity_main.
        assertEquals(R.layout.activity_main, content.getChildAt(0).getSourceLayoutResId());
        assertEquals(context.getString(R.string.title_activity_main), activity.getTitle());
        // The window background comes from the activity's theme, so this checks that the theme
        // points at the splash drawable.
        assertEquals(R.drawable.splash, activity.obtainStyledAttributes(new int[] {android.R.attr.windowBackground}).getResourceId(0, 0));
    }

    @Test
    public void customSchemeLinkOpensMainActivity() {
        Uri link = Uri.parse("com.zalvator.app://page/two");
        assertEquals(link, start(new Intent(Intent.ACTION_VIEW, link)).getIntent().getData());
        // A null result means no activity claims a plain https link.
        assertNull(context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.b")), 0));
    }

    @Test
    public void everyIdOfRNamesItsOwnResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Each field is a static int id, so it is read with a null instance.
                String name = context.getResources().getResourceName(field.getInt(null));
                // A name such as com.zalvator.app:layout/activity_main loses its package prefix,
                // leaving layout/activity_main. Dots become underscores because a dotted resource
                // name appears in R with underscores.
                assertEquals(type.getSimpleName() + "/" + field.getName(), name.replace("com.zalvator.app:", "").replace('.', '_'));
            }
        }
    }
}
