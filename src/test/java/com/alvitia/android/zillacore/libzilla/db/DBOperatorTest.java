/*
 * Exercises DBOperator's query forms, saving, deletion and update on a store that begins empty,
 * and reads the bundled reference tables through DBManager and DBOperator2. Helper builders make
 * rows that differ only in the fields each test looks at.
 */
package com.alvitia.android.zillacore.libzilla.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralberia.app.db.DBManager;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.jpush.model.JpushSaveModel;
import com.ralberia.app.model.BactInfo;
import com.ralberia.app.model.UnitZone;
import com.ralberia.app.model.VaccinesMonth;
import com.ralberia.app.model.VaccinesUnit;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.mybaby.model.MyAppelaMessageItemModel;
import com.ralberia.app.module.vaccines.model.AlreadyVaccinesMessageItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own store (DBOperator, set up by the application at start) and the reference database (DBOperator2).
 */
@RunWith(RobolectricTestRunner.class)
public class DBOperatorTest {

    /**
     * Fetched when the test object is built, so this singleton must be usable before any test
     * method runs.
     */
    private final DBOperator db = DBOperator.getInstance();

    @Test
    public void queryFormsReturnListsAndGroupByGivesOneRowPerChild() {
        // nothing saved yet: lists are empty, never null; a single query gives null
        assertEquals(0, db.queryAll(JpushSaveModel.class).size());
        assertEquals(0, db.query(BabyInfoSavedModel.class, "username='13800000001'").size());
        // This form takes bound arguments, an order clause and a limit, here null.
        assertEquals(0, db.query(BabyInfoSavedModel.class, "username = ?", new String[]{"x"}, "id", null).size());
        assertEquals(0, db.query(BabyInfoSavedModel.class, new String[]{"*"}, "chilCode", "username='x'", true).size());
        assertNull(db.query(BabyInfoSavedModel.class, "chilCode = ?", new String[]{"c1"}));
        // A where clause naming an unknown column yields an empty list rather than an exception.
        assertEquals(0, db.query(BabyInfoSavedModel.class, "no_such_column = 1").size());

        // one row per vaccine record: child c1 has three, c2 two, another user's c3 one
        int id = 0;
        for (String[] row : new String[][]{{"13800000001", "c1", "小明"}, {"13800000001", "c1", "小明"},
                {"13800000001", "c1", "小明"}, {"13800000001", "c2", "小红"}, {"13800000001", "c2", "小红"},
                {"13800000002", "c3", "小刚"}}) {
            BabyInfoSavedModel model = new BabyInfoSavedModel();
            // Ids run 0 to 5 in row order, so the first user's rows hold ids 0 to 4.
            model.setId(id++);
            model.setUsername(row[0]);
            model.setChilCode(row[1]);
            model.setChilname(row[2]);
            db.save(model);
        }
        // Grouping by chilCode within the first user collapses its five rows to one per child, c1
        // and c2, hence 2.
        List<BabyInfoSavedModel> children = db.query(BabyInfoSavedModel.class, new String[]{"*"}, "chilCode",
                "username='13800000001'", true);
        assertEquals(2, children.size());
        assertEquals(6, db.queryAll(BabyInfoSavedModel.class).size());
        // The where clause compares Chinese text directly; the three identical rows of c1 all
        // match.
        assertEquals(3, db.query(BabyInfoSavedModel.class, "chilName='小明'").size());
        // The single-row form returns one object; with two c2 rows it still returns one, and both
        // carry the same name.
        assertEquals("小红", db.query(BabyInfoSavedModel.class, "chilCode = ?", new String[]{"c2"}).getChilname());
        // Ordering by id descending with limit "1" picks the first user's highest id, 4; the other
        // user's row has 5 but is filtered out.
        List<BabyInfoSavedModel> last = db.query(BabyInfoSavedModel.class, "username = ?",
                new String[]{"13800000001"}, "id desc", "1");
        assertEquals(1, last.size());
        assertEquals(4, last.get(0).getId());
    }

    @Test
    public void rowsOfTwoChildrenWithTheSameIdsSurviveEachOther() {
        db.saveList(vaccines("小明", 3));
        db.saveList(vaccines("小红", 2));
        // Both lists reuse ids 0 and 1, yet all five rows are kept, so saving does not replace
        // rows by id.
        assertEquals(5, db.queryAll(AlreadyVaccinesMessageItemModel.class).size());

        // a refresh of one child replaces only its own rows
        db.delete(AlreadyVaccinesMessageItemModel.class, "chilName=?", new String[]{"小明"});
        db.saveList(vaccines("小明", 1));
        assertEquals(1, db.query(AlreadyVaccinesMessageItemModel.class, "chilName='小明'").size());
        assertEquals(2, db.query(AlreadyVaccinesMessageItemModel.class, "chilName='小红'").size());

        db.deleteAll(AlreadyVaccinesMessageItemModel.class);
        assertEquals(0, db.queryAll(AlreadyVaccinesMessageItemModel.class).size());
    }

    @Test
    public void updateFindsTheRowByItsIdField() {
        // a row saved without setting its id (0) is still found
        MyAppelaMessageItemModel appela = new MyAppelaMessageItemModel();
        appela.setChilCode("c1");
        appela.setUserName("13800000001");
        appela.setAppela("妈妈");
        db.save(appela);
        appela.setAppela("爸爸");
        // Updating after changing one field must rewrite the saved row in place, not add another:
        // one row, new value.
        db.update(appela);
        List<MyAppelaMessageItemModel> appelas = db.queryAll(MyAppelaMessageItemModel.class);
        assertEquals(1, appelas.size());
        assertEquals("爸爸", appelas.get(0).getAppela());

        // a push notice is keyed by its type: marking it read leaves the other type unread
        db.save(notice("2", "c1"));
        db.save(notice("4", "c2"));
        // Fetch, mark read, then update: the changed status must reach the row found by type.
        JpushSaveModel read = db.query(JpushSaveModel.class, "chilCode = ? ", new String[]{"c1"});
        read.setStatus("1");
        db.update(read);
        assertEquals("1", db.query(JpushSaveModel.class, "type = ?", new String[]{"2"}).getStatus());
        // Only the type 4 notice is still unread for the user.
        assertEquals(1, db.query(JpushSaveModel.class, "username = '13800000001' and status ='0'").size());
    }

    @Test
    public void referenceDataIsReadThroughDBOperator2() {
        // Opening and closing the bundled database directly checks that DBManager can supply it
        // under Robolectric.
        DBManager manager = new DBManager(RuntimeEnvironment.getApplication());
        assertNotNull(manager.openDatabase());
        manager.closeDatabase();

        DBOperator2 ref = DBOperator2.getInstance();
        // The fixed counts and codes below match the bundled reference data, so they change
        // whenever that data is replaced.
        assertEquals(22, ref.query(VaccinesMonth.class, "1=1").size());
        assertEquals(1, ref.query(VaccinesMonth.class, "bactCode='0401' and inocTime='强化'").size());
        BactInfo bcg = ref.query(BactInfo.class, "bactCode = ?", new String[]{"0101"});
        assertEquals("卡介苗", bcg.getBactShort());
        assertNotNull(bcg.getAttentionBefore());
        assertEquals("玄武区孝陵卫社区卫生服务中心",
                ref.query(VaccinesUnit.class, "unitCode = ?", new String[]{"3201020001"}).getUnitName());
        // Picks zone codes ending in six zeros but not eight; more than one must exist, all with
        // the same leading two digits.
        List<UnitZone> cities = ref.query(UnitZone.class, "zoneGb like '%000000' and zoneGb not like '%00000000'");
        assertTrue(cities.size() > 1);
        for (UnitZone city : cities) {
            assertTrue(city.getZoneGb().startsWith("32"));
        }
        // Reference queries follow the same empty rules as the app store: null for no single
        // match, an empty list for a bad column.
        assertNull(ref.query(BactInfo.class, "bactCode = ?", new String[]{"9999"}));
        assertEquals(0, ref.query(BactInfo.class, "no_such_column = 1").size());
    }

    /**
     * Ids restart at 0 on each call, so two children's lists share ids, which the second test
     * relies on.
     */
    private static List<AlreadyVaccinesMessageItemModel> vaccines(String chilName, int count) {
        List<AlreadyVaccinesMessageItemModel> list = new ArrayList<AlreadyVaccinesMessageItemModel>();
        for (int i = 0; i < count; i++) {
            AlreadyVaccinesMessageItemModel model = new AlreadyVaccinesMessageItemModel();
            model.setId(i);
            model.setChilName(chilName);
            list.add(model);
        }
        return list;
    }

    /**
     * Every notice belongs to the first user and starts unread, status "0".
     */
    private static JpushSaveModel notice(String type, String chilCode) {
        JpushSaveModel model = new JpushSaveModel();
        model.setType(type);
        model.setChilCode(chilCode);
        model.setStatus("0");
        model.setUsername("13800000001");
        return model;
    }
}
