// Part of the server stand-in: the paths of the learn area.
package com.talrozo.medical.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Paths of the learn area: the study center of the logged-in user (the meals, courses and papers
 * bought, as goods.json "purchases" says, a course or paper bought through a meal counting too, with
 * study statistics), play credentials per video resource (for a bought course or an audition
 * resource), the watch progress the player uploads, and the watch history.
 *
 * <p>Courses, papers, meals and teachers come from goods.json, paper results from the exam area's
 * "examRecords". What the app uploads is kept in the seed object: "learnRecords" (per user and
 * resource, the last position in seconds and when) and "learnStudyLog" (every upload's study
 * seconds, by day). The seed gives both with "daysAgo", turned into dates when the routes register.
 */
final class LearnRoutes {

    static final int NOT_BOUGHT = 7010;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject seed;
    /** Issued play credentials count up, so each answer carries a new one. */
    private int authSequence = 1;

    private LearnRoutes(StubServer server) {
        this.seed = server.seed;
    }

    static void register(StubServer server) {
        LearnRoutes routes = new LearnRoutes(server);
        routes.dateSeed();
        server.route("POST", "/app/study/center/query", call -> routes.studyCenter(call.user()));
        server.route("GET", "/app/course/video/resource/playAuth/query/(\\d+)",
                call -> routes.playAuth(call, call.group(0)));
        server.route("POST", "/app/course/resource/record/add", call -> routes.addRecord(call.user(),
                (long) Double.parseDouble(call.param("resourceId")), call.intParam("playPosition", 0),
                call.intParam("studyDuration", 0)));
        server.route("GET", "/app/course/record/more/query", call -> routes.recordLabels(call.user()));
        server.route("POST", "/app/course/record/query", call -> server.page(routes.recordRows(call.user()),
                call.intParam("page", 1), call.intParam("limit", 10)));
    }

    private void dateSeed() {
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement element : seed.getAsJsonArray("learnRecords")) {
            JsonObject record = element.getAsJsonObject();
            record.addProperty("updateTime", now.minusDays(record.remove("daysAgo").getAsInt()).format(TIME));
        }
        for (JsonElement element : seed.getAsJsonArray("learnStudyLog")) {
            JsonObject log = element.getAsJsonObject();
            log.addProperty("date", now.toLocalDate().minusDays(log.remove("daysAgo").getAsInt()).toString());
        }
    }

    // ---------------------------------------------------------------- what a user owns

    private List<Integer> bought(int userId, int goodsType) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (purchase.get("userId").getAsInt() == userId && purchase.get("goodsType").getAsInt() == goodsType) {
                ids.add(purchase.get("goodsId").getAsInt());
            }
        }
        return ids;
    }

    /** Courses (key "courses") or papers (key "papers") bought alone or through a bought meal. */
    private Set<Integer> owned(int userId, int goodsType, String mealKey) {
        Set<Integer> ids = new LinkedHashSet<>(bought(userId, goodsType));
        for (int mealId : bought(userId, 6)) {
            JsonObject meal = find("meals", "mealId", mealId);
            if (meal != null) {
                for (JsonElement id : meal.getAsJsonArray(mealKey)) {
                    ids.add(id.getAsInt());
                }
            }
        }
        return ids;
    }

    private JsonObject find(String list, String key, long id) {
        for (JsonElement element : seed.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The course holding a resource, or null. */
    private JsonObject courseOf(long resourceId) {
        for (JsonElement element : seed.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            for (JsonElement resource : course.getAsJsonArray("resourceList")) {
                if (resource.getAsJsonObject().get("resourceId").getAsLong() == resourceId) {
                    return course;
                }
            }
        }
        return null;
    }

    private static JsonObject resourceIn(JsonObject course, long resourceId) {
        for (JsonElement resource : course.getAsJsonArray("resourceList")) {
            if (resource.getAsJsonObject().get("resourceId").getAsLong() == resourceId) {
                return resource.getAsJsonObject();
            }
        }
        return null;
    }

    private String majorName(int majorId) {
        List<JsonElement> open = new ArrayList<>();
        seed.getAsJsonArray("majors").forEach(open::add);
        while (!open.isEmpty()) {
            JsonObject major = open.remove(0).getAsJsonObject();
            if (major.get("majorId").getAsInt() == majorId) {
                return major.get("majorName").getAsString();
            }
            if (major.has("childList")) {
                major.getAsJsonArray("childList").forEach(open::add);
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- study center

    private JsonObject studyCenter(JsonObject user) {
        int userId = user.get("userId").getAsInt();
        JsonObject center = new JsonObject();
        center.add("statistics", statistics(userId));

        JsonArray meals = new JsonArray();
        for (int mealId : bought(userId, 6)) {
            JsonObject meal = find("meals", "mealId", mealId);
            if (meal == null) {
                continue;
            }
            JsonObject row = copy(meal, "mealId", "mealName", "mealTypeName", "coverKey", "outlineYear", "saleType");
            JsonObject statistics = new JsonObject();
            int resourceNum = 0;
            for (JsonElement id : meal.getAsJsonArray("courses")) {
                JsonObject course = find("courses", "courseId", id.getAsInt());
                resourceNum += course == null ? 0 : course.getAsJsonArray("resourceList").size();
            }
            int questionNum = 0;
            for (JsonElement id : meal.getAsJsonArray("papers")) {
                JsonObject paper = find("papers", "examinationId", id.getAsInt());
                questionNum += paper == null ? 0 : paper.get("questionNum").getAsInt();
            }
            statistics.addProperty("courseNum", meal.getAsJsonArray("courses").size());
            statistics.addProperty("examinationNum", meal.getAsJsonArray("papers").size());
            statistics.addProperty("resourceNum", resourceNum);
            statistics.addProperty("questionNum", questionNum);
            row.add("mealStatistics", statistics);
            row.add("goodsStatistics", goodsStatistics(meal));
            meals.add(row);
        }
        center.add("mealList", meals);

        JsonArray courses = new JsonArray();
        for (int courseId : owned(userId, 4, "courses")) {
            JsonObject course = find("courses", "courseId", courseId);
            if (course == null) {
                continue;
            }
            JsonObject row = copy(course, "courseId", "courseName", "courseTypeName", "coverKey", "outlineYear");
            row.addProperty("resourceNum", course.getAsJsonArray("resourceList").size());
            row.add("statistics", goodsStatistics(course));
            row.add("lastResource", lastResource(userId, course));
            JsonObject teacher = seed.getAsJsonObject("teachers").getAsJsonObject(course.get("teacher").getAsString());
            row.add("teacher", teacher == null ? JsonNull.INSTANCE : teacher);
            courses.add(row);
        }
        center.add("courseList", courses);

        JsonArray papers = new JsonArray();
        for (int paperId : owned(userId, 2, "papers")) {
            JsonObject paper = find("papers", "examinationId", paperId);
            if (paper == null) {
                continue;
            }
            JsonObject row = copy(paper, "examinationId", "examinationName", "examinationTypeName", "coverKey", "questionNum");
            row.add("statistics", goodsStatistics(paper));
            row.add("examinationRecord", lastPaperRecord(userId, paperId));
            papers.add(row);
        }
        center.add("examinationList", papers);
        return center;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.add(key, from.get(key));
        }
        return row;
    }

    private static JsonObject goodsStatistics(JsonObject goods) {
        JsonObject statistics = new JsonObject();
        statistics.add("expireDate", goods.get("expireDate"));
        statistics.addProperty("buyFlag", true);
        return statistics;
    }

    /** Study time today (minutes) and in all (hours), and the share of other users who studied less (percent). */
    private JsonObject statistics(int userId) {
        String today = LocalDate.now().toString();
        long todaySeconds = 0;
        for (JsonElement element : seed.getAsJsonArray("learnStudyLog")) {
            JsonObject log = element.getAsJsonObject();
            if (log.get("userId").getAsInt() == userId && today.equals(log.get("date").getAsString())) {
                todaySeconds += log.get("studyDuration").getAsLong();
            }
        }
        long total = totalSeconds(userId);
        int others = 0;
        int exceeded = 0;
        for (JsonElement element : seed.getAsJsonArray("users")) {
            int otherId = element.getAsJsonObject().get("userId").getAsInt();
            if (otherId != userId) {
                others++;
                exceeded += totalSeconds(otherId) < total ? 1 : 0;
            }
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("todayStudyDuration", todaySeconds / 60);
        statistics.addProperty("exceedRate", others == 0 ? 0 : exceeded * 100 / others);
        statistics.addProperty("totalStudyDuration", total / 3600);
        return statistics;
    }

    private long totalSeconds(int userId) {
        long total = 0;
        for (JsonElement element : seed.getAsJsonArray("learnStudyLog")) {
            JsonObject log = element.getAsJsonObject();
            if (log.get("userId").getAsInt() == userId) {
                total += log.get("studyDuration").getAsLong();
            }
        }
        return total;
    }

    /** The resource of the course the user watched last, or null. */
    private JsonElement lastResource(int userId, JsonObject course) {
        JsonObject last = null;
        for (JsonObject record : records(userId)) {
            if (resourceIn(course, record.get("resourceId").getAsLong()) != null) {
                last = record;
                break;
            }
        }
        if (last == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject resource = resourceIn(course, last.get("resourceId").getAsLong());
        return copy(resource, "resourceId", "resourceTitle");
    }

    /** The user's latest finished sitting of a paper (exam area), or null. */
    private JsonElement lastPaperRecord(int userId, int paperId) {
        if (!seed.has("examRecords")) {
            return JsonNull.INSTANCE;
        }
        JsonObject last = null;
        for (JsonElement element : seed.getAsJsonArray("examRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsInt() == userId && "paper".equals(record.get("kind").getAsString())
                    && record.get("dataId").getAsInt() == paperId && record.get("finished").getAsBoolean()) {
                last = record;
            }
        }
        if (last == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject row = new JsonObject();
        row.addProperty("examDate", last.get("createTime").getAsString().substring(0, 10));
        row.add("userScore", last.get("userScore"));
        row.add("useDuration", last.get("useDuration"));
        return row;
    }

    // ---------------------------------------------------------------- play credentials and progress

    private JsonObject playAuth(StubServer.Call call, long resourceId) throws StubServer.ApiException {
        JsonObject course = courseOf(resourceId);
        if (course == null) {
            throw new StubServer.ApiException(400, "视频不存在");
        }
        JsonObject resource = resourceIn(course, resourceId);
        boolean audition = resource.has("auditionFlag") && resource.get("auditionFlag").getAsBoolean();
        JsonObject user = audition ? call.userOrNull() : call.user();
        int userId = user == null ? 0 : user.get("userId").getAsInt();
        boolean bought = user != null && owned(userId, 4, "courses").contains(course.get("courseId").getAsInt());
        if (!bought && !audition) {
            throw new StubServer.ApiException(NOT_BOUGHT, "购买课程后才能观看");
        }
        JsonObject info = new JsonObject();
        info.addProperty("resourceId", resourceId);
        info.add("resourceTitle", resource.get("resourceTitle"));
        info.add("videoId", resource.get("videoId"));
        int sequence = authSequence++;
        info.addProperty("playAuth", "auth-" + resourceId + "-" + userId + "-" + sequence);
        info.addProperty("mtsHlsUriToken", "hls-" + resourceId + "-" + sequence);
        info.add("resourceDuration", resource.get("videoDuration"));
        info.add("viewNum", resource.get("viewNum"));
        info.addProperty("auditionFlag", audition);
        info.addProperty("boughtFlag", bought);
        info.add("coverUrl", course.get("coverKey"));
        info.add("courseId", course.get("courseId"));
        info.add("courseName", course.get("courseName"));
        info.add("courseCoverUrl", course.get("coverKey"));
        info.add("saleType", course.get("saleType"));
        info.add("majorId", course.get("majorId"));
        info.addProperty("majorName", majorName(course.get("majorId").getAsInt()));
        JsonObject teacher = seed.getAsJsonObject("teachers").getAsJsonObject(course.get("teacher").getAsString());
        info.add("teacher", teacher == null ? JsonNull.INSTANCE : teacher);
        JsonObject record = user == null ? null : record(userId, resourceId);
        info.addProperty("userWatchPosition", record == null ? 0 : record.get("playPosition").getAsInt());
        JsonArray resources = course.getAsJsonArray("resourceList");
        long next = 0;
        for (int i = 0; i < resources.size() - 1; i++) {
            if (resources.get(i).getAsJsonObject().get("resourceId").getAsLong() == resourceId) {
                next = resources.get(i + 1).getAsJsonObject().get("resourceId").getAsLong();
            }
        }
        info.addProperty("nextResourceId", next);
        return info;
    }

    private String addRecord(JsonObject user, long resourceId, int playPosition, int studyDuration)
            throws StubServer.ApiException {
        if (courseOf(resourceId) == null) {
            throw new StubServer.ApiException(400, "视频不存在");
        }
        int userId = user.get("userId").getAsInt();
        JsonObject record = record(userId, resourceId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("userId", userId);
            record.addProperty("resourceId", resourceId);
            seed.getAsJsonArray("learnRecords").add(record);
        }
        record.addProperty("playPosition", playPosition);
        record.addProperty("updateTime", LocalDateTime.now().format(TIME));
        JsonObject log = new JsonObject();
        log.addProperty("userId", userId);
        log.addProperty("resourceId", resourceId);
        log.addProperty("studyDuration", studyDuration);
        log.addProperty("date", LocalDate.now().toString());
        seed.getAsJsonArray("learnStudyLog").add(log);
        return "记录成功";
    }

    private JsonObject record(int userId, long resourceId) {
        for (JsonElement element : seed.getAsJsonArray("learnRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsInt() == userId && record.get("resourceId").getAsLong() == resourceId) {
                return record;
            }
        }
        return null;
    }

    /** The user's records, latest first. */
    private List<JsonObject> records(int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("learnRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsInt() == userId) {
                list.add(record);
            }
        }
        list.sort((a, b) -> b.get("updateTime").getAsString().compareTo(a.get("updateTime").getAsString()));
        return list;
    }

    // ---------------------------------------------------------------- watch history

    /** The user's records as the app's CourseLookRecordEntity rows, latest first. */
    private List<JsonObject> recordRows(JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : records(user.get("userId").getAsInt())) {
            long resourceId = record.get("resourceId").getAsLong();
            JsonObject course = courseOf(resourceId);
            JsonObject row = new JsonObject();
            row.add("courseId", course.get("courseId"));
            row.add("courseName", course.get("courseName"));
            row.add("coverKey", course.get("coverKey"));
            row.add("majorId", course.get("majorId"));
            row.addProperty("majorName", majorName(course.get("majorId").getAsInt()));
            row.addProperty("resourceId", resourceId);
            row.add("resourceTitle", resourceIn(course, resourceId).get("resourceTitle"));
            row.add("updateTime", record.get("updateTime"));
            row.add("userPosition", record.get("playPosition"));
            rows.add(row);
        }
        return rows;
    }

    /** The records under the labels 今天, 昨天 and 更早; a label without records is left out. */
    private JsonArray recordLabels(JsonObject user) {
        LocalDate today = LocalDate.now();
        String[] names = {"今天", "昨天", "更早"};
        JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (JsonObject row : recordRows(user)) {
            LocalDate day = LocalDate.parse(row.get("updateTime").getAsString().substring(0, 10));
            lists[day.equals(today) ? 0 : day.equals(today.minusDays(1)) ? 1 : 2].add(row);
        }
        JsonArray labels = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            if (lists[i].size() > 0) {
                JsonObject label = new JsonObject();
                label.addProperty("labelName", names[i]);
                label.add("recordList", lists[i]);
                labels.add(label);
            }
        }
        return labels;
    }
}
