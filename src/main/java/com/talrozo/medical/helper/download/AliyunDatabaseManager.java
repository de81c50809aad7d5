/*
 * Keeps download records for videos in a database table, reached through one shared instance that
 * holds the DAO taken from the application's DAO session. Callers save records keyed by resource
 * id, and read them back by status code, resource id, video id or course. They can also delete one
 * record or all of them. Status filters compare the stored int against
 * DownloadStatus.getStatusCode, so records must be saved with those codes. setDownloadStatusStoped
 * rewrites every unfinished row to the stopped code.
 */
package com.talrozo.medical.helper.download;

import com.talrozo.medical.FairyApplication;
import com.talrozo.medical.db.DBDownloadResourceVideoEntityDao;
import com.talrozo.medical.db.DBDownloadResourceVideoEntityDao.Properties;

import java.util.ArrayList;
import java.util.List;

public class AliyunDatabaseManager {

    /**
     * Volatile so that the double-checked lock in getInstance hands a fully built manager to other
     * threads.
     */
    public static volatile AliyunDatabaseManager mInstance;
    public DBDownloadResourceVideoEntityDao videoDao;

    /**
     * Reads the DAO from the application's session once, so that session must already exist when
     * the first caller asks for the instance.
     */
    public AliyunDatabaseManager() {
        videoDao = FairyApplication.getDaoSession().getDBDownloadResourceVideoEntityDao();
    }

    /**
     * The first null check skips the lock on later calls. The second, under the class lock, stops
     * two threads that both saw null from each building a manager.
     */
    public static AliyunDatabaseManager getInstance() {
        if (mInstance == null) {
            synchronized (AliyunDatabaseManager.class) {
                if (mInstance == null) {
                    mInstance = new AliyunDatabaseManager();
                }
            }
        }
        return mInstance;
    }

    public void delete(DBDownloadResourceVideoEntity entity) {
        videoDao.delete(entity);
    }

    public void deleteAll() {
        videoDao.deleteAll();
    }

    /**
     * Returns every stored record whose video id does not match a completed record. For example,
     * rows A (waiting), B (completed) and C (stopped) give a completed list of [B] and a result of
     * [A, C].
     */
    public List<DBDownloadResourceVideoEntity> getUnCompleteList() {

        List<DBDownloadResourceVideoEntity> waitList = selectAll();
        List<DBDownloadResourceVideoEntity> allList = new ArrayList<>();
        allList.addAll(waitList);

        List<DBDownloadResourceVideoEntity> completeList = selectCompletedList();

        // Loops over the copy so that removing from waitList does not shift the indexes being
        // walked. contains and remove match by video id through the entity's equals.
        for (int i = 0; i < allList.size(); ++i) {
            DBDownloadResourceVideoEntity entity = allList.get(i);
            if (completeList.contains(entity)) {
                waitList.remove(entity);
            }
        }

        return waitList;
    }

    /**
     * True when a row with this resource id is found; save relies on it to choose between update
     * and insert.
     */
    public boolean hasKey(long key) {
        return queryByResouceId(key) != null;
    }

    /**
     * Both conditions must hold: the status is the completed code (5) and the course id matches.
     */
    public List<DBDownloadResourceVideoEntity> queryByCourseIdCompleted(int courseId) {
        return videoDao.queryBuilder()
                .where(Properties.Status.eq(DownloadStatus.getStatusCode(DownloadStatus.Completed)),
                        Properties.BelongCourseId.eq(courseId))
                .list();
    }

    /**
     * status is a raw stored code, such as 3 for started or -1 for error, not an enum value.
     */
    public List<DBDownloadResourceVideoEntity> queryByDownloadStatus(int status) {
        return videoDao.queryBuilder()
                .where(Properties.Status.eq(status)).list();
    }

    public DBDownloadResourceVideoEntity queryByResouceId(long id) {
        return videoDao.queryBuilder().where(Properties.ResourceId.eq(id))
                .unique();
    }

    public DBDownloadResourceVideoEntity queryByVideoId(String videoId) {
        return videoDao.queryBuilder()
                .where(Properties.VideoId.eq(videoId))
                .unique();
    }

    /**
     * The existence check and the write are two separate calls, so the choice between update and
     * insert is made on the table as it was at the check.
     */
    public void save(DBDownloadResourceVideoEntity entity) {
        if (hasKey(entity.getResourceId())) {
            videoDao.update(entity);
        } else {
            videoDao.insert(entity);
        }
    }

    public List<DBDownloadResourceVideoEntity> selectAll() {
        return videoDao.loadAll();
    }

    public List<DBDownloadResourceVideoEntity> selectCompletedList() {
        return videoDao.queryBuilder()
                .where(Properties.Status.eq(DownloadStatus.getStatusCode(DownloadStatus.Completed)))
                .list();
    }

    public List<DBDownloadResourceVideoEntity> selectDownloadingList() {
        return videoDao.queryBuilder()
                .where(Properties.Status.eq(DownloadStatus.getStatusCode(DownloadStatus.Started)))
                .list();
    }

    public List<DBDownloadResourceVideoEntity> selectErrorList() {
        return videoDao.queryBuilder()
                .where(Properties.Status.eq(DownloadStatus.getStatusCode(DownloadStatus.Error)))
                .list();
    }

    public List<DBDownloadResourceVideoEntity> selectPreparedList() {
        return videoDao.queryBuilder()
                .where(Properties.Status.eq(DownloadStatus.getStatusCode(DownloadStatus.Prepared)))
                .list();
    }

    public List<DBDownloadResourceVideoEntity> selectStopedList() {
        return videoDao.queryBuilder()
                .where(Properties.Status.eq(DownloadStatus.getStatusCode(DownloadStatus.Stoped)))
                .list();
    }

    public List<DBDownloadResourceVideoEntity> selectWaitList() {
        return videoDao.queryBuilder()
                .where(Properties.Status.eq(DownloadStatus.getStatusCode(DownloadStatus.Waiting)))
                .list();
    }

    /**
     * A null list from loadAll ends the call with nothing changed.
     */
    public void setDownloadStatusStoped() {
        List<DBDownloadResourceVideoEntity> list = selectAll();

        if (list == null) {
            return;
        }

        for (DBDownloadResourceVideoEntity entity : list) {
            // Completed rows keep code 5. Any other status, including waiting, error or prepared,
            // becomes code 4 and is written back one row at a time.
            if (entity.getStatus() == DownloadStatus.getStatusCode(DownloadStatus.Completed)) {
                continue;
            }
            entity.setStatus(DownloadStatus.getStatusCode(DownloadStatus.Stoped));
            videoDao.update(entity);
        }
    }
}
