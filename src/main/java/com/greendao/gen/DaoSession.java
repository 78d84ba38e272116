/*
 * Per-session holder of the nine DAOs. The constructor takes the configs DaoMaster built and
 * clones each one, so this session gets its own identity cache of the requested type. It then
 * builds each DAO on its clone and registers that DAO under its entity class, so the session's
 * generic entity methods find the right DAO. The getters hand out these same instances for the
 * session's life, so entities loaded through this session share its cache and never another
 * session's.
 */
package com.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.db.bean.ShootHistory;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootHistory;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootGameHistory;
import com.garrato.jzjbfighting.target.db.bean.JingZhunShootGameHistory;
import com.garrato.jzjbfighting.target.db.bean.FrisbeeShootHistory;
import com.garrato.jzjbfighting.target.db.bean.FrisbeeShootGameHistory;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootHistory;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootGameHistory;

import com.greendao.gen.UserDao;
import com.greendao.gen.ShootHistoryDao;
import com.greendao.gen.ArrowShootHistoryDao;
import com.greendao.gen.ArrowShootGameHistoryDao;
import com.greendao.gen.JingZhunShootGameHistoryDao;
import com.greendao.gen.FrisbeeShootHistoryDao;
import com.greendao.gen.FrisbeeShootGameHistoryDao;
import com.greendao.gen.ZhanShuShootHistoryDao;
import com.greendao.gen.ZhanShuShootGameHistoryDao;

// Hand-written in the form greenDAO 3.3.0's generator gives (the generator is not run in this build).

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of DaoMaster's configs; their identity scopes are not shared with
     * other sessions.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig shootHistoryDaoConfig;
    private final DaoConfig arrowShootHistoryDaoConfig;
    private final DaoConfig arrowShootGameHistoryDaoConfig;
    private final DaoConfig jingZhunShootGameHistoryDaoConfig;
    private final DaoConfig frisbeeShootHistoryDaoConfig;
    private final DaoConfig frisbeeShootGameHistoryDaoConfig;
    private final DaoConfig zhanShuShootHistoryDaoConfig;
    private final DaoConfig zhanShuShootGameHistoryDaoConfig;

    /**
     * Created once in the constructor; each getter returns the same instance.
     */
    private final UserDao userDao;
    private final ShootHistoryDao shootHistoryDao;
    private final ArrowShootHistoryDao arrowShootHistoryDao;
    private final ArrowShootGameHistoryDao arrowShootGameHistoryDao;
    private final JingZhunShootGameHistoryDao jingZhunShootGameHistoryDao;
    private final FrisbeeShootHistoryDao frisbeeShootHistoryDao;
    private final FrisbeeShootGameHistoryDao frisbeeShootGameHistoryDao;
    private final ZhanShuShootHistoryDao zhanShuShootHistoryDao;
    private final ZhanShuShootGameHistoryDao zhanShuShootGameHistoryDao;

    /**
     * type comes from DaoMaster.newSession, Session by default. daoConfigMap is DaoMaster's shared
     * map and is only read here.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for the session's transaction helpers and holds the
        // entity-to-DAO map filled below.
        super(db);

        // The clone is needed because the map's configs are shared by every session DaoMaster
        // creates, and initializing a scope on the shared object would make sessions share one
        // entity cache. A class missing from the map gives null here and fails the constructor.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // The type decides the cache: Session keeps loaded entities by key for reuse, and None
        // keeps none.
        userDaoConfig.initIdentityScope(type);

        shootHistoryDaoConfig = daoConfigMap.get(ShootHistoryDao.class).clone();
        shootHistoryDaoConfig.initIdentityScope(type);

        arrowShootHistoryDaoConfig = daoConfigMap.get(ArrowShootHistoryDao.class).clone();
        arrowShootHistoryDaoConfig.initIdentityScope(type);

        arrowShootGameHistoryDaoConfig = daoConfigMap.get(ArrowShootGameHistoryDao.class).clone();
        arrowShootGameHistoryDaoConfig.initIdentityScope(type);

        jingZhunShootGameHistoryDaoConfig = daoConfigMap.get(JingZhunShootGameHistoryDao.class).clone();
        jingZhunShootGameHistoryDaoConfig.initIdentityScope(type);

        frisbeeShootHistoryDaoConfig = daoConfigMap.get(FrisbeeShootHistoryDao.class).clone();
        frisbeeShootHistoryDaoConfig.initIdentityScope(type);

        frisbeeShootGameHistoryDaoConfig = daoConfigMap.get(FrisbeeShootGameHistoryDao.class).clone();
        frisbeeShootGameHistoryDaoConfig.initIdentityScope(type);

        zhanShuShootHistoryDaoConfig = daoConfigMap.get(ZhanShuShootHistoryDao.class).clone();
        zhanShuShootHistoryDaoConfig.initIdentityScope(type);

        zhanShuShootGameHistoryDaoConfig = daoConfigMap.get(ZhanShuShootGameHistoryDao.class).clone();
        zhanShuShootGameHistoryDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready, and each keeps this session as its
        // owner.
        userDao = new UserDao(userDaoConfig, this);
        shootHistoryDao = new ShootHistoryDao(shootHistoryDaoConfig, this);
        arrowShootHistoryDao = new ArrowShootHistoryDao(arrowShootHistoryDaoConfig, this);
        arrowShootGameHistoryDao = new ArrowShootGameHistoryDao(arrowShootGameHistoryDaoConfig, this);
        jingZhunShootGameHistoryDao = new JingZhunShootGameHistoryDao(jingZhunShootGameHistoryDaoConfig, this);
        frisbeeShootHistoryDao = new FrisbeeShootHistoryDao(frisbeeShootHistoryDaoConfig, this);
        frisbeeShootGameHistoryDao = new FrisbeeShootGameHistoryDao(frisbeeShootGameHistoryDaoConfig, this);
        zhanShuShootHistoryDao = new ZhanShuShootHistoryDao(zhanShuShootHistoryDaoConfig, this);
        zhanShuShootGameHistoryDao = new ZhanShuShootGameHistoryDao(zhanShuShootGameHistoryDaoConfig, this);

        // Keys are entity classes, so the inherited insert, update, delete and load calls pick the
        // DAO by the entity's class. An entity type not registered here cannot go through those
        // calls.
        registerDao(User.class, userDao);
        registerDao(ShootHistory.class, shootHistoryDao);
        registerDao(ArrowShootHistory.class, arrowShootHistoryDao);
        registerDao(ArrowShootGameHistory.class, arrowShootGameHistoryDao);
        registerDao(JingZhunShootGameHistory.class, jingZhunShootGameHistoryDao);
        registerDao(FrisbeeShootHistory.class, frisbeeShootHistoryDao);
        registerDao(FrisbeeShootGameHistory.class, frisbeeShootGameHistoryDao);
        registerDao(ZhanShuShootHistory.class, zhanShuShootHistoryDao);
        registerDao(ZhanShuShootGameHistory.class, zhanShuShootGameHistoryDao);
    }

    /**
     * These DAOs use this session's identity scope, so an entity loaded through one is the same
     * object that another load of that row in this session returns.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public ShootHistoryDao getShootHistoryDao() {
        return shootHistoryDao;
    }

    public ArrowShootHistoryDao getArrowShootHistoryDao() {
        return arrowShootHistoryDao;
    }

    public ArrowShootGameHistoryDao getArrowShootGameHistoryDao() {
        return arrowShootGameHistoryDao;
    }

    public JingZhunShootGameHistoryDao getJingZhunShootGameHistoryDao() {
        return jingZhunShootGameHistoryDao;
    }

    public FrisbeeShootHistoryDao getFrisbeeShootHistoryDao() {
        return frisbeeShootHistoryDao;
    }

    public FrisbeeShootGameHistoryDao getFrisbeeShootGameHistoryDao() {
        return frisbeeShootGameHistoryDao;
    }

    public ZhanShuShootHistoryDao getZhanShuShootHistoryDao() {
        return zhanShuShootHistoryDao;
    }

    public ZhanShuShootGameHistoryDao getZhanShuShootGameHistoryDao() {
        return zhanShuShootGameHistoryDao;
    }

}
