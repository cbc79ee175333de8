/*
 * Declares the app's HTTP endpoints as a Retrofit interface; each method returns an RxJava
 * Observable of the server's BaseResp envelope around a typed payload. Paths are relative, so they
 * resolve against the base URL of whatever Retrofit instance creates this interface. Most
 * arguments travel as query-string values, even on POST. history/save, android/unified and comment
 * instead send a serialized @Body, and upload/files sends multipart parts.
 */
package com.bramelin.fwoman.net;

import com.bramelin.fwoman.bean.req.Buy;
import com.bramelin.fwoman.bean.req.Comment;
import com.bramelin.fwoman.bean.req.History;
import com.bramelin.fwoman.bean.resp.Account;
import com.bramelin.fwoman.bean.resp.Author;
import com.bramelin.fwoman.bean.resp.BaseResp;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.bean.resp.BookHistoryItem;
import com.bramelin.fwoman.bean.resp.BookRecommend;
import com.bramelin.fwoman.bean.resp.Categories;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.bean.resp.CheckSms;
import com.bramelin.fwoman.bean.resp.CollectInfo;
import com.bramelin.fwoman.bean.resp.CommentInfo;
import com.bramelin.fwoman.bean.resp.Common;
import com.bramelin.fwoman.bean.resp.Config;
import com.bramelin.fwoman.bean.resp.Detail;
import com.bramelin.fwoman.bean.resp.HomeModule;
import com.bramelin.fwoman.bean.resp.ImageUpload;
import com.bramelin.fwoman.bean.resp.Lesson;
import com.bramelin.fwoman.bean.resp.LessonHistoryItem;
import com.bramelin.fwoman.bean.resp.LessonRecommend;
import com.bramelin.fwoman.bean.resp.Login;
import com.bramelin.fwoman.bean.resp.Message;
import com.bramelin.fwoman.bean.resp.OrderHistory;
import com.bramelin.fwoman.bean.resp.OrderInfo;
import com.bramelin.fwoman.bean.resp.RankInfo;
import com.bramelin.fwoman.bean.resp.RechargeInfo;
import com.bramelin.fwoman.bean.resp.SearchInfo;
import com.bramelin.fwoman.bean.resp.SearchRecommend;
import com.bramelin.fwoman.bean.resp.SendSms;
import com.bramelin.fwoman.bean.resp.ShareInfo;
import com.bramelin.fwoman.bean.resp.SubjectDetail;
import com.bramelin.fwoman.bean.resp.Subjects;
import com.bramelin.fwoman.bean.resp.VipDetail;
import com.bramelin.fwoman.bean.resp.WxLogin;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * @Description 网络请求接口
 */

public interface ApiService {

    /**
     * Sends the code together with the device push_id and returns a WxLogin payload.
     */
    @POST("login/wx")
    Observable<BaseResp<WxLogin>> wx_login(@Query("code")String code,@Query("push_id") String push_id);

    /**
     * Phone and password login; it also carries push_id, as wx_login and check do.
     */
    @POST("login/account")
    Observable<BaseResp<Login>> account_login(@Query("phone")String phone,@Query("password") String password,@Query("push_id") String push_id);

    /**
     * Requests a code for the phone; type tells the server what the code is for.
     */
    @POST("code/send")
    Observable<BaseResp<SendSms> >sendSms(@Query("phone") String phone, @Query("type")String type);

    /**
     * Verifies a code against an id and returns a CheckSms payload, the same type that bind
     * returns.
     */
    @POST("code/check")
    Observable<BaseResp<CheckSms> >check(@Query("id") String id, @Query("code")String code,@Query("push_id") String push_id);

    /**
     * Binds a phone number, passing union_id along with the id and the code.
     */
    @POST("phone/bind")
    Observable<BaseResp<CheckSms> >bind(@Query("id") String id, @Query("phone") String phone, @Query("code")String code,@Query("union_id") String union_id);

    /**
     * Both password calls take a ticket, but only this one returns a Login payload; pwdReset
     * returns an untyped Object.
     */
    @POST("password/set")
    Observable<BaseResp<Login>> pwdSet(@Query("phone") String phone, @Query("password") String password, @Query("ticket") String ticket);

    @POST("password/reset")
    Observable<BaseResp<Object>> pwdReset(@Query("phone") String phone, @Query("password") String password, @Query("ticket") String ticket);

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("history/save")
    Observable<BaseResp<Object> >historyUpload(@Body History history);

    /**
     * Pages through history entries of one type; size sets how many entries each page holds.
     */
    @GET("history/list")
    Observable<BaseResp<List<Book>> >historyList(@Query("page") int page,@Query("size") int size ,@Query("type") String type);

    /**
     * Applies a redeem code; redeemDetail looks the same code up with a GET, without applying it.
     */
    @POST("redeem")
    Observable<BaseResp<Common>> redeemUse(@Query("code") String code);

    @GET("redeem/detail")
    Observable<BaseResp<String>> redeemDetail(@Query("code") String code);

    /**
     * Logout is a GET that takes no arguments; any session identity has to come from request
     * headers.
     */
    @GET("logout")
    Observable<BaseResp<Object> >account_logout();

    @GET("index")
    Observable<BaseResp<HomeModule>> index();

    /**
     * book, column and chapter details all parse into the same Detail type; subject/detail uses
     * SubjectDetail instead.
     */
    @GET("book/detail")
    Observable<BaseResp<Detail> >bookDetail(@Query("id")int id);

    @GET("column/detail")
    Observable<BaseResp<Detail> >columnDetail(@Query("id")int id);

    @GET("subject/detail")
    Observable<BaseResp<SubjectDetail> >subjectDetail(@Query("id")int id);

    @GET("chapter/detail")
    Observable<BaseResp<Detail> >chapterDetail(@Query("id")int id);

    /**
     * Unlike the other detail calls, this one takes a String id and returns Common.
     */
    @GET("link/detail")
    Observable<BaseResp<Common>>linkDetail(@Query("id")String id);


    @GET("category/book")
    //书籍分类列表
    Observable<BaseResp<List<Book>> >categoryBook(@Query("id")int id, @Query("page")int page);

    @GET("category/lesson")
    //课程分类列表
    Observable<BaseResp<List<Lesson>> >categoryLesson(@Query("id")int id, @Query("page")int page);

    /**
     * Columns are paged but parsed as Book items.
     */
    @GET("columns")
    Observable<BaseResp<List<Book>>>columns(@Query("page")int page);

    /**
     * Pages through the chapters for id; size sets the page length.
     */
    @GET("chapters")
    Observable<BaseResp<List<Chapter>> >chapterList(@Query("id")int id, @Query("page")int page, @Query("size") int size);


    @GET("rank")
    Observable<BaseResp<RankInfo>>rank();

    /**
     * Category lists are filtered by a type string, not paged.
     */
    @GET("categories")
    Observable<BaseResp<List<Categories>>>categories(@Query("type")String type);

    @GET("subjects")
    Observable<BaseResp<List<Subjects>>>subjects(@Query("page")int page);

    /**
     * account/info and account/coins both parse into Account.
     */
    @GET("account/info")
    Observable<BaseResp<Account>>getAccountInfo();

    /**
     * This path is also declared by boughtColumn with a different payload type. The type argument
     * must match the payload class the chosen method expects, or parsing fails.
     */
    @GET("account/bought")
    Observable<BaseResp<BookHistoryItem>> boughtBook(@Query("type")String type, @Query("page") int page);

    @GET("account/bought")
    Observable<BaseResp<LessonHistoryItem>> boughtColumn(@Query("type")String type, @Query("page") int page);

    /**
     * Pages through the user's messages.
     */
    @GET("messages")
    Observable<BaseResp<List<Message>>>messages(@Query("page")int page);

    @GET("account/coins")
    Observable<BaseResp<Account>>getAccountCoins();

    /**
     * Returns the coin recharge rules as one RechargeInfo object.
     */
    @GET("coins/rules")
    Observable<BaseResp<RechargeInfo>>rechargeInfo();

    @GET("vips")
    Observable<BaseResp<VipDetail>>vipDetail();

    /**
     * Each list element becomes one part of the multipart body; type is still sent on the query
     * string.
     */
    @Multipart
    @POST("upload/files")
    Observable<BaseResp<ImageUpload>> uploadFile(@Part List<MultipartBody.Part> files, @Query("type") String type);

    /**
     * Creates an order from a JSON Buy body; orderQuery later checks an order by its int id.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("android/unified")
    Observable<BaseResp<OrderInfo>> unified(@Body Buy buy);

    /**
     * The avatar value is sent as a plain string query parameter.
     */
    @POST("account/avatar")
    Observable<BaseResp<Account> >updateAvatar(@Query("avatar") String avatar);

    /**
     * The Comment body is sent without the explicit JSON headers that history/save and unified
     * declare.
     */
    @POST("comment")
    Observable<BaseResp<CommentInfo>> comment(@Body Comment comment);

    /**
     * The payload is a bare Boolean, not a wrapper object.
     */
    @POST("admire")
    Observable<BaseResp<Boolean>> admire(@Query("id") int id,@Query("type") String type);

    /**
     * Adding needs both id and type, while collectCancel sends the id only.
     */
    @POST("collect/add")
    Observable<BaseResp<CollectInfo>> collectAdd(@Query("id")int id, @Query("type") String type);

    @POST("collect/cancel")
    Observable<BaseResp<Object>> collectCancel(@Query("id")int id);

    /**
     * collectBook and collectColumn share this path and signature; only the type argument tells
     * them apart.
     */
    @GET("collect/list")
    Observable<BaseResp<List<Book>> >collectBook(@Query("type") String type, @Query("page")int page);

    @GET("collect/list")
    Observable<BaseResp<List<Book>> >collectColumn(@Query("type") String type, @Query("page")int page);

    /**
     * Pages through the account's past orders.
     */
    @GET("account/orders")
    Observable<BaseResp<List<OrderHistory>>>orderHistory(@Query("page")int page);

    @GET("configs")
    Observable<BaseResp<Config>>getConfigs();

    /**
     * Comments are looked up by target id and type, one page at a time.
     */
    @GET("comments")
    Observable<BaseResp<List<CommentInfo>>> commentList(@Query("id")int id, @Query("type")String type, @Query("page")int page);

    /**
     * POST search takes content; a GET on the same path, searchReommend, takes nothing and returns
     * SearchRecommend.
     */
    @POST("search")
    Observable<BaseResp<SearchInfo>> search(@Query("content")String content);

    /**
     * The book, author and lesson searches are all paged by the same content string.
     */
    @POST("search/book")
    Observable<BaseResp<List<Book>> > searchBook( @Query("content")String content, @Query("page")int page);

    @POST("search/author")
    Observable<BaseResp<List<Author>> > searchAuthor(@Query("content")String content, @Query("page")int page);

    @POST("search/lesson")
    Observable<BaseResp<List<Lesson>> > searchLesson(@Query("content")String content, @Query("page")int page);

    @GET("android/query")
    Observable<BaseResp<Common>>orderQuery(@Query("id") int id);

    /**
     * Deletes one history entry by id.
     */
    @POST("history/delete")
    Observable<BaseResp<Object> >historyDel(@Query("id") int id);

    /**
     * Pays for item id with coins; type names the kind of item, and the updated Account is
     * returned.
     */
    @POST("coins/unified")
    Observable<BaseResp<Account>>coinsUnified(@Query("id") int id,@Query("type") String type);

    @GET("search")
    Observable<BaseResp<SearchRecommend>>searchReommend();

    @POST("share/link")
    Observable<BaseResp<ShareInfo>>shareInfo(@Query("morph_id") Integer morphId, @Query("morph_type") String morphType);

    /**
     * Today's book and lesson recommendations come from two separate calls.
     */
    @GET("recommend/book/today")
    Observable<BaseResp<BookRecommend>>bookRecommend();

    @GET("recommend/lesson/today")
    Observable<BaseResp<LessonRecommend>>lessonRecommend();

    /**
     * Each profile update sends one field and returns the updated Account.
     */
    @POST("account/birthday")
    Observable<BaseResp<Account> >updateBirthday(@Query("birthday") String birthday);

    @POST("account/sex")
    Observable<BaseResp<Account> >updateSex(@Query("sex") String sex);

    @POST("account/nickname")
    Observable<BaseResp<Account> >updateNickname(@Query("nickname") String nickname);

    /**
     * Reports a play duration for item id; the unit is whatever the server expects.
     */
    @POST("play/duration")
    Observable<BaseResp<Object> >playDurationUpload(@Query("id") int id,@Query("duration") int duration);

    /**
     * Saves the playback position as a chapter within an item given by morph_id and morph_type.
     */
    @POST("play/save")
    Observable<BaseResp<Object> >playSave(@Query("morph_id") int morph_id,@Query("morph_type") String morph_type,@Query("chapter_id") int chapter_id);

    /**
     * ids is a single string, so a caller joins several ids into one value.
     */
    @GET("collect/getBooks")
    Observable<BaseResp<List<Book>> >getBooks(@Query("ids")String ids, @Query("type")String type);
}
