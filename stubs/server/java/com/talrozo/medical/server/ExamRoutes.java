// Part of the server stand-in: the paths of the exam area.
package com.talrozo.medical.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Paths of the exam area: chapters and sections of a major with their questions, papers, the daily
 * sign-in set, mock exams by subject, course quizzes, and the error / collection / note books.
 *
 * <p>Questions, chapters, papers and subjects come from seed/exam.json. What the app writes is kept
 * in the seed object (so a test can read it): "examRecords" (one per question-list load, with the
 * answers sent to it), "examAnswerLog" (every answer, for the statistics), "examErrors",
 * "examCollections", "examNotes", "examCorrections" and "examSignIns" (a finished sign-in set).
 * A record has a kind: practice (a section; the last one of a section is its "current" record,
 * which "continue" resumes), paper, sign, random (a mock exam of a subject or a course quiz), or
 * book (a book's question list). The first sign-in set finished in a day also adds a day to the
 * home area's "signStatistics" (the week's count the home tab shows).
 */
final class ExamRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final StubServer server;
    private final JsonObject seed;
    /** Every question and child question by id. */
    private final Map<Long, JsonObject> questions = new HashMap<>();
    /** Parent (group) id of each child question. */
    private final Map<Long, Long> parents = new HashMap<>();
    /** Home section of each top-level question. */
    private final Map<Long, Integer> homeSections = new HashMap<>();
    private final Map<Integer, JsonObject> sections = new HashMap<>();
    private final Map<Integer, JsonObject> chapters = new HashMap<>();
    /** Chapter of each section. */
    private final Map<Integer, Integer> sectionChapters = new HashMap<>();
    private long nextRecordId = 70001;
    private long sequence = 1;

    private ExamRoutes(StubServer server) {
        this.server = server;
        this.seed = server.seed;
    }

    static void register(StubServer server) {
        new ExamRoutes(server).start();
    }

    private void start() {
        index();
        for (String name : new String[]{"examRecords", "examAnswerLog", "examErrors", "examCollections", "examNotes",
                "examCorrections", "examSignIns"}) {
            if (!seed.has(name)) {
                seed.add(name, new JsonArray());
            }
        }
        seedRecords();

        server.route("GET", "/app/question/statistics/query/(\\d+)", call -> statistics(call.user(), call.group(0)));
        server.route("GET", "/app/question/chapter/query/(\\d+)", call -> chapterList(call.user(), call.group(0)));
        server.route("GET", "/app/question/section/query/(\\d+)", call -> sectionList(call.user(), call.group(0)));
        server.route("POST", "/app/question/fetch/examination", call -> fetchExamination(call.user(),
                call.intParam("belongType", 0), call.intParam("dataId", 0), "true".equals(call.param("clearRecordFlag", "false"))));
        server.route("POST", "/app/question/fetch/wrong", call -> fetchWrong(call.user(), call.intParam("dataId", 0)));
        server.route("GET", "/app/goods/user/check/question/privilege/(\\d+)", call -> privilege(call.user(), call.group(0)));
        server.route("POST", "/app/question/record/add", call -> {
            addAnswers(call.user(), call.json);
            return "提交成功";
        });
        server.route("POST", "/app/question/collect", call -> collect(call.user(), call));
        server.route("POST", "/app/question/note/add", call -> addNote(call.user(), call));
        server.route("GET", "/app/question/correct/types/query", call -> {
            call.user();
            return seed.get("examCorrectTypes");
        });
        server.route("POST", "/app/question/correct/add", call -> {
            JsonObject user = call.user();
            JsonObject correction = call.json.deepCopy();
            if (!correction.has("questionId") || !questions.containsKey(correction.get("questionId").getAsLong())) {
                throw new StubServer.ApiException(400, "题目不存在");
            }
            correction.addProperty("userId", userId(user));
            seed.getAsJsonArray("examCorrections").add(correction);
            return "提交成功";
        });
        server.route("POST", "/app/examination/record/result/update", call -> updateResult(call.user(), call));
        server.route("GET", "/app/question/sign/random/fetch/(\\d+)", call -> fetchSign(call.user(), call.group(0)));
        server.route("GET", "/app/examination/random/fetch/(\\d+)", call -> fetchQuiz(call.user(), call.group(0)));
        server.route("GET", "/app/examination/random/question/record/(\\d+)", call -> reviewRecord(call.user(), call.group(0)));
        server.route("GET", "/app/examination/random/statistics/query/(\\d+)", call -> randomStatistics(call.user(), call.group(0)));
        server.route("POST", "/app/examination/random/record/query", call -> randomRecords(call.user(),
                call.intParam("majorId", 0), call.intParam("page", 1), call.intParam("limit", 20)));
        server.route("GET", "/app/examination/subject/query/(\\d+)", call -> {
            call.user();
            JsonArray subjects = new JsonArray();
            for (JsonElement element : subjectsOf(call.group(0))) {
                JsonObject subject = new JsonObject();
                subject.add("subjectId", element.getAsJsonObject().get("subjectId"));
                subject.add("subjectName", element.getAsJsonObject().get("subjectName"));
                subjects.add(subject);
            }
            return subjects;
        });
        server.route("GET", "/app/examination/random/rule/query", call -> seed.get("examRandomRule").getAsString());
        for (String book : new String[]{"error", "collect", "note"}) {
            String name = book.equals("error") ? "examErrors" : book.equals("collect") ? "examCollections" : "examNotes";
            server.route("GET", "/app/question/" + book + "/query/(\\d+)", call -> bookHome(call.user(), name, call.group(0)));
            server.route("GET", "/app/question/" + book + "/section/query/(\\d+)", call -> bookSections(call.user(), name, call.group(0)));
            server.route("POST", "/app/question/" + book + "/question/query", call -> bookQuestions(call.user(), name,
                    call.intParam("belongType", 0), call.intParam("dataId", 0)));
        }
    }

    // ---------------------------------------------------------------- seed index

    private void index() {
        for (JsonElement element : seed.getAsJsonArray("examQuestions")) {
            JsonObject question = element.getAsJsonObject();
            long id = question.get("questionId").getAsLong();
            questions.put(id, question);
            if (question.has("questionVOList")) {
                for (JsonElement child : question.getAsJsonArray("questionVOList")) {
                    questions.put(child.getAsJsonObject().get("questionId").getAsLong(), child.getAsJsonObject());
                    parents.put(child.getAsJsonObject().get("questionId").getAsLong(), id);
                }
            }
        }
        for (JsonElement element : seed.getAsJsonArray("examChapters")) {
            JsonObject chapter = element.getAsJsonObject();
            chapters.put(chapter.get("chapterId").getAsInt(), chapter);
            for (JsonElement s : chapter.getAsJsonArray("sections")) {
                JsonObject section = s.getAsJsonObject();
                int sectionId = section.get("sectionId").getAsInt();
                sections.put(sectionId, section);
                sectionChapters.put(sectionId, chapter.get("chapterId").getAsInt());
                for (JsonElement id : section.getAsJsonArray("questionIds")) {
                    homeSections.put(id.getAsLong(), sectionId);
                }
            }
        }
    }

    /** The seed's past mock exams ("examSeedRecords"), turned into records with their answers checked. */
    private void seedRecords() {
        if (!seed.has("examSeedRecords")) {
            return;
        }
        for (JsonElement element : seed.getAsJsonArray("examSeedRecords")) {
            JsonObject given = element.getAsJsonObject();
            List<Long> ids = ids(given.getAsJsonArray("questionIds"));
            JsonObject record = newRecord(given.get("userId").getAsInt(), "random", 5, given.get("subjectId").getAsInt(),
                    given.get("majorId").getAsInt(), ids);
            record.addProperty("recordId", given.get("recordId").getAsLong());
            record.addProperty("subjectName", given.get("subjectName").getAsString());
            record.addProperty("createTime", given.get("createTime").getAsString());
            record.addProperty("examinationScore", points(ids));
            record.addProperty("passConditionScore", passScore(points(ids)));
            int score = 0;
            for (Map.Entry<String, JsonElement> answer : given.getAsJsonObject("answers").entrySet()) {
                long questionId = Long.parseLong(answer.getKey());
                boolean right = rightLetters(questions.get(questionId)).equals(answer.getValue().getAsString());
                putAnswer(record, questionId, answer.getValue().getAsString(), right);
                if (right) {
                    score += questions.get(questionId).get("point").getAsInt();
                }
            }
            record.addProperty("userScore", score);
            record.addProperty("finished", true);
        }
    }

    // ---------------------------------------------------------------- dashboard, chapters, sections

    private JsonObject statistics(JsonObject user, int majorId) {
        int userId = userId(user);
        LocalDate today = LocalDate.now();
        Set<LocalDate> days = new LinkedHashSet<>();
        int total = 0;
        int todayCount = 0;
        int todayRight = 0;
        for (JsonElement element : seed.getAsJsonArray("examAnswerLog")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("userId").getAsInt() != userId || entry.get("majorId").getAsInt() != majorId) {
                continue;
            }
            total++;
            LocalDate day = LocalDate.parse(entry.get("date").getAsString());
            days.add(day);
            if (day.equals(today)) {
                todayCount++;
                todayRight += entry.get("right").getAsBoolean() ? 1 : 0;
            }
        }
        JsonObject history = seed.getAsJsonObject("examHistory");
        if (history != null && history.has(String.valueOf(userId))) {
            for (JsonElement element : history.getAsJsonArray(String.valueOf(userId))) {
                JsonObject day = element.getAsJsonObject();
                if (day.get("majorId").getAsInt() == majorId) {
                    days.add(today.minusDays(day.get("daysAgo").getAsInt()));
                    total += day.get("questionNum").getAsInt();
                }
            }
        }
        int keep = 0;
        LocalDate day = days.contains(today) ? today : today.minusDays(1);
        while (days.contains(day)) {
            keep++;
            day = day.minusDays(1);
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("keepLearnDay", keep);
        statistics.addProperty("totalQuestionNum", total);
        statistics.addProperty("todayQuestionNum", todayCount);
        statistics.addProperty("todayRightRate", todayCount == 0 ? 0 : Math.round(todayRight * 1000.0 / todayCount) / 10.0);
        JsonObject adverts = seed.getAsJsonObject("examGoodsAdvert");
        statistics.add("goodsAdvert", adverts.has(String.valueOf(majorId)) ? adverts.get(String.valueOf(majorId)) : JsonNull.INSTANCE);

        JsonObject last = lastPractice(userId, majorId, null);
        if (last == null) {
            statistics.add("lastSection", JsonNull.INSTANCE);
        } else {
            int sectionId = last.get("dataId").getAsInt();
            JsonObject section = sections.get(sectionId);
            JsonObject lastSection = new JsonObject();
            lastSection.addProperty("dataId", sectionId);
            lastSection.addProperty("dataName", section.get("sectionName").getAsString());
            lastSection.addProperty("dataParentName", chapters.get(sectionChapters.get(sectionId)).get("chapterName").getAsString());
            lastSection.addProperty("majorName", majorName(majorId));
            lastSection.addProperty("questionNum", itemCount(ids(section.getAsJsonArray("questionIds"))));
            lastSection.addProperty("userPosition", last.get("userPosition").getAsInt());
            statistics.add("lastSection", lastSection);
        }
        return statistics;
    }

    private JsonArray chapterList(JsonObject user, int majorId) {
        int userId = userId(user);
        JsonArray list = new JsonArray();
        for (JsonObject chapter : chapters.values()) {
            if (chapter.get("majorId").getAsInt() != majorId) {
                continue;
            }
            int questionNum = 0;
            for (JsonElement s : chapter.getAsJsonArray("sections")) {
                questionNum += itemCount(ids(s.getAsJsonObject().getAsJsonArray("questionIds")));
            }
            JsonObject last = lastPractice(userId, majorId, chapter.get("chapterId").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("chapterId", chapter.get("chapterId").getAsInt());
            row.addProperty("chapterName", chapter.get("chapterName").getAsString());
            row.addProperty("sectionNum", chapter.getAsJsonArray("sections").size());
            row.addProperty("questionNum", questionNum);
            row.addProperty("lastSectionId", last == null ? 0 : last.get("dataId").getAsInt());
            row.addProperty("lastExamPosition", last == null ? 0 : last.get("userPosition").getAsInt());
            list.add(row);
        }
        return list;
    }

    private JsonArray sectionList(JsonObject user, int chapterId) throws StubServer.ApiException {
        int userId = userId(user);
        JsonObject chapter = chapters.get(chapterId);
        if (chapter == null) {
            throw new StubServer.ApiException(400, "章节不存在");
        }
        JsonObject last = lastPractice(userId, chapter.get("majorId").getAsInt(), chapterId);
        JsonArray list = new JsonArray();
        for (JsonElement s : chapter.getAsJsonArray("sections")) {
            JsonObject section = s.getAsJsonObject();
            int sectionId = section.get("sectionId").getAsInt();
            JsonObject current = currentPractice(userId, sectionId);
            int finished = 0;
            int wrong = 0;
            if (current != null) {
                for (Map.Entry<String, JsonElement> answer : current.getAsJsonObject("answers").entrySet()) {
                    finished++;
                    wrong += answer.getValue().getAsJsonObject().get("answerFlag").getAsBoolean() ? 0 : 1;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("sectionId", sectionId);
            row.addProperty("sectionName", section.get("sectionName").getAsString());
            row.addProperty("questionNum", itemCount(ids(section.getAsJsonArray("questionIds"))));
            row.addProperty("finishedQuestionNum", finished);
            row.addProperty("wrongQuestionNum", wrong);
            row.addProperty("lastExamFlag", last != null && last.get("dataId").getAsInt() == sectionId);
            row.addProperty("lastExamPosition", current == null ? 0 : current.get("userPosition").getAsInt());
            list.add(row);
        }
        return list;
    }

    // ---------------------------------------------------------------- question lists

    private JsonObject fetchExamination(JsonObject user, int belongType, int dataId, boolean clear) throws StubServer.ApiException {
        int userId = userId(user);
        if (belongType == 1) {
            JsonObject section = sections.get(dataId);
            if (section == null) {
                throw new StubServer.ApiException(400, "小节不存在");
            }
            JsonObject record = currentPractice(userId, dataId);
            if (record == null || clear) {
                if (record != null) {
                    record.addProperty("current", false);
                }
                int majorId = chapters.get(sectionChapters.get(dataId)).get("majorId").getAsInt();
                record = newRecord(userId, "practice", 1, dataId, majorId, ids(section.getAsJsonArray("questionIds")));
                record.addProperty("current", true);
            }
            JsonObject list = questionList(userId, record, null);
            JsonObject tryOut = seed.getAsJsonObject("examTryOut");
            list.add("tryOutQuestionNum", tryOut.get("tryOutQuestionNum"));
            list.add("tryRemindNote", tryOut.get("tryRemindNote"));
            return list;
        }
        if (belongType == 2) {
            JsonObject paper = paper(dataId);
            List<Long> ids = ids(paper.getAsJsonArray("questionIds"));
            JsonObject record = newRecord(userId, "paper", 2, dataId, paper.get("majorId").getAsInt(), ids);
            record.addProperty("examDuration", paper.get("examDuration").getAsInt());
            record.addProperty("examinationScore", points(ids));
            record.addProperty("passConditionScore", paper.get("passConditionScore").getAsInt());
            return questionList(userId, record, null);
        }
        if (belongType == 5) {
            for (JsonElement element : allSubjects()) {
                JsonObject subject = element.getAsJsonObject();
                if (subject.get("subjectId").getAsInt() == dataId) {
                    checkRandomLimit(userId);
                    List<Long> ids = ids(subject.getAsJsonArray("questionIds"));
                    JsonObject record = newRecord(userId, "random", 5, dataId, subject.get("majorId").getAsInt(), ids);
                    record.addProperty("subjectName", subject.get("subjectName").getAsString());
                    record.addProperty("examDuration", subject.get("examDuration").getAsInt());
                    record.addProperty("examinationScore", points(ids));
                    record.addProperty("passConditionScore", passScore(points(ids)));
                    return questionList(userId, record, null);
                }
            }
            throw new StubServer.ApiException(400, "科目不存在");
        }
        throw new StubServer.ApiException(400, "不支持的题目类型");
    }

    /** The questions answered wrong in the section's current record, to be redone in that record. */
    private JsonObject fetchWrong(JsonObject user, int sectionId) throws StubServer.ApiException {
        JsonObject record = currentPractice(userId(user), sectionId);
        Set<Long> wrong = new LinkedHashSet<>();
        if (record != null) {
            for (Map.Entry<String, JsonElement> answer : record.getAsJsonObject("answers").entrySet()) {
                if (!answer.getValue().getAsJsonObject().get("answerFlag").getAsBoolean()) {
                    wrong.add(Long.parseLong(answer.getKey()));
                }
            }
        }
        if (wrong.isEmpty()) {
            throw new StubServer.ApiException(400, "本节暂无错题");
        }
        JsonObject list = questionList(userId(user), record, wrong);
        list.addProperty("userPosition", 0);
        return list;
    }

    private JsonObject fetchSign(JsonObject user, int majorId) throws StubServer.ApiException {
        JsonObject sign = seed.getAsJsonObject("examSign").getAsJsonObject(String.valueOf(majorId));
        if (sign == null) {
            throw new StubServer.ApiException(400, "该专业暂无签到题");
        }
        List<Long> pool = ids(sign.getAsJsonArray("questionIds"));
        int count = Math.min(sign.get("questionNum").getAsInt(), pool.size());
        int start = LocalDate.now().getDayOfYear() % pool.size();
        List<Long> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            picked.add(pool.get((start + i) % pool.size()));
        }
        JsonObject record = newRecord(userId(user), "sign", 6, majorId, majorId, picked);
        record.addProperty("examDuration", sign.get("examDuration").getAsInt());
        record.addProperty("examinationScore", points(picked));
        // A sign-in passes with every question right.
        record.addProperty("passConditionScore", points(picked));
        return questionList(userId(user), record, null);
    }

    /** A course resource's quiz: a random exam of its questions. */
    private JsonObject fetchQuiz(JsonObject user, int resourceId) throws StubServer.ApiException {
        JsonObject quiz = seed.getAsJsonObject("examResourceQuizzes").getAsJsonObject(String.valueOf(resourceId));
        if (quiz == null) {
            throw new StubServer.ApiException(400, "该课时暂无练习");
        }
        checkRandomLimit(userId(user));
        List<Long> ids = ids(quiz.getAsJsonArray("questionIds"));
        JsonObject record = newRecord(userId(user), "random", 7, resourceId, quiz.get("majorId").getAsInt(), ids);
        record.addProperty("subjectName", quiz.get("name").getAsString());
        record.addProperty("examDuration", quiz.get("examDuration").getAsInt());
        record.addProperty("examinationScore", points(ids));
        record.addProperty("passConditionScore", passScore(points(ids)));
        return questionList(userId(user), record, null);
    }

    private JsonObject reviewRecord(JsonObject user, long recordId) throws StubServer.ApiException {
        JsonObject record = record(userId(user), recordId);
        if (!"random".equals(record.get("kind").getAsString())) {
            throw new StubServer.ApiException(400, "考试记录不存在");
        }
        return questionList(userId(user), record, null);
    }

    /** The list the app loads: the record's exam figures and its top-level questions. */
    private JsonObject questionList(int userId, JsonObject record, Set<Long> only) {
        JsonArray vos = new JsonArray();
        List<Long> ids = new ArrayList<>();
        for (Long id : ids(record.getAsJsonArray("questionIds"))) {
            JsonObject vo = questionVo(userId, record, questions.get(id), only);
            if (vo != null) {
                vos.add(vo);
                ids.add(id);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("recordId", record.get("recordId").getAsLong());
        list.addProperty("userPosition", record.get("userPosition").getAsInt());
        list.addProperty("examDuration", record.get("examDuration").getAsInt());
        list.addProperty("examinationScore", record.get("examinationScore").getAsInt());
        list.addProperty("passConditionScore", record.get("passConditionScore").getAsInt());
        list.addProperty("questionNum", itemCount(ids));
        list.addProperty("tryOutQuestionNum", 0);
        list.add("tryRemindNote", JsonNull.INSTANCE);
        list.add("questionVOList", vos);
        return list;
    }

    /** One question as the app reads it; a group keeps only the children in only (all if null). */
    private JsonObject questionVo(int userId, JsonObject record, JsonObject question, Set<Long> only) {
        long id = question.get("questionId").getAsLong();
        JsonObject vo = new JsonObject();
        vo.addProperty("questionId", id);
        vo.add("questionTitle", question.get("questionTitle"));
        vo.addProperty("questionType", question.has("questionType") ? question.get("questionType").getAsInt() : 1);
        vo.addProperty("singleFlag", !question.has("singleFlag") || question.get("singleFlag").getAsBoolean());
        vo.addProperty("point", question.has("point") ? question.get("point").getAsInt() : 0);
        vo.addProperty("parentId", parents.containsKey(id) ? parents.get(id) : 0);
        if (question.has("questionVOList")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : question.getAsJsonArray("questionVOList")) {
                long childId = child.getAsJsonObject().get("questionId").getAsLong();
                if (only == null || only.contains(childId)) {
                    children.add(questionVo(userId, record, child.getAsJsonObject(), null));
                }
            }
            if (children.size() == 0) {
                return null;
            }
            vo.add("questionVOList", children);
            vo.add("optionList", new JsonArray());
            return vo;
        }
        if (only != null && !only.contains(id)) {
            return null;
        }
        vo.add("optionList", question.get("optionList"));
        vo.add("resolution", question.get("resolution"));
        int[] counts = counts(id);
        vo.addProperty("rightNum", counts[0]);
        vo.addProperty("wrongNum", counts[1]);
        vo.addProperty("rightRate", counts[0] + counts[1] == 0 ? 0 : Math.round(counts[0] * 1000.0 / (counts[0] + counts[1])) / 10.0);
        JsonObject answer = record.getAsJsonObject("answers").getAsJsonObject(String.valueOf(id));
        vo.add("userHistoryAnswer", answer == null ? JsonNull.INSTANCE : answer.get("userAnswer"));
        vo.addProperty("collectFlag", find(seed.getAsJsonArray("examCollections"), userId, id) != null);
        JsonObject note = find(seed.getAsJsonArray("examNotes"), userId, id);
        vo.add("noteContent", note == null ? JsonNull.INSTANCE : note.get("content"));
        return vo;
    }

    private JsonObject privilege(JsonObject user, int majorId) {
        boolean has = false;
        JsonArray goods = seed.getAsJsonObject("examPrivilegeGoods").getAsJsonArray(String.valueOf(majorId));
        if (goods != null && seed.has("purchases")) {
            for (JsonElement element : seed.getAsJsonArray("purchases")) {
                JsonObject purchase = element.getAsJsonObject();
                if (purchase.get("userId").getAsInt() == userId(user) && goods.contains(purchase.get("goodsId"))) {
                    has = true;
                }
            }
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("hasPrivilege", has);
        return entity;
    }

    // ---------------------------------------------------------------- writes

    /** An answer batch: {recordId, userPosition, questionSubRecordList[{questionId, userAnswer, answerFlag}]}. */
    private void addAnswers(JsonObject user, JsonObject body) throws StubServer.ApiException {
        int userId = userId(user);
        JsonObject record = record(userId, body.get("recordId").getAsLong());
        JsonArray answers = body.has("questionSubRecordList") && body.get("questionSubRecordList").isJsonArray()
                ? body.getAsJsonArray("questionSubRecordList") : new JsonArray();
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            long questionId = answer.get("questionId").getAsLong();
            if (!questions.containsKey(questionId)) {
                throw new StubServer.ApiException(400, "题目不存在");
            }
            String userAnswer = answer.has("userAnswer") && !answer.get("userAnswer").isJsonNull() ? answer.get("userAnswer").getAsString() : "";
            boolean right = answer.get("answerFlag").getAsBoolean();
            putAnswer(record, questionId, userAnswer, right);
            JsonObject log = new JsonObject();
            log.addProperty("userId", userId);
            log.addProperty("majorId", record.get("majorId").getAsInt());
            log.addProperty("questionId", questionId);
            log.addProperty("date", LocalDate.now().toString());
            log.addProperty("right", right);
            seed.getAsJsonArray("examAnswerLog").add(log);
            if (!right && find(seed.getAsJsonArray("examErrors"), userId, questionId) == null) {
                seed.getAsJsonArray("examErrors").add(bookEntry(userId, record, questionId));
            }
        }
        if (body.has("userPosition") && !body.get("userPosition").isJsonNull()) {
            record.addProperty("userPosition", body.get("userPosition").getAsInt());
        }
        record.addProperty("updated", sequence++);
    }

    private String collect(JsonObject user, StubServer.Call call) throws StubServer.ApiException {
        int userId = userId(user);
        long questionId = Long.parseLong(call.param("questionId"));
        if (!questions.containsKey(questionId)) {
            throw new StubServer.ApiException(400, "题目不存在");
        }
        JsonArray collections = seed.getAsJsonArray("examCollections");
        JsonObject existing = find(collections, userId, questionId);
        if ("true".equals(call.param("collectFlag"))) {
            if (existing == null) {
                collections.add(bookEntry(userId, record(userId, Long.parseLong(call.param("recordId"))), questionId));
            }
            return "收藏成功";
        }
        if (existing != null) {
            collections.remove(existing);
        }
        return "取消收藏成功";
    }

    private String addNote(JsonObject user, StubServer.Call call) throws StubServer.ApiException {
        int userId = userId(user);
        long questionId = Long.parseLong(call.param("questionId"));
        if (!questions.containsKey(questionId)) {
            throw new StubServer.ApiException(400, "题目不存在");
        }
        String content = call.param("content");
        JsonArray notes = seed.getAsJsonArray("examNotes");
        JsonObject note = find(notes, userId, questionId);
        if (note == null) {
            note = bookEntry(userId, record(userId, Long.parseLong(call.param("recordId"))), questionId);
            notes.add(note);
        }
        note.addProperty("content", content);
        return "保存成功";
    }

    private String updateResult(JsonObject user, StubServer.Call call) throws StubServer.ApiException {
        int userId = userId(user);
        JsonObject record = record(userId, Long.parseLong(call.param("recordId")));
        record.addProperty("userScore", call.intParam("userScore", 0));
        record.addProperty("useDuration", call.intParam("useDuration", 0));
        record.addProperty("finished", true);
        if ("sign".equals(record.get("kind").getAsString())) {
            boolean passed = call.intParam("userScore", 0) >= record.get("passConditionScore").getAsInt();
            if (passed) {
                countSignDay(userId, record.get("majorId").getAsInt());
            }
            JsonObject signIn = new JsonObject();
            signIn.addProperty("userId", userId);
            signIn.addProperty("majorId", record.get("majorId").getAsInt());
            signIn.addProperty("date", LocalDate.now().toString());
            signIn.addProperty("passFlag", passed);
            seed.getAsJsonArray("examSignIns").add(signIn);
        }
        return "提交成功";
    }

    /** The first sign-in set passed today adds a day to the week's count the home tab shows. */
    private void countSignDay(int userId, int majorId) {
        for (JsonElement element : seed.getAsJsonArray("examSignIns")) {
            JsonObject signIn = element.getAsJsonObject();
            if (signIn.get("userId").getAsInt() == userId && signIn.get("majorId").getAsInt() == majorId
                    && signIn.get("date").getAsString().equals(LocalDate.now().toString())
                    && signIn.get("passFlag").getAsBoolean()) {
                return;
            }
        }
        if (!seed.has("signStatistics")) {
            seed.add("signStatistics", new JsonArray());
        }
        for (JsonElement element : seed.getAsJsonArray("signStatistics")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsInt() == userId && row.get("majorId").getAsInt() == majorId) {
                row.addProperty("weekSignDay", row.get("weekSignDay").getAsInt() + 1);
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("majorId", majorId);
        row.addProperty("weekSignDay", 1);
        seed.getAsJsonArray("signStatistics").add(row);
    }

    // ---------------------------------------------------------------- mock exams

    private JsonObject randomStatistics(JsonObject user, int majorId) {
        int userId = userId(user);
        int today = 0;
        int total = 0;
        for (JsonObject record : records(userId, "random")) {
            if (record.get("majorId").getAsInt() != majorId) {
                continue;
            }
            total++;
            if (record.get("createTime").getAsString().startsWith(LocalDate.now().toString())) {
                today++;
            }
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("todayRandomExamNum", today);
        statistics.addProperty("randomLimitNum", Math.max(0, seed.get("examRandomLimit").getAsInt() - todayRandom(userId)));
        statistics.addProperty("totalRandomExamNum", total);
        statistics.addProperty("userLevelType", 1);
        return statistics;
    }

    private JsonObject randomRecords(JsonObject user, int majorId, int page, int limit) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : records(userId(user), "random")) {
            if (record.get("majorId").getAsInt() != majorId) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("recordId", record.get("recordId").getAsLong());
            row.add("subjectName", record.get("subjectName"));
            row.addProperty("examinationScore", record.get("examinationScore").getAsInt());
            row.addProperty("userScore", record.get("userScore").getAsInt());
            row.addProperty("passFlag", record.get("userScore").getAsInt() >= record.get("passConditionScore").getAsInt());
            row.add("createTime", record.get("createTime"));
            rows.add(0, row);
        }
        return server.page(rows, page, limit);
    }

    private void checkRandomLimit(int userId) throws StubServer.ApiException {
        if (todayRandom(userId) >= seed.get("examRandomLimit").getAsInt()) {
            throw new StubServer.ApiException(400, "今日模考次数已用完");
        }
    }

    private int todayRandom(int userId) {
        int today = 0;
        for (JsonObject record : records(userId, "random")) {
            if (record.get("createTime").getAsString().startsWith(LocalDate.now().toString())) {
                today++;
            }
        }
        return today;
    }

    private JsonArray subjectsOf(int majorId) {
        JsonArray subjects = seed.getAsJsonObject("examSubjects").getAsJsonArray(String.valueOf(majorId));
        return subjects == null ? new JsonArray() : subjects;
    }

    private JsonArray allSubjects() {
        JsonArray all = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("examSubjects").entrySet()) {
            for (JsonElement subject : entry.getValue().getAsJsonArray()) {
                JsonObject copy = subject.getAsJsonObject().deepCopy();
                copy.addProperty("majorId", Integer.parseInt(entry.getKey()));
                all.add(copy);
            }
        }
        return all;
    }

    // ---------------------------------------------------------------- books

    /** Chapters and papers of the major that hold entries of the book, with their entry counts. */
    private JsonObject bookHome(JsonObject user, String book, int majorId) {
        Map<String, Integer> counts = bookCounts(userId(user), book);
        JsonArray chapterList = new JsonArray();
        for (JsonObject chapter : chapters.values()) {
            if (chapter.get("majorId").getAsInt() != majorId) {
                continue;
            }
            int count = 0;
            for (JsonElement s : chapter.getAsJsonArray("sections")) {
                count += counts.getOrDefault("1:" + s.getAsJsonObject().get("sectionId").getAsInt(), 0);
            }
            if (count > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("chapterId", chapter.get("chapterId").getAsInt());
                row.addProperty("chapterName", chapter.get("chapterName").getAsString());
                row.addProperty("sectionNum", chapter.getAsJsonArray("sections").size());
                row.addProperty("questionNum", count);
                chapterList.add(row);
            }
        }
        JsonArray examinationList = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("examPapers")) {
            JsonObject paper = element.getAsJsonObject();
            int count = counts.getOrDefault("2:" + paper.get("examinationId").getAsInt(), 0);
            if (paper.get("majorId").getAsInt() == majorId && count > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("examinationId", paper.get("examinationId").getAsInt());
                row.add("examinationName", paper.get("examinationName"));
                row.addProperty("questionNum", count);
                examinationList.add(row);
            }
        }
        JsonObject home = new JsonObject();
        home.add("chapterList", chapterList);
        home.add("examinationList", examinationList);
        return home;
    }

    private JsonArray bookSections(JsonObject user, String book, int chapterId) throws StubServer.ApiException {
        JsonObject chapter = chapters.get(chapterId);
        if (chapter == null) {
            throw new StubServer.ApiException(400, "章节不存在");
        }
        Map<String, Integer> counts = bookCounts(userId(user), book);
        JsonArray list = new JsonArray();
        for (JsonElement s : chapter.getAsJsonArray("sections")) {
            JsonObject section = s.getAsJsonObject();
            int count = counts.getOrDefault("1:" + section.get("sectionId").getAsInt(), 0);
            if (count > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("sectionId", section.get("sectionId").getAsInt());
                row.add("sectionName", section.get("sectionName"));
                row.addProperty("questionNum", count);
                list.add(row);
            }
        }
        return list;
    }

    private JsonObject bookQuestions(JsonObject user, String book, int belongType, int dataId) throws StubServer.ApiException {
        int userId = userId(user);
        Set<Long> only = new LinkedHashSet<>();
        Set<Long> tops = new LinkedHashSet<>();
        for (JsonElement element : seed.getAsJsonArray(book)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("userId").getAsInt() == userId && entry.get("belongType").getAsInt() == belongType
                    && entry.get("dataId").getAsInt() == dataId) {
                long questionId = entry.get("questionId").getAsLong();
                only.add(questionId);
                tops.add(parents.getOrDefault(questionId, questionId));
            }
        }
        if (only.isEmpty()) {
            throw new StubServer.ApiException(400, "暂无题目");
        }
        int majorId = belongType == 2 ? paper(dataId).get("majorId").getAsInt()
                : chapters.get(sectionChapters.get(dataId)).get("majorId").getAsInt();
        JsonObject record = newRecord(userId, "book", belongType, dataId, majorId, new ArrayList<>(tops));
        return questionList(userId, record, only);
    }

    private Map<String, Integer> bookCounts(int userId, String book) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement element : seed.getAsJsonArray(book)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("userId").getAsInt() == userId) {
                counts.merge(entry.get("belongType").getAsInt() + ":" + entry.get("dataId").getAsInt(), 1, Integer::sum);
            }
        }
        return counts;
    }

    /** A book entry files a question under its paper when met in a paper, else under its home section. */
    private JsonObject bookEntry(int userId, JsonObject record, long questionId) {
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", userId);
        entry.addProperty("questionId", questionId);
        if (record.get("belongType").getAsInt() == 2) {
            entry.addProperty("belongType", 2);
            entry.addProperty("dataId", record.get("dataId").getAsInt());
        } else {
            entry.addProperty("belongType", 1);
            entry.addProperty("dataId", homeSections.getOrDefault(parents.getOrDefault(questionId, questionId), 0));
        }
        return entry;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject newRecord(int userId, String kind, int belongType, int dataId, int majorId, List<Long> ids) {
        JsonObject record = new JsonObject();
        record.addProperty("recordId", nextRecordId++);
        record.addProperty("userId", userId);
        record.addProperty("kind", kind);
        record.addProperty("belongType", belongType);
        record.addProperty("dataId", dataId);
        record.addProperty("majorId", majorId);
        JsonArray questionIds = new JsonArray();
        ids.forEach(questionIds::add);
        record.add("questionIds", questionIds);
        record.add("answers", new JsonObject());
        record.addProperty("userPosition", 0);
        record.addProperty("updated", 0);
        record.addProperty("examDuration", 0);
        record.addProperty("examinationScore", points(ids));
        record.addProperty("passConditionScore", 0);
        record.addProperty("userScore", 0);
        record.addProperty("useDuration", 0);
        record.addProperty("finished", false);
        record.addProperty("createTime", LocalDateTime.now().format(TIME));
        seed.getAsJsonArray("examRecords").add(record);
        return record;
    }

    private void putAnswer(JsonObject record, long questionId, String userAnswer, boolean right) {
        JsonObject answer = new JsonObject();
        answer.addProperty("userAnswer", userAnswer);
        answer.addProperty("answerFlag", right);
        record.getAsJsonObject("answers").add(String.valueOf(questionId), answer);
    }

    private JsonObject record(int userId, long recordId) throws StubServer.ApiException {
        for (JsonElement element : seed.getAsJsonArray("examRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("recordId").getAsLong() == recordId && record.get("userId").getAsInt() == userId) {
                return record;
            }
        }
        throw new StubServer.ApiException(400, "答题记录不存在");
    }

    private List<JsonObject> records(int userId, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("examRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsInt() == userId && record.get("kind").getAsString().equals(kind)) {
                list.add(record);
            }
        }
        return list;
    }

    private JsonObject currentPractice(int userId, int sectionId) {
        for (JsonObject record : records(userId, "practice")) {
            if (record.get("dataId").getAsInt() == sectionId && record.get("current").getAsBoolean()) {
                return record;
            }
        }
        return null;
    }

    /** The current practice record answered last, in the major or (with chapterId) in one chapter. */
    private JsonObject lastPractice(int userId, int majorId, Integer chapterId) {
        JsonObject last = null;
        for (JsonObject record : records(userId, "practice")) {
            int sectionId = record.get("dataId").getAsInt();
            if (!record.get("current").getAsBoolean() || record.get("updated").getAsLong() == 0
                    || record.get("majorId").getAsInt() != majorId
                    || (chapterId != null && sectionChapters.get(sectionId).intValue() != chapterId)) {
                continue;
            }
            if (last == null || record.get("updated").getAsLong() > last.get("updated").getAsLong()) {
                last = record;
            }
        }
        return last;
    }

    private JsonObject paper(int examinationId) throws StubServer.ApiException {
        for (JsonElement element : seed.getAsJsonArray("examPapers")) {
            if (element.getAsJsonObject().get("examinationId").getAsInt() == examinationId) {
                return element.getAsJsonObject();
            }
        }
        throw new StubServer.ApiException(400, "试卷不存在");
    }

    /** Seed right/wrong counts of a question plus every answer sent since. */
    private int[] counts(long questionId) {
        JsonObject question = questions.get(questionId);
        int[] counts = {question.has("rightNum") ? question.get("rightNum").getAsInt() : 0,
                question.has("wrongNum") ? question.get("wrongNum").getAsInt() : 0};
        for (JsonElement element : seed.getAsJsonArray("examAnswerLog")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("questionId").getAsLong() == questionId) {
                counts[entry.get("right").getAsBoolean() ? 0 : 1]++;
            }
        }
        return counts;
    }

    private static JsonObject find(JsonArray entries, int userId, long questionId) {
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("userId").getAsInt() == userId && entry.get("questionId").getAsLong() == questionId) {
                return entry;
            }
        }
        return null;
    }

    /** Letters of the right options in option order, e.g. "BD". */
    private static String rightLetters(JsonObject question) {
        StringBuilder letters = new StringBuilder();
        JsonArray options = question.getAsJsonArray("optionList");
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getAsJsonObject().get("rightFlag").getAsBoolean()) {
                letters.append((char) ('A' + i));
            }
        }
        return letters.toString();
    }

    /** Answerable items of top-level questions: a group counts its children. */
    private int itemCount(List<Long> ids) {
        int count = 0;
        for (Long id : ids) {
            JsonObject question = questions.get(id);
            count += question.has("questionVOList") ? question.getAsJsonArray("questionVOList").size() : 1;
        }
        return count;
    }

    /** Total points of top-level questions: a group counts its children's points. */
    private int points(List<Long> ids) {
        int points = 0;
        for (Long id : ids) {
            JsonObject question = questions.get(id);
            if (question.has("questionVOList")) {
                for (JsonElement child : question.getAsJsonArray("questionVOList")) {
                    points += child.getAsJsonObject().get("point").getAsInt();
                }
            } else {
                points += question.get("point").getAsInt();
            }
        }
        return points;
    }

    /** Six tenths of the total, rounded up. */
    private static int passScore(int total) {
        return (total * 6 + 9) / 10;
    }

    private String majorName(int majorId) {
        JsonObject names = seed.getAsJsonObject("examMajorNames");
        return names.has(String.valueOf(majorId)) ? names.get(String.valueOf(majorId)).getAsString() : "";
    }

    private static List<Long> ids(JsonArray array) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement element : array) {
            ids.add(element.getAsLong());
        }
        return ids;
    }

    private static int userId(JsonObject user) {
        return user.get("userId").getAsInt();
    }
}
