package app.common.core.util.question;

import app.exam.question.QuestionTypeNames;

/**
 * Sorts the top-level questions of a loaded list: a single-choice or a flat question is one page,
 * a group question (shared stem, shared options, match) gives one page per child.
 */
public final class QuestionTypes {

    private QuestionTypes() {
    }

    /** 单选题型（1、2、3、6、13）；配伍题 8 是题组，不算在内。 */
    public static boolean isSingleType(int type) {
        return QuestionTypeNames.isSingleType(type) && !QuestionTypeNames.isCompositeType(type);
    }

    /** 自带选项、不含子题的其他题型：多选 7、案例分析 12。 */
    public static boolean isFlatType(int type) {
        return QuestionTypeNames.isMultiType(type) || type == 12;
    }

    /** 带子题的题组：4、5、8、9、10、11。 */
    public static boolean isGroupType(int type) {
        return QuestionTypeNames.isCompositeType(type);
    }
}
