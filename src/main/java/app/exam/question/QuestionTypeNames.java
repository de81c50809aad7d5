/*
 * Maps question-type codes 1 to 13 to a Chinese name, an English code and a slash-joined label,
 * and sorts codes into groups with boolean tests. The composite test is the union of the
 * shared-stem, shared-option and match tests. Each lookup is a separate if-else chain, and codes
 * outside 1 to 13 give an empty string.
 */
package app.exam.question;

/**
 * 题型编号与中文名称、英文代码的对应关系。
 */
public class QuestionTypeNames {

    /** 是否是复合题型 */
    public static boolean isCompositeType(int intType) {
        // Accepts exactly 4, 10, 11, 5, 9 and 8; for example 12 fails all three tests and returns
        // false.
        return isSharedStemType(intType) || isSharedOptionType(intType) || isMatchType(intType);
    }

    /** 是否是单选选项选择题型 */
    public static boolean isSingleType(int intType) {
        // Code 8 passes here and in isMatchType, so one code can be both single-choice and
        // composite.
        return intType == 1 || intType == 2 || intType == 3 || intType == 6 || intType == 8 || intType == 13;
    }

    /** 是否是多选选项选择题型 */
    public static boolean isMultiType(int intType) {
        return intType == 7;
    }

    /** 是否是配伍题 */
    public static boolean isMatchType(int intType) {
        return intType == 8;
    }

    /** 是否是共用题干类型 */
    public static boolean isSharedStemType(int intType) {
        // Shared stem here means 4, 10 and 11.
        return (intType == QuestionTypeConstants.TYPE_A3_A4) || (intType == QuestionTypeConstants.TYPE_A3)
                || (intType == QuestionTypeConstants.TYPE_A4);
    }

    /** 是否是共用选项类型 */
    public static boolean isSharedOptionType(int intType) {
        return intType == QuestionTypeConstants.TYPE_B || intType == QuestionTypeConstants.TYPE_B1;
    }

    /**
     * 获取题型中文名称
     * @param intType  题型编号
     * @return        中文名称字符串
     */
    public static final String getTypeName(int intType) {
        // Names repeat: 1, 2, 3, 6 and 13 share one, 4, 10 and 11 another, and 5 and 9 a third, so
        // a name cannot recover its code.
        if (intType == 1) {
            return "单选";
        } else if (intType == 2) {
            return "单选";
        } else if (intType == 3) {
            return "单选";
        } else if (intType == 4) {
            return "共用题干";
        } else if (intType == 5) {
            return "共用选项";
        } else if (intType == 6) {
            return "单选";
        } else if (intType == 7) {
            return "多选";
        } else if (intType == 8) {
            return "配伍";
        } else if (intType == 9) {
            return "共用选项";
        } else if (intType == 10) {
            return "共用题干";
        } else if (intType == 11) {
            return "共用题干";
        } else if (intType == 12) {
            return "案例分析";
        } else if (intType == 13) {
            return "单选";
        } else {
            return "";
        }
    }

    /**
     * 获取题型英文代码
     * @param intType  题型编号
     * @return        英文代码字符串
     */
    public static final String getTypeCode(int intType) {
        // Unlike the names, each code from 1 to 13 gets a distinct string here.
        if (intType == 1) {
            return "A1_A2";
        } else if (intType == 2) {
            return "A1";
        } else if (intType == 3) {
            return "A2";
        } else if (intType == 4) {
            return "A3_A4";
        } else if (intType == 5) {
            return "B";
        } else if (intType == 6) {
            return "C";
        } else if (intType == 7) {
            return "X";
        } else if (intType == 8) {
            return "MATCH";
        } else if (intType == 9) {
            return "B1";
        } else if (intType == 10) {
            return "A3";
        } else if (intType == 11) {
            return "A4";
        } else if (intType == 12) {
            return "D";
        } else if (intType == 13) {
            return "A";
        } else {
            return "";
        }
    }

    /**
     * 获取题型显示标签。
     * @param intType  题型编号
     * @return        标签字符串，如 "A1/单选"、"X/多选"
     */
    public static final String getTypeLabel(int intType) {
        // Each label is getTypeCode and getTypeName of the same code joined by a slash, e.g. 7
        // gives X/多选; the three chains are written separately, so an edit to one must be mirrored
        // in the others.
        if (intType == 1) {
            return "A1_A2/单选";
        } else if (intType == 2) {
            return "A1/单选";
        } else if (intType == 3) {
            return "A2/单选";
        } else if (intType == 4) {
            return "A3_A4/共用题干";
        } else if (intType == 5) {
            return "B/共用选项";
        } else if (intType == 6) {
            return "C/单选";
        } else if (intType == 7) {
            return "X/多选";
        } else if (intType == 8) {
            return "MATCH/配伍";
        } else if (intType == 9) {
            return "B1/共用选项";
        } else if (intType == 10) {
            return "A3/共用题干";
        } else if (intType == 11) {
            return "A4/共用题干";
        } else if (intType == 12) {
            return "D/案例分析";
        } else if (intType == 13) {
            return "A/单选";
        } else {
            return "";
        }
    }

    /**
     * 两段文本，以 "/" 连接显示
     */
    public class LabelPair {
        /**
         * Both fields are public and settable, so a pair can change after construction and
         * toString shows the current values.
         */
        public String first;
        public String second;

        public LabelPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() { return first; }
        public String getSecond() { return second; }

        @Override
        public String toString() {
            // A null part prints as null, e.g. first B and second null give B/null.
            return first + "/" + second;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public void setSecond(String second) {
            this.second = second;
        }
    }
}
