package com.ralberia.app.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.ralberia.app.JobTest;
import com.ralberia.app.R;
import com.ralberia.app.httpservice.model.RecommendBactMessageItemModel;
import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends JobTest {

    @Test
    public void firstLaunchSyncsShowsTheGuideThenLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("版本号：V1.0.1", ((TextView) welcome.findViewById(R.id.version_code)).getText().toString());

        GuideActivity guide = next(GuideActivity.class);
        assertTrue(welcome.isFinishing());
        assertEquals(3, DBOperator.getInstance().queryAll(RecommendBactMessageItemModel.class).size());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        pager.getChildAt(pager.getChildCount() - 1).performClick();

        next(SplashActivity.class);
        next(LoginActivity.class);
    }

    @Test
    public void laterLaunchesOpenLoginWithoutATokenAndHomeWithOne() {
        SharedPreferenceService.getInstance().put("appCount", 1);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        next(SplashActivity.class);
        next(LoginActivity.class);

        login(U1, PASSWORD);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        next(SplashActivity.class);
        next(HomeNewActivity.class);
    }
}
