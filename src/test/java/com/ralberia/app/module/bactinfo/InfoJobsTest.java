/*
 * Checks the reference-information screens reached from the home menu: the vaccination schedule,
 * diseases, recommended products, vaccination units and mother classroom articles. Data comes from
 * two places. DBOperator2 is queried for the reference tables, and DBOperator holds what the app
 * stored from the server, such as the recommended list that launch syncs. Several tests stop the
 * server partway through to show that a later visit is served from that stored copy. Screens are
 * reached either through the home menu after login, or built directly with
 * Robolectric.buildActivity and an intent carrying a BabyInfoSavedModel.
 */
package com.ralberia.app.module.bactinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.ralberia.app.JobTest;
import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.httpservice.model.RecommendBactMessageItemModel;
import com.ralberia.app.httpservice.model.RecommendRectDetailMessageModel;
import com.ralberia.app.model.BactInfo;
import com.ralberia.app.model.UnitZone;
import com.ralberia.app.model.VaccinesMonth;
import com.ralberia.app.model.VaccinesUnit;
import com.ralberia.app.module.codeunit.CodeUnitActivity;
import com.ralberia.app.module.codeunit.CodeUnitZoneActivity;
import com.ralberia.app.module.diseaseinfo.DiseaseInfoActivity;
import com.ralberia.app.module.diseaseinfo.DiseaseInfoDetailActivity;
import com.ralberia.app.module.diseaseinfo.model.DiseaseInfoModel;
import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.motherclassroom.MotherClassroomActivity;
import com.ralberia.app.module.motherclassroom.MotherClassroomIndustryInfoDetailActivity;
import com.ralberia.app.module.motherclassroom.MotherClassroomTypeDetailActivity;
import com.ralberia.app.module.motherclassroom.model.MotherIndustryDetailMessageModel;
import com.ralberia.app.module.motherclassroom.model.MotherTypeDetailMessageModel;
import com.ralberia.app.module.recommendbact.RecommendBactActivity;
import com.ralberia.app.module.recommendbact.RecommendBactDetailActivity;
import com.ralberia.app.welcome.GuideActivity;
import com.ralberia.app.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Vaccine knowledge, diseases, recommended vaccines, vaccination unit and mother classroom, from the home menu. */
public class InfoJobsTest extends JobTest {

    /** The app's launch: WelcomeActivity syncs the recommended vaccines, then routes on (to the guide). */
    static void launch() {
        // Waits until the sync has stored all three recommended items, then checks that the
        // welcome screen went on to the guide. Tests that need the self-paid tags call this first.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor(() -> DBOperator.getInstance().queryAll(RecommendBactMessageItemModel.class).size() == 3);
        assertEquals(GuideActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** Taps a row of a plain list (header rows count as in the list). */
    static void tap(ListView list, int position) {
        // Positions count header rows, so in a list with one header the first data row is 1, as in
        // tap(related, 1).
        list.performItemClick(null, position, 0);
    }

    static void tapChild(ExpandableListView list, int group, int child) {
        // The flat position depends on which groups are expanded above the target, so callers
        // expand groups first or rely on all of them being expanded.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    @Test
    public void vaccineKnowledgeListDetailAndRecommended() {
        launch();
        HomeNewActivity home = login(U1, PASSWORD);
        click(home, R.id.bact_info_btn);
        BactInfoActivity list = next(BactInfoActivity.class);
        assertEquals("疫苗信息", text(list, R.id.tv_title));
        ExpandableListView listView = (ExpandableListView) list.findViewById(R.id.activity_bact_info_listview);
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        // The schedule has one group per age; 14 groups here, listed in full by the schedule test
        // below.
        assertEquals(14, adapter.getGroupCount());
        View header = adapter.getGroupView(0, true, null, listView);
        assertEquals("24小时内", ((TextView) header.findViewById(R.id.activity_bact_info_group)).getText().toString());
        // 3 months: the first DTaP dose
        View row = adapter.getChildView(3, 1, false, null, listView);
        assertEquals("百白破疫苗", ((TextView) row.findViewById(R.id.activity_bact_info_child_name_short)).getText().toString());
        assertEquals("第1剂/共4剂", ((TextView) row.findViewById(R.id.activity_bact_info_child_inoc)).getText().toString());
        // The self-paid tag shows because launch has already synced the recommended list.
        assertEquals(View.VISIBLE, row.findViewById(R.id.activity_bact_info_child_recommend).getVisibility());

        tapChild(listView, 3, 1);
        BactInfoDetailActivity detail = next(BactInfoDetailActivity.class);
        assertEquals("百白破疫苗", text(detail, R.id.tv_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_bact_info_detail_recommend_bact).getVisibility());
        ListView related = (ListView) detail.findViewById(R.id.activity_bact_info_detail_listview);
        // Exactly one related product once header and footer rows are left out; tapping position 1
        // skips the header.
        assertEquals(1, related.getAdapter().getCount() - related.getHeaderViewsCount() - related.getFooterViewsCount());
        tap(related, 1);
        RecommendBactDetailActivity product = next(RecommendBactDetailActivity.class);
        // The product detail is fetched after the screen starts, so the test waits for the title.
        waitFor(() -> "吸附无细胞百白破灭活脊髓灰质炎和b型流感嗜血杆菌联合疫苗".equals(text(product, R.id.tv_title)));
        assertEquals("2、3、4月龄各1剂，18月龄加强1剂", text(product, R.id.recommend_bact_detail_program));
    }

    @Test
    public void diseasesListAndPreventingVaccines() {
        HomeNewActivity home = login(U1, PASSWORD);
        click(home, R.id.disease_info_btn);
        DiseaseInfoActivity list = next(DiseaseInfoActivity.class);
        ListView listView = (ListView) list.findViewById(R.id.activity_disease_info_listview);
        // The disease list has 19 rows; row 3 is the one tapped below.
        assertEquals(19, listView.getAdapter().getCount());
        // 水痘 is marked recommended, 百日咳 is not
        assertEquals(View.VISIBLE, listView.getAdapter().getView(12, null, listView).findViewById(R.id.activity_disease_info_recommend).getVisibility());
        assertEquals(View.GONE, listView.getAdapter().getView(3, null, listView).findViewById(R.id.activity_disease_info_recommend).getVisibility());
        // The detail lists the vaccines that prevent the disease, and tapping one opens the same
        // vaccine detail screen used by the schedule.
        tap(listView, 3);
        DiseaseInfoDetailActivity detail = next(DiseaseInfoDetailActivity.class);
        assertEquals("百日咳", text(detail, R.id.tv_title));
        ListView vaccines = (ListView) detail.findViewById(R.id.activity_disease_info_detail_listview);
        View row = vaccines.getAdapter().getView(1, null, vaccines);
        assertEquals("百白破疫苗", ((TextView) row.findViewById(R.id.activity_bact_info_child_name_short)).getText().toString());
        tap(vaccines, 1);
        assertEquals("百白破疫苗", text(next(BactInfoDetailActivity.class), R.id.tv_title));
    }

    @Test
    public void recommendedListAndCachedDetail() {
        launch();
        HomeNewActivity home = login(U1, PASSWORD);
        click(home, R.id.recommend_bact_btn);
        RecommendBactActivity list = next(RecommendBactActivity.class);
        ListView listView = (ListView) list.findViewById(R.id.activity_recommend_bact_listview);
        // The three items here are the ones launch synced.
        assertEquals(3, listView.getAdapter().getCount());
        tap(listView, 0);
        RecommendBactDetailActivity detail = next(RecommendBactDetailActivity.class);
        waitFor(() -> "水痘减毒活疫苗".equals(text(detail, R.id.tv_title)));
        assertEquals("接种后免疫力可持续10年以上", text(detail, R.id.recommend_bact_detail_program));

        // With the server stopped, reopening the first item must show the detail stored on the
        // first visit. There is no waitFor, so the stored text must be shown as soon as the screen
        // is set up.
        server.stop();
        tap(listView, 0);
        RecommendBactDetailActivity again = next(RecommendBactDetailActivity.class);
        assertEquals("水痘减毒活疫苗", text(again, R.id.tv_title));
        assertEquals("预防水痘", text(again, R.id.recommend_bact_detail_vaccines_object));
    }

    @Test
    public void vaccinationUnitOwnAndByDistrict() {
        HomeNewActivity home = login(U1, PASSWORD);
        // The screen is opened only after login has saved dbChildCode.
        waitFor(() -> !"".equals(SharedPreferenceService.getInstance().get("dbChildCode", "")));
        click(home, R.id.code_unit_btn);
        CodeUnitActivity screen = next(CodeUnitActivity.class);
        // The unit name view appears some time after the screen starts, so the test waits for it.
        waitFor(() -> screen.findViewById(R.id.fragment_code_unit_name) != null);
        assertEquals("玄武区孝陵卫社区卫生服务中心", text(screen, R.id.fragment_code_unit_name));

        ExpandableListView province = (ExpandableListView) screen.findViewById(R.id.fragment_code_province_listview);
        waitFor(() -> province.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = province.getExpandableListAdapter();
        // Groups are cities and children are districts. The district screen's title joins the city
        // and district names.
        assertEquals("南京市", ((UnitZone) adapter.getGroup(0)).getZoneName());
        province.expandGroup(0);
        assertEquals("玄武区", ((UnitZone) adapter.getChild(0, 0)).getZoneName());
        tapChild(province, 0, 0);
        CodeUnitZoneActivity zone = next(CodeUnitZoneActivity.class);
        assertEquals("南京市玄武区", text(zone, R.id.tv_title));
        ListView units = (ListView) zone.findViewById(R.id.code_unit_zone_listview);
        assertEquals(2, units.getAdapter().getCount());
    }

    @Test
    public void leavingTheUnitScreenBeforeItsDistrictsLoad() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeUnitActivity.class);
        intent.putExtra("babyInfoSavedModel", new BabyInfoSavedModel());
        // the district load waits for the reference database until the screen is gone
        synchronized (DBOperator2.class) {
            Robolectric.buildActivity(CodeUnitActivity.class, intent).setup().pause().stop().destroy();
        }
        // After the lock is released, the load runs against a destroyed screen; the two-second
        // wait keeps the test alive while it does.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void unitScreenRecreatedShowsItsUnit() {
        BabyInfoSavedModel child = new BabyInfoSavedModel();
        child.setCurdp("3201020001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeUnitActivity.class);
        intent.putExtra("babyInfoSavedModel", child);
        // The unit is looked up from curdp, and the name must still show after the activity is
        // recreated.
        CodeUnitActivity screen = Robolectric.buildActivity(CodeUnitActivity.class, intent).setup().recreate().get();
        waitFor(() -> screen.findViewById(R.id.fragment_code_unit_name) != null);
        assertEquals("玄武区孝陵卫社区卫生服务中心", text(screen, R.id.fragment_code_unit_name));
    }

    @Test
    public void motherClassroomArticlesFetchedOnceThenFromDb() {
        HomeNewActivity home = login(U1, PASSWORD);
        click(home, R.id.mother_classroom_btn);
        MotherClassroomActivity list = next(MotherClassroomActivity.class);
        ListView listView = (ListView) list.findViewById(R.id.activity_mother_classroom_listview);
        waitFor(() -> listView.getAdapter() != null);
        // Four articles. Row 0 opens the industry-info detail and row 3 opens the type detail.
        assertEquals(4, listView.getAdapter().getCount());

        tap(listView, 0);
        MotherClassroomIndustryInfoDetailActivity industry = next(MotherClassroomIndustryInfoDetailActivity.class);
        // Entering each article stores its detail under its infoCode.
        waitFor(() -> DBOperator.getInstance().query(MotherIndustryDetailMessageModel.class, "infoCode = ?", new String[]{"K004"}) != null);

        tap(listView, 3);
        MotherClassroomTypeDetailActivity type = next(MotherClassroomTypeDetailActivity.class);
        waitFor(() -> "宝宝接种疫苗前后的注意事项".equals(text(type, R.id.mother_type_detail_title)));
        assertNotNull(DBOperator.getInstance().query(MotherTypeDetailMessageModel.class, "infoCode = ?", new String[]{"K001"}));

        // With the server stopped, both articles are read back from the database; the assertions
        // don't wait, so the stored titles must be set at once.
        server.stop();
        tap(listView, 3);
        assertEquals("宝宝接种疫苗前后的注意事项", text(next(MotherClassroomTypeDetailActivity.class), R.id.mother_type_detail_title));
        tap(listView, 0);
        assertEquals("儿童免疫规划疫苗接种程序说明", text(next(MotherClassroomIndustryInfoDetailActivity.class), R.id.mother_industry_detail_title));
    }

    @Test
    public void referenceDataHoldsEveryCodeTheScreensLookUp() {
        DBOperator2 reference = DBOperator2.getInstance();
        // Each disease lists its vaccines as comma-separated bactCode values, and every one must
        // have a BactInfo row. The code is part of the message, so a failure names the broken
        // pair.
        for (DiseaseInfoModel disease : reference.query(DiseaseInfoModel.class, "1=1")) {
            for (String code : disease.getBactCode().split(",")) {
                assertNotNull(disease.getDiseaseName() + " " + code, reference.query(BactInfo.class, "bactCode = ?", new String[]{code}));
            }
        }
        for (VaccinesMonth dose : reference.query(VaccinesMonth.class, "1=1")) {
            assertNotNull(dose.getBactCode(), reference.query(BactInfo.class, "bactCode = ?", new String[]{dose.getBactCode()}));
        }
        // The recommended products exist only after the sync, so launch runs before they are
        // checked.
        launch();
        for (RecommendBactMessageItemModel item : DBOperator.getInstance().queryAll(RecommendBactMessageItemModel.class)) {
            for (String code : item.getBactCode().split(",")) {
                assertNotNull(item.getSpName() + " " + code, reference.query(BactInfo.class, "bactCode = ?", new String[]{code}));
            }
        }
        for (VaccinesUnit unit : reference.query(VaccinesUnit.class, "1=1")) {
            // Every unit's zoneGb must be "32", then two digits, then a two-digit part from 01 to
            // 99, then "0000", and must have a UnitZone row.
            assertTrue(unit.getZoneGb(), unit.getZoneGb().matches("32\\d\\d(0[1-9]|[1-9]\\d)0000"));
            assertNotNull(unit.getUnitName(), reference.query(UnitZone.class, "zoneGb = ?", new String[]{unit.getZoneGb()}));
        }
    }

    @Test
    public void scheduleGroupsByAgeAndTagsSelfPaidOnlyAfterTheSync() {
        // Built without login or launch, so no recommended data exists yet.
        BactInfoActivity list = Robolectric.buildActivity(BactInfoActivity.class).setup().get();
        ExpandableListView listView = (ExpandableListView) list.findViewById(R.id.activity_bact_info_listview);
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        StringBuilder headers = new StringBuilder();
        int rows = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Every group starts expanded, which is also what lets tapChild reach group 3 by its
            // flat position.
            assertTrue(listView.isGroupExpanded(i));
            headers.append(((TextView) adapter.getGroupView(i, true, null, listView).findViewById(R.id.activity_bact_info_group)).getText()).append(' ');
            rows += adapter.getChildrenCount(i);
        }
        assertEquals("24小时内 1月龄 2月龄 3月龄 4月龄 5月龄 6月龄 8月龄 9月龄 18月龄 24月龄 3周岁 4周岁 6周岁 ", headers.toString());
        assertEquals(22, rows);
        // no sync yet: no dose is tagged self-paid, and the detail hides its recommended block
        assertEquals(View.GONE, adapter.getChildView(3, 1, false, null, listView).findViewById(R.id.activity_bact_info_child_recommend).getVisibility());
        tapChild(listView, 3, 1);
        BactInfoDetailActivity detail = next(BactInfoDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.activity_bact_info_detail_recommend_bact).getVisibility());

        // After the sync, a fresh activity is built to read the tags: the group 3 dose is tagged
        // and the first dose of the list is not.
        launch();
        list = Robolectric.buildActivity(BactInfoActivity.class).setup().get();
        listView = (ExpandableListView) list.findViewById(R.id.activity_bact_info_listview);
        adapter = listView.getExpandableListAdapter();
        assertEquals(View.VISIBLE, adapter.getChildView(3, 1, false, null, listView).findViewById(R.id.activity_bact_info_child_recommend).getVisibility());
        assertEquals(View.GONE, adapter.getChildView(0, 0, false, null, listView).findViewById(R.id.activity_bact_info_child_recommend).getVisibility());
    }

    @Test
    public void recommendedDetailOfAnUnknownProductClosesTheDialogAndCachesNothing() {
        RecommendBactMessageItemModel item = new RecommendBactMessageItemModel();
        // No detail exists for this product. The test waits for a dialog that has been shown and
        // then closed, which marks the end of the failed fetch.
        item.setSpCode("SP999");
        item.setSpName("未知疫苗");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendBactDetailActivity.class);
        intent.putExtra("model", item);
        RecommendBactDetailActivity detail = Robolectric.buildActivity(RecommendBactDetailActivity.class, intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // The failed fetch leaves the program field empty and stores no detail for the product.
        assertEquals("", text(detail, R.id.recommend_bact_detail_program));
        assertNull(DBOperator.getInstance().query(RecommendRectDetailMessageModel.class, "spCode = ?", new String[]{"SP999"}));
    }

    @Test
    public void unknownOwnUnitCitiesWithTheirDistrictsAndAnEmptyDistrict() {
        BabyInfoSavedModel child = new BabyInfoSavedModel();
        // This curdp matches no unit, so the name field shows the no-such-unit text.
        child.setCurdp("3209999999");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeUnitActivity.class);
        intent.putExtra("babyInfoSavedModel", child);
        CodeUnitActivity screen = Robolectric.buildActivity(CodeUnitActivity.class, intent).setup().get();
        waitFor(() -> screen.findViewById(R.id.fragment_code_unit_name) != null);
        assertEquals("查无此单位", text(screen, R.id.fragment_code_unit_name));

        ExpandableListView province = (ExpandableListView) screen.findViewById(R.id.fragment_code_province_listview);
        waitFor(() -> province.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = province.getExpandableListAdapter();
        // There are 13 city groups, and each has at least one district. Each district shares the
        // city's first four digits, differs from the city's own code and ends in "0000".
        assertEquals(13, adapter.getGroupCount());
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            String city = ((UnitZone) adapter.getGroup(i)).getZoneGb();
            assertTrue(city, adapter.getChildrenCount(i) > 0);
            for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                String district = ((UnitZone) adapter.getChild(i, j)).getZoneGb();
                assertTrue(district, district.startsWith(city.substring(0, 4)) && !district.equals(city) && district.endsWith("0000"));
            }
        }
        // 南京市浦口区 has no unit
        province.expandGroup(0);
        // Child 4 of the first city is a district with no unit. Its screen shows an empty list and
        // the empty view.
        assertEquals("浦口区", ((UnitZone) adapter.getChild(0, 4)).getZoneName());
        tapChild(province, 0, 4);
        CodeUnitZoneActivity zone = next(CodeUnitZoneActivity.class);
        assertEquals(0, ((ListView) zone.findViewById(R.id.code_unit_zone_listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, zone.findViewById(R.id.code_unit_zone_empty).getVisibility());
    }
}
