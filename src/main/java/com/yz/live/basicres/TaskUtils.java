/*
 * Constant holders for the task feature: integer codes for task status, task source, daily,
 * achievement and newbie task ids, treasure claim status, progress award type and task type. The
 * class is final and its constructor throws, so the constants are reached only through the nested
 * types. The three id groups use contiguous, non-overlapping blocks (daily 1 to 10, achievement 11
 * to 22, newbie 23 to 31), so each id belongs to exactly one group.
 */
package com.yz.live.basicres;

public final class TaskUtils {

    // 任务状态
    public static class Status{
        public static final int STATUS_1 = 1;
        public static final int STATUS_2 = 2;
        public static final int STATUS_3 = 3;
    }

    // 任务来源
    public static class Source{
        public static final int SOURCE_1 = 1;
        public static final int SOURCE_2 = 2;
    }

    /**
     * Throws on every call, reflection included, so no instance can exist; all members are static
     * constants that need none.
     */
    public TaskUtils() {
        throw new UnsupportedOperationException("u cant't initialize me...");
    }


    // 日常任务id
    public interface DailyTaskId {

        int DAILY_TASK_1 = 1;

        int DAILY_TASK_2 = 2;

        int DAILY_TASK_3 = 3;

        int DAILY_TASK_4 = 4;

        int DAILY_TASK_5 = 5;

        int DAILY_TASK_6 = 6;

        int DAILY_TASK_7 = 7;

        int DAILY_TASK_8 = 8;

        int DAILY_TASK_9 = 9;

        int DAILY_TASK_10 = 10;
    }

    // 成就任务id
    public interface AchievementTaskId {

        int ACHIEVEMENT_TASK_11 = 11;

        int ACHIEVEMENT_TASK_12 = 12;

        int ACHIEVEMENT_TASK_13 = 13;

        int ACHIEVEMENT_TASK_14 = 14;

        int ACHIEVEMENT_TASK_15 = 15;

        int ACHIEVEMENT_TASK_16 = 16;

        int ACHIEVEMENT_TASK_17 = 17;

        int ACHIEVEMENT_TASK_18 = 18;

        int ACHIEVEMENT_TASK_19 = 19;

        int ACHIEVEMENT_TASK_20 = 20;

        int ACHIEVEMENT_TASK_21 = 21;

        int ACHIEVEMENT_TASK_22 = 22;
    }

    // 新手任务id
    public interface NewbieTaskId {

        int NEWBIE_TASK_23 = 23;

        int NEWBIE_TASK_24 = 24;

        int NEWBIE_TASK_25 = 25;

        int NEWBIE_TASK_26 = 26;

        int NEWBIE_TASK_27 = 27;

        int NEWBIE_TASK_28 = 28;

        int NEWBIE_TASK_29 = 29;

        int NEWBIE_TASK_30 = 30;

        int NEWBIE_TASK_31 = 31;
    }

    // 宝箱领取状态
    public interface TreasureStatus {

        /**
         * TreasureStatus and Type start at 0, while the other groups start at 1.
         */
        int TREASURE_STATUS_0 = 0;

        int TREASURE_STATUS_1 = 1;

        int TREASURE_STATUS_2 = 2;
    }

    // 进度奖励类型
    public interface ProgressAwardType {

        int PROGRESS_AWARD_TYPE_1 = 1;

        int PROGRESS_AWARD_TYPE_2 = 2;

        int PROGRESS_AWARD_TYPE_3 = 3;

        int PROGRESS_AWARD_TYPE_4 = 4;
    }

    // 任务类型
    public interface Type {

        int TYPE_0 = 0;

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_3 = 3;
    }
}
