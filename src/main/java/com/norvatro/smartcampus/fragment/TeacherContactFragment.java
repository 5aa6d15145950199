/*
 * Loads the teacher address book from the API and shows it as a list with a letter header before
 * each group of names. The user can narrow the list by typing a name fragment. Raw results stay in
 * teacherContactResults, and getRealData turns any subset of them into header rows (type 0) and
 * contact rows (type 1). addressBookList holds the full converted list so that clearing the search
 * can restore it. onCreateView fixes the order: lists are created and the request is sent, then
 * views are bound, the adapter is built, and listeners are attached.
 */
package com.norvatro.smartcampus.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.AddressBookAdapter;
import com.norvatro.smartcampus.base.BaseFragment;
import com.norvatro.smartcampus.bean.adapter.AddressBookBean;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.TeacherContactResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.PinYinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 老师通讯录Fragment
 */
public class TeacherContactFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private LinearLayout searchContactLayout;
    /**
     * Static so it can be reached without a reference to this fragment. It points at the edit box
     * of the most recently created view until onDestroyView clears it.
     */
    public static EditText searchContactEdit;
    private TextView cancelText;

    private AddressBookAdapter addressBookAdapter;

    /**
     * Replaced by the server's list on a successful response; searchContact filters this list, not
     * the converted rows.
     */
    private List<TeacherContactResult> teacherContactResults;
    /**
     * The full sectioned list, used whenever the search box becomes empty or is cancelled.
     */
    private List<AddressBookBean> addressBookList;
    /**
     * The list first handed to the adapter. It holds the same row objects as addressBookList.
     */
    private List<AddressBookBean> changeAddressBookList;
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noDataLayout = view.findViewById(R.id.no_data_layout);
        searchContactLayout = view.findViewById(R.id.search_contact_layout);
        searchContactEdit = view.findViewById(R.id.search_contact_edit);
        cancelText = view.findViewById(R.id.cancel_text);
        view.findViewById(R.id.class_list_text).setOnClickListener(v -> Intents.launchClassList(getActivity()));
    }

    /**
     * The lists must exist before loadData, because the response handler appends to them.
     */
    private void initModel() {
        teacherContactResults = new ArrayList<>();
        addressBookList = new ArrayList<>();
        changeAddressBookList = new ArrayList<>();

        loadData();
    }

    private void initCtrl() {
        addressBookAdapter = new AddressBookAdapter(getActivity(), changeAddressBookList, noDataLayout);
    }

    private void loadData() {
        ObserverOnNextListener<BaseResults<TeacherContactResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<TeacherContactResult>>() {
            @Override
            public void onNext(BaseResults<TeacherContactResult> baseResult) {
                // On an unsuccessful response both lists stay empty and the adapter is not
                // notified. The handler calls addressBookAdapter, so initCtrl must have run before
                // any response is delivered.
                if (baseResult.isRequestSuccess()) {
                    teacherContactResults = baseResult.getData();
                    List<AddressBookBean> contactList = getRealData(teacherContactResults);
                    changeAddressBookList.addAll(contactList);
                    addressBookList.addAll(contactList);
                    addressBookAdapter.notifyDataSetChanged();
                }
            }
        };
        // ProgressObserver wraps the listener so the response reaches onNext above.
        ApiMethods.getTeacherContactList(new ProgressObserver<>(getActivity(), observerOnNextListener));
    }

    public static Fragment newInstance() {
        TeacherContactFragment fragment = new TeacherContactFragment();
        return fragment;
    }

    /**
     * 获取数据拼接后处理
     */
    private List<AddressBookBean> getRealData(List<TeacherContactResult> result) {
        // Sets each contact's first-letter string and then sorts the given list in place, so
        // callers get their own list back reordered. An empty input yields an empty result.
        for (TeacherContactResult contact : result) {
            contact.setNameFirstLetter(PinYinUtil.getFirstLetterString(contact.getName()));
        }
        // The sort uses TeacherContactResult's natural ordering; headers appear in the order in
        // which each letter first occurs after sorting.
        Collections.sort(result);
        String sort;
        List<AddressBookBean> resultList = new ArrayList<>();
        List<String> sortList = new ArrayList<>();
        for (TeacherContactResult contact : result) {
            // The header key is the first character of the letter string. For sorted strings "AB",
            // "AC", "BD" the result is [header A, AB, AC, header B, BD].
            sort = contact.getNameFirstLetter().substring(0, 1);
            if (!sortList.contains(sort)) {
                //处理item title
                AddressBookBean title = new AddressBookBean();
                title.setType(0);
                title.setSort(sort);
                resultList.add(title);
                sortList.add(sort);
            }

            //处理item content
            AddressBookBean content = new AddressBookBean();
            content.setType(1);
            content.setId(contact.getId());
            content.setAvatarUrl(contact.getHeadImage());
            content.setName(contact.getName());
            content.setPhone(contact.getPhone());
            resultList.add(content);
        }
        return resultList;
    }

    /**
     * 根据条件过滤数据
     */
    private List<AddressBookBean> searchContact(String keyword) {
        // Matching is a case-sensitive substring test on the name. Matches are rebuilt through
        // getRealData, so a filtered list gets its own headers and an empty match gives an empty
        // list.
        List<AddressBookBean> filterList = new ArrayList<>();
        List<TeacherContactResult> tempList = new ArrayList<>();
        for (TeacherContactResult contact : teacherContactResults) {
            if (contact.getName().contains(keyword)) {
                tempList.add(contact);
            }
        }
        List<AddressBookBean> searchResultList = getRealData(tempList);
        filterList.addAll(searchResultList);
        return filterList;
    }

    private void setListener() {
        searchContactEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The cancel label is visible only while the search box has focus.
                if (hasFocus) {
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setVisibility(View.GONE);
                }
            }
        });
        searchContactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a box holding only spaces count as empty, so "  " restores the
                // full list instead of searching.
                String keyword = s.toString().trim();
                if (!keyword.isEmpty()) {
                    //有关键字，根据关键字过滤搜索结果
                    addressBookAdapter.updateData(searchContact(keyword));
                } else {
                    //清空输入框时，恢复原始数据
                    addressBookAdapter.updateData(addressBookList);
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text already fires afterTextChanged with an empty keyword, which
                // restores the full list before focus and the keyboard are dealt with.
                searchContactEdit.setText("");
                //清除焦点
                searchContactEdit.clearFocus();
                //将焦点移上去
                searchContactLayout.setFocusable(true);
                // Making the surrounding layout focusable in touch mode gives the cleared focus
                // somewhere to go, so the edit box does not take it back.
                searchContactLayout.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the edit box's window token; HIDE_NOT_ALWAYS leaves the keyboard open if
                // the user opened it explicitly.
                imm.hideSoftInputFromWindow(searchContactEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                //恢复原始数据
                addressBookAdapter.updateData(addressBookList);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initModel starts the request before the adapter is created, and setAdapter comes last,
        // once initCtrl has built the adapter.
        View view = inflater.inflate(R.layout.fragment_teacher_contact, container, false);
        initModel();
        initView(view);
        initCtrl();
        setListener();

        recyclerView.setAdapter(addressBookAdapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        // The static field is cleared only when it still refers to this view's edit box; a newer
        // view's box, if one is bound, is left alone.
        View view = getView();
        if (view != null && searchContactEdit == view.findViewById(R.id.search_contact_edit)) {
            searchContactEdit = null;
        }
        super.onDestroyView();
    }
}
