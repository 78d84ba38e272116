/*
 * Fills a fresh database with tactical games, then drives the history screen, its search, the game
 * detail and the ranking screen over those rows. The `game` helper writes the same rows the
 * tactical screen writes, so the screens read data shaped like real games. Each screen after the
 * history is built from the intent the previous screen started, so the detail and ranking receive
 * exactly what a click passes them.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.history.ZhanShuGameDetailActivity;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.history.ZhanShuGameHistoryActivity;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.history.ZhanShuShootRankingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tactical history (search, detail) and the ranking (score descending, then time) over stored games. */
@RunWith(RobolectricTestRunner.class)
public class ZhanShuHistoryTest {
    /**
     * Set at the start of the test to the fresh database, and used by `game`.
     */
    private GreenDaoManager db;

    /** Stores a game the way the tactical screen does: a row per hit, the game row, the total time, the next game. */
    private void game(User user, long time, int... targets) {
        // Running score: each hit adds one, so the last game row written carries the number of
        // hits.
        int score = 0;
        for (int t : targets) {
            // The game number is the user's stored game index plus one, and each hit gets an equal
            // share of the time; for example, `game(a, 9000, 1, 2)` writes two hits with 4500
            // each.
            db.insertZhanShuShootHistory(user.getId(), user.getZhanshu_index() + 1, t, 1, time / targets.length);
            // Called once per hit with the running score, 1, then 2, and so on; the history count
            // of 3 below shows that three games give three rows.
            db.insertZhanShuShootGame(user, 1, ++score, time);
        }
        // Raises the game's total time by 500; for example, 9000 becomes 9500.
        db.zhanShuUpdateTime(user.getId(), user.getZhanshu_index() + 1, time + 500);
        // Moves the user on to the next game number, so a second `game` call for the same user
        // writes game 2.
        db.addUserZhanShuGameIndex(user.getId());
    }

    /**
     * The row must already be laid out, because `findViewHolderForAdapterPosition` returns null
     * for a row that is not bound.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void historySearchesOpensDetailAndRanksByScoreThenTime() throws Exception {
        // Starts from an empty database, so the counts below cover only these three games.
        db = TestDb.fresh();
        User a = db.insertUser("张三", "", "S1", "", "", "");
        User b = db.insertUser("李四", "", "S2", "", "", "");
        // 张三 plays two games: game 1 with 2 hits and 9500 total, then game 2 with 2 hits and 7500
        // total.
        game(a, 9000, 1, 2);
        game(a, 7000, 3, 1);
        // 李四 plays one game with 3 hits and 20500 total.
        game(b, 20000, 1, 2, 3);

        Activity history = Robolectric.buildActivity(ZhanShuGameHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhanShuGameHistoryActivity.class)).setup().get();
        RecyclerView games = history.findViewById(R.id.mRecyclerView);
        assertEquals(3, games.getAdapter().getItemCount());
        ((TextView) history.findViewById(R.id.et_name)).setText("张三");
        ((TextView) history.findViewById(R.id.et_ju)).setText("2");
        history.findViewById(R.id.tv_search).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, games.getAdapter().getItemCount());
        assertEquals("2", text(games, 0, R.id.tv_ju));
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_top).performClick();
        Activity detail = Robolectric.buildActivity(ZhanShuGameDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        RecyclerView hits = detail.findViewById(R.id.mRecyclerView);
        assertEquals(2, hits.getAdapter().getItemCount());
        // Hits are listed in stored order, so game 2's first hit, on target 3, comes first.
        assertEquals("3", text(hits, 0, R.id.tv_bano));
        assertEquals("S1", ((TextView) detail.findViewById(R.id.tv_student_code)).getText().toString());
        // The detail shows the shooter's student code and the hit count of the chosen game.
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_all_count)).getText().toString());

        history.findViewById(R.id.tv_ranking).performClick();
        Activity ranking = Robolectric.buildActivity(ZhanShuShootRankingActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        RecyclerView ranks = ranking.findViewById(R.id.mRecyclerView);
        assertEquals(3, ranks.getAdapter().getItemCount());
        // 李四 leads on score 3, even with the longest time.
        assertEquals("李四 3", text(ranks, 0, R.id.tv_name) + " " + text(ranks, 0, R.id.tv_chengji));
        // Both of 张三's games score 2, so time breaks the tie: game 2 (7500) ranks ahead of game 1
        // (9500).
        assertEquals("张三 2 2", text(ranks, 1, R.id.tv_name) + " " + text(ranks, 1, R.id.tv_chengji) + " " + text(ranks, 1, R.id.tv_ju));
        assertEquals("张三 2 1", text(ranks, 2, R.id.tv_name) + " " + text(ranks, 2, R.id.tv_chengji) + " " + text(ranks, 2, R.id.tv_ju));
        ranks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_top).performClick();
        Activity top = Robolectric.buildActivity(ZhanShuGameDetailActivity.class,
                shadowOf(ranking).getNextStartedActivity()).setup().get();
        // The top ranking row opens 李四's game, with 3 hits and student code S2.
        assertEquals(3, ((RecyclerView) top.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        assertEquals("S2", ((TextView) top.findViewById(R.id.tv_student_code)).getText().toString());
    }
}
