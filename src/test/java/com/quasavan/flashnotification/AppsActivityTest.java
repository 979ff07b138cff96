/*
 * Robolectric tests for the apps screen. They check that a ticked app is written to
 * selectedAppsFile when the screen finishes and is ticked again on reopening. They check that
 * enabling is refused until this app's accessibility service is listed, and that recreating the
 * screen mid-load closes its loading dialog. Each test swaps the AsyncTask executor to control
 * when the list loads, and files are removed after every test.
 */
package com.quasavan.flashnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.ListView;

import com.quasavan.flashnotification.utils.InputOutputUtils;
import com.quasavan.flashnotification.utils.InstalledPackegeInfo;
import com.quasavan.flashnotification.utils.MyPreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {

	@After
	public void deleteAppFiles() {
		// This removes the files a test wrote, so one test's saved app list can't tick boxes in
		// the next.
		TestSupport.deleteAppFiles();
	}

	private static AppsActivity open() {
		// The list loads on the calling thread, and its result is posted to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppsActivity screen = Robolectric.buildActivity(AppsActivity.class).setup().get();
		// This runs the posted load result, so the list is filled before any test looks for rows.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** The check box of the list row, as the list lays it out on the screen, that shows the package. */
	private static CheckBox rowBox(AppsActivity screen, String packageName) {
		ListView list = screen.findViewById(R.id.appListlistView);
		for (int i = 0; i < list.getChildCount(); i++) {
			// getChildAt(i) lines up with item i only while the list sits at its top, which holds
			// right after it opens.
			if (packageName.equals(((InstalledPackegeInfo) list.getItemAtPosition(i)).getPackageName())) {
				return list.getChildAt(i).findViewById(R.id.appSelectionCheckBox);
			}
		}
		// Failing here names the missing package, instead of returning null for the caller to trip
		// on.
		throw new AssertionError(packageName + " is not listed");
	}

	@Test
	public void picksAppsAndSavesThemWhenTheScreenCloses() {
		PackageInfo mail = new PackageInfo();
		mail.packageName = "com.example.mail";
		mail.applicationInfo = new ApplicationInfo();
		mail.applicationInfo.packageName = mail.packageName;
		mail.applicationInfo.nonLocalizedLabel = "Mail";
		// The package is installed through the shadow package manager, so the screen shows a row
		// for it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mail);

		AppsActivity screen = open();
		CheckBox box = rowBox(screen, "com.example.mail");
		assertFalse(box.isChecked());
		box.performClick();
		// Finishing the screen is what writes the selection, so the file is read only after this.
		screen.finish();

		File saved = new File(TestSupport.DATA_DIR + "/appsFiles/selectedAppsFile");
		assertEquals("[com.example.mail]", InputOutputUtils.getSelectedAppsFromFile(saved).toString());
		// A freshly opened screen reads the file back and ticks the saved app.
		assertTrue(rowBox(open(), "com.example.mail").isChecked());
	}

	@Test
	public void enablingNeedsTheAccessibilityService() {
		AppsActivity screen = open();
		CheckBox enable = screen.findViewById(R.id.appsEnableDisablecheckBox);
		// Accessibility starts off in a fresh environment, so this first tap is refused.
		enable.performClick();

		// With the service off the box springs back, nothing is stored and a dialog offers the settings.
		assertFalse(enable.isChecked());
		assertEquals(false, MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_BOOLEAN, "appsNotify", screen));
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		// Tapping OK in the dialog must open the system accessibility settings and close the
		// dialog.
		prompt.findViewById(R.id.removeDialogOkButtonimageView).performClick();
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
		assertFalse(prompt.isShowing());

		// Another app's service being on is not enough.
		ContentResolver settings = screen.getContentResolver();
		Settings.Secure.putInt(settings, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
		// The global switch is on, but the only listed service belongs to another package.
		Settings.Secure.putString(settings, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "com.example.reader/.Reader");
		enable.performClick();
		assertFalse(enable.isChecked());

		// This app's service, in short form and after another entry, is enough for the tap to
		// stick.
		Settings.Secure.putString(settings, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
				"com.example.reader/.Reader:com.quasavan.flashnotification/.MyAccessibility");
		enable.performClick();
		assertTrue(enable.isChecked());
		assertEquals(true, MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_BOOLEAN, "appsNotify", screen));
	}

	@Test
	public void rotatingWhileAppsLoadTakesTheLoadingDialogAlong() {
		List<Runnable> loading = new ArrayList<>();
		// Background work is only collected here, so the load stays pending while the screen is
		// recreated.
		ShadowPausedAsyncTask.overrideExecutor(loading::add);
		ActivityController<AppsActivity> controller = Robolectric.buildActivity(AppsActivity.class).setup();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// recreate destroys the first instance with its loading dialog still up, and that dialog
		// must close along with it.
		controller.recreate();
		assertFalse(progress.isShowing());

		// The held load now completes after recreation. Its result is delivered on the main looper
		// and must leave no dialog showing.
		for (Runnable task : loading) {
			task.run();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
