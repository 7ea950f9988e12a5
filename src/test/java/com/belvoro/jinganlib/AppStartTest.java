/*
 * Robolectric checks of what app start-up leaves in place: the framework settings that the
 * application object fills in, and a logo screen that writes the library's school and area records
 * before it moves on to the main screen.
 */
package com.belvoro.jinganlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.chaoxing.util.ConstantModule;
import com.chaoxing.video.util.VideoModuleConfig;
import com.fanzhou.ApplicationConfig;
import com.fanzhou.school.dao.SqliteAreaDao;
import com.fanzhou.school.dao.SqliteSchoolsDao;
import com.fanzhou.school.document.SchoolInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationFillsTheFrameworkConfig() {
		// The runner builds the application class that the manifest names, so this check guards
		// that wiring.
		assertTrue(RuntimeEnvironment.getApplication() instanceof JingAnFanZhouRoboApplication);
		assertEquals("com.belvoro.jinganlib.JALoginActivity", ApplicationConfig.LoginAction);
		assertEquals("com.belvoro.jinganlib.BookShelf", ConstantModule.HostActivityAction);
		assertTrue(VideoModuleConfig.videoFolderPath.endsWith("/chaoxing/futianLib/video"));
		assertEquals(com.fanzhou.util.StatWrapper.class, com.chaoxing.util.StatWrapper.proxy);
	}

	@Test
	public void logoSeedsTheLibraryWhenARecordIsMissingThenOpensTheMainScreen() throws Exception {
		Host.start();
		Context ctx = RuntimeEnvironment.getApplication();
		int schoolId = Integer.parseInt(ctx.getString(R.string.school_id));
		SqliteSchoolsDao schools = SqliteSchoolsDao.getInstance(ctx);
		// Seeds a school row under the resource's id with a different name, so the test can see
		// whether the logo screen rewrites it.
		schools.insertOrUpdate(new SchoolInfo(schoolId, "renamed", "", "", "", 0, 0, "", "", "", ""));

		// setup() runs create, start and resume, which is when the logo screen is expected to
		// start the main screen and finish.
		LogoJingAnActivity logo = Robolectric.buildActivity(LogoJingAnActivity.class).setup().get();
		assertEquals(JingAnMainActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(logo.isFinishing());
		// On the first launch the area record is absent, and the renamed school is overwritten
		// with the name from the resources.
		assertEquals(ctx.getString(R.string.schoole_name), schools.get(schoolId).getName());
		assertTrue(SqliteAreaDao.getInstance(ctx).exist(Integer.parseInt(ctx.getString(R.string.area_id))));

		// Once the area exists, a second launch must leave the renamed school untouched.
		schools.insertOrUpdate(new SchoolInfo(schoolId, "renamed", "", "", "", 0, 0, "", "", "", ""));
		Robolectric.buildActivity(LogoJingAnActivity.class).setup();
		assertEquals("renamed", schools.get(schoolId).getName());
	}
}
