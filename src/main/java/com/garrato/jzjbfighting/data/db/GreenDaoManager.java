/*
 * Provides one shared greenDAO session over the SQLite file "shoot.db", with typed read and write
 * helpers for users and for the ArrowShoot, JingZhun (ShootHistory), ZhanShu and Frisbee record
 * sets. Each mode keeps per-shot rows and per-game summary rows, joined by user id and game index.
 * The arrow, JingZhun and ZhanShu game writers target the user's stored counter plus one, so they
 * keep updating the same summary row until addArrowIndex, addUserGameIndex or
 * addUserZhanShuGameIndex advances that counter. The QueryBuilder list queries treat page as
 * zero-based, while the raw-SQL history and ranking queries treat it as one-based.
 */
package com.garrato.jzjbfighting.data.db;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.garrato.jzjbfighting.target.bean.FrisbeeBallBean;
import com.garrato.jzjbfighting.target.bean.ShootHistoryBean;
import com.garrato.jzjbfighting.target.bean.ZhanShuShootHistoryBean;
import com.garrato.jzjbfighting.target.bean.ZhanShuShootRankingBean;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootGameHistory;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootHistory;
import com.garrato.jzjbfighting.target.db.bean.FrisbeeShootGameHistory;
import com.garrato.jzjbfighting.target.db.bean.FrisbeeShootHistory;
import com.garrato.jzjbfighting.target.db.bean.JingZhunShootGameHistory;
import com.garrato.jzjbfighting.target.db.bean.ShootHistory;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootGameHistory;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootHistory;
import com.garrato.jzjbfighting.target.view.TrajectoryView;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.GsonUtil;
import com.garrato.jzjbfighting.util.LogManager;
import com.greendao.gen.ArrowShootGameHistoryDao;
import com.greendao.gen.ArrowShootHistoryDao;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.greendao.gen.FrisbeeShootGameHistoryDao;
import com.greendao.gen.FrisbeeShootHistoryDao;
import com.greendao.gen.JingZhunShootGameHistoryDao;
import com.greendao.gen.ShootHistoryDao;
import com.greendao.gen.UserDao;
import com.greendao.gen.ZhanShuShootGameHistoryDao;
import com.greendao.gen.ZhanShuShootHistoryDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Process-wide singleton; get it through getInstance, because the constructor is private and opens
 * the database.
 */
public class GreenDaoManager {
    private String TAG = "GreenDaoManager";

    /**
     * Set once by getInstance and then reused, so every caller shares the same DaoSession and its
     * entity cache.
     */
    private static GreenDaoManager mInstance;

    /**
     * File name passed to the open helper; every DAO in this class reads and writes tables inside
     * this one database.
     */
    private static final String DB_NAME = "shoot.db";
    private DaoMaster daoMaster;
    /**
     * The only session the methods use; daoMaster is kept only to create it.
     */
    private DaoSession daoSession;

    private QueryBuilder qb;
    private DaoSession session;

    private GreenDaoManager() {
        if (mInstance == null) {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises, so stored rows do not survive a schema upgrade. getWritableDb opens or
            // creates the file at this point, inside the constructor.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppCtxUtils.getContext(), DB_NAME, null);
            Database db = helper.getWritableDb();
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both passed the first test from opening the database
     * twice.
     */
    public static GreenDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }

    //弓箭数据接口--------------------------------------------------------------------------------------------
    public long queryArrowShootHitoryCount() {
        // Counts every arrow shot row with no filter; buildCount runs a SELECT COUNT instead of
        // loading the entities.
        return daoSession.getArrowShootHistoryDao().queryBuilder().buildCount().count();
    }

    /**
     * Returns all arrow shot rows for one user's game; the two where calls are ANDed, and no order
     * is set, so rows come back in database order.
     */
    public List<ArrowShootHistory> queryArrowHisList(long user_id, long game_index) {
        QueryBuilder<ArrowShootHistory> builder = daoSession.getArrowShootHistoryDao().queryBuilder();
        builder.where(ArrowShootHistoryDao.Properties.User_id.eq(user_id));
        builder.where(ArrowShootHistoryDao.Properties.Game_index.eq(game_index));
        return builder.list();
    }
    /**
     * Creates or updates the arrow summary row for the game in progress, which is the user's
     * shejian index plus one. Example: with shejian_index 3, the row with game_index 4 is updated
     * on each call until addArrowIndex raises the index to 4.
     */
    public void insertArrowShootGame(User user, int gunNo, float ringTotalCount, long time)
    {
        ArrowShootGameHistoryDao arrowShootGameHistoryDao = daoSession.getArrowShootGameHistoryDao();
        // unique() yields null when no row matches the pair, which sends control to the insert
        // branch below.
        ArrowShootGameHistory shootGameHistory = arrowShootGameHistoryDao.queryBuilder()
                .where(ArrowShootGameHistoryDao.Properties.User_id.eq(user.getId()),
                        ArrowShootGameHistoryDao.Properties.Game_index.eq(user.getShejian_index() + 1L))
                .unique();
        if (shootGameHistory != null) {
            // An update replaces only the ring total and time; gun number, name and timestamp keep
            // the values from the first insert.
            shootGameHistory.setRing_total_count(ringTotalCount);
            shootGameHistory.setTime(time);
            arrowShootGameHistoryDao.update(shootGameHistory);
        } else {
            ArrowShootGameHistory insertGame = new ArrowShootGameHistory();
            insertGame.setUser_id(user.getId());
            insertGame.setUser_name(user.getName());
            insertGame.setStudent_code(user.getStudent_code());
            insertGame.setGame_index(user.getShejian_index() + 1L);
            insertGame.setGun_no(gunNo);
            insertGame.setRing_total_count(ringTotalCount);
            insertGame.setTime(time);
            insertGame.setTimestamp(System.currentTimeMillis());
            // The new entity has no id, so this call adds a fresh row rather than replacing an
            // existing one.
            daoSession.insertOrReplace(insertGame);
        }
    }
    /**
     * Builds and inserts one arrow shot, filling in the insert timestamp from the clock, and
     * returns the entity that was written.
     */
    public ArrowShootHistory insertArrowShootHistory(long user_id, long game_index, float x, float y, long shoot_time
            , int index, float ringCount, int direction, List<TrajectoryView.BasePointInfo> trs, long time) {
        ArrowShootHistory history = new ArrowShootHistory();
        ArrowShootHistoryDao arrowShootHistoryDao = daoSession.getArrowShootHistoryDao();
        history.setUser_id(user_id);
        history.setGame_index(game_index);
        history.setIndex(index);
        history.setX(x);
        history.setY(y);
        history.setShoot_time(shoot_time);
        // The ring count is normalised through FormatNumUtil.getFloatValue1 before storing, so the
        // stored value may differ from the value passed in.
        history.setRing_count(FormatNumUtil.getFloatValue1(ringCount));
        history.setDirection(direction);
        history.setTime(time);
        history.setTimestamp(System.currentTimeMillis());

        // A null or empty trajectory list is stored as an empty string, so readers see "" and
        // never null for this column.
        if (trs != null) {
            if (trs.size() > 0) {
                try {
                    history.setTrajectory(GsonUtil.toJson(trs));
                } catch (Exception e) {
                    // Unlike insertShootHistory, a serialisation failure here propagates as an
                    // unchecked exception, and the row is not inserted.
                    throw new RuntimeException(e);
                }
            } else {
                history.setTrajectory("");
            }
        } else {
            history.setTrajectory("");
        }
        arrowShootHistoryDao.insert(history);
        return history;
    }

    //精准数据接口--------------------------------------------------------------------------------------------
    public List<ShootHistory> queryJingZhunHisList(long user_id, long game_index) {
        QueryBuilder<ShootHistory> builder = daoSession.getShootHistoryDao().queryBuilder();
        builder.where(ShootHistoryDao.Properties.User_id.eq(user_id));
        builder.where(ShootHistoryDao.Properties.Game_index.eq(game_index));
        return builder.list();
    }

    /**
     * Pages through JingZhun game summaries, newest first. Each filter is added only when it is
     * set, and all filters are ANDed.
     */
    public List<JingZhunShootGameHistory> queryJingZhunGameList(String userName, String gameIndex,
                                                                long startTime, long endTime, int page, int pageSize) {
        // An empty gameIndex means no game filter. A non-numeric string makes Long.parseLong throw
        // NumberFormatException, and "0" or a negative value also disables the filter.
        long parseLong = !TextUtils.isEmpty(gameIndex) ? Long.parseLong(gameIndex) : 0;
        QueryBuilder<JingZhunShootGameHistory> builder = daoSession.getJingZhunShootGameHistoryDao().queryBuilder();
        if (!TextUtils.isEmpty(userName)) {
            builder.where(JingZhunShootGameHistoryDao.Properties.User_name.eq(userName));
        }
        if (parseLong > 0) {
            builder.where(JingZhunShootGameHistoryDao.Properties.Game_index.eq(parseLong));
        }
        // Zero or negative bounds disable that side of the time window, so 0 and 0 returns every
        // row.
        if (startTime > 0) {
            builder.where(JingZhunShootGameHistoryDao.Properties.Timestamp.ge(startTime));
        }
        if (endTime > 0) {
            builder.where(JingZhunShootGameHistoryDao.Properties.Timestamp.le(endTime));
        }
        // Zero-based paging: page 2 with pageSize 20 skips 40 rows and returns rows 41 to 60.
        return builder.orderDesc(JingZhunShootGameHistoryDao.Properties.Timestamp).limit(pageSize).offset(page * pageSize).list();
    }
    /**
     * Raw-SQL ranking that sums CHENGJI per user and per ZhanShu game index, then sorts by that
     * sum descending with ties broken by TOTAL_TIME ascending. The LEFT JOIN also yields users
     * that have no ZhanShu rows.
     */
    public List<ZhanShuShootRankingBean> queryZhanShuShootRanking2(int pageIndex, int pageSize) {
        String sql = "SELECT\n" +
                "\tu._id _id,\n" +
                "\tu.NAME NAME,\n" +
                "\tshoot.GAME_INDEX GAME_INDEX,\n" +
                "\tsum( shoot.CHENGJI ) CHENGJI,\n" +
                "\tshoot.TOTAL_TIME TOTAL_TIME,\n" +
                "\tshoot.TIMESTAMP TIMESTAMP \n" +
                "FROM\n" +
                "\tUSER u\n" +
                "\tLEFT JOIN ZHAN_SHU_SHOOT_HISTORY shoot ON (u._id = shoot.user_id ) \n" +
                "GROUP BY\n" +
                "\tshoot.GAME_INDEX,u._id \n" +
                "ORDER BY\n" +
                "\tsum( shoot.CHENGJI ) DESC,\n" +
                "\tshoot.TOTAL_TIME ASC \n" +
                "\t LIMIT ?" + " OFFSET ?";
        Log.i("queryZhanShuShootRanking", sql);
        // The two arguments bind to LIMIT and OFFSET in that order, and pageIndex is one-based:
        // pageIndex 1 gives offset 0, and pageIndex 3 with pageSize 10 gives offset 20.
        Cursor c = daoSession.getDatabase().rawQuery(sql,
                new String[]{String.valueOf(pageSize), String.valueOf((pageIndex - 1) * pageSize)});
        List<ZhanShuShootRankingBean> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                ZhanShuShootRankingBean entity = new ZhanShuShootRankingBean();
                // getColumnIndex returns -1 for a column that is absent from the result, so each
                // setter runs only when its alias exists; the aliases must match the names in the
                // SELECT above.
                int nameIndex = c.getColumnIndex("NAME");  // name
                if (nameIndex >= 0) entity.setName(c.getString(nameIndex));

                int gameIndex = c.getColumnIndex("GAME_INDEX");
                if (gameIndex >= 0) entity.setGame_index(c.getInt(gameIndex));

                int chengjiIndex = c.getColumnIndex("CHENGJI");
                if (chengjiIndex >= 0) entity.setChengji(c.getInt(chengjiIndex));

                int timeIndex = c.getColumnIndex("TOTAL_TIME");
                if (timeIndex >= 0)
                    entity.setTotalTime(DateUtil.timeStampMMSSSSS(c.getLong(timeIndex)));

                int timestampIndex = c.getColumnIndex("TIMESTAMP");
                if (timestampIndex >= 0) entity.setDate(DateUtil.timeStampDateMMDDHHMMSS(c.getLong(timestampIndex)));

                list.add(entity);
            }
        } finally {
            c.close();
        }
        LogManager.e(TAG, "历史记录：" + list.size());
        return list;
    }
    /**
     * Lists ZhanShu shot rows joined to their user, newest first. The WHERE clause and its bind
     * arguments are built together, so placeholder order and args order stay aligned.
     */
    public List<ZhanShuShootHistoryBean> queryZhanShuShootHistory(String userName,
                                                                  String gameIndex, long startTime, long endTime, int page, int pageSize) {
        StringBuilder builder = new StringBuilder("select " +
                "u.name name, " +
                "sh.game_index game_index, " +
                "sh.ban_no ban_no, " +
                "sh.chengji chengji, " +
                "sh.TIME time, " +
                "sh.TOTAL_TIME totalTime ," +
                "sh.TIMESTAMP date");//大日期
        builder.append(" from USER u");
        // Filters on sh columns in the WHERE clause discard the null-filled rows the LEFT JOIN
        // makes for users without shots. With no filter at all, those users are still returned.
        builder.append("\nleft join ZHAN_SHU_SHOOT_HISTORY sh on sh.user_id=u._id");
        StringBuilder whereSql = new StringBuilder();
        List<String> args = new ArrayList<>();
        if (!TextUtils.isEmpty(userName)) {
            whereSql.append("and u.name=? ");
            args.add(userName);
        }
        // gameIndex is bound as text, and SQLite compares it against the integer column using the
        // column's affinity.
        if (!TextUtils.isEmpty(gameIndex)) {
            whereSql.append("and sh.game_index=? ");
            args.add(gameIndex);
        }
        if (startTime > 0) {
            // The time bounds are appended as literal numbers rather than placeholders, so they
            // add nothing to args and do not shift later bindings.
            whereSql.append("and sh.TIMESTAMP >=").append(startTime).append(" ");
        }
        if (endTime > 0) {
            whereSql.append("and sh.TIMESTAMP <=").append(endTime).append(" ");
        }
        if (!TextUtils.isEmpty(whereSql.toString())) {
            // Every clause starts with "and ", and dropping the first three characters removes the
            // leading "and". Example: "and u.name=? and sh.TIMESTAMP >=100 " becomes " u.name=?
            // and sh.TIMESTAMP >=100 ".
            String whereSqlStr = whereSql.toString().substring(3);
            builder.append(" where ").append(whereSqlStr);
        }
        builder.append(" order by sh.TIMESTAMP desc");
        builder.append(" limit ?" + " offset ? ");
        // LIMIT and OFFSET are the last placeholders in the SQL, so their values are added after
        // all filter values. page is one-based: page 1 gives offset 0.
        args.add(String.valueOf(pageSize));
        args.add(String.valueOf((page - 1) * pageSize));

        List<ZhanShuShootHistoryBean> list = new ArrayList<>();
        Cursor c = daoSession.getDatabase().rawQuery(builder.toString(), args.toArray(new String[0]));
        try {
            while (c.moveToNext()) {
                ZhanShuShootHistoryBean entity = new ZhanShuShootHistoryBean();
                int nameIndex = c.getColumnIndex("name");  // name
                if (nameIndex >= 0) entity.setName(c.getString(nameIndex));

                int gameIndexIndex = c.getColumnIndex("game_index");
                if (gameIndexIndex >= 0) entity.setGame_index(c.getInt(gameIndexIndex));

                int banNoIndex = c.getColumnIndex("ban_no");
                if (banNoIndex >= 0) entity.setBan_no(c.getInt(banNoIndex));

                int chengjiIndex = c.getColumnIndex("chengji");
                if (chengjiIndex >= 0) entity.setChengji(c.getInt(chengjiIndex));

                int totalTimeIndex = c.getColumnIndex("totalTime");
                // totalTime is copied as a raw long, while time and date below are formatted into
                // strings.
                if (totalTimeIndex >= 0) entity.setTotalTime(c.getLong(totalTimeIndex));

                int timeIndex = c.getColumnIndex("time");
                if (timeIndex >= 0) entity.setTime(DateUtil.timeStampMMSSSSS(c.getLong(timeIndex)));

                int timestampIndex = c.getColumnIndex("date");
                if (timestampIndex >= 0)
                    entity.setDate(DateUtil.timeStampDateMMDDHHMMSSSSS(c.getLong(timestampIndex)));

                list.add(entity);
            }
        } finally {
            c.close();
        }
        LogManager.e(TAG, "历史记录：" + list.size());
        return list;
    }

    /**
     * Writes the same total time onto every shot row of one user's ZhanShu game. It returns false
     * when that game has no rows, and true after all of them are saved; each row is saved
     * separately, with no transaction.
     */
    public boolean zhanShuUpdateTime(long user_id, long game_index, long totalTime) {
        ZhanShuShootHistoryDao zhanShuShootHistoryDao = daoSession.getZhanShuShootHistoryDao();
        List<ZhanShuShootHistory> list = zhanShuShootHistoryDao.queryBuilder()
                .where(ZhanShuShootHistoryDao.Properties.User_id.eq(user_id),
                        ZhanShuShootHistoryDao.Properties.Game_index.eq(game_index))
                .list();
        if (list != null && list.size() != 0) {
            for (ZhanShuShootHistory history : list) {
                history.setTotalTime(totalTime);
                zhanShuShootHistoryDao.insertOrReplace(history);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Advances the user's arrow game counter by one and saves it. The user must exist: load
     * returns null for an unknown id, and the next line would then throw.
     */
    public User addArrowIndex(long user_id) {
        User user = daoSession.getUserDao().load(user_id);
        user.setShejian_index(user.getShejian_index() + 1L);
        daoSession.getUserDao().update(user);
        return user;
    }

    /**
     * Same pattern for the JingZhun counter, game_index, which insertJingZhunShootGame reads as
     * its current game minus one.
     */
    public User addUserGameIndex(long user_id) {
        User user = daoSession.getUserDao().load(user_id);
        user.setGame_index(user.getGame_index() + 1L);
        daoSession.getUserDao().update(user);
        return user;
    }

    /**
     * Same pattern for the ZhanShu counter, which insertZhanShuShootGame reads as its current game
     * minus one.
     */
    public User addUserZhanShuGameIndex(long user_id) {
        User user = daoSession.getUserDao().load(user_id);
        user.setZhanshu_index(user.getZhanshu_index() + 1L);
        daoSession.getUserDao().update(user);
        return user;
    }

    /**
     * Inserts one ZhanShu shot through the session. totalTime is left unset here and is filled in
     * later for the whole game by zhanShuUpdateTime.
     */
    public ZhanShuShootHistory insertZhanShuShootHistory(long user_id, long game_index, int ban_no, int chengji,
                                                         long time) {
        ZhanShuShootHistory history = new ZhanShuShootHistory();
        history.setUser_id(user_id);
        history.setGame_index(game_index);
        history.setBan_no(ban_no);
        history.setChengji(chengji);
        history.setTime(time);
        history.setTimestamp(System.currentTimeMillis());
        daoSession.insert(history);
        return history;
    }

    /**
     * Loads a user by primary key through the session cache; returns null when no user has that
     * id.
     */
    public User queryUserById(long userId) {
        User user = daoSession.getUserDao().load(userId);
        return user;
    }

    /**
     * Matches on both name and the Student_code column; both values go into equality tests.
     */
    public List<User> queryUserByName(String name, String code) {
        List<User> list = daoSession.getUserDao().queryBuilder()
                .where(UserDao.Properties.Name.eq(name), UserDao.Properties.Student_code.eq(code))
                .list();
        return list;
    }

    /**
     * Returns the first user matching name and code, or null when there is none; any further
     * matches are ignored.
     */
    public User queryUserByNameByOne(String name, String code) {
        List<User> user2s = queryUserByName(name, code);
        if (user2s == null || user2s.size() == 0) {
            return null;
        } else {
            return user2s.get(0);
        }
    }

    /**
     * Returns the existing user for this name and school code, or creates one and returns it as
     * read back from the database.
     */
    public User insertUser(String name, String code, String schoolCode,
                           String grade, String className, String gender) {
        // The lookup key is schoolCode, which is the value stored below in student_code, while
        // code is stored as student_id. A second call with the same name and school code therefore
        // finds the first user instead of adding a duplicate.
        User user = queryUserByNameByOne(name, schoolCode);
        if (user == null) {
            User user2 = new User();
            user2.setName(name);
            // New users start with game_index and shoot_count at zero; the shejian and zhanshu
            // counters are not set here.
            user2.setGame_index(0L);
            user2.setShoot_count(0L);
            user2.setTimestamp(System.currentTimeMillis());
            user2.setStudent_code(schoolCode);
            user2.setStudent_id(code);
            user2.setSchool_name(grade);
            user2.setClass_name(className);
            user2.setStudent_sex(gender);
            daoSession.insertOrReplace(user2);
            // The user is queried again after the write so that the returned object carries the id
            // the database assigned.
            user = queryUserByNameByOne(name, schoolCode);
        }
        return user;
    }

    /**
     * Finds the single JingZhun shot with this user, game and shot index, and overwrites its
     * stored trajectory with the serialised list. The returned object is a new ShootHistory that
     * carries only that trajectory, or nothing when no shot matched.
     */
    public ShootHistory updateShootPointsHistory(long user_id, long game_index, int index, List<TrajectoryView.BasePointInfo> trs) {
        ShootHistory shootHistory = new ShootHistory();
        ShootHistoryDao shootHistoryDao = daoSession.getShootHistoryDao();
        ShootHistory history = shootHistoryDao.queryBuilder()
                .where(ShootHistoryDao.Properties.User_id.eq(user_id),
                        ShootHistoryDao.Properties.Game_index.eq(game_index),
                        ShootHistoryDao.Properties.Index.eq(index))
                .unique();
        if (history != null) {
            String trajectory = GsonUtil.toJson(trs);
            shootHistory.setTrajectory(trajectory);
            history.setTrajectory(trajectory);
            shootHistoryDao.update(history);
        }
        return shootHistory;
    }

    /**
     * Inserts one JingZhun shot inside a transaction and returns the entity. Failures are logged
     * and not thrown, so callers get an object back even when nothing was written.
     */
    public ShootHistory insertShootHistory(long user_id, long game_index, float x, float y, long shoot_time
            , int index, float ringCount, int direction, List<TrajectoryView.BasePointInfo> trs, long time) {
        ShootHistory shootHistory = new ShootHistory();
        ShootHistoryDao shootHistoryDao = daoSession.getShootHistoryDao();
        // runInTx runs the lambda synchronously on this thread, so every field is set before the
        // return below.
        daoSession.runInTx(() -> {
            try {
                shootHistory.setUser_id(user_id);
                shootHistory.setGame_index(game_index);
                shootHistory.setIndex(index);
                shootHistory.setX(x);
                shootHistory.setY(y);
                shootHistory.setShoot_time(shoot_time);
                shootHistory.setRing_count(FormatNumUtil.getFloatValue1(ringCount));
                shootHistory.setDirection(direction);
                shootHistory.setTime(time);
                shootHistory.setTimestamp(System.currentTimeMillis());

                // Here a serialisation failure is logged and the shot is still stored, with an
                // empty trajectory; arrow shots instead throw.
                if (trs != null && !trs.isEmpty()) {
                    try {
                        shootHistory.setTrajectory(GsonUtil.toJson(trs));
                    } catch (Exception e) {
                        Log.e(TAG, "序列化轨迹数据失败，子弹号: " + index + ", 错误: " + e.getMessage());
                        shootHistory.setTrajectory("");
                    }
                } else {
                    shootHistory.setTrajectory("");
                }

                // The row id returned by insert is checked against -1, and only a log line marks a
                // failed insert.
                long id = shootHistoryDao.insert(shootHistory);
                if (id == -1) {
                    Log.e(TAG, "插入失败，子弹号: " + index);
                }
            } catch (Exception e) {
                Log.e(TAG, "插入数据时发生异常，子弹号: " + index + ", 错误: " + e.getMessage());
            }
        });
        return shootHistory;
    }

    /**
     * JingZhun equivalent of insertArrowShootGame: it upserts the summary for game_index plus one
     * and updates only the ring total and time on later calls.
     */
    public void insertJingZhunShootGame(User user, int baNo, float ringTotalCount, long time) {
        JingZhunShootGameHistoryDao jingZhunShootGameHistoryDao = daoSession.getJingZhunShootGameHistoryDao();
        JingZhunShootGameHistory gameHistory = jingZhunShootGameHistoryDao.queryBuilder()
                .where(JingZhunShootGameHistoryDao.Properties.User_id.eq(user.getId()),
                        JingZhunShootGameHistoryDao.Properties.Game_index.eq(user.getGame_index() + 1L))
                .unique();
        if (gameHistory != null) {
            gameHistory.setRing_total_count(ringTotalCount);
            gameHistory.setTime(time);
            jingZhunShootGameHistoryDao.update(gameHistory);
        } else {
            JingZhunShootGameHistory insertGame = new JingZhunShootGameHistory();
            insertGame.setUser_id(user.getId());
            insertGame.setUser_name(user.getName());
            insertGame.setStudent_code(user.getStudent_code());
            insertGame.setBa_no(baNo);
            insertGame.setGame_index(user.getGame_index() + 1L);
            insertGame.setRing_total_count(ringTotalCount);
            insertGame.setTime(time);
            insertGame.setTimestamp(System.currentTimeMillis());
            daoSession.insertOrReplace(insertGame);
        }
    }

    /**
     * Inserts a JingZhun summary with a game index chosen by the caller, without looking up an
     * existing row for the same user and game. Student code is not set on this path.
     */
    public void insertJingZhunShootGame2(long user_id, String userName, long game_index, int baNo, float ringTotalCount, long time) {
        JingZhunShootGameHistory insertGame = new JingZhunShootGameHistory();
        insertGame.setUser_id(user_id);
        insertGame.setUser_name(userName);
        insertGame.setBa_no(baNo);
        insertGame.setGame_index(game_index);
        insertGame.setRing_total_count(ringTotalCount);
        insertGame.setTime(time);
        insertGame.setTimestamp(System.currentTimeMillis());
        daoSession.insertOrReplace(insertGame);
    }

    public void queryShootHistory(long user_id, long game_index) {
        daoSession.getShootHistoryDao().queryBuilder()
                .where(ShootHistoryDao.Properties.Id.eq(user_id),
                        ShootHistoryDao.Properties.Game_index.eq(game_index));
    }

    /**
     * Counts every JingZhun shot row in the ShootHistory table, with no filter.
     */
    public long queryShootHitoryCount() {
        return daoSession.getShootHistoryDao().queryBuilder().buildCount().count();
    }

    /**
     * 复杂查询
     */
    public List<ShootHistoryBean> queryShootHistory(String userName,
                                                    String gameIndex, long startTime, long endTime, int page, int pageSize) {
        // Same WHERE-building scheme as queryZhanShuShootHistory, applied to SHOOT_HISTORY with
        // ring count and direction in place of ban number and score; it also uses one-based
        // paging.
        StringBuilder builder = new StringBuilder("select " +
                "u.name name, " +
                "sh.game_index game_index, " +
                "sh.RING_COUNT ring_count, " +
                "sh.DIRECTION direction, " +
                "sh.TIME time, " +
                "sh.TIMESTAMP date");//大日期
        builder.append(" from USER u");
        builder.append("\nleft join SHOOT_HISTORY sh on sh.user_id=u._id");
        StringBuilder whereSql = new StringBuilder();
        List<String> args = new ArrayList<>();
        if (!TextUtils.isEmpty(userName)) {
            whereSql.append("and u.name=? ");
            args.add(userName);
        }
        if (!TextUtils.isEmpty(gameIndex)) {
            whereSql.append("and sh.game_index=? ");
            args.add(gameIndex);
        }
        if (startTime > 0) {
            whereSql.append("and sh.TIMESTAMP >=").append(startTime).append(" ");
        }
        if (endTime > 0) {
            whereSql.append("and sh.TIMESTAMP <=").append(endTime).append(" ");
        }
        // An empty builder means no filter was set, so the query keeps every joined row.
        if (!TextUtils.isEmpty(whereSql.toString())) {
            String whereSqlStr = whereSql.toString().substring(3);
            builder.append(" where ").append(whereSqlStr);
        }
        builder.append(" order by sh.TIMESTAMP desc");
        builder.append(" limit ?" + " offset ? ");
        args.add(String.valueOf(pageSize));
        args.add(String.valueOf((page - 1) * pageSize));

        List<ShootHistoryBean> list = new ArrayList<>();
        Cursor c = daoSession.getDatabase().rawQuery(builder.toString(), args.toArray(new String[0]));
        try {
            while (c.moveToNext()) {
                ShootHistoryBean entity = new ShootHistoryBean();
                int nameIndex = c.getColumnIndex("name");  // name
                if (nameIndex >= 0) entity.setName(c.getString(nameIndex));

                int gameIndexIndex = c.getColumnIndex("game_index");
                if (gameIndexIndex >= 0) entity.setGame_index(c.getInt(gameIndexIndex));

                int ringCountIndex = c.getColumnIndex("ring_count");
                // ring_count is read as a float, so fractional scores such as 9.5 are kept.
                if (ringCountIndex >= 0) entity.setRing_count(c.getFloat(ringCountIndex));

                int directionIndex = c.getColumnIndex("direction");
                if (directionIndex >= 0) entity.setDirection(c.getInt(directionIndex));

                int timeIndex = c.getColumnIndex("time");
                if (timeIndex >= 0) entity.setTime(DateUtil.timeStampMMSSSSS(c.getLong(timeIndex)));

                int timestampIndex = c.getColumnIndex("date");
                if (timestampIndex >= 0) entity.setDate(DateUtil.timeStampDateMMDDHHMMSSSSS(c.getLong(timestampIndex)));

                list.add(entity);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * ZhanShu equivalent of insertArrowShootGame, keyed on zhanshu_index plus one. A repeat call
     * replaces chengji instead of adding to it, so the caller must pass the running total.
     */
    public void insertZhanShuShootGame(User user, int gunNo, int chengji, long time) {
        ZhanShuShootGameHistoryDao zhanShuShootGameHistoryDao = daoSession.getZhanShuShootGameHistoryDao();
        ZhanShuShootGameHistory gameHistory = zhanShuShootGameHistoryDao.queryBuilder()
                .where(ZhanShuShootGameHistoryDao.Properties.User_id.eq(user.getId()),
                        ZhanShuShootGameHistoryDao.Properties.Game_index.eq(user.getZhanshu_index() + 1L))
                .unique();
        if (gameHistory != null) {
            gameHistory.setChengji(chengji);
            gameHistory.setTime(time);
            zhanShuShootGameHistoryDao.update(gameHistory);
        } else {
            ZhanShuShootGameHistory insertGame = new ZhanShuShootGameHistory();
            insertGame.setUser_id(user.getId());
            insertGame.setUser_name(user.getName());
            insertGame.setStudent_code(user.getStudent_code());
            insertGame.setGame_index(user.getZhanshu_index() + 1L);
            insertGame.setChengji(chengji);
            insertGame.setGun_no(gunNo);
            insertGame.setTime(time);
            insertGame.setTimestamp(System.currentTimeMillis());
            daoSession.insertOrReplace(insertGame);
        }
    }

    /**
     * Zero-based paged list of ZhanShu summaries, newest first, with the same optional name, game
     * and time filters as queryJingZhunGameList.
     */
    public List<ZhanShuShootGameHistory> queryZhanShuGameList(String userName, String gameIndex,
                                                              long startTime, long endTime, int page, int pageSize) {
        long parseLong = !TextUtils.isEmpty(gameIndex) ? Long.parseLong(gameIndex) : 0;
        QueryBuilder<ZhanShuShootGameHistory> builder = daoSession.getZhanShuShootGameHistoryDao().queryBuilder();
        if (!TextUtils.isEmpty(userName)) {
            builder.where(ZhanShuShootGameHistoryDao.Properties.User_name.eq(userName));
        }
        if (parseLong > 0) {
            builder.where(ZhanShuShootGameHistoryDao.Properties.Game_index.eq(parseLong));
        }
        if (startTime > 0) {
            builder.where(ZhanShuShootGameHistoryDao.Properties.Timestamp.ge(startTime));
        }
        if (endTime > 0) {
            builder.where(ZhanShuShootGameHistoryDao.Properties.Timestamp.le(endTime));
        }
        return builder.orderDesc(ZhanShuShootGameHistoryDao.Properties.Timestamp).limit(pageSize).offset(page * pageSize).list();
    }

    /**
     * Ranks ZhanShu summaries by chengji, highest first, with ties broken by shorter time; page is
     * zero-based, so page 0 returns the top pageSize rows.
     */
    public List<ZhanShuShootGameHistory> queryZhanShuShootRanking(int page, int pageSize) {
        return daoSession.getZhanShuShootGameHistoryDao().queryBuilder()
                .orderDesc(ZhanShuShootGameHistoryDao.Properties.Chengji)
                .orderAsc(ZhanShuShootGameHistoryDao.Properties.Time)
                .limit(pageSize)
                .offset(page * pageSize)
                .list();
    }

    /**
     * Returns every ZhanShu shot of one user's game in database order; used for detail views and
     * matching the rows zhanShuUpdateTime changes.
     */
    public List<ZhanShuShootHistory> queryZhanShuGameDetail(long user_id, long game_index) {
        QueryBuilder<ZhanShuShootHistory> builder = daoSession.getZhanShuShootHistoryDao().queryBuilder();
        builder.where(ZhanShuShootHistoryDao.Properties.User_id.eq(user_id));
        builder.where(ZhanShuShootHistoryDao.Properties.Game_index.eq(game_index));
        return builder.list();
    }

    /**
     * Records one frisbee result, copying serial number, version and battery from the bean, so the
     * bean must not be null. Each call adds a new row.
     */
    public void insertFrisbeeShoot(long user_id, String userName, long game_index, String user_code,
                                   int score_total, FrisbeeBallBean bean, long time) {
        FrisbeeShootHistoryDao frisbeeShootHistoryDao = daoSession.getFrisbeeShootHistoryDao();
        FrisbeeShootHistory insert = new FrisbeeShootHistory();
        insert.setUser_id(user_id);
        insert.setUser_name(userName);
        insert.setGame_index(game_index);
        insert.setFrisbee_num(bean.getSn());
        insert.setUser_code(user_code);
        insert.setScore(score_total);
        insert.setFrisbee_ver(bean.getVersion());
        insert.setFrisbee_battry(bean.getBattry());
        insert.setTime(time);
        insert.setTimestamp(System.currentTimeMillis());
        frisbeeShootHistoryDao.insert(insert);
    }

    /**
     * Accumulates a frisbee game keyed by game_index alone. Example: a stored score_total of 10
     * with score_add 5 becomes 15, and frisbee count and time grow the same way. user_info is
     * overwritten on each call.
     */
    public void updateFrisbeeGame(long game_index, String user_info, int score_add
            , int frisbee_add, long time_add, long timeStamp) {
        FrisbeeShootGameHistoryDao frisbeeShootGameHistoryDao = daoSession.getFrisbeeShootGameHistoryDao();
        FrisbeeShootGameHistory gameHistory = frisbeeShootGameHistoryDao.queryBuilder()
                .where(FrisbeeShootGameHistoryDao.Properties.Game_index.eq(game_index)).unique();
        if (gameHistory != null) {
            gameHistory.setUser_info(user_info);
            gameHistory.setScore_total(gameHistory.getScore_total() + score_add);
            gameHistory.setFrisbee_total(gameHistory.getFrisbee_total() + frisbee_add);
            gameHistory.setTime(gameHistory.getTime() + time_add);
            daoSession.update(gameHistory);
        } else {
            FrisbeeShootGameHistory insertGame = new FrisbeeShootGameHistory();
            insertGame.setGame_index(game_index);
            insertGame.setUser_info(user_info);
            insertGame.setScore_total(score_add);
            insertGame.setFrisbee_total(frisbee_add);
            insertGame.setTime(time_add);
            // The timestamp is set only when the row is first created, so later additions keep the
            // start time of the game.
            insertGame.setTimestamp(timeStamp);
            daoSession.insertOrReplace(insertGame);
        }
    }

    /**
     * Returns the next free frisbee game index: the highest stored index plus one, or 1 when the
     * table is empty. Example: highest 7 gives 8.
     */
    public long getFrisbeeGameIndex() {
        FrisbeeShootGameHistory frisbeeShootGameHistory = daoSession.getFrisbeeShootGameHistoryDao().queryBuilder()
                .orderDesc(FrisbeeShootGameHistoryDao.Properties.Game_index)
                .limit(1)
                .unique();
        if (frisbeeShootGameHistory != null) {
            return frisbeeShootGameHistory.getGame_index() + 1L;
        }
        return 1L;
    }

    /**
     * Zero-based paged list of frisbee games, newest first. There is no user filter, since these
     * rows carry user_info rather than a user id.
     */
    public List<FrisbeeShootGameHistory> queryFrisbeeGameList(String gameIndex,
                                                              long startTime, long endTime, int page, int pageSize) {
        long parseLong = !TextUtils.isEmpty(gameIndex) ? Long.parseLong(gameIndex) : 0;
        QueryBuilder<FrisbeeShootGameHistory> builder = daoSession.getFrisbeeShootGameHistoryDao().queryBuilder();
        if (parseLong > 0) {
            builder.where(FrisbeeShootGameHistoryDao.Properties.Game_index.eq(parseLong));
        }
        if (startTime > 0) {
            builder.where(FrisbeeShootGameHistoryDao.Properties.Timestamp.ge(startTime));
        }
        if (endTime > 0) {
            builder.where(FrisbeeShootGameHistoryDao.Properties.Timestamp.le(endTime));
        }
        return builder.orderDesc(FrisbeeShootGameHistoryDao.Properties.Timestamp).limit(pageSize).offset(page * pageSize).list();
    }

    /**
     * Returns every frisbee shot row recorded for one game index, in database order.
     */
    public List<FrisbeeShootHistory> queryFrisbeeDetail(long game_index) {
        QueryBuilder<FrisbeeShootHistory> builder = daoSession.getFrisbeeShootHistoryDao().queryBuilder();
        builder.where(FrisbeeShootHistoryDao.Properties.Game_index.eq(game_index));
        return builder.list();
    }

    /**
     * Zero-based paged list of arrow game summaries, newest first, with optional name, game index
     * and time-window filters combined by AND.
     */
    public List<ArrowShootGameHistory> queryArrowGameList(
            String userName, String gameIndex, long startTime, long endTime, int page, int pageSize) {
        long parseLong = !TextUtils.isEmpty(gameIndex) ? Long.parseLong(gameIndex) : 0;
        QueryBuilder<ArrowShootGameHistory> builder = daoSession.getArrowShootGameHistoryDao().queryBuilder();
        if (!TextUtils.isEmpty(userName)) {
            builder.where(ArrowShootGameHistoryDao.Properties.User_name.eq(userName));
        }
        if (parseLong > 0) {
            builder.where(ArrowShootGameHistoryDao.Properties.Game_index.eq(parseLong));
        }
        if (startTime > 0) {
            builder.where(ArrowShootGameHistoryDao.Properties.Timestamp.ge(startTime));
        }
        if (endTime > 0) {
            builder.where(ArrowShootGameHistoryDao.Properties.Timestamp.le(endTime));
        }
        return builder.orderDesc(ArrowShootGameHistoryDao.Properties.Timestamp).limit(pageSize).offset(page * pageSize).list();
    }

}
