/*
 * Groups app-wide constants in nested holder classes: tile colours, a coin ratio, purchase and
 * payment channel types, SharedPreferences keys, list swipe modes, content types, timer modes and
 * music language tags. There is no behaviour here. These values are stored or compared in other
 * code, so changing one changes which earlier stored or compared values still match.
 */
package com.bramelin.fwoman.utils;

public class Constant {

    /**
     * Six colours in #RRGGBB hex form.
     */
    public static String[] ICON_COLOR = {"#FFFCE5", "#FFEDEF", "#E5E5FF", "#E5E6FF", "#ECFFE5", "#FFE6D5"};

    public static int COINS_RATIO = 100;

    /**
     * PayType
     */
    public static class PayType {
        public static final String VIP = "vip";              // VIP充值
        public static final String BOOK = "book";            // 每本书
        public static final String LESSON = "lesson";        // 每集
        public static final String SUBJECT = "subject";      // 整课购买
        public static final String RECHARGE = "recharge";    // 鱼币充值
    }

    /**
     * PayChannelType
     */
    public static class PayChannelType {
        public static final int COINS = 1;
        public static final int WECHAT = 2;
    }

    /**
     * SPkey
     */
    public static class SPKey {
        public static final String LESSON_ITEM = "lesson_item"; // 正在播放的节奏
        public static final String TIMING = "timing"; // 定时
        public static final String HISTORY_POSITION = "history_position_";
        public static final String SONG = "song"; // 正在播放或最近播放的音乐
        public static final String ACCOUNT = "account";
        public static final String CONFIG = "config";
        public static final String TOKEN = "token";
        public static final String UPDATE_REMIND = "update_remind";
        public static final String MESSAGE_TIP_TIME = "message_tip_time";
        /**
         * JpushReceiver.setBadge reads, increments and writes back this key.
         */
        public static final String BADGE_NUM = "badge_num"; // 桌面红点
        public static final String COINS = "coins"; // 默认鱼币
        public static final String NOTIFICATION_SETTING_CHECK = "notification_setting_check";
        public static final String COMPLETE_ID = "complete_id";
        public static final String BOOK_ITEM = "book_item";
    }

    /**
     * switch type 左滑删除
     */
    public static class SwipType {
        public static final int NORMAL = 1;// 普通
        public static final int COLLECT = 2;// 收藏
        public static final int HISTORY = 3;// 历史
        public static final int DOWNLOAD = 4;// 下载
        public static final int BOUGHT = 5;// 购买
    }

    /**
     * book type
     */
    public static class BookType {
        /**
         * BOOK, SUBJECT and LESSON repeat the PayType strings exactly, so the same value matches
         * in either holder.
         */
        public static final String BOOK = "book";// 节奏包详情
        public static final String SUBJECT = "subject";// 专题
        public static final String LESSON = "lesson";// 节奏
        public static final String LESSON_COLLECT = "lesson_collect"; // 小节收藏

    }

    /**
     * timing type
     */
    public static class TimingType {
        /**
         * 0 means the timer is off; 1 and 2 are the two ways it can stop playback.
         */
        public static final int CLOSE = 0;// 关闭
        public static final int TIMING = 1;// 定时关闭
        public static final int SINGLE_SONG = 2;// 播完这首后关闭
    }

    /**
     * MusicLanguageType
     */
    public static class MusicLanguageType {
        public static final String CHINESE = "chinese";// 中文
        public static final String ENGLISH = "english";// 英文
    }
}
