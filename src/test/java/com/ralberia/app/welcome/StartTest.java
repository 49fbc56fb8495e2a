/*
 * Drives the launch flow under Robolectric against the server that JobTest runs: WelcomeActivity,
 * then the guide or the splash, then login or home. A first launch is told from later ones by the
 * stored appCount, and home is reached only once a login has left a session. It also checks how
 * recommendations fetched at launch are kept in the local database when the server's copy changes.
 * It also checks that a welcome screen finished or recreated before its delay starts nothing more.
 * server, U1, PASSWORD, login, next and nextIntent are inherited from JobTest.
 */
package com.ralberia.app.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.ralberia.app.JobTest;
import com.ralberia.app.R;
import com.ralberia.app.httpservice.model.RecommendBactMessageItemModel;
import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import stubserver.YmtServer;

public class StartTest extends JobTest {

    @Test
    public void firstLaunchSyncsShowsTheGuideThenLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("版本号：V1.0.1", ((TextView) welcome.findViewById(R.id.version_code)).getText().toString());

        // By the time the guide opens, the welcome screen has already stored three
        // recommendations.
        GuideActivity guide = next(GuideActivity.class);
        assertTrue(welcome.isFinishing());
        assertEquals(3, DBOperator.getInstance().queryAll(RecommendBactMessageItemModel.class).size());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // The guide has four pages, and a click on the last child of the pager while on the last
        // page leads on to the splash screen.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        pager.getChildAt(pager.getChildCount() - 1).performClick();

        next(SplashActivity.class);
        next(LoginActivity.class);
    }

    @Test
    public void laterLaunchesOpenLoginWithoutATokenAndHomeWithOne() {
        // An appCount of 1 marks a launch after the first, so the guide is skipped.
        SharedPreferenceService.getInstance().put("appCount", 1);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        next(SplashActivity.class);
        next(LoginActivity.class);

        // After this login the next launch is expected to route to home instead of login.
        login(U1, PASSWORD);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        next(SplashActivity.class);
        next(HomeNewActivity.class);
    }

    @Test
    public void aRecommendationWithoutItsCodesKeepsTheStoredOnes() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        nextIntent();
        List<RecommendBactMessageItemModel> stored = DBOperator.getInstance().queryAll(RecommendBactMessageItemModel.class);
        assertEquals(3, stored.size());

        // the server's recommendations change, and the last one comes without its codes
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // The new recommendTime and the third item without its bactCodes make up the changed seed
        // that the second launch fetches.
        seed.addProperty("recommendTime", "today 10:00:00");
        seed.getAsJsonArray("recommended").get(2).getAsJsonObject().remove("bactCodes");
        Path changed = Files.createTempFile("seed", ".json");
        Files.write(changed, seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The server is restarted on the same port, so the app's configured address still reaches
        // the changed seed.
        server = YmtServer.start(18080, changed.toString());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        nextIntent();
        List<RecommendBactMessageItemModel> kept = DBOperator.getInstance().queryAll(RecommendBactMessageItemModel.class);
        assertEquals(3, kept.size());
        // The row whose codes were missing keeps its stored code, and the first row keeps its old
        // update time.
        assertEquals(stored.get(2).getBactCode(), kept.get(2).getBactCode());
        assertEquals(stored.get(0).getUpdateTime(), kept.get(0).getUpdateTime());
    }

    @Test
    public void aSplashLeftOrRecreatedBeforeItsDelayRoutesNowhere() throws Exception {
        SharedPreferenceService.getInstance().put("appCount", 1);
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        left.get().finish();
        left.pause().stop().destroy();
        Robolectric.buildActivity(WelcomeActivity.class).setup().recreate();
        // Both screens were finished or recreated before their delay ended, and the 2.5 s sleep
        // lets that delay pass.
        Thread.sleep(2500);
        // Exactly one start is expected: the pending splash intent comes first, and after the main
        // looper runs its queued tasks nothing further has been started.
        assertEquals(SplashActivity.class.getName(), nextIntent().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
