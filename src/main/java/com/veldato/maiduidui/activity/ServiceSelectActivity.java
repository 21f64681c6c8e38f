/*
 * Hosts a search bar above one container holding two stacked fragments: a selection list, shown by
 * default, and a search-results view, hidden until the user submits a search from the keyboard.
 * The search field decides which fragment is visible. A search action shows the results fragment
 * and asks it for results, while emptying the field or tapping the clear icon switches back to the
 * list. onCreate reads the passed model first, then wires the views, then creates or recovers the
 * fragments, which also sets the fragment manager that the toggling relies on.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.fragment.ServiceSearchFragment;
import com.veldato.maiduidui.fragment.ServiceSelectFragment;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;

import app.common.toast.ToastUtils;
import app.util5.KeyboardUtil;
import app.util5.DrawableUtils;

public class ServiceSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the parcelable ServiceInfoModel read in getIntentData; when the extra
     * is absent the stored model is null.
     */
    public static final String PARAM_SELECT_SERVICE = "PARAM_SELECT_SERVICE";

    private LinearLayout mLlInput;
    private EditText mEtInput;
    private TextView mIvCancel;
    private ImageView mIvClearContent;
    private FragmentManager mFragmentManager;
    private ServiceSelectFragment mServiceSelectFragment;
    private ServiceSearchFragment mServiceSearchFragment;
    private ServiceInfoModel mCurrentSelectServiceModel;

    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // Fragments are looked up by tag so a recreated activity reuses the instances the fragment
        // manager restored instead of stacking new ones in the same container.
        mServiceSelectFragment = (ServiceSelectFragment) mFragmentManager.findFragmentByTag("ServiceSelectFragment");
        mServiceSearchFragment = (ServiceSearchFragment) mFragmentManager.findFragmentByTag("ServiceSearchFragment");
        if (mServiceSelectFragment != null && mServiceSearchFragment != null) {
            // Restored by the fragment manager together with their hidden state.
            return;
        }
        // If either tag is missing, both fragments are created and added, with the search one
        // hidden so only the list shows.
        mServiceSelectFragment = new ServiceSelectFragment();
        mServiceSearchFragment = new ServiceSearchFragment();
        fragmentTransaction.add(R.id.fl_content, mServiceSelectFragment, "ServiceSelectFragment");
        fragmentTransaction.add(R.id.fl_content, mServiceSearchFragment, "ServiceSearchFragment");
        fragmentTransaction.hide(mServiceSearchFragment);
        fragmentTransaction.show(mServiceSelectFragment);
        fragmentTransaction.commit();
    }

    private void initView() {
        mLlInput = findViewById(R.id.ll_input);
        mEtInput = findViewById(R.id.et_input);
        mIvCancel = findViewById(R.id.iv_cancel);
        mIvClearContent = findViewById(R.id.iv_clear_content);

        mIvCancel.setOnClickListener(this);
        mIvClearContent.setOnClickListener(this);

        DrawableUtils.applyBackground(mLlInput, DrawableUtils.strokedRoundedColored(this, getResources().getColor(R.color.def_p1_n5), getResources().getColor(R.color.def_p1_n5), 0.0F, 16.0F));

        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    realSearch();
                }
                // Returning false lets the editor's default action handling continue after the
                // search starts.
                return false;
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only on transitions, using the clear icon's visibility as the flag.
                // Deleting the last character of "ab" leaves s empty while the icon is visible, so
                // the icon hides and the list returns. Typing a first character only shows the
                // icon; results appear only after a search action.
                if (TextUtils.isEmpty(s) && mIvClearContent.getVisibility() == View.VISIBLE) {
                    mIvClearContent.setVisibility(View.GONE);
                    isShowServiceSearchFragment(false);
                } else if (!TextUtils.isEmpty(s) && mIvClearContent.getVisibility() == View.GONE) {
                    mIvClearContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Swaps which fragment is visible in one committed transaction; it needs mFragmentManager from
     * initFragment, so it must not run before onCreate completes.
     */
    private void isShowServiceSearchFragment(boolean isShow) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (isShow) {
            fragmentTransaction.hide(mServiceSelectFragment);
            fragmentTransaction.show(mServiceSearchFragment);
        } else {
            fragmentTransaction.hide(mServiceSearchFragment);
            fragmentTransaction.show(mServiceSelectFragment);
        }
        fragmentTransaction.commit();
    }

    private void realSearch() {
        isShowServiceSearchFragment(true);
        mServiceSearchFragment.getCategorySearchResult(0);
    }

    public String getCurrentSearchKeyword() {
        // Whitespace-only input such as "  " trims to empty, shows a hint toast and yields "", so
        // callers get an empty string, never null.
        String keyWord = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "";
            ToastUtils.showShortMessage(this, getString(R.string.search_input_tips));
        }
        return keyWord;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cancel) {
            KeyboardUtil.hideKeyboard(this);
            finish();

        } else if (v.getId() == R.id.iv_clear_content) {
            // setText("") also fires the text watcher, which hides the icon and shows the list
            // again; the keyboard is reopened so a new query can be typed at once.
            isShowServiceSearchFragment(false);
            mEtInput.setText("");
            mEtInput.requestFocus();
            KeyboardUtil.showKeyboard(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_select);

        getIntentData();
        initView();
        initFragment();
    }

    private void getIntentData() {
        mCurrentSelectServiceModel = getIntent().getParcelableExtra(PARAM_SELECT_SERVICE);
    }

    public ServiceInfoModel getCurrentSelectServiceModel() {
        return mCurrentSelectServiceModel;
    }
}
