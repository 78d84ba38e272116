/*
 * Draws an aiming trajectory over a 48 by 46 unit target grid, either live or from a saved shot.
 * Live points enter through addPoint and are mirrored on x and scaled to pixels with factors set
 * in onMeasure. Each point goes to points, which is drawn, and to pointSaves, which is kept for
 * saving. A shot point schedules a task 300 ms later that filters pointSaves by time and passes
 * them to the listener, and the drawn trail is cleared at once. A one-second checker clears the
 * trail when no points arrive for TIME_CLEAR. History is shown all at once by addPoints or
 * replayed one point per 50 ms by addPointsTrajectoryPlay, and onDraw chooses history or live
 * colouring from isHistory.
 */
package com.garrato.jzjbfighting.target.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.util.LogManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TrajectoryView extends View {
    // 添加标记变量，记录是否已接收到零点
    private boolean isZeroPointReceived = false;
    /**
     * Stamped when a shot point sets isZeroPointReceived; onDrawDoing stops drawing segments while
     * less than 300 ms have passed since it.
     */
    private long zeroPointReceivedTime = 0;
    /**
     * The shootTime of the last saved shot. The save task keeps only pointSaves entries stamped at
     * or after it, so a shot does not reuse points taken by an earlier one; clearCache resets it
     * to 0.
     */
    private long pre_shoot_time = 0;
    private ScheduledFuture<?> checkTimeoutTask;
    /**
     * The latest pending save and its future, kept so onDetachedFromWindow can run a save that has
     * not fired yet.
     */
    private Runnable savePointsTask;
    private ScheduledFuture<?> savePointsFuture;
    /**
     * Volatile because the checker reads it on a scheduler thread. While it is true, timeout
     * clearing is skipped and onDraw uses history colouring.
     */
    public volatile boolean isHistory = false;
    /**
     * Trail window in milliseconds, taken from settings. At 0 live segments are not drawn and the
     * save filter applies no upper age limit.
     */
    private long traTime = 0;
    /**
     * Reference time for history colours: each segment is coloured by how long before this time
     * its start point was recorded.
     */
    private long his_shoot_time;
    /**
     * Set to 0 by clearPoints; because points is then empty, the checker does not clear again.
     */
    private long lastPointReceivedTime = 0;


    /**
     * Starts at 10 s; the constructor replaces it with the value from settings.
     */
    private long TIME_CLEAR = 10 * 1000;

    /**
     * Returns the internal list itself, so callers see later additions and clearCache.
     */
    public List<BasePointInfo> getPointSaves() {
        return pointSaves;
    }

    private static final int PLAY_INTERVAL = 50; // 播放间隔(毫秒)
    private Context context;


    /**
     * Settings are read only here; call updateTrajectoryTime or updateTrajectoryRetentionTime
     * again after they change.
     */
    public TrajectoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        updateTrajectoryRetentionTime();
        updateTrajectoryTime();
    }



    public void startTimeoutChecker() {
        // Runs at once and then every second on a scheduler thread; the owner must call this,
        // because nothing in the view starts it.
        checkTimeoutTask = scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if(isHistory)
                    return;
                checkAndClearTimeoutPoints();
            }
        }, 0,  1, TimeUnit.SECONDS);
    }

    /**
     * With TIME_CLEAR at 10000 and the last point at 5000 ms, a check at 15001 ms clears the
     * trail.
     */
    private void checkAndClearTimeoutPoints() {
        // 如果超过保留时间没有新数据点，自动清空轨迹
        if(System.currentTimeMillis() - lastPointReceivedTime > TIME_CLEAR
                && !points.isEmpty()) {
            Log.e("清空轨迹","checkAndClearTimeoutPoints");
            clearPoints();
        }
    }

    /**
     * Drawn points in pixel coordinates. They are written from the caller thread, the scheduler
     * and the playback handler, and copy-on-write lets onDraw iterate while writers change the
     * list.
     */
    private final CopyOnWriteArrayList<PointInfo> points
            = new CopyOnWriteArrayList<>();

    /**
     * Pixels per grid unit, set in onMeasure; until the first measure both are 0, so earlier
     * points collapse onto the origin.
     */
    private float x_dan;
    private float y_dan;
    private OnShootPointSaveListener mOnShootPointSaveListener;
    /**
     * Receives a copy of the trail that was on screen when a replay starts.
     */
    private final CopyOnWriteArrayList<PointInfo> pointsTraPlaySave = new CopyOnWriteArrayList<>();
    /**
     * Grid-coordinate records of every accepted live point. clearPoints leaves them in place, so
     * only the time filter in the save task limits which ones a shot gets.
     */
    private final CopyOnWriteArrayList<BasePointInfo> pointSaves = new CopyOnWriteArrayList<>();

    public List<PointInfo> addPoints(List<PointInfo> points, long his_shoot_time) {
            // stopTrajectoryPlay sets isHistory to false first, so an empty or null list leaves a
            // blank view in live mode.
            stopTrajectoryPlay();
            this.points.clear();
            this.his_shoot_time = his_shoot_time;

            if (points != null && !points.isEmpty()) {
                for (int i = 0; i < points.size(); i++) {
                    float traX = 48 - points.get(i).getX();
                    traX = traX * x_dan;
                    float traY = points.get(i).getY();
                    traY = traY * y_dan;
                    // setX2 and setY2 change the caller's objects and store them directly. With
                    // width 480, x_dan is 10, so x = 10 gives (48 - 10) * 10 = 380 px.
                    this.points.add(points.get(i).setX2(traX).setY2(traY));
                }
                isHistory = true;
            }
        invalidate();
        return this.points;
    }

    //  历史轨迹 之前已经画好的历史轨迹 数据还原不动
    public List<PointInfo> addPointsTrajectoryPlay(List<PointInfo> points, long his_shoot_time) {
        // Saves the current trail, clears it, then replays the given points. The returned list is
        // still empty here and fills as the playback ticks run.
        stopTrajectoryPlay();
        isHistory = true;

        pointsTraPlaySave.clear();


        if (this.points != null && this.points.size() > 0) {
            pointsTraPlaySave.addAll(this.points);
        }

        this.points.clear();
        this.his_shoot_time = his_shoot_time;


        invalidate();

        if (points != null && !points.isEmpty()) {
            startTrajectoryPlayback(points);
        }
        return this.points;
    }

    /**
     * Cleared by stopTrajectoryPlay and clearPoints; each playback tick checks it and ends the
     * replay when it is false.
     */
    private boolean isPlaybackRunning = false;
    private Runnable playbackRunnable;
    /**
     * Bound to the looper of the thread that constructs the view, so ticks run on that thread.
     */
    private Handler playbackHandler = new Handler();

    // 停止轨迹播放
    public void stopTrajectoryPlay(){
        // Sets isHistory to false even when nothing is playing, and drops pending ticks as well as
        // any pending traPlayEnd callback.
        isHistory = false;
        LogManager.e("stopTrajectoryPlay","isHistory = false");
        if (isPlaybackRunning) {
            isPlaybackRunning = false;
            playbackHandler.removeCallbacks(playbackRunnable);

        }
        if(playbackEndDelayHandler!=null){
            playbackEndDelayHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Posts traPlayEnd on the main thread one second after a replay finishes.
     */
    private Handler playbackEndDelayHandler = new Handler(Looper.getMainLooper());

    /**
     * Each tick converts one point, appends it to tempPoints and replaces points with the whole
     * prefix. With 20 points the ticks run at 50 to 1000 ms, the tick at 1050 ms ends the replay,
     * and traPlayEnd fires at about 2050 ms.
     */
    private void startTrajectoryPlayback(List<PointInfo> pointList) {
        List<PointInfo> tempPoints = new ArrayList<>();
        isPlaybackRunning = true;

        playbackRunnable = new Runnable() {
            int index = 0;

            @Override
            public void run() {
                // The context must be an Activity, or the cast throws. The end branch runs when
                // points run out, when the Activity is finishing, or when playback was stopped.
                if (((Activity)context).isFinishing()
                        || index >= pointList.size()
                        || !isPlaybackRunning) {
                    if(mOnShootPointSaveListener!=null){
                        playbackEndDelayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(((Activity)context)!=null && !((Activity)context).isFinishing()){
                                    mOnShootPointSaveListener.traPlayEnd();
                                }
                            }
                        },1000);
                    }
                    isHistory = false;
                    LogManager.e("播放完成后设置为非历史状态","isHistory = false");
                    isPlaybackRunning = false;
                    return;
                }
                // Reasserted on each tick so onDraw keeps history colouring for the whole replay.
                isHistory = true;
                // 获取当前点
                PointInfo p = pointList.get(index);

                // 处理X坐标
                float x = p.getX();
                x = 48 - x;
                x = x * x_dan;

                // 处理Y坐标
                float y = p.getY();
                y = y * y_dan;

                // 更新临时列表
                tempPoints.add(p.setX2(x).setY2(y));

                // 更新主列表
                points.clear();
                // Because the whole prefix replaces the list, the drawn trail grows by one point
                // per tick.
                points.addAll(tempPoints);

                // 强制刷新视图
                invalidate();

                // 更新索引
                index++;

                // 延迟播放下一个点
                playbackHandler.postDelayed(this, PLAY_INTERVAL);
            }
        };

        // 开始播放
        playbackHandler.postDelayed(playbackRunnable, PLAY_INTERVAL);


    }

    /**
     * Clears only the drawn points; isHistory and any running playback are left unchanged.
     */
    public void playAfterDraw() {
        points.clear();
        invalidate();
    }

    // 即时 射击
    public void addPoint(int shootNum, float x, float y, int gunNo){
        // Tracking point: not a shot, shootTime 0, and -1 placeholders for the scoring fields.
        addPoint(shootNum, x, y,0, false, gunNo, -1, -1, -1, 0);
    }

    // 即时 射击 及记分区
    public void addPoint(int shootNum, float x, float y, long shootTime, int gunNo, int isPingfen, float ring, int dan, long id) {
        // Shot point; this is the only path that can schedule a save.
        addPoint(shootNum, x, y, shootTime, true, gunNo, isPingfen, ring, dan, id);
    }

    private void addPoint(int shootNum,  float x, float y, long shootTime, boolean isShoot, int gunNo, int isPingfen, float ring, int dan, long id) {

        removeExpiredPoints();

        // Points beyond the 48 by 46 grid are dropped before they refresh lastPointReceivedTime.
        if (x > 48.0 || y > 46) {
            return;
        }

        lastPointReceivedTime = System.currentTimeMillis();
        // Local arrival time, not the caller's shootTime; the save filter compares the two.
        long timestamp = System.currentTimeMillis();

        float x2 = 48 - x;
        x2 = x2 * x_dan;
        float y2 = y;
        y2 = y2 * y_dan;

        synchronized (lock) {// 添加同步锁
            // The first two points are added directly, and shot points always bypass the cache.
            // Tracking points after that are buffered two at a time, and only the one nearer the
            // last drawn point is kept. For example, with the last point at (100,100) and cached
            // (103,104) at 5 px and (90,100) at 10 px, the first is added and both cache entries
            // are discarded.
            if(points.size()>=2){
                if(!isShoot){
                    // 非射击点先缓存，取离上一个点最近的点加入轨迹
                    pointsCache.add(new PointInfo(x,y, x2, y2, isShoot, timestamp));
                    if(pointsCache.size()>=cache_size) {
                        PointInfo point_last = points.get(points.size() - 1);
                        double baseDistance = Float.MAX_VALUE;
                        int index = 0;
                        for (int i = 0; i < pointsCache.size(); i++) {
                            PointInfo pointInfo = pointsCache.get(i);
                            float distance = distance(
                                    new PointF(point_last.getX2(),point_last.getY2()),
                                    new PointF(pointInfo.getX2(),pointInfo.getY2()));
                            if (distance < baseDistance) {
                                baseDistance = distance;
                                index = i;
                            }
                        }
                        PointInfo point_add_real = pointsCache.get(index);
                        // Restamped at selection time, so its age colour counts from when it joins
                        // the trail.
                        point_add_real.setTimestamp(System.currentTimeMillis());
                        points.add(point_add_real);

                        pointSaves.add(new BasePointInfo(point_add_real.getX(),point_add_real.getY(),
                                point_add_real.isShoot(),point_add_real.timestamp));
                        pointsCache.clear();
                    }

                }else {
                    points.add(new PointInfo(x,y, x2, y2, isShoot, timestamp));

                    pointSaves.add(new BasePointInfo(x, y, isShoot, timestamp));
                }
            }else {
                points.add(new PointInfo(x,y, x2, y2, isShoot, timestamp));

                pointSaves.add(new BasePointInfo(x, y, isShoot, timestamp));
            }
        }


        // 接收到零点时记录时间并标记
        if (isShoot && !isZeroPointReceived) {
            // The flag blocks further saves until clearPoints, which is called below and resets
            // it, so each later shot schedules its own save.
            isZeroPointReceived = true;
            zeroPointReceivedTime = timestamp;

            // 创建延迟保存任务
            savePointsTask = new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if(pointSaves==null || pointSaves.isEmpty()){
                            return;
                        }
                        // 过滤历史数据
                        List<BasePointInfo> points_save = new ArrayList<>();
                        for (BasePointInfo p : pointSaves) {
                            // Example with traTime 2000 and shootTime 10000: a point at 7900 gives
                            // a difference of 2100 and is rejected; 8500 is kept; 10200 gives -200
                            // and is kept; 10400 gives -400 and is rejected.
                            if (p.timestamp >= pre_shoot_time) {
                                long timeDiff = shootTime - p.timestamp;
                                if (traTime > 0) {
                                    if (timeDiff <= traTime) {
                                        if(timeDiff >= -300){
                                            points_save.add(p);
                                        }
                                    }
                                } else {
                                    if(timeDiff >= -300) {
                                        points_save.add(p);
                                    }
                                }
                            }
                        }
                        // Updated under the lock before the listener call, so the next save starts
                        // after this shot.
                        pre_shoot_time = shootTime;
                        saveCurrentPoints(shootNum,  x, y, shootTime, gunNo, isPingfen, ring, dan, id, points_save);
                    }
                }
            };
            // 300ms后执行保存
            savePointsFuture = scheduler.schedule(savePointsTask, 300, TimeUnit.MILLISECONDS);

            // Clears the trail immediately; the pending save still reads pointSaves, which
            // clearPoints leaves untouched.
            clearPoints();
        }

        invalidate();
    }



    private void removeExpiredPoints() {
        System.currentTimeMillis();
    }

    private void saveCurrentPoints(int shootNum, float x, float y, long shootTime,
                                   int gunNo, int isPingfen, float ring, int dan, long id,List<BasePointInfo> points_save) {
        // The listener must be set before the first save runs; it is called on a scheduler thread,
        // or on the UI thread from onDetachedFromWindow.
        mOnShootPointSaveListener.saveCurrentPoints(shootNum,  x, y, shootTime, gunNo, isPingfen,
                ring, dan, id,points_save);
    }


    /**
     * Guards the combined updates to points, pointsCache and pointSaves against the save task and
     * clearPoints.
     */
    private final Object lock = new Object(); // 添加锁对象

    /**
     * Leaves pointSaves and isHistory unchanged. The redraw goes through runOnUiThread because
     * this runs on scheduler threads.
     */
    public void clearPoints() {
        synchronized (lock) {
            points.clear();
            pointsCache.clear();
            isZeroPointReceived = false;
            isPlaybackRunning = false;
            lastPointReceivedTime = 0;
        }

        if(context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            });
        }
    }


    // 定时清空任务调度器
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(10);

    /*-------------------------------------设置------------------------------------*/
    //更新轨迹时间（特效）
    public void updateTrajectoryTime() {
        // Setting is in seconds; this stores milliseconds.
        traTime = SettingUtils.getJZTrajectoryTime() * 1000L;
    }

    //更新轨迹保留时间（特效）
    public void updateTrajectoryRetentionTime(){
        // Setting is in seconds; this stores milliseconds.
        TIME_CLEAR = SettingUtils.getJZTrajectoryRetentionTime() * 1000L;
    }

    // 在清空数据时重置缓存
    public void clearCache() {
        // Afterwards the next save accepts points of any age, limited only by traTime and the -300
        // bound.
        if(pointSaves!= null){
            pointSaves.clear();  // 清空历史缓存
        }

        pre_shoot_time = 0;   // 重置时间标记
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (checkTimeoutTask != null) {
            checkTimeoutTask.cancel(true);
        }

        // A save task that has not run yet is run on this thread before the scheduler shuts down,
        // so the last shot still reaches the listener, and only once.
        synchronized (lock) {
            if (savePointsFuture != null && savePointsFuture.cancel(false)) {
                savePointsTask.run();
            }
        }
        // After shutdown the scheduler rejects new tasks, so startTimeoutChecker and shot saves
        // fail if the view is attached again.
        if (!scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }



    /**
     * One Paint is shared by all segments; each draw loop sets its width and colour before
     * drawing.
     */
    private final Paint paint = new Paint();

    /*-------------------------------------onDraw------------------------------------*/
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A history trail is drawn whatever traTime is; a live trail is drawn only when traTime is
        // above 0.
        if (points.size() == 0)
            return;
        if (isHistory) {
            onDrawHis(canvas);
            LogManager.e("onDraw","isHistory = false");
            return;
        }
        if (traTime > 0){
            onDrawDoing(canvas);
        }
    }
    // 历史轨迹绘制（带效果）
    private void onDrawHis(Canvas canvas) {
        // i is advanced inside the body, so each pass draws one segment: (0,1), (1,2) and so on. A
        // start point 500 ms before his_shoot_time is yellow, 1500 ms is cyan, and one after it is
        // gray.
        for (int i = 0; i < points.size() - 1;) {
            PointInfo p1 = points.get(i);
            PointInfo p2 = points.get(++i);

            long timeDiff = his_shoot_time - p1.timestamp;
            paint.setStrokeWidth(4);

            // 颜色根据时间差设置
            if (timeDiff < 0)
                paint.setColor(Color.GRAY);
            else if (timeDiff > 1000)
                paint.setColor(Color.CYAN);
            else if (timeDiff > 300)
                paint.setColor(Color.YELLOW);
            else
                paint.setColor(Color.RED);

            pointTraYouHua(canvas, p1, p2);
        }

    }

    // 实时轨迹绘制
    private void onDrawDoing(Canvas canvas) {
        // Segments whose start is older than traTime are skipped; the 300 ms check after a shot
        // returns and stops the whole loop.
        long now = System.currentTimeMillis();
        if (points.isEmpty())
            return;
        for (int i = 0; i < points.size() - 1;) {
            PointInfo p1 = points.get(i);
            PointInfo p2 = points.get(++i);

            long timeDiff = now - p1.timestamp;
            if (timeDiff > traTime){
                // i has already been advanced, so skipping still moves to the next segment.
                continue;
            }

            paint.setStrokeWidth(4);

            if(isZeroPointReceived) {
                if(now - zeroPointReceivedTime <= 300){
                    return;
                }
            }


            // 颜色根据时间差分层
            if (timeDiff > 1000)
                paint.setColor(Color.CYAN);
            else if (timeDiff > 300)
                paint.setColor(Color.YELLOW);
            else
                paint.setColor(Color.RED);

            pointTraYouHua(canvas, p1, p2);
        }

    }

    /**
     * Plain Euclidean distance, used to pick the cached point nearest the trail end.
     */
    private float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt(
                Math.pow(p2.x - p1.x, 2) +
                        Math.pow(p2.y - p1.y, 2));
    }

    /**
     * Number of buffered tracking points compared before one is added.
     */
    private final int cache_size = 2;

    private final CopyOnWriteArrayList<PointInfo> pointsCache
            = new CopyOnWriteArrayList<>();

    /**
     * Keeps grid coordinates from the base class plus x2 and y2 in pixels. The pixel values are
     * fixed when stored, so a later resize does not rescale them, and the setters return this for
     * chaining.
     */
    public static class PointInfo extends BasePointInfo implements Serializable{

        float x2,y2;

        PointInfo(float x, float y, float x2, float y2, boolean isShoot, long timestamp) {
            super(x, y, isShoot, timestamp);
            this.x2 = x2;
            this.y2 = y2;
        }

        public float getX2() {
            return x2;
        }

        public PointInfo setX2(float x2) {
            this.x2 = x2;
            return this;
        }

        public float getY2() {
            return y2;
        }

        public PointInfo setY2(float y2) {
            this.y2 = y2;
            return this;
        }
    }

    /**
     * Grid-coordinate record with its arrival time; lists of these are passed to the listener.
     */
    public static class BasePointInfo implements Serializable{
        float x,y;
        boolean isShoot;
        long timestamp;

        BasePointInfo(float x, float y,  boolean isShoot, long timestamp) {
            this.x = x;
            this.y = y;
            this.isShoot = isShoot;
            this.timestamp = timestamp;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public boolean isShoot() {
            return isShoot;
        }

        public void setShoot(boolean shoot) {
            isShoot = shoot;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }


    /*-------------------元素-----------------------*/

    private float threshold = 50f; // 可调节的阈值
    /**
     * Two sine periods per segment, so the wave is zero at both ends and neighbouring segments
     * meet; amplitude is the sideways offset in pixels.
     */
    private float frequency = 2f; // 控制弯曲频率
    private float amplitude = 2f; // 控制弯曲幅度

    // 两点间绘制带正弦波动的曲线
    private void pointTraYouHua(Canvas canvas, PointInfo p1, PointInfo p2) {
        // Splits the segment into pieces of about 10 px and offsets each point sideways by the
        // sine value. For 30 px there are 3 pieces, and at t = 1/3 the phase is 4π/3, giving an
        // offset of about -1.73 px.
        float x1 = p1.x2;
        float y1 = p1.y2;
        float x2 = p2.x2;
        float y2 = p2.y2;

        float dx = x2 - x1;
        float dy = y2 - y1;
        float distance = (float) Math.hypot(dx, dy);

        // A zero-length segment is drawn as a dot of radius 2.
        if (distance == 0) {
            canvas.drawCircle(x1, y1, 2, paint);
            return;
        }

        // 生成曲线点
        List<PointF> points = new ArrayList<>();
        // One sub-line is drawn per 10 px. A 45 px segment gives 4 sub-lines through 5 points.
        // Under 10 px one sub-line is still drawn between the two points.
        int segments = Math.max(1, (int) (distance / 10)); // 根据距离调整分段数量
        float angle = (float) Math.atan2(dy, dx);
        // A quarter turn from the segment direction, so the wave moves points sideways rather than
        // along the line.
        double perpAngle = angle + Math.PI / 2; // 垂直方向

        for (int i = 0; i <= segments; i++) {
            float t = i / (float) segments;

            // 线性插值
            float x = x1 + t * (x2 - x1);
            float y = y1 + t * (y2 - y1);

            // 添加波动（使用正弦波）
            double phase = t * frequency * 2 * Math.PI;
            float wave = (float) Math.sin(phase) * amplitude;

            // 计算垂直方向的波动
            float waveX = (float) (wave * Math.cos(perpAngle));
            float waveY = (float) (wave * Math.sin(perpAngle));

            points.add(new PointF(x + waveX, y + waveY));
        }

        // 绘制曲线
        for (int i = 0; i < points.size() - 1; i++) {
            PointF point = points.get(i);
            PointF nextPoint = points.get(i + 1);
            canvas.drawLine(point.x, point.y, nextPoint.x, nextPoint.y, paint);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered size whatever the measure mode, so wrap_content fills the available
        // space.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);

        // 预计算参数

        x_dan = (float) width * 1 / 48;
        y_dan = (float) height * 1 / 46;
    }

    public void setShootPointSaveListener(OnShootPointSaveListener onShootPointSaveListener) {
        mOnShootPointSaveListener = onShootPointSaveListener;
    }

    public interface OnShootPointSaveListener{
        /**
         * saveCurrentPoints runs off the UI thread during normal use; traPlayEnd runs on the main
         * thread one second after a replay ends.
         */
        void saveCurrentPoints(int shootNum, float x, float y, long shootTime, int gunNo, int isPingfen, float ring, int dan, long id,List<BasePointInfo> pointList);
        void traPlayEnd();
    }
}
