/*
 * Checks the database manager's query rules against a fresh database for each test. Each test
 * inserts users first, then shot, game or ranking rows keyed by those users' ids, and asserts what
 * the queries return: de-duplication, filtering, rounding, ordering and paging.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.bean.ZhanShuShootRankingBean;
import com.garrato.jzjbfighting.target.db.bean.JingZhunShootGameHistory;
import com.garrato.jzjbfighting.target.db.bean.User;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The DAO rules the screens rest on: users, shots of one game, game lists filtered by name, game and time. */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoManagerTest {
    private GreenDaoManager db;

    @Before
    public void setUp() throws Exception {
        // A fresh manager before every test, so totals such as queryShootHitoryCount count only
        // the rows this test inserts.
        db = TestDb.fresh();
    }

    @Test
    public void userIsStoredOnceAndComesBackAsTheSameObject() {
        User a = db.insertUser("张三", "S1", "C1", "一中", "一班", "男");
        // Inserting identical user fields a second time returns the first object, not a second
        // row.
        User again = db.insertUser("张三", "S1", "C1", "一中", "一班", "男");
        assertSame(a, again);
        assertSame(a, db.queryUserById(a.getId()));
        // The returned user and `a` both show game index 1, because the manager hands back the
        // same instance that `a` refers to.
        assertEquals(1L, db.addUserGameIndex(a.getId()).getGame_index());
        assertEquals(1L, a.getGame_index());
        // The same name with a different second argument finds nothing, so the lookup needs both
        // values to match.
        assertNull(db.queryUserByNameByOne("张三", "other"));
    }

    @Test
    public void shotsAreListedPerUserAndGameAndCounted() {
        User a = db.insertUser("张三", "S1", "C1", "", "", "");
        User b = db.insertUser("李四", "S2", "C2", "", "", "");
        db.insertShootHistory(a.getId(), 1, 10f, 20f, 1000L, 1, 9.86f, 0, null, 1000L);
        db.insertShootHistory(a.getId(), 1, 11f, 21f, 2000L, 2, 7.2f, 3, null, 2000L);
        db.insertShootHistory(a.getId(), 2, 12f, 22f, 3000L, 1, 5f, 1, null, 3000L);
        db.insertShootHistory(b.getId(), 1, 13f, 23f, 4000L, 1, 8f, 2, null, 4000L);
        // User a, game 1 has two shots; a's game-2 shot and b's game-1 shot are left out.
        assertEquals(2, db.queryJingZhunHisList(a.getId(), 1).size());
        // The stored 9.86 comes back as 9.9, rounded to one decimal, and the earliest inserted
        // shot is first in the list.
        assertEquals(9.9f, db.queryJingZhunHisList(a.getId(), 1).get(0).getRing_count(), 0.001f);
        // The count spans every user and game: 3 shots for a plus 1 for b gives 4.
        assertEquals(4L, db.queryShootHitoryCount());
    }

    @Test
    public void gameListFiltersByNameGameAndTimeRangeNewestFirst() throws Exception {
        User a = db.insertUser("张三", "S1", "C1", "", "", "");
        User b = db.insertUser("李四", "S2", "C2", "", "", "");
        db.insertJingZhunShootGame(a, 1, 50.5f, 1000L);
        // The sleeps put `between` strictly after the first game's insert and before the other
        // two, so the time filters split the games by insertion time. The 1000L to 3000L arguments
        // play no part in this split.
        Thread.sleep(5);
        long between = System.currentTimeMillis();
        Thread.sleep(5);
        // Bumping a's game index between its two inserts is what keeps a's games apart when they
        // are filtered by game number "1".
        db.addUserGameIndex(a.getId());
        db.insertJingZhunShootGame(a, 1, 60f, 2000L);
        db.insertJingZhunShootGame(b, 1, 70f, 3000L);

        // Empty strings and zero times mean no filter. The last two arguments page the result.
        List<JingZhunShootGameHistory> mine = db.queryJingZhunGameList("张三", "", 0, 0, 0, 10);
        assertEquals(2, mine.size());
        // Newest first: the 60f game was inserted after the 50.5f one.
        assertEquals(60f, mine.get(0).getRing_total_count(), 0f);
        assertEquals(1, db.queryJingZhunGameList("张三", "1", 0, 0, 0, 10).size());
        assertEquals(2, db.queryJingZhunGameList("", "", between, 0, 0, 10).size());
        assertEquals(1, db.queryJingZhunGameList("", "", 0, between, 0, 10).size());
        // Three games with page 1 and size 2: rows 0 and 1 fill page 0, so page 1 holds only the
        // third row.
        assertEquals(1, db.queryJingZhunGameList("", "", 0, 0, 1, 2).size());
    }

    @Test
    public void rankingListsEachUserWithoutAGameOnce() {
        User a = db.insertUser("张三", "S1", "C1", "", "", "");
        db.insertUser("李四", "S2", "C2", "", "", "");
        db.insertUser("王五", "S3", "C3", "", "", "");
        db.insertZhanShuShootHistory(a.getId(), 1, 1, 1, 1000L);
        List<ZhanShuShootRankingBean> ranks = db.queryZhanShuShootRanking2(1, 10);
        // Only a has a tactical record for game 1, yet all three users are listed, each once.
        assertEquals(3, ranks.size());
    }
}
