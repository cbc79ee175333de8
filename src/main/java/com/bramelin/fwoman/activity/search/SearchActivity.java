/*
 * Runs a search screen that first lists recommended tags and then, when the user submits a query
 * by the keyboard's search key, the search button or a tapped tag, shows results grouped by
 * module. initViews must run before initData or search, because their callbacks use the load-state
 * wrapper it registers around the RecyclerView. The recommendation and search responses each
 * install their own adapter on that same RecyclerView. Both walk the server's module list in its
 * order and drop sections that have no data or whose name matches no case.
 */
package com.bramelin.fwoman.activity.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.adapter.SearchModuleAdapter;
import com.bramelin.fwoman.adapter.SearchRecommendAdapter;
import com.bramelin.fwoman.bean.resp.BaseHomeModule;
import com.bramelin.fwoman.bean.resp.SearchModuleItem;
import com.bramelin.fwoman.callback.EmptyCallback;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the recommendation adapter's tag listener, so tapping a tag runs the same search path as
 * typing a query.
 */
public class SearchActivity extends BaseActivity implements SearchRecommendAdapter.OnTagClickListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    SearchRecommendAdapter searchRecommendAdapter;
    /**
     * Points at the list of the most recent search; each search installs a new list rather than
     * clearing this one.
     */
    List<SearchModuleItem> searchModuleItems;
    LoadService loadSir;
    /**
     * Query actually sent by the last search, which is the hint text when the box was empty; it is
     * also handed to the result adapter.
     */
    String searchContent;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        setTitle("");
        setDarkStatusBar();
        // Lets the list area switch between state views and the list itself; the reload listener
        // is empty, so tapping a state view starts no request.
        loadSir = LoadSir.getDefault().register(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });
        KeyboardUtils.showSoftInput(etSearch);
        // Treats the keyboard's search key like the search button; returning true consumes that
        // action, and any other action returns false so it keeps its default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // The hint passed by the caller is also the fallback query, because search() uses it when
        // the box is empty.
        if (getIntent()!=null){
            String hint=getIntent().getStringExtra("hintText");
            if(!StringUtils.isEmpty(hint)){
                etSearch.setHint(hint);
            }
        }
    }

    @Override
    protected void initData() {
        // Fetches the recommendations once; each module name picks its section, which is added
        // only when it has data. For modules ["author","books"] with books empty, only the author
        // section is shown.
        Http.create().getRequest().searchReommend()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(recommend -> {
                    List<BaseHomeModule<List<String>>> recommendList = new ArrayList<>();
                    for (String module : recommend.getModules()) {
                        switch (module) {
                            case "books":
                                // Here break only leaves the switch, so an empty section skips the
                                // add and the loop goes on; a name outside the three cases adds
                                // nothing.
                                if(recommend.getBooks().getData().size()==0){
                                    break;
                                }
                                recommendList.add(recommend.getBooks());
                                break;
                            case "lessons":
                                if(recommend.getLessons().getData().size()==0){
                                    break;
                                }
                                recommendList.add(recommend.getLessons());
                                break;
                            case "author":
                                if(recommend.getAuthor().getData().size()==0){
                                    break;
                                }
                                recommendList.add(recommend.getAuthor());
                                break;
                        }

                    }

                    searchRecommendAdapter = new SearchRecommendAdapter(context, recommendList);
                    searchRecommendAdapter.setOnTagClickListener(this);
                    ViewUtil.setRecyclerViewAdapter(context, searchRecommendAdapter, recyclerView);
                    // The success state is shown even when every section was dropped and
                    // recommendList is empty.
                    loadSir.showSuccess();

                }, e -> {
                    // On error only a message is shown, and the load state stays as it was.
                    NetUtil.showErrorMessage(e);
                }, () -> {

                });
    }

    @Override
    public void onTagClick(String text) {
        // The tag must be in the box before search() runs, since search() reads its query from the
        // box.
        etSearch.setText(text);
        search();
    }

    @OnClick({R.id.tv_search})
    public void search() {
        // A fresh list is made for each search; its own callbacks fill it and decide on the empty
        // view, so an earlier search still answering cannot add to it.
        List<SearchModuleItem> searchModuleItems = new ArrayList<>();
        this.searchModuleItems = searchModuleItems;
        KeyboardUtils.hideSoftInput(etSearch);
        searchContent = etSearch.getText().toString().trim();
        // Falls back to the trimmed hint only when the trimmed text is empty: text "  " with hint
        // "yoga" searches "yoga", while text "tea" ignores the hint.
        if (StringUtils.isEmpty(searchContent) && !StringUtils.isEmpty(etSearch.getHint())) {
            searchContent = etSearch.getHint().toString().trim();
        }
        Http.create().getRequest().search(searchContent)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(searchInfo -> {
                    // Builds one item per non-empty module, in server order, holding the adapter's
                    // view type, the section name and its data.
                    for (String module : searchInfo.getModules()) {
                        SearchModuleItem item=new SearchModuleItem();
                        // Empty modules and unknown module names are skipped
                        switch (module) {
                            case "books":
                                if(searchInfo.getBooks().getData().size()==0){
                                    // continue goes to the next module without reaching the add
                                    // below, whereas break only ends the switch and leads to it.
                                    continue;
                                }
                                item.setType(SearchModuleAdapter.BOOKS);
                                item.setName(searchInfo.getBooks().getName());
                                item.setBooks(searchInfo.getBooks());
                                break;
                            case "lessons":
                                if(searchInfo.getLessons().getData().size()==0){
                                    continue;
                                }
                                item.setType(SearchModuleAdapter.LESSONS);
                                item.setName(searchInfo.getLessons().getName());
                                item.setLessons(searchInfo.getLessons());
                                break;
                            case "teachers":
                                if(searchInfo.getTeachers().getData().size()==0){
                                    continue;
                                }
                                item.setType(SearchModuleAdapter.TEARCH);
                                item.setName(searchInfo.getTeachers().getName());
                                item.setTeachers(searchInfo.getTeachers());
                                break;
                            default:
                                continue;
                        }
                        searchModuleItems.add(item);
                    }
                    // The adapter is installed only when at least one section has data; otherwise
                    // the list keeps what it showed until onComplete shows the empty view.
                    if (searchModuleItems.size() > 0) {
                        SearchModuleAdapter searchModuleAdapter = new SearchModuleAdapter(searchModuleItems, context, searchContent);
                        ViewUtil.setRecyclerViewAdapter(context, searchModuleAdapter, recyclerView);
                        loadSir.showSuccess();
                    }

                }, e -> {
                    // In RxJava onError and onComplete exclude each other, so a failed search
                    // shows a message but never the empty view.
                    NetUtil.showErrorMessage(e);
                }, () -> {
                    // onComplete follows all onNext calls, so this check sees the filled list;
                    // with no items the empty view gets a search icon and message and then
                    // replaces the list.
                    if (searchModuleItems.size() == 0) {
                        loadSir.setCallBack(EmptyCallback.class, (context, view) -> {
                            EmptyCallback.setCustomView(view, R.drawable.ic_default_search, "没有找到您要的结果~");
                        });
                        loadSir.showCallback(EmptyCallback.class);
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the keyboard opened in initViews so it does not stay up after the screen is gone.
        KeyboardUtils.hideSoftInput(etSearch);
    }
}
