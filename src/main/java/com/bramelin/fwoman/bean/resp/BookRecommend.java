/*
 * Pairs one Book with one Advert, each readable through its own getter.
 */
package com.bramelin.fwoman.bean.resp;

//今日推荐书籍
public class BookRecommend {

    private Book book;
    private Advert advert;

    public Book getBook() {
        return book;
    }

    public Advert getAdvert() {
        return advert;
    }
}
