/*
 * Pairs one Lesson with one Advert, where BookRecommend holds a Book instead.
 */
package com.bramelin.fwoman.bean.resp;

//今日推荐课程
public class LessonRecommend {

    private Lesson lesson;
    private Advert advert;

    public Lesson getLesson() {
        return lesson;
    }

    public Advert getAdvert() {
        return advert;
    }
}
