/*
 * Runs the search screen: an edit box, back and search buttons, and a frame that swaps among a
 * history/hot-search fragment, a no-result fragment and a result fragment. Pressing search saves
 * the trimmed text as history and asks the presenter to probe for matches. The presenter answers
 * through onSearchResultBack, which shows the result or the no-result fragment. Child fragments
 * can start the same probe through the SearchBridge method. Clearing the edit box, or coming back
 * to the activity, returns to the history fragment.
 */
package com.evtalor.threebears.ui.main.shares_act.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.ui.main.shares_act.search.historyandhotsearch.HistoryAndHotSearchFragment;
import com.evtalor.threebears.ui.main.shares_act.search.searchnoresult.SearchNoResultFragment;
import com.evtalor.threebears.ui.main.shares_act.search.searchresult.SearchResultFragment;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.FxLog;
import com.evtalor.threebears.utils.Verifier;

public class SearchActivity extends MVPBaseActivity<SearchContract.View, SearchPresenter> implements SearchContract.View,SearchBridge {
    private static final String TAG = "SearchActivity";
    @BindView(R.id.as_rb_back)
    RadioButton asRbBack;
    @BindView(R.id.as_et)
    EditText asEt;
    @BindView(R.id.as_rb_search)
    RadioButton asRbSearch;
    @BindView(R.id.as_frameLayout)
    FrameLayout asFrameLayout;
    /**
     * The history and no-result fragments are built up front in initIntentData; the result
     * fragment is created on the first hit and reused afterwards.
     */
    private HistoryAndHotSearchFragment historyAndHotSearchFragment;
    private SearchNoResultFragment searchNoResultFragment;
    private SearchResultFragment searchResultFragment;
    /**
     * Holds the last trimmed query taken from the edit box when search is pressed.
     */
    private String content;

    @Override
    protected void initIntentData() {
        historyAndHotSearchFragment = HistoryAndHotSearchFragment.newInstance();
        searchNoResultFragment = SearchNoResultFragment.newInstance();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentLayout(R.layout.act_search);
    }

    @Override
    protected void initView() {
        hiddenTitleBar();
        hideFragment(HistoryAndHotSearchFragment.class);
        switchFragment(R.id.as_frameLayout, historyAndHotSearchFragment);
        asEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box switches views; typing text does not start a search.
                if (Verifier.isNull(s.toString())) {
                    switchFragment(R.id.as_frameLayout, historyAndHotSearchFragment);
                }
            }
        });
    }

    @OnClick({R.id.as_rb_back, R.id.as_rb_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.as_rb_back:
                finish();
                break;
            case R.id.as_rb_search:
                // Trimming makes whitespace-only input count as empty, so it shows the reminder
                // instead of searching.
                content = asEt.getText().toString().trim();
                if (Verifier.isNotNUll(content)) {
                    // History is saved before the probe, whatever the probe later finds.
                    mPresenter.saveHistory(content);
                    mPresenter.checkSearchAll(content);
                    hideFragment(SearchResultFragment.class);
                } else
                    showReminder("请输入内容");
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The query is cleared so a return to this activity starts again at the history view.
        asEt.setText("");
        switchFragment(R.id.as_frameLayout, historyAndHotSearchFragment);
    }

    @Override
    public void onSearchResultBack(boolean hasResult,String content) {
        FxLog.i(TAG,"hasResult %s",hasResult);
        // For example, a first hit for "abc" creates the result fragment with "abc", and a later
        // hit for "xyz" only calls setContent("xyz") on that same fragment.
        if (hasResult)
        {
            if (searchResultFragment == null)
            {
                searchResultFragment  = SearchResultFragment.newInstance(content);
            }else
            {
                searchResultFragment.setContent(content);
            }
            switchFragment(R.id.as_frameLayout, searchResultFragment);
        }else
        {
            searchNoResultFragment.setContent(content);
            switchFragment(R.id.as_frameLayout, searchNoResultFragment);
        }
    }

    @Override
    public void search(String keyword) {
        mPresenter.checkSearchAll(keyword);
        hideFragment(SearchResultFragment.class);
    }
}
