/*
 * Drives the precision history end to end with Robolectric. It seeds 41 games for one user, plus
 * one game with two shots for a second user, then goes picker → precision screen → history. There
 * it checks the first page, the pull-up load of the rest, and search by name, game number and
 * date. Last, it opens that game's detail, which lists the shots, shows their holes and replays
 * one shot alone.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.shootsystem.jingzhun.JingZhunShootActivity;
import com.garrato.jzjbfighting.target.shootsystem.jingzhun.history.JingZhunHistoryDetailActivity;
import com.garrato.jzjbfighting.target.view.SheJiView;
import com.garrato.jzjbfighting.util.BasisTimesUtils;
import com.garrato.jzjbfighting.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The precision history (search, paging) and a game's detail, opened from the precision screen. */
@RunWith(RobolectricTestRunner.class)
public class JingZhunHistoryTest {

    /**
     * Robolectric only records the intent a click starts. This builds and sets up the activity
     * named by the intent's component, so every screen change passes through here. A class name
     * that does not load becomes an IllegalStateException.
     */
    private static Activity next(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Idles the main looper first so posted adapter updates land before the rows are counted.
     */
    private static int rows(Activity history) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) history.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void historySearchesPagesAndOpensTheGameDetail() throws Exception {
        TestServer.start();
        GreenDaoManager db = TestDb.fresh();
        Application app = RuntimeEnvironment.getApplication();
        User many = db.insertUser("张三", "", "", "", "", "");
        // The 41 games plus the second user's 1 make 42 in total. The first page shows 40 of them,
        // and the pull-up fetches the other 2.
        for (int game = 1; game <= 41; game++) {
            db.insertJingZhunShootGame2(many.getId(), "张三", game, 3, 90f, 60000);
        }
        User one = db.insertUser("李四", "", "", "", "", "");
        SPUtils.getInstance().put("USER_ID", one.getId().longValue());
        long now = System.currentTimeMillis();
        // Two shots, 10.2 and 8.0, in game 1 of the second user. The game row's 18.2 is their sum,
        // and the detail checks it below.
        db.insertShootHistory(one.getId(), 1, 20, 27, now, 1, 10.2f, 1, null, 800);
        db.insertShootHistory(one.getId(), 1, 10, 30, now + 900, 2, 8.0f, 8, null, 900);
        db.insertJingZhunShootGame(one, 7, 18.2f, 1700);

        ShootSystemSelectActivity picker = Robolectric.buildActivity(ShootSystemSelectActivity.class).setup().get();
        // Position 0 of the picker is the precision system; the cast on the next line relies on
        // it.
        picker.<RecyclerView>findViewById(R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_img).performClick();
        JingZhunShootActivity screen = (JingZhunShootActivity) next(app);
        screen.findViewById(R.id.fl_history).performClick();
        Activity history = next(app);
        assertEquals(40, rows(history));
        // pull up at the end of the list
        SmartRefreshLayout srl = history.findViewById(R.id.mSmartRefreshLayout);
        // Scrolling to the last row first makes the upward drag a pull-up at the end of the list
        // rather than a scroll.
        history.<RecyclerView>findViewById(R.id.mRecyclerView).scrollToPosition(39);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = srl.getWidth() / 2f;
        // A drag from y=300 up to y=0 in 20-pixel steps, with event times spread over 320 ms. The
        // two-second idle then lets the refresh layout load more and finish its animation.
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        for (int y = 280; y >= 0; y -= 20) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 320, MotionEvent.ACTION_UP, x, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(42, rows(history));

        // Name 张三 with game 41 narrows 42 games to one.
        history.<TextView>findViewById(R.id.et_name).setText("张三");
        history.<TextView>findViewById(R.id.et_ju).setText("41");
        history.findViewById(R.id.tv_search).performClick();
        assertEquals(1, rows(history));
        history.<TextView>findViewById(R.id.et_name).setText("李四");
        history.<TextView>findViewById(R.id.et_ju).setText("");
        // The first ten characters of the time string are used as the date. A "to" date of
        // yesterday excludes the second user's game, which was inserted today, so 0 rows remain.
        history.<TextView>findViewById(R.id.tv_date_to).setText(BasisTimesUtils.getStringTime(now - 86400000L).substring(0, 10));
        history.findViewById(R.id.tv_search).performClick();
        assertEquals(0, rows(history));
        // From today with no end date finds that game again.
        history.<TextView>findViewById(R.id.tv_date_from).setText(BasisTimesUtils.getStringTime(now).substring(0, 10));
        history.<TextView>findViewById(R.id.tv_date_to).setText("");
        history.findViewById(R.id.tv_search).performClick();
        assertEquals(1, rows(history));

        RecyclerView list = history.findViewById(R.id.mRecyclerView);
        // Without a measure and layout the list has no bound view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 800, 600);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_top).performClick();
        Activity detail = next(app);
        assertEquals(JingZhunHistoryDetailActivity.class, detail.getClass());
        shadowOf(Looper.getMainLooper()).idle();
        // The detail lists the two shots of the opened game.
        assertEquals(2, rows(detail));
        assertEquals("18.2", detail.<TextView>findViewById(R.id.tv_all_count).getText().toString());
        SheJiView holes = detail.findViewById(R.id.sheJiView);
        assertEquals(2, holes.getPointList().size());

        // replay of the second shot shows its hole alone
        RecyclerView shots = detail.findViewById(R.id.mRecyclerView);
        shots.measure(0, 0);
        shots.layout(0, 0, 800, 600);
        // Clicking the second shot row replays it, so the target view's point list drops from 2 to
        // 1.
        shots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ly_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, holes.getPointList().size());
    }
}
